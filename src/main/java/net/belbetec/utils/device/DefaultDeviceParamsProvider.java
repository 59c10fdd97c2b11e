/*
 * Device-parameter provider that needs no setup: init reports success at once, the MAC comes from
 * the network interface named eth0, and the serial comes from Build.getSerial. clear has nothing
 * to release.
 */
package net.belbetec.utils.device;

import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DefaultDeviceParamsProvider implements DeviceParamsProvider {


    @Override
    public void init(InitCallback callback) {
        // Completes synchronously, so the callback has already run when init returns.
        callback.onSuccess();
    }

    @Override
    public String getMacAddress() {
        return getMACAddress("eth0");
    }

    @Override
    public String getSerialNumber() {
        return android.os.Build.getSerial();
    }

    @Override
    public void clear() {

    }

    private static String getMACAddress(String interfaceName) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // A null name would match the first interface listed; the only caller passes
                // "eth0".
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
                }
                byte[] mac = intf.getHardwareAddress();
                // The first matching interface decides the result: no hardware address yields the
                // empty string, as do no match at all and any exception.
                if (mac == null) return "";
                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) buf.append(String.format("%02X:", aMac));
                // Each byte becomes two uppercase hex digits plus a colon, and the trailing colon
                // is removed, so six bytes give a 17-character string like 0A:1B:2C:3D:4E:5F.
                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
