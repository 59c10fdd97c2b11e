/*
 * Inflates the success layout, then gets a SuccessViewModel built from the activity, the plan name
 * and the callback. It shows the view model's message in the text view and passes OK clicks to it.
 * The view model is fetched in onViewCreated, after the view exists, and OK takes focus last so
 * key input reaches it without any navigation.
 */
package net.belbetec.purchase.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import net.belbetec.purchase.R
import net.belbetec.purchase.interfaces.internal.PurchaseProcessingCallback
import net.belbetec.purchase.viewmodel.SuccessViewModel

/**
 * Shows the success message for the plan; OK reports onSuccessConfirmed.
 */
class SuccessFragment(
    private val planName: String?,
    val purchaseProcessingCallback: PurchaseProcessingCallback
) : BaseDataBindingFragment() {

    companion object {
        fun newInstance(planName: String?, callback: PurchaseProcessingCallback): Fragment {
            return SuccessFragment(planName, callback)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.success_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider, keyed to this fragment, returns the stored SuccessViewModel if there
        // is one; the factory block builds a new one only on the first request.
        val viewModel = ViewModelProvider(
            this,
            viewModelFactory { SuccessViewModel(activity as Context, planName, purchaseProcessingCallback) }
        )[SuccessViewModel::class.java]
        view.findViewById<TextView>(R.id.successMessageTextView).text = viewModel.successMessage
        val okButton = view.findViewById<View>(R.id.successOkButton)
        okButton.setOnClickListener { viewModel.onClickOK() }
        okButton.requestFocus()
    }
}
