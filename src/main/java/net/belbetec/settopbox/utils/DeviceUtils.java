package net.belbetec.settopbox.utils;

import android.os.Build;

import java.util.Locale;

/**
 * Tells which kind of device the app runs on, from the values in {@link Build}.
 */
public class DeviceUtils {

    public enum DeviceType {
        STB_INSPUR,
        EMULATOR,
        UNKNOWN,
    }

    private static final String INSPUR = "inspur";

    /**
     * An Inspur set-top box names Inspur as its manufacturer or brand; an emulator is recognised
     * by its generic build values. Anything else is UNKNOWN.
     */
    public static DeviceType getDeviceType() {
        if (contains(Build.MANUFACTURER, INSPUR) || contains(Build.BRAND, INSPUR)) {
            return DeviceType.STB_INSPUR;
        }
        if (isEmulator()) {
            return DeviceType.EMULATOR;
        }
        return DeviceType.UNKNOWN;
    }

    public static boolean isEmulator() {
        return startsWith(Build.FINGERPRINT, "generic")
                || startsWith(Build.FINGERPRINT, "unknown")
                || contains(Build.MODEL, "google_sdk")
                || contains(Build.MODEL, "emulator")
                || contains(Build.MODEL, "android sdk built for")
                || contains(Build.MANUFACTURER, "genymotion")
                || (startsWith(Build.BRAND, "generic") && startsWith(Build.DEVICE, "generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || contains(Build.HARDWARE, "goldfish")
                || contains(Build.HARDWARE, "ranchu");
    }

    private static boolean contains(String value, String part) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(part);
    }

    private static boolean startsWith(String value, String prefix) {
        return value != null && value.toLowerCase(Locale.ROOT).startsWith(prefix);
    }
}
