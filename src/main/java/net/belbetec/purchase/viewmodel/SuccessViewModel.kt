/*
 * Supplies the purchase success screen's message and its OK action. The message is formatted from
 * a string resource and planName each time it is read, and confirming is forwarded to the purchase
 * callback.
 */
package net.belbetec.purchase.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import net.belbetec.purchase.R
import net.belbetec.purchase.interfaces.internal.PurchaseProcessingCallback
import java.lang.ref.WeakReference

class SuccessViewModel(context: Context, var planName: String?, val purchaseProcessingCallback: PurchaseProcessingCallback) : ViewModel() {

    companion object {
        private val TAG = SuccessViewModel::class.simpleName
    }

    private var weakContext: WeakReference<Context>? = WeakReference(context)

    fun onClickOK() {
        Log.d(TAG, "onClickOK() called")
        purchaseProcessingCallback.onSuccessConfirmed()
    }

    /**
     * The getter ignores the stored field, so a change to planName shows up on the next read.
     */
    var successMessage: String = ""
        get() {
            val messageTemplate = weakContext?.get()!!.resources.getString(R.string.string_success_message)
            return String.format(messageTemplate, planName)
        }

}
