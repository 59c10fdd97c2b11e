/*
 * Builds an HTTP-style user-agent string from the app's installed version and the Android release.
 * It also wraps a URI as an ExoPlayer MediaItem that carries a fixed minimum live offset.
 */
package net.belbetec.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.google.android.exoplayer2.MediaItem;

public class CommonUtil {
    /**
     * Minimum live offset in milliseconds (20 s), applied to every item built by
     * createMediaItemFromUri.
     */
    private static long MEDIA_ITEM_MIN_OFFSET = 20000L;

    public static String getUserAgent(Context ctx, String applicationName) {
        String packageName = ctx.getPackageName();
        // Stays "?" when the package lookup throws NameNotFoundException, so the agent string
        // still forms.
        String versionName = "?";
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            /* We do nothing. */
        }

        // For applicationName "App", versionName "V" and release "R" this yields "App/V
        // (Linux;Android R) ExoPlayerLib".
        return applicationName + '/' + versionName + " (Linux;Android " + Build.VERSION.RELEASE +
                ") " + "ExoPlayerLib";
    }

    public static MediaItem createMediaItemFromUri(Uri uri) {
        return new MediaItem.Builder()
                .setUri(uri)
                .setLiveConfiguration(
                        new MediaItem.LiveConfiguration.Builder()
                                .setMinOffsetMs(MEDIA_ITEM_MIN_OFFSET)
                                .build()
                ).build();
    }
}
