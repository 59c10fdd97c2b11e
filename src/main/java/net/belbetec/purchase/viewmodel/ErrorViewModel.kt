/*
 * Holds an error message for display and, when the user confirms it with OK, reports the
 * confirmation to the purchase callback.
 */
package net.belbetec.purchase.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import net.belbetec.purchase.interfaces.internal.PurchaseProcessingCallback

class ErrorViewModel(var errorMessage: String, val purchaseProcessingCallback: PurchaseProcessingCallback) :
    ViewModel() {

    fun onClickOK() {
        Log.d(TAG, "onClickOK() called")
        purchaseProcessingCallback.onErrorConfirmed()
    }

    companion object {
        private val TAG = ErrorViewModel::class.simpleName
    }
}
