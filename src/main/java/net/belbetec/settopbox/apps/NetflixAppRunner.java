/*
 * Builds an intent that opens the Netflix app and passes an optional deep link, the query part of
 * the item's Android TV link, as a "deeplink" extra. On two specific box models it sends a VIEW
 * intent on an nflx: URI that also reaches stopped packages. Elsewhere it targets a fixed
 * component explicitly and starts a new task. The constructor is package-private, so only classes
 * in this package can create it.
 */
package net.belbetec.settopbox.apps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

import net.belbetec.api.domain.account.GetApplicationInfoResponse;
import net.belbetec.api.response.common.Item;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;

public class NetflixAppRunner implements AppRunner {

    public static final String TAG = "NetflixAppRunner";

    private Item item;

    NetflixAppRunner(final Item item) {
        this.item = item;
        Logger.debug(TAG, "init netflix app runner");
    }

    @Override
    public Intent getStartIntent(final GetApplicationInfoResponse.Info info) {
        final String deepLink = getDeepLink();

        Logger.debug(TAG, "getStartIntent -> deepLink:" + deepLink);
        final Intent netflixIntent;

        // Model names are compared ignoring case. The URI route does not add
        // FLAG_ACTIVITY_NEW_TASK, while the component route does.
        if (Build.MODEL.equalsIgnoreCase("q201") || Build.MODEL.equalsIgnoreCase("IPBS9210")) {
            netflixIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("nflx://www.netflix.com/"));
            if (deepLink != null) {
                netflixIntent.putExtra("deeplink", deepLink);
            }
            netflixIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        } else {
            netflixIntent = new Intent();
            netflixIntent.setComponent(new ComponentName("com.netflix.bolt", "com.netflix.bolt.NetflixNativeActivity"));
            netflixIntent.setAction(Intent.ACTION_VIEW);

            if (deepLink != null) {
                netflixIntent.putExtra("deeplink", deepLink);
            }
            netflixIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return netflixIntent;
    }

    @Override
    public Drawable getBanner(final Context context) {
        return ContextCompat.getDrawable(context, R.drawable.preview_epg_netflix);
    }

    private String getDeepLink() {
        String deepLink = null;
        final String appLinkAndroidTV = item.getAppLinkAndroidTV();
        if (appLinkAndroidTV != null) {
            deepLink = appLinkAndroidTV.substring(item.getAppLinkAndroidTV().lastIndexOf("?") + 1);
        }

        return deepLink;
    }
}
