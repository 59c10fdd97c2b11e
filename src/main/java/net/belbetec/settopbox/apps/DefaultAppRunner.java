/*
 * Builds a launch intent for an app described by its Android TV link, with its Android TV scheme
 * as a fallback. The link's id query value is taken as the package name. An installed package gets
 * its regular or leanback launch intent; otherwise the store page is opened, preferring a market:
 * URI and falling back to the web page. The scheme is used only when that yields no intent, and
 * the result may still be null.
 */
package net.belbetec.settopbox.apps;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.UrlQuerySanitizer;

import net.belbetec.api.domain.account.GetApplicationInfoResponse;
import net.belbetec.api.response.common.Item;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.ui.main.MainActivity;
import net.belbetec.settopbox.utils.AppUtils;

public class DefaultAppRunner implements AppRunner {

    private static final String TAG = "DefaultAppRunner";

    private final MainActivity activity;

    private final Item application;

    public DefaultAppRunner(final MainActivity activity, final Item application) {
        this.activity = activity;
        this.application = application;
        Logger.navigation(TAG, "init app runner");
    }

    @Override
    public Intent getStartIntent(final GetApplicationInfoResponse.Info info) {
        Intent intent = null;

        String appLink = application.getAppLinkAndroidTV();
        if (appLink != null) {
            final UrlQuerySanitizer querySanitizer = new UrlQuerySanitizer(appLink);
            // For example, a link ending in ?id=com.example.app yields com.example.app; with no id
            // parameter, getValue returns null.
            String packageName = querySanitizer.getValue("id");
            if (AppUtils.isApplicationInstalled(activity, packageName)) {
                intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent == null) {
                    // The leanback launch intent covers TV apps that declare only a leanback
                    // launcher activity.
                    intent = activity.getPackageManager().getLeanbackLaunchIntentForPackage(packageName);
                }
            } else {
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    // Throwing here reuses the catch block, so an unresolvable market link falls
                    // back to the https store page, which launchAppWithInfo resolves later.
                    if (intent.resolveActivity(activity.getPackageManager()) == null) {
                        throw new ActivityNotFoundException("No activity handles the market link");
                    }
                } catch (ActivityNotFoundException e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    e.printStackTrace();
                }
            }

            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } else {
            Logger.debug(TAG, "getStartIntent -> appLink is null");
        }

        // Once a link is present, the only null case is an installed package with no launch
        // intent. The scheme therefore applies to that case or to a missing link.
        if (intent == null && application.getSchemeAndroidTV() != null){
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(application.getSchemeAndroidTV()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }

    @Override
    public Drawable getBanner(final Context context) {
        // No banner is provided.
        return null;
    }
}
