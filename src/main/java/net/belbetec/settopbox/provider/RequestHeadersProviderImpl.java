/*
 * Builds the HTTP header list sent with API requests, combining values fixed at construction with
 * values read from preferences and the service locator on each call. Device, screen, network and
 * id values are computed once in the constructor. Session id, private id, access token, id type
 * and user tags are re-read every time getHeaders runs. The api_key header is derived by an
 * Encryptor from the same timestamp placed in the time header. A separate method returns the fixed
 * DRM header.
 */
package net.belbetec.settopbox.provider;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.Encryptor;
import net.belbetec.api.RequestHeadersProvider;
import net.belbetec.api.legacy.BasicNameValuePair;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.i18n.LanguageHelper;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.utils.NetworkUtils;
import net.belbetec.settopbox.utils.Utils;

public class RequestHeadersProviderImpl implements RequestHeadersProvider {

    private Encryptor encryptor;
    private PreferencesManager preferencesManager = ServiceLocator.getInstance().getPreferences();
    private final String userAgent;
    private final String deviceInfo;
    private final String screenResolution;
    private final String networkTypeName;
    private final String androidId;

    /**
     * Each value is captured once, so a later change such as a switch of network type is not
     * reflected in the App-net header until a new instance is created.
     */
    public RequestHeadersProviderImpl(Context context) {
        userAgent = "AISPlaybox" + "/" + Utils.getAppVersion(context);
        deviceInfo = Utils.getDeviceInfo(context);
        Point displaySize = Utils.getDisplaySize(context);
        screenResolution = displaySize.x + "x" + displaySize.y;
        networkTypeName = NetworkUtils.getNetworkTypeName(context);
        androidId = Utils.getDeviceId(context);
    }

    @Override
    public List<BasicNameValuePair> getHeaders() {
        // The encryptor is rebuilt on every call so that it always uses the session id, private id
        // and public key currently stored, for example a session id just saved by a sync.
        encryptor = new Encryptor(androidId, preferencesManager.getSessionId(),
                preferencesManager.getPrivateId(), preferencesManager.getPublicKey());

        List<BasicNameValuePair> headers = new ArrayList<>();

        headers.add(new BasicNameValuePair("sid", preferencesManager.getSessionId()));
        headers.add(new BasicNameValuePair("Device-Info", deviceInfo));
        // Only the Thai interface setting maps to "tha"; any other language value falls back to
        // "eng" before LanguageHelper converts it.
        headers.add(new BasicNameValuePair("Lang", LanguageHelper.getLanguageISO3(
                (preferencesManager.getUserInterfaceLanguage() == PreferencesManager.LANG_THA) ? "tha" : "eng", TvApplication.getInstance())));
        headers.add(new BasicNameValuePair("DEVICE-RES", screenResolution));
        headers.add(new BasicNameValuePair("Udid", androidId));
        headers.add(new BasicNameValuePair("User-Agent", userAgent));
        headers.add(new BasicNameValuePair("App-ver", TvApplication.getInstance().getAppVersion()));
        headers.add(new BasicNameValuePair("App-net", networkTypeName));
        headers.add(new BasicNameValuePair("PrivateID", preferencesManager.getPrivateId()));
        headers.add(new BasicNameValuePair("AccessToken", preferencesManager.getAccessToken()));
        // Whole seconds since the epoch, truncated; for example 12345678 ms becomes 12345. The
        // same value feeds both the time header and the api_key so they always agree.
        long now = System.currentTimeMillis() / 1000L;
        headers.add(new BasicNameValuePair("time", String.valueOf(now)));
        headers.add(new BasicNameValuePair("api_key", encryptor.getEncryptedApiKey(now)));
        headers.add(new BasicNameValuePair("Api-version", "2.8.2"));

        // The idType header is omitted entirely when no id type is stored.
        if (preferencesManager.getIdType() != null) {
            headers.add(new BasicNameValuePair("idType", preferencesManager.getIdType()));
        }

        // Tags are sent only when user info is loaded and the tag string is non-empty.
        if (ServiceLocator.getInstance().getUserInfo() != null) {
            String tags = ServiceLocator.getInstance().getUserInfo().getTags();
            if (tags.length() > 0) {
                headers.add(new BasicNameValuePair("tags", tags));
            }
        }

        return headers;
    }

    @Override
    public BasicNameValuePair getDrmHeader() {
        return new BasicNameValuePair("x-dhs-drm", "DASH/WIDEVINE");
    }

}
