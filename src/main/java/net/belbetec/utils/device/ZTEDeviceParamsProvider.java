/*
 * Reads the Ethernet MAC from an external AIDL service: init binds to it, and the connection
 * callback calls getEthMac and then signals the stored callback. Success or failure goes out at
 * most once for each init, because the callback field is cleared after use. Until a connection
 * delivers a value, getMacAddress returns null. The serial number is read from Build and does not
 * wait for the service.
 */
package net.belbetec.utils.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import tv.settings.aidl.MacAddressInterface;

class ZTEDeviceParamsProvider implements DeviceParamsProvider {

    private static final String TAG = "ZTEDeviceParamsProvider";

    private MacAddressInterface macAddressInterface;
    private String macAddress;
    private Context context;
    /**
     * Callback from the latest init, held only until it has been notified once.
     */
    private DeviceParamsProvider.InitCallback callback;


    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected() called with: name = [" + name + "], service = [" + service + "]");
            macAddressInterface = MacAddressInterface.Stub.asInterface(service);
            try {
                // Reconnects also refresh macAddress, but by then the callback is null, so nothing
                // is reported again.
                macAddress = macAddressInterface.getEthMac();
                if (callback != null) {
                    callback.onSuccess();
                    callback = null;
                }
            } catch (RemoteException e) {
                Log.e(TAG, "onServiceConnected: ", e);
                // On a remote failure the previously read MAC, or null, stays in place.
                notifyCallbackFailed();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected() called with: name = [" + name + "]");
        }

        @Override
        public void onNullBinding(ComponentName name) {
            // No binder came back, so failure is reported and no MAC will be read from this
            // binding.
            notifyCallbackFailed();
        }
    };

    ZTEDeviceParamsProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public void init(InitCallback callback) {
        this.callback = callback;
        Intent intent = new Intent();
        intent.setPackage("tv.settings.aidl");
        intent.setAction("tv.settings.aidl.MacAddressService");
        // The bind is asynchronous: true only means a connection is expected, and
        // serviceConnection delivers the real outcome.
        boolean result = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        Log.d(TAG, "init() called with: callback = [" + callback + "]" +
                "result = [" + result + "]");

        if (!result) {
            // When the bind is refused no callback would ever arrive, so the failure is signalled
            // here instead.
            notifyCallbackFailed();
        }
    }

    @Override
    public String getSerialNumber() {
        try {
            return android.os.Build.getSerial();
        } catch (IndexOutOfBoundsException e) {
            // Falls back to Build.SERIAL only for IndexOutOfBoundsException; other exceptions from
            // getSerial are not caught.
            return android.os.Build.SERIAL;
        }
    }

    private void notifyCallbackFailed() {
        if (callback != null) {
            callback.onFailure();
            // Clearing after the call ensures a later connection event cannot report a second
            // outcome for the same init.
            callback = null;
        }
    }

    @Override
    public void clear() {
        // After clear no pending callback remains, and the last MAC read is still returned by
        // getMacAddress.
        context.unbindService(serviceConnection);
        callback = null;
    }
}
