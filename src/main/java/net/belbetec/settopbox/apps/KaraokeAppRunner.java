package net.belbetec.settopbox.apps;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.Locale;

import net.belbetec.api.domain.account.GetApplicationInfoResponse;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.utils.Utils;

/**
 * Used only when karaoke login is handled. It passes the access token, private id and device id in
 * a karaoke deep link.
 */
public class KaraokeAppRunner implements AppRunner {

    private static final String TAG = "KaraokeAppRunner";

    private PreferencesManager preferencesManager = ServiceLocator.getInstance().getPreferences();

    @Override
    public Intent getStartIntent(final GetApplicationInfoResponse.Info info) {
        // The intent is returned even when info is null, then without data.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (info != null) {
            String accessToken = info.accessToken;
            String userId = preferencesManager.getPrivateId();
            String udid = Utils.getDeviceId(TvApplication.getInstance());

            // String.format writes a null token or id as the text "null".
            final String karaokeDeepLink = String
                    .format(Locale.ENGLISH, "karaoke://login?userid=%s&atoken=%s&udid=%s", userId,
                            accessToken, udid);
            // the deep link carries the access token, so it is not logged
            Logger.debug(TAG, "getStartIntent -> login data set");
            intent.setData(Uri.parse(karaokeDeepLink));
        } else {
            Logger.debug(TAG, "getStartIntent -> app info is null");
        }

        return intent;
    }

    @Override
    public Drawable getBanner(final Context context) {
        return null;
    }
}
