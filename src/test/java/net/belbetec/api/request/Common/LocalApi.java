/*
 * Configures the shared static request setup for tests: BaseServerDA gets a fresh OkHttp client,
 * no response cache, a data provider and a headers provider, and BaseServerProvider gets a
 * one-entry server list. All of these are built from the given url, so every request class that
 * reads these statics afterwards goes to that url.
 */
package net.belbetec.api.request.Common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.belbetec.api.RequestDataProvider;
import net.belbetec.api.RequestHeadersProvider;
import net.belbetec.api.legacy.BasicNameValuePair;
import net.belbetec.api.provider.BaseServerProvider;

import okhttp3.OkHttpClient;

/** Points every BaseServerDA request at one local test server, with no cache and no extra headers. */
public final class LocalApi {

    private LocalApi() {
    }

    public static void use(String url) {
        BaseServerDA.setHttpClient(new OkHttpClient());
        BaseServerDA.setResponseCache(null);
        BaseServerDA.setDataProvider(new RequestDataProvider() {
            @Override
            public String getServerUrl() {
                return url;
            }

            @Override
            public String getError(int code) {
                // Error text is the code after a prefix, so a 404 reads "Error 404".
                return "Error " + code;
            }
        });
        BaseServerDA.setHeadersProvider(new RequestHeadersProvider() {
            @Override
            public List<BasicNameValuePair> getHeaders() {
                return new ArrayList<>();
            }

            @Override
            public BasicNameValuePair getDrmHeader() {
                return null;
            }
        });
        // The current server is cleared before the list is replaced and set again after, so the
        // provider ends on this url.
        BaseServerProvider.getInstance().setCurrentServer(null);
        BaseServerProvider.getInstance().setBaseServerUrlList(Collections.singletonList(url));
        BaseServerProvider.getInstance().setCurrentServer(url);
    }
}
