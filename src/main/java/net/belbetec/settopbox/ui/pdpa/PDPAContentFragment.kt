/*
 * Displays one legal document, terms or privacy, as HTML in a WebView under a title. newInstance
 * stores the type and short-title flag in arguments, and onCreate reads them before onViewCreated
 * uses them. onViewCreated configures the WebView and asks PDPAContentFragmentPresenter for the
 * HTML. A non-null result is loaded as a string, while null or failure is only logged. The inner
 * client turns the text white after each load and sends link taps to other apps instead of
 * navigating inside the view.
 */
package net.belbetec.settopbox.ui.pdpa

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import net.belbetec.settopbox.R
import net.belbetec.settopbox.ui.common.BaseFragment

private const val PDPA_CONTENT_TYPE = "pdpa_content_type"

private const val PDPA_USE_SHORT_TITLE = "pdpa_use_short_title"

class PDPAContentFragment : BaseFragment() {

    private var useShortTitle = false
    /**
     * Set only in onCreate from arguments. A fragment built without newInstance has no arguments,
     * and reading this field then throws UninitializedPropertyAccessException.
     */
    private lateinit var pdpaContentType: PDPAContentType
    private lateinit var presenter: PDPAContentFragmentPresenter
    private lateinit var webView: WebView

    override fun getLayoutResource(): Int = R.layout.fragment_pdpa_content

    companion object {
        const val TAG = "PDPAContentFragment"
        /**
         * The HTML is handed to loadDataWithBaseURL as a string, so the charset in MIME_TYPE and ENCODING
         * must agree for non-ASCII text such as Thai.
         */
        const val MIME_TYPE = "text/html; charset=utf-8"
        const val ENCODING = "UTF-8"

        @JvmStatic
        fun newInstance(
                pdpaContentType: PDPAContentType,
                useShortTitle: Boolean = false
        ): PDPAContentFragment = PDPAContentFragment()
                .apply {
                    arguments = Bundle().apply {
                        putSerializable(PDPA_CONTENT_TYPE, pdpaContentType)
                        putBoolean(PDPA_USE_SHORT_TITLE, useShortTitle)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The bundle value is cast directly to a non-null type, so a missing key makes this
            // cast throw.
            pdpaContentType = it[PDPA_CONTENT_TYPE] as PDPAContentType
            useShortTitle = it.getBoolean(PDPA_USE_SHORT_TITLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.titleTextView).setText(getTitle())
        webView = view.findViewById(R.id.pdpaWebView)
        with(webView) {
            // The black background pairs with the white body text injected in onPageFinished.
            // JavaScript must stay enabled for that javascript: URL to run.
            setBackgroundColor(Color.BLACK)
            settings.javaScriptEnabled = true
            settings.setNeedInitialFocus(false)
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webViewClient = PDPAWebViewClient()
            isFocusableInTouchMode = false
        }
        presenter =
                PDPAContentFragmentPresenter(object : PDPAContentFragmentPresenter.Callback {
                    override fun onSuccess(html: String?) {
                        if (html != null) {
                            // A null html, for example when the Thai variant is missing from the
                            // response, is logged instead of loaded, and the WebView stays empty.
                            webView.loadDataWithBaseURL(null, html, MIME_TYPE, ENCODING, null)
                        } else {
                            Log.e(TAG, "onError: loading pdpa document failed: ${pdpaContentType.getName()}")
                        }
                    }

                    override fun onError() {
                        Log.e(TAG, "onError: loading pdpa document failed: ${pdpaContentType.getName()}")
                    }
                })
        // The type's name is the document identifier sent in PDPAInfoRequest.
        presenter.loadHTML(pdpaContentType.getName())
    }

    /**
     * Example: TERMS with useShortTitle true gives pdpa_terms, which is what PDPAFragment
     * requests. TERMS with false gives pdpa_terms_and_conditions. PRIVACY ignores the flag. The
     * when has no else branch, so a new PDPAContentType value needs its own branch here.
     */
    private fun getTitle(): Int {
        return when (pdpaContentType) {
            PDPAContentType.TERMS -> if (useShortTitle) {
                R.string.pdpa_terms
            } else {
                R.string.pdpa_terms_and_conditions
            }
            PDPAContentType.PRIVACY -> R.string.pdpa_privacy_policy
        }
    }

    private inner class PDPAWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String?) {
            // Runs after every page finishes loading and sets the body text color to white through
            // script.
            view.loadUrl("javascript:document.body.style.setProperty(\"color\", \"white\");")
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
            // The API 24 and later overload forwards the request URL to the string overload, so
            // both paths open links the same way.
            return shouldOverrideUrlLoading(view, request.url.toString())
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Every link is handed to whichever app handles ACTION_VIEW, and returning true keeps
            // the WebView from navigating. If no app handles the URI, the link is logged and
            // ignored.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.e(TAG, "No activity found to open link: $url", e)
            }
            return true
        }
    }
}
