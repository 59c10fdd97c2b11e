package net.belbetec.settopbox.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.MediaDrm;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.WindowManager;

import com.google.android.exoplayer2.C;

import net.belbetec.logger.Logger;

import java.io.IOException;

/**
 * Device, app and asset helpers for request headers, ids and start-up.
 */
public class Utils {

    private static final String TAG = "Utils";

    /** The DRM type name this device asks for and accepts in an item's DRM types. */
    public static final String DRM_WIDEVINE = "widevine";

    /**
     * Returns the asset's text, or null when it cannot be read.
     */
    public static String readFromAssets(Context context, String fileName) {
        try {
            return IOUtils.readAssetFileAsString(fileName, context.getAssets());
        } catch (IOException e) {
            Logger.debug(TAG, "readFromAssets: " + fileName + " " + e);
            return null;
        }
    }

    /**
     * The ANDROID_ID of this device and user.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The versionName of the installed package, or "" if the package is not found.
     */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * "manufacturer model; Android release; API level", for example
     * "Inspur ABC-100; Android 9; API 28".
     */
    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE
                + "; API " + Build.VERSION.SDK_INT;
    }

    /**
     * The full size of the default display in pixels.
     */
    public static Point getDisplaySize(Context context) {
        Point size = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealSize(size);
        } else {
            size.set(context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels);
        }
        return size;
    }

    public static int convertDpToPixel(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Widevine when the device has it, else null (no DRM type can then match).
     */
    public static String getSupportedDrm() {
        try {
            return MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID) ? DRM_WIDEVINE : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
