/*
 * Full-screen WebView screen that loads the URL passed in its arguments and reports the screen to
 * analytics. Construction records a screen request, onViewCreated configures and loads the page
 * and records the response, and the WebView client hides the progress view once a page finishes.
 * While the fragment is resumed it locks the main activity's UI and recovery and stops playback;
 * tearing down the view unlocks both and calls recover. Subclasses swap in a different WebView
 * client through getWebViewClient.
 */
package net.belbetec.settopbox.ui.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.common.BaseFragment;
import net.belbetec.settopbox.ui.main.MainActivity;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class BrowserFragment extends BaseFragment {

    public static final String TAG = "BrowserFragment";
    public static final String ARG_URL = "arg_url";

    /**
     * Static, so it is shared by all instances and replaced each time one is constructed;
     * handleSslError also reports through it.
     */
    private static AnalyticsData analyticsData;

    @BindView(R.id.fragment_browser_view)
    WebView webView;

    @BindView(R.id.fragment_browser_progress)
    View progressView;

    /**
     * Read from the arguments in onViewCreated; subclasses compare intercepted URLs against it
     * after that.
     */
    protected String link;

    /**
     * Only the URL argument is stored; onViewCreated reads it back under ARG_URL.
     */
    public static BrowserFragment newInstance(final String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        BrowserFragment browserFragment = new BrowserFragment();
        browserFragment.setArguments(args);
        return browserFragment;
    }

    public BrowserFragment() {
        analyticsData = new AnalyticsData.Builder().setScreenType("WebView").setScreenId("WebView").build();
        AnalyticsHelper.screenRequest(analyticsData, null);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_browser;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        link = getArguments().getString(ARG_URL);
        webView.setWebViewClient(getWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(link);
        AnalyticsHelper.screenResponse(analyticsData, false, link);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.unlockUi();
            activity.unlockRecover();
            activity.recover();
        }
    }

    /**
     * Hook for subclasses; the client returned here is installed before the page load starts.
     */
    protected WebViewClient getWebViewClient() {
        return new MyWebViewClient();
    }

    protected class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // The null check covers a callback arriving after the view bindings were cleared, when
            // both views are null.
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (getActivity() != null) {
                handleSslError(getActivity(), handler, error);
            }
        }
    }

    public static void handleSslError(Activity activity, SslErrorHandler handler, SslError error) {
        // Nothing is shown for an absent or finishing activity.
        if (activity != null && !activity.isFinishing()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String message = "SSL Certificate error.";
            // Only the four listed primary errors get their own text, and any other keeps the
            // generic message; for example SSL_EXPIRED gives "The certificate has expired. Do you
            // want to continue anyway?"
            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
            }
            message += " Do you want to continue anyway?";

            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);
            // Yes lets the load go on through proceed, and Cancel stops it through cancel.
            builder.setPositiveButton("Yes", (dialog, which) -> handler.proceed());
            builder.setNegativeButton("Cancel", (dialog, which) -> handler.cancel());
            final AlertDialog dialog = builder.create();
            dialog.show();
            AnalyticsHelper.popupShown("SSL Certificate Error", analyticsData);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity activity = getMainActivity();
        if (activity != null) {
            // These calls are undone in onDestroyView, which unlocks both and calls recover.
            activity.lockUi();
            activity.lockRecover();
            activity.stopPlayback();
        }
    }
}
