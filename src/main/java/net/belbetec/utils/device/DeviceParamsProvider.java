/*
 * Device-parameter contract: init reports through InitCallback, getters return MAC and serial,
 * plus clear.
 */
package net.belbetec.utils.device;

public interface DeviceParamsProvider {

    void init(InitCallback callback);

    interface InitCallback {
        void onSuccess();
        void onFailure();
    }

    String getMacAddress();

    String getSerialNumber();

    void clear();
}
