/*
 * Fetches the offered packages from the package repository when the view model is created and
 * publishes them through observable data. Loading state goes to the injected listener and errors
 * go to the callback. A package choice is passed on to the callback by position, unchanged.
 */
package net.belbetec.purchase.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

import net.belbetec.purchase.interfaces.internal.LoadListener
import net.belbetec.purchase.interfaces.internal.PurchaseProcessingCallback
import net.belbetec.purchase.repository.PackageRepository
import net.belbetec.purchase.repository.data.PackagesData
import net.belbetec.purchase.repository.exception.ErrorResponseException

class PackageSelectionViewModel(
    context: Context,
    val loadListener: LoadListener,
    val purchaseProcessingCallback: PurchaseProcessingCallback
) : ViewModel() {

    val offerPackages = MutableLiveData<PackagesData>()
    private var weakContext: WeakReference<Context>? = WeakReference(context)

    init {
        // Load the offered packages as soon as the view model is created
        viewModelScope.launch {
            // The loading flag is raised before the fetch and cleared in the finally block, so it
            // is reset whether the fetch succeeds or fails.
            loadListener.setIsLoading(true)
            try {
                offerPackages.value =
                    PackageRepository.getInstance(weakContext?.get()!!).getOfferPackages()
            } catch (e: ErrorResponseException) {
                // Only the description text of the error response is passed on, and offerPackages
                // keeps its previous value.
                purchaseProcessingCallback.onError(e.errorResponse.resultDescription)
            } finally {
                loadListener.setIsLoading(false)
            }
        }
    }

    fun onPackageSelected(position: Int) {
        Log.d(TAG, "onPackageSelected() called with: position = $position")
        purchaseProcessingCallback.onPackageSelected(position)
    }

    companion object {
        private val TAG = PackageSelectionViewModel::class.simpleName
    }
}
