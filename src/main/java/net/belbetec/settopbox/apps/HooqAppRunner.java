package net.belbetec.settopbox.apps;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import net.belbetec.api.domain.account.GetApplicationInfoResponse;
import net.belbetec.api.response.common.Item;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.utils.Utils;

public class HooqAppRunner implements AppRunner {

    public static final String TAG = "HooqAppRunner";
    private Item application;
    /**
     * Taken from the service locator when the runner is constructed, so the locator must be ready
     * by then.
     */
    private PreferencesManager preferencesManager = ServiceLocator.getInstance().getPreferences();

    public HooqAppRunner(final Item application) {
        Logger.debug(TAG, "init hooq app runner");
        this.application = application;
    }

    @Override
    public Intent getStartIntent(final GetApplicationInfoResponse.Info info) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (info != null) {
            String password = info.password;
            String userId = preferencesManager.getPrivateId();
            String udid = Utils.getDeviceId(TvApplication.getInstance());
            String username = info.username;

            final String uri;
            final String schemeAndroidStb = application.getSchemeAndroidStb();
            if (schemeAndroidStb != null && !schemeAndroidStb.isEmpty()) {
                String result = schemeAndroidStb;
                if (result.contains("userid") ) {
                    result = result.replace("userid", "userid=" + Uri.encode(userId));
                }
                if (result.contains("password") ) {
                    result = result.replace("password", "password=" + Uri.encode(password));
                }
                if (result.contains("udid") ) {
                    result = result.replace("udid", "udid=" + Uri.encode(udid));
                }
                if (result.contains("username") ) {
                    result = result.replace("username", "username=" + Uri.encode(username));
                }
                uri = result;
            } else{
                // Without a template, all four encoded values go into the fixed query string in
                // this order.
                uri = String.format(Locale.ENGLISH,
                        "hooq://login?userid=%s&password=%s&udid=%s&username=%s", Uri.encode(userId),
                        Uri.encode(password), Uri.encode(udid), Uri.encode(username));
            }

            // the uri carries credentials, so it is not logged
            Logger.debug(TAG, "getStartIntent -> login data set");
            intent.setData(Uri.parse(uri));
        } else {
            Logger.debug(TAG, "getStartIntent -> app info is null");
        }

        return intent;
    }

    @Override
    public Drawable getBanner(final Context context) {
        // The banner is a bundled drawable resource.
        return ContextCompat.getDrawable(context,  R.drawable.preview_epg_hooq);
    }
}
