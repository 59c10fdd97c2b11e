/*
 * WebView screen that fetches certain page requests itself instead of leaving them to the WebView.
 * Its client routes both shouldInterceptRequest overloads into one method. That method lets the
 * WebView load any URL not containing the starting link. For matching URLs it makes a blocking
 * OkHttp call with extra headers and hands the body stream back as the response.
 */
package net.belbetec.settopbox.ui.browser;

import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.belbetec.logger.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PackageBrowserFragment extends BrowserFragment {

    public static final String TAG = "BrowserFragment";
    public static final String ARG_URL = "arg_url";

    public static PackageBrowserFragment newInstance(final String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        PackageBrowserFragment browserFragment = new PackageBrowserFragment();
        browserFragment.setArguments(args);
        return browserFragment;
    }

    @Override
    protected WebViewClient getWebViewClient() {
        return new PackageViewClientImpl();
    }

    private class PackageViewClientImpl extends MyWebViewClient {

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {
            return interceptForVAccount(url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            return shouldInterceptRequest(view, url);
        }

        private WebResourceResponse interceptForVAccount(String url) {
            Logger.debug(TAG, "shouldInterceptRequest -> url: " + url);
            Logger.debug(TAG, "shouldInterceptRequest -> serverUrl: " + link);
            // Returning null lets the WebView load the resource itself; a URL qualifies when it
            // contains the starting link anywhere, for example the start page and any deeper path
            // under it.
            if (!url.contains(link)) {
                return null;
            }

            try {
                Request okHttpClient = new Request.Builder()
                        .url(url.trim())
                        .addHeader("x-callback-url", "vimmiapp://callback")
                        .addHeader("Content-Type", "application/json;charset=UTF-8")
                        .build();
                Response okResponce = new OkHttpClient().newCall(okHttpClient).execute();
                final ResponseBody body = okResponce.body();
                if (body == null) {
                    Logger.debug(TAG, "getNewResponse -> body == null");
                    return null;
                }
                // The charset comes from the response content type, so "text/html;
                // charset=ISO-8859-1" gives ISO-8859-1, falling back to utf-8 when either part is
                // absent; the MIME type passed on is null.
                final String charset = body.contentType() != null && body.contentType().charset() != null
                        ? body.contentType().charset().name() : "utf-8";
                return new WebResourceResponse(null, charset, body.byteStream());
            } catch (Exception e) {
                Logger.debug(TAG, "getNewResponse -> Error: " + e.getLocalizedMessage());
            }
            // Reached only when the call threw, so the WebView loads the URL itself.
            return null;
        }
    }
}
