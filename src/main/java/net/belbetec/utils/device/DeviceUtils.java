/*
 * Process-wide facade that picks one device-parameter provider when first constructed and forwards
 * init, MAC, serial and clear to it. The choice depends on the build type and, for box builds, on
 * Build.MANUFACTURER. Callers should call init and wait for its callback before reading the MAC,
 * because the service-bound providers only fill it in once their connection arrives. Separate
 * static helpers read the Android settings ID and derive a prefixed MD5 guest ID from it.
 */
package net.belbetec.utils.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceUtils implements DeviceParamsProvider {

    private static final String TAG = "DeviceUtils";

    private static final String GUEST_PREFIX = "guestMd";

    /**
     * Created on the first getInstance call and never reset, so the chosen provider lasts for the
     * process.
     */
    private static DeviceUtils instance;

    public enum DEVICE_MANUFACTURE {
        ANTV_ZTE,
        ANTV_SDMC,
        ANTV,
    }

    public enum BUILD_TYPE {
        ANTV_BOX,
        ANTV_MARKET,
    }

    private DeviceParamsProvider provider;

    private DeviceUtils(Context context, BUILD_TYPE buildType) {

        // Constructing a service-bound provider only stores the context; binding starts in init.
        switch (getDeviceType(buildType)) {
            case ANTV_ZTE:
                provider = new ZTEDeviceParamsProvider(context);
                break;
            case ANTV_SDMC:
                provider = new SDMCDeviceParamsProvider(context);
                break;
            case ANTV:
                provider = new DefaultDeviceParamsProvider();
                break;
            default:
                throw new RuntimeException("Unsupported device");
        }
    }

    /**
     * Only the first call's context and build type count; later calls return the same instance and
     * ignore both arguments.
     */
    public static DeviceUtils getInstance(Context context, BUILD_TYPE default_type) {
        if (instance == null) {
            instance = new DeviceUtils(context, default_type);

        }
        return instance;
    }

    @Override
    public void init(InitCallback callback) {
        provider.init(callback);
    }

    @Override
    public String getMacAddress() {
        return provider.getMacAddress();
    }

    @Override
    public String getSerialNumber() {
        return provider.getSerialNumber();
    }

    @Override
    public void clear() {
        provider.clear();
    }


    private String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Reads ANDROID_ID through Settings.System.getString using the key name from Settings.Secure.
     */
    public static String getUdId(Context context) {
        return android.provider.Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getGuestUserUdId(Context context) {
        // The result is "guestMd" followed by the 32 lowercase hex digits of the ID's MD5, so it
        // is stable for a given device ID.
        return GUEST_PREFIX + md5(getUdId(context));
    }

    public boolean isGuestUserUdId(String udId) {
        // Checks only the prefix, so any string starting with guestMd counts; a null udId throws
        // NullPointerException.
        return udId.startsWith(GUEST_PREFIX);
    }

    private static String md5(final String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(s.getBytes(StandardCharsets.UTF_8));
            byte[] messageDigest = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte b : messageDigest) {
                // Each of the 16 digest bytes becomes two uppercase hex digits, then the whole
                // string is lowercased, giving 32 characters.
                hexString.append(String.format("%02X", b));
            }
            return hexString.toString().toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the digest algorithm is unavailable, in which case the guest ID
        // becomes the bare prefix.
        return "";
    }


    private DEVICE_MANUFACTURE getDeviceType(BUILD_TYPE buildType) {
        // Only box builds look at the manufacturer; market builds always get the default provider.
        if (buildType == BUILD_TYPE.ANTV_BOX) {
            // The match is exact and case-sensitive, so any manufacturer string other than these
            // two falls to the default provider.
            switch (getDeviceManufacturer()) {
                case "ZTE":
                    return DEVICE_MANUFACTURE.ANTV_ZTE;
                case "SDMC":
                    return DEVICE_MANUFACTURE.ANTV_SDMC;
                default:
                    return DEVICE_MANUFACTURE.ANTV;
            }
        } else {
            return DEVICE_MANUFACTURE.ANTV;
        }
    }
}
