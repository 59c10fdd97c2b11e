/*
 * Error screen of the purchase flow. onCreateView inflates error_fragment. onViewCreated then
 * obtains a fragment-scoped ErrorViewModel built from the error text and callback, binds it and
 * flushes the binding.
 */
package net.belbetec.purchase.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import net.belbetec.purchase.R
import net.belbetec.purchase.databinding.ErrorFragmentBinding
import net.belbetec.purchase.interfaces.internal.PurchaseProcessingCallback
import net.belbetec.purchase.viewmodel.ErrorViewModel

/**
 * Shows the error message; OK reports onErrorConfirmed.
 */
class ErrorFragment(
    private val error: String,
    val purchaseProcessingCallback: PurchaseProcessingCallback
) : BaseDataBindingFragment() {

    companion object {
        fun newInstance(error: String, callback: PurchaseProcessingCallback): Fragment {
            return ErrorFragment(error, callback)
        }
    }

    private lateinit var binding: ErrorFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.error_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory runs only when the provider holds no ErrorViewModel for this fragment yet.
        // Otherwise the existing one, with its first error text, is returned.
        binding.viewModel = ViewModelProvider(
            this,
            viewModelFactory { ErrorViewModel(error, purchaseProcessingCallback) }
        )[ErrorViewModel::class.java]
        // Applies the binding now instead of on the next frame, before focus is requested.
        binding.executePendingBindings()
        binding.okButton.requestFocus()
    }
}
