/*
 * Collects hardware identifiers of the box (model, the eth0 MAC address and the serial number) and
 * joins them with pipes into a device ID that is Base64-encoded before it is returned.
 */
package net.belbetec.settopbox.ui.login;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import net.belbetec.logger.Logger;

public class FungusUtils {
    private static final String TAG = "FungusUtils";

    public static final String MODEL_S812 = "n200";
    public static final String MODEL_S912 = "q201";
    public static final String MODEL_INSPUR = "IPBS9210";
    private static final String DEVICE_ID_SEPARATOR = "|";

    private FungusUtils() {
    }

    public static String getModelNumber() {
        return Build.MODEL;
    }

    public static String getMacAddress() {
        return getMACAddress("eth0");
    }

    /**
     * Takes the first interface whose name matches case-insensitively, or the very first interface
     * when the name is null; a match with no hardware address gives an empty string, as do no
     * match at all and any exception.
     */
    private static String getMACAddress(String interfaceName) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
                }
                byte[] mac = intf.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder buf = new StringBuilder();
                // Each byte prints as two uppercase hex digits and a colon, negative bytes
                // included, so six bytes give 18 characters and removing the trailing colon leaves
                // 17.
                for (int idx = 0; idx < mac.length; idx++)
                    buf.append(String.format("%02X:", mac[idx]));
                if (buf.length()>0) buf.deleteCharAt(buf.length()-1);
                return buf.toString();
            }
        } catch (Exception ignored) { } // exceptions are ignored
        return "";
    }

    public static String getImeiNumber(Context context) {
        return null;
    }

    /**
     * Keeps the first 12 characters; a shorter serial makes substring throw, so for example an
     * 8-character serial is returned whole.
     */
    public static String getSerialNumber() {
        try {
            return Build.SERIAL.substring(0, 12);
        } catch (IndexOutOfBoundsException e) {
            return Build.SERIAL;
        }
    }

    public static String getDeviceId(Context context) {
        String deviceId = getModelNumber() + DEVICE_ID_SEPARATOR + getImeiNumber(context) + DEVICE_ID_SEPARATOR + getMacAddress() + DEVICE_ID_SEPARATOR + getSerialNumber();
        Logger.debug(TAG, "getDeviceId: " + deviceId);
        try {
            // NO_WRAP keeps the encoded ID on one line with no trailing newline.
            deviceId = Base64.encodeToString(deviceId.getBytes("UTF-8"), Base64.NO_WRAP);
            Logger.debug(TAG, "getDeviceId: " + deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return deviceId;
    }


}
