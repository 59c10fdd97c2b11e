/*
 * Drives the purchase flow after a package is chosen. It reloads the offered packages, takes the
 * one at the given position and routes it by payment channel: one path first requests a one-time
 * password, the other publishes the package straight away for a QR code. It also acts as the
 * loading listener and exposes a bindable flag. The user's confirmations are forwarded to the
 * purchase callback held by the default purchase factory.
 */
package net.belbetec.purchase.viewmodel

import android.content.Context

import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

import net.belbetec.purchase.BR
import net.belbetec.purchase.PurchaseFactory
import net.belbetec.purchase.PurchaseInterfaceImpl
import net.belbetec.purchase.interfaces.internal.LoadListener
import net.belbetec.purchase.interfaces.internal.PurchaseProcessingCallback
import net.belbetec.purchase.repository.PackageRepository
import net.belbetec.purchase.repository.data.PurchasePackage
import net.belbetec.purchase.repository.exception.ErrorResponseException

class PurchaseViewModel(context: Context, val purchaseProcessingCallback: PurchaseProcessingCallback) :
    BaseObservableViewModel(), LoadListener {

    val vdoStorePurchasePackage = MutableLiveData<PurchasePackage>()
    val qrCodePurchasePackage = MutableLiveData<PurchasePackage>()
    /**
     * Both values are filled from the one-time password response before vdoStorePurchasePackage is
     * set, so observers of that package can already read them.
     */
    var mobileNumber: String? = null;
    var purchaseTransactionID: String? = null;

    private var weakContext: WeakReference<Context>? = WeakReference(context)

    private var _isLoading = false;

    @Bindable
    fun getIsLoading(): Boolean = _isLoading

    /**
     * Bindings are notified only on a real change, so repeated calls with the same value trigger
     * no update.
     */
    override fun setIsLoading(loading: Boolean) {
        if (loading != _isLoading) {
            _isLoading = loading;
            notifyPropertyChanged(BR.isLoading)
        }
    }

    /**
     * The callback is reached through the default factory, which must be a PurchaseInterfaceImpl
     * for the cast to succeed, and nothing is reported if that callback is null.
     */
    fun onSuccessConfirmed() {
        (PurchaseFactory.defaultPurchaseFactory as PurchaseInterfaceImpl).purchaseCallback?.onPurchaseComplete()
    }

    fun onErrorConfirmed() {
        (PurchaseFactory.defaultPurchaseFactory as PurchaseInterfaceImpl).purchaseCallback?.onPurchaseError()
    }

    fun onQrClosed() {
        (PurchaseFactory.defaultPurchaseFactory as PurchaseInterfaceImpl).purchaseCallback?.onPurchaseComplete()
    }

    fun onPackageSelected(position: Int) {
        viewModelScope.launch {
            val offerPackages = PackageRepository.getInstance(weakContext?.get()!!).getOfferPackages()
            val packages = offerPackages?.packages
            // A missing response or list, a position beyond the list and any channel other than
            // VDOSTORE or QRCODE all end silently. For example, position 3 with three packages
            // does nothing.
            if (offerPackages != null && packages != null && packages.size > position) {
                val paymentMode = offerPackages.paymentChannel
                val purchasePackage = packages[position]
                if (paymentMode == "VDOSTORE") {
                    processVdoStorePackage(purchasePackage)
                } else if (paymentMode == "QRCODE") {
                    processQrCodePackage(purchasePackage)
                }
            }
        }
    }

    private suspend fun processVdoStorePackage(purchasePackage: PurchasePackage) {
        setIsLoading(true);
        try {
            val response = PackageRepository.getInstance(weakContext?.get()!!).sendOneTimePassword()
            purchaseTransactionID = response?.sendOneTimePWResponse?.transactionID
            mobileNumber = response?.sendOneTimePWResponse?.mobileNo
            vdoStorePurchasePackage.setValue(purchasePackage)
        } catch (e: ErrorResponseException) {
            purchaseProcessingCallback.onError(e.errorResponse.resultDescription)
        } finally {
            setIsLoading(false);
        }
    }

    private fun processQrCodePackage(purchasePackage: PurchasePackage) {
        qrCodePurchasePackage.setValue(purchasePackage);
    }

}
