/*
 * Shows one legal document with an OK button. The document type travels in arguments from
 * newInstance to onCreate. onViewCreated places a PDPAContentFragment with the short title into
 * contentContainer, and OK triggers the main activity's back handling.
 */
package net.belbetec.settopbox.ui.pdpa

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button

import net.belbetec.settopbox.R
import net.belbetec.settopbox.ui.common.BaseFragment

private const val PDPA_CONTENT_TYPE = "pdpa_content_type"

class PDPAFragment : BaseFragment() {

    private lateinit var pdpaContentType: PDPAContentType
    private var webView: WebView? = null

    override fun getLayoutResource(): Int = R.layout.fragment_pdpa

    companion object {

        @JvmStatic
        fun newInstance(pdpaContentType: PDPAContentType): PDPAFragment =
                PDPAFragment()
                        .apply {
                            arguments = Bundle()
                                    .apply {
                                        putSerializable(PDPA_CONTENT_TYPE, pdpaContentType)
                                    }
                        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            pdpaContentType = it[PDPA_CONTENT_TYPE] as PDPAContentType
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btnOk).setOnClickListener {
            onBackPressed()
        }
        // Uses the activity's fragment manager, so the content fragment is owned by the activity
        // rather than nested in this one. When activity is null, the ?. chain places nothing.
        val ft = activity?.supportFragmentManager?.beginTransaction()
        ft?.replace(R.id.contentContainer, PDPAContentFragment.newInstance(pdpaContentType, true))
        ft?.commit()
    }

    fun onBackPressed() {
        // Delegates to mainActivity, which both the OK button and external callers reach through
        // this method.
        mainActivity.onBackPressed()
    }
}
