package net.belbetec.lib.gateway.ad;

import android.net.Uri;

/**
 * Where an ad request goes. Subclasses such as RequestParamsAis add what their gateway sends with
 * it.
 */
public class RequestParams {

    private final Uri uri;

    public RequestParams(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
