/*
 * Renders the given link as a QR code bitmap on a background thread and publishes it through
 * LiveData, and builds a bindable invitation text from the package name and price for the same
 * screen. Generation starts in init, so observers of liveQRBitmap see no value until the coroutine
 * delivers one; if the view model is cleared first, viewModelScope cancels the work. The context
 * is held only through a weak reference. Closing is forwarded to the purchase callback.
 */
package net.belbetec.purchase.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.belbetec.purchase.R
import net.belbetec.purchase.interfaces.internal.PurchaseProcessingCallback
import java.lang.ref.WeakReference

class QRCodeViewModel(context: Context,
                      private val qrCodeLink: String,
                      private val packageName: String?,
                      private val packagePrice: String?,
                      private val packagePricePerUnit: String?,
                      val purchaseProcessingCallback: PurchaseProcessingCallback) : BaseObservableViewModel() {

    private val _liveQRBitmap: MutableLiveData<Bitmap> = MutableLiveData()
    /**
     * Read-only view of the private mutable bitmap, so only this class can post a new image.
     */
    var liveQRBitmap: LiveData<Bitmap> = _liveQRBitmap

    private var weakContext: WeakReference<Context>? = WeakReference(context)

    companion object {
        private val TAG = QRCodeViewModel::class.simpleName
    }

    init {
        viewModelScope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                val writer = QRCodeWriter()
                // The QR code is requested at 296 by 296 pixels, and the loops below read the
                // matrix's own width and height.
                val bitMatrix = writer.encode(qrCodeLink, BarcodeFormat.QR_CODE, 296, 296)
                // RGB_565 has no alpha channel and uses two bytes per pixel, which is enough for a
                // purely black and white image.
                val newBitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.RGB_565)
                for (x in 0 until bitMatrix.width) {
                    for (y in 0 until bitMatrix.height) {
                        newBitmap.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                    }
                }
                newBitmap
            }
            // After withContext returns, this runs on viewModelScope's main dispatcher, which is
            // the thread LiveData.setValue requires.
            _liveQRBitmap.value = bitmap
        }
    }


    @get:Bindable
    val qRPackageInvitationMessage: String
        get() {
            // The template takes the package name first and the price second.
            val messageTemplate = weakContext?.get()?.resources?.getString(R.string.string_qr_main_message)!!
            return String.format(messageTemplate, packageName, packagePrice)
        }


    fun onClickClose() {
        Log.d(TAG, "onClickClose() called")
        purchaseProcessingCallback.onQRClosed()
    }

}
