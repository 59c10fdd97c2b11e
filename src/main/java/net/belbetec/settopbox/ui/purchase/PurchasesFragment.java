/*
 * Shows the web store page for one item in a WebView and turns its outcome into a fragment result
 * for the parent. After the view is created, the presenter fetches the item's products.
 * onProductsLoaded builds a JSON body from them and loads the store URL, and the WebView client
 * intercepts that exact URL, posting the body with the access token through OkHttp and feeding the
 * reply to the page. When the page navigates to the CALLBACK URL, its query decides between
 * confirming the purchase and failing; success records the product locally and posts RESULT_OK,
 * and failure posts RESULT_CANCELED and goes back.
 */
package net.belbetec.settopbox.ui.purchase;

import android.app.Activity;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.models.Product;
import net.belbetec.api.response.common.Item;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.i18n.LanguageHelper;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.ui.browser.BrowserFragment;
import net.belbetec.settopbox.ui.common.BaseFragment;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchasesFragment extends BaseFragment implements PurchaseView {
    private static final String TAG = "PurchasesFragment";
    /**
     * Any navigation whose URL starts with this prefix is treated as the store's result and is
     * never loaded. The same value goes to the store in the x-callback-url header.
     */
    private static final String CALLBACK = "vimmiapp://callback";
    /**
     * Key under which the result is posted to the parent fragment manager. The bundle key below
     * holds Activity.RESULT_OK or RESULT_CANCELED.
     */
    public static final String PURCHASE_REQUEST_STRING = "purchase_request";
    public static final String PURCHASE_REQUEST_RESULT = "purchase_request_result";
    private static final String STATUS_OK = "OK";
    private static final String STATUS_FAILED = "FAILED";

    @BindView(R.id.fragment_purchases_view)
    WebView webView;

    @BindView(R.id.animation_view)
    View progress;

    /**
     * Both are built the same way in onCreate. url is what gets loaded and storeUrl is what the
     * client matches exactly, so the two must stay equal for the POST to happen.
     */
    private String url;
    private String storeUrl;
    private static final String ARG_ITEM_ID = "arg_item_id";
    private String itemId;
    private Item item;
    private AnalyticsData analyticsData;

    private OkHttpClient httpClient = new OkHttpClient();
    private PurchasePresenter presenter;
    /**
     * Assigned in onProductsLoaded just before the store page is loaded, and posted by
     * getNewResponse.
     */
    private RequestBody requestBody;
    private PreferencesManager preferencesManager = ServiceLocator.getInstance().getPreferences();

    public PurchasesFragment(AnalyticsData analyticsData) {
        this.analyticsData = analyticsData;
    }

    /**
     * The item object is held in a field for the presenter's analytics. Only its id goes into the
     * arguments, where onViewCreated reads it.
     */
    public static PurchasesFragment newInstance(Item item, AnalyticsData analyticsData) {
        PurchasesFragment fragment = new PurchasesFragment(analyticsData);
        Bundle bundle = new Bundle();
        fragment.setItem(item);
        bundle.putString(ARG_ITEM_ID, item.getId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getString(R.string.vdo_store_url) + "?platform=" + TvApplication.getInstance().getAisPlatform();
        storeUrl = getString(R.string.vdo_store_url) + "?platform=" + TvApplication.getInstance().getAisPlatform();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_purchases;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String accessToken = preferencesManager.getAccessToken();
        presenter = new PurchasePresenter(this, item);

        // The UI lock taken here is released in onDestroyView. The product fetch started below
        // eventually loads the store page through onProductsLoaded.
        getMainActivity().lockUi();
        itemId = getArguments().getString(ARG_ITEM_ID);
        WebView.setWebContentsDebuggingEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The client keeps the token read at view creation, so a token changed later is not used
        // for this page.
        webView.setWebViewClient(new MyWebViewClient(accessToken));
        presenter.getProducts(itemId, analyticsData);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.dispose();
        }
        getMainActivity().unlockUi();
    }

    private class MyWebViewClient extends WebViewClient {
        private final String accessToken;

        public MyWebViewClient(String accessToken) {
            this.accessToken = accessToken;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true for every URL keeps the WebView from navigating on its own. Callback
            // URLs are consumed here, and anything else is reloaded explicitly through loadUrl.
            if (url.startsWith(CALLBACK)) {
                Logger.debug(TAG, "redirect detected: " + url);
                handleCallback(url);
            } else {
                Logger.debug(TAG, "shouldOverrideUrlLoading: " + url);
                webView.loadUrl(url);
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // The first finished page swaps the progress animation for the WebView; later pages
            // repeat the same visibility change.
            hideProgress();
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            BrowserFragment.handleSslError(getActivity(), handler, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String request) {
            return getNewResponse(request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
            return getNewResponse(request.getUrl().toString());
        }

        /**
         * Only a request whose URL equals storeUrl exactly is replaced; a differing query or
         * fragment returns null, and the WebView then loads that URL itself. The matched URL gets
         * accessToken appended as a query parameter and is sent as a POST with the JSON body and
         * headers. Any exception, or a reply without a body, also returns null.
         */
        private WebResourceResponse getNewResponse(String request) {
            if (!storeUrl.equals(request)) {
                return null;
            }

            try {
                Request req = new Request.Builder()
                        .url(Uri.parse(request.trim())
                                .buildUpon()
                                .appendQueryParameter("accessToken", accessToken)
                                .toString())
                        .addHeader("x-access-token", accessToken)
                        .addHeader("x-callback-url", CALLBACK)
                        .addHeader("Content-Type", "application/json;charset=UTF-8")
                        .post(requestBody)
                        .build();
                // execute() blocks until the reply arrives, and the WebView calls
                // shouldInterceptRequest off the main thread.
                Response response = httpClient.newCall(req).execute();
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    return null;
                }

                // The MIME type is left null. The encoding comes from the content type's charset
                // and defaults to utf-8. The WebView reads the body stream.
                return new WebResourceResponse(null,
                        responseBody.contentType() != null && responseBody.contentType().charset() != null
                                ? responseBody.contentType().charset().name() : "utf-8",
                        responseBody.byteStream()
                );
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Builds the store POST body: platform, privateId and a products array with one object per map
     * entry across all maps. Each object carries the remote id, the name, the fixed cpId and
     * description values and a language. The language is LanguageHelper's value for the stored UI
     * language, or the device locale's language when that setting is -1.
     */
    private String getRequestBodyJson(String privateId, List<Map<String, Product>> products) {
        int selectedLanguage = preferencesManager.getUserInterfaceLanguage();
        String locale;
        if (selectedLanguage != -1) {
            locale = LanguageHelper.getLanguage(selectedLanguage);
        } else {
            locale = Locale.getDefault().getLanguage();
        }

        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("platform", TvApplication.getInstance().getAisPlatform());
            requestJson.put("privateId", privateId);
            JSONArray productsArray = new JSONArray();
            for (Map<String, Product> value : products) {
                for (String key : value.keySet()) {
                    Product product = value.get(key);
                    JSONObject productJson = new JSONObject();
                    productJson.put("productId", product.getRemoteId());
                    productJson.put("cpId", "33001");
                    productJson.put("productName", product.getName());
                    productJson.put("description", "description");
                    productJson.put("language", locale);
                    productsArray.put(productJson);
                }
            }
            requestJson.put("products", productsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // org.json escapes slashes, so a name like a/b is written as a\/b. This replace turns
        // every such escape back into a plain slash.
        String bodyJson = requestJson.toString().replace("\\/", "/");
        Logger.debug(TAG, "getRequestBody: " + bodyJson);
        return bodyJson;
    }

    /**
     * The callback query is read as status, productid and purid. For
     * CALLBACK?status=OK&productid=p1 with no purid, confirmPurchase gets p1 as its first argument
     * and "unavailable" as the purchase id. An OK status without productid, or any other or
     * missing status, ends in showError.
     */
    private void handleCallback(String url) {
        Uri uri = Uri.parse(url);
        String status = uri.getQueryParameter("status");
        String productId = uri.getQueryParameter("productid");

        if (STATUS_OK.equals(status)) {
            if (productId == null) {
                showError();
                return;
            }
            String purchaseId = uri.getQueryParameter("purid");
            if (TextUtils.isEmpty(purchaseId)) purchaseId = "unavailable";

            presenter.confirmPurchase(productId, purchaseId, analyticsData);
        } else {
            showError();
        }
    }

    @Override
    public void onProductsLoaded(List<Map<String, Product>> products) {
        // Each view callback checks isAlive first, because presenter results arrive asynchronously
        // after the fetch started.
        if (!isAlive()) return;
        String accessToken = preferencesManager.getAccessToken();
        String privateId = preferencesManager.getPrivateId();
        Logger.debug(TAG, "accessToken present: " + (accessToken != null));
        Logger.debug(TAG, "privateId: " + privateId);
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                getRequestBodyJson(privateId, products));
        webView.loadUrl(url);
    }

    @Override
    public void onPurchaseConfirmed(String productId) {
        if (!isAlive()) return;
        // The confirmed id is stored in the product map with an empty Product as its value, and
        // any existing entry for that id is replaced. The map is written back before RESULT_OK is
        // posted.
        Map<String, Product> purchasedProducts = preferencesManager.getProductsList();
        Product mockProduct = new Product();
        purchasedProducts.put(productId, mockProduct);
        preferencesManager.setProductsList(purchasedProducts);

        Bundle bundle = new Bundle();
        bundle.putInt(PURCHASE_REQUEST_RESULT, Activity.RESULT_OK);
        getParentFragmentManager().setFragmentResult(PURCHASE_REQUEST_STRING, bundle);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        if (!isAlive()) return;
        progress.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        // Analytics and toast failures are caught, so the cancel result and the back navigation
        // still happen.
        if (!isAlive()) return;
        try {
            AnalyticsHelper.appError("Failed");
            Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bundle bundle = new Bundle();
        bundle.putInt(PURCHASE_REQUEST_RESULT, Activity.RESULT_CANCELED);
        getParentFragmentManager().setFragmentResult(PURCHASE_REQUEST_STRING, bundle);
        getActivity().onBackPressed();
    }

    public void setItem(Item item) {
        this.item = item;
    }
}
