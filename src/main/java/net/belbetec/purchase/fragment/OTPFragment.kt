/*
 * onCreateView inflates otp_fragment. onViewCreated obtains a fragment-scoped OTPViewModel built
 * from the activity context and the purchase fields, and binds it with the view lifecycle. It then
 * wires the hidden edit text, sending each text change to the model and forwarding its back key to
 * the activity. The view model is assigned before the watcher is added, because the watcher reads
 * that lateinit field.
 */
package net.belbetec.purchase.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import net.belbetec.purchase.R
import net.belbetec.purchase.databinding.OtpFragmentBinding
import net.belbetec.purchase.interfaces.internal.LoadListener
import net.belbetec.purchase.interfaces.internal.PurchaseProcessingCallback
import net.belbetec.purchase.utils.OTPInivisibleEditText
import net.belbetec.purchase.viewmodel.OTPViewModel
import net.belbetec.widgets.OnTextChangedWatcher

/**
 * OTP entry of a VDOSTORE purchase. The typed code goes from the hidden edit text to the view
 * model, which shows it digit by digit and verifies it once four digits are in.
 */
class OTPFragment(
    val loadListener: LoadListener,
    val purchaseProcessingCallback: PurchaseProcessingCallback,
    private val planName: String?,
    private val aisPayload: String?,
    private val transactionId: String?,
    private val mobileNumber: String?
) : BaseDataBindingFragment() {

    companion object {
        fun newInstance(
            loadListener: LoadListener,
            callback: PurchaseProcessingCallback,
            planName: String?,
            aisPayload: String?,
            transactionId: String?,
            mobileNumber: String?
        ): Fragment {
            return OTPFragment(loadListener, callback, planName, aisPayload, transactionId, mobileNumber)
        }
    }

    private lateinit var binding: OtpFragmentBinding
    private lateinit var viewModel: OTPViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.otp_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            viewModelFactory {
                // The cast throws if the fragment has no activity; the factory runs only when no
                // OTPViewModel exists yet for this fragment.
                OTPViewModel(activity as Context, loadListener, planName, aisPayload,
                    transactionId, mobileNumber, purchaseProcessingCallback)
            }
        )[OTPViewModel::class.java]
        binding.viewModel = viewModel
        // Lets the binding observe LiveData values of the model, stopping with the view rather
        // than the fragment.
        binding.lifecycleOwner = viewLifecycleOwner

        // The whole current text is passed each time: typing 1, 2, 3 sends "1", "12", then "123".
        binding.inivisibleEditText.addTextChangedListener(OnTextChangedWatcher { s, _, _, _ ->
            viewModel.setOtpStringOnEdit(s.toString())
        })
        binding.inivisibleEditText.backButtonListener = object : OTPInivisibleEditText.BackButtonListener {
            override fun OnBackPressed() {
                // Does nothing once the fragment is detached from its activity.
                activity?.onBackPressed()
            }
        }
        // Focus on the hidden field makes typed digits go into it.
        binding.inivisibleEditText.requestFocus()
    }
}
