/*
 * Obtains the Ethernet MAC by binding to an external AIDL service and calling getEthMac when the
 * connection comes up. init stores the callback and starts the bind; the connection then reports
 * success or failure at most once for each init, after which the callback field is cleared.
 * getMacAddress returns null until a connection has delivered a value. The serial number comes
 * straight from Build, without the service.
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

class SDMCDeviceParamsProvider implements DeviceParamsProvider {

    private static final String TAG = "ZTEDeviceParamsProvider";

    private MacAddressInterface macAddressInterface;
    private String macAddress;
    private Context context;
    /**
     * Pending init callback; set to null after it fires so later reconnects do not report again.
     */
    private DeviceParamsProvider.InitCallback callback;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected() called with: name = [" + name + "], service = [" + service + "]");
            // Every connection, including reconnects, re-reads the MAC, but only the first one
            // after init notifies the callback.
            macAddressInterface = MacAddressInterface.Stub.asInterface(service);
            try {
                macAddress = macAddressInterface.getEthMac();
                if (callback != null) {
                    callback.onSuccess();
                    callback = null;
                }
            } catch (RemoteException e) {
                // A failed remote call leaves macAddress at its previous value, which is null if
                // none was ever read.
                Log.e(TAG, "onServiceConnected: ", e);
                notifyCallbackFailed();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected() called with: name = [" + name + "]");
        }

        @Override
        public void onNullBinding(ComponentName name) {
            // The service returned no binder, so this binding can never supply a MAC.
            notifyCallbackFailed();
        }
    };

    SDMCDeviceParamsProvider(Context context) {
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
        // BIND_AUTO_CREATE starts the service if needed; the outcome arrives later through
        // serviceConnection on the main thread.
        boolean result = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        Log.d(TAG, "init() called with: callback = [" + callback + "]" +
                "result = [" + result + "]");

        // A false return means no connection will follow, so failure is reported straight away.
        if (!result) {
            notifyCallbackFailed();
        }
    }

    @Override
    public String getSerialNumber() {
        try {
            return android.os.Build.getSerial();
        } catch (IndexOutOfBoundsException e) {
            // Build.SERIAL is used only when getSerial throws IndexOutOfBoundsException; any other
            // exception propagates to the caller.
            return android.os.Build.SERIAL;
        }
    }

    private void notifyCallbackFailed() {
        if (callback != null) {
            callback.onFailure();
            // Nulling the field is what keeps onSuccess and onFailure to one call per init.
            callback = null;
        }
    }

    @Override
    public void clear() {
        // Unbinding and dropping the callback stops any result being reported after clear; the
        // last MAC read stays readable.
        context.unbindService(serviceConnection);
        callback = null;
    }
}
