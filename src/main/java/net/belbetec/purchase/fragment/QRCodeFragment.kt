/*
 * Shows a QR code image for a chosen package. The constructor's link, package details and callback
 * are passed through a view model factory in onViewCreated. The view model supplies the bitmap
 * through liveQRBitmap, and the fragment puts each emitted bitmap into qrCodeImageView. The view
 * model is also handed to the data-bound layout for its other bindings. binding is set in
 * onCreateView, before onViewCreated uses it.
 */
package net.belbetec.purchase.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.belbetec.purchase.R
import net.belbetec.purchase.databinding.QrCodeFragmentBinding
import net.belbetec.purchase.interfaces.internal.PurchaseProcessingCallback
import net.belbetec.purchase.viewmodel.QRCodeViewModel

class QRCodeFragment(
    private val qrCodeLink: String,
    private val packageName: String?,
    private val packagePrice: String?,
    private val packagePricePerUnit: String?,
    val purchaseProcessingCallback: PurchaseProcessingCallback
) : BaseDataBindingFragment() {
    private lateinit var binding: QrCodeFragmentBinding
    private lateinit var viewModel: QRCodeViewModel

    companion object {
        /**
         * Passes every argument straight to the constructor and sets no Bundle arguments.
         */
        fun newInstance(
            qrCodeLink: String,
            packageName: String?,
            packagePrice: String?,
            packagePricePerUnit: String?,
            purchaseProcessingCallback: PurchaseProcessingCallback
        ): QRCodeFragment {
            return QRCodeFragment(
                qrCodeLink,
                packageName,
                packagePrice,
                packagePricePerUnit,
                purchaseProcessingCallback
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.qr_code_fragment, container, false)

        // Clips the drawn image to the view's outline, so it follows the shape that outline gives.
        binding.qrCodeImageView.clipToOutline = true

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The factory always builds a QRCodeViewModel whatever class is asked for. The provider
        // keeps that first instance for this fragment.
        viewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(aClass: Class<T>): T {
                    return QRCodeViewModel(
                        activity as Context,
                        qrCodeLink,
                        packageName,
                        packagePrice,
                        packagePricePerUnit,
                        purchaseProcessingCallback
                    ) as T
                }
            }
        )[QRCodeViewModel::class.java]

        binding.viewModel = viewModel

        // Tied to the view's lifecycle; each emission replaces the shown image.
        viewModel.liveQRBitmap.observe(viewLifecycleOwner, { qrBitmap ->
            binding.qrCodeImageView.setImageBitmap(qrBitmap)
        })
    }
}
