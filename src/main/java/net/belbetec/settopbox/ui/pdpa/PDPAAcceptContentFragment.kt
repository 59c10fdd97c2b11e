/*
 * Shows the title and body text of the legal-acceptance screen. At view creation it reads the
 * terms and policy flags from preferences. It shows the privacy-policy strings only when policy
 * alone is enabled, and the terms strings in every other case.
 */
package net.belbetec.settopbox.ui.pdpa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import net.belbetec.settopbox.R
import net.belbetec.settopbox.data.ServiceLocator

class PDPAAcceptContentFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() =
                PDPAAcceptContentFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_pdpa_accept_content, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isTermsEnabled = ServiceLocator.getInstance().preferences.isTermsEnabled
        val isPolicyEnabled = ServiceLocator.getInstance().preferences.isPolicyEnabled

        // Example: terms false and policy true gives the policy strings. Both true, or both false,
        // gives the terms strings, so the terms copy also covers the combined case.
        if (isPolicyEnabled && !isTermsEnabled) {
            setTitleAndText(view,
                    R.string.pdpa_title_policy,
                    R.string.pdpa_hypertext_policy)
        } else {
            setTitleAndText(view,
                    R.string.pdpa_title_terms,
                    R.string.pdpa_hypertext_terms)
        }
    }

    /**
     * Needs a view inflated from fragment_pdpa_accept_content that contains tvTitle and tvText.
     * The strings are read through the fragment's resources, so the fragment must be attached.
     */
    private fun setTitleAndText(view: View, @StringRes titleRes: Int, @StringRes textRes: Int) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvText: TextView = view.findViewById(R.id.tvText)
        tvTitle.text = resources.getString(titleRes)
        tvText.text = resources.getString(textRes)
    }
}
