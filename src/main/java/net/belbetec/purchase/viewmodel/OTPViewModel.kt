/*
 * Drives a four-digit one-time-password screen through data binding. Text from the entry field
 * arrives in setOtpStringOnEdit, which spreads it over four bindable digit properties. Once four
 * characters are present, it verifies them with the payload and transaction id through
 * PackageRepository while the loading flag is raised. Success goes to the purchase callback with
 * the plan name, and an OTP rejection becomes an inline error.
 */
package net.belbetec.purchase.viewmodel

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.databinding.Bindable
import androidx.lifecycle.viewModelScope
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import net.belbetec.purchase.BR
import net.belbetec.purchase.R
import net.belbetec.purchase.interfaces.internal.LoadListener
import net.belbetec.purchase.interfaces.internal.PurchaseProcessingCallback
import net.belbetec.purchase.repository.PackageRepository
import net.belbetec.purchase.repository.exception.ErrorResponseException
import net.belbetec.purchase.repository.exception.VerifyOTPResponseException

class OTPViewModel(
        context: Context,
        val loadListener: LoadListener,
        val planName: String?,
        val aisPayload: String?,
        val transactionId: String?,
        val mobileNumber: String?,
        val purchaseProcessingCallback: PurchaseProcessingCallback
) : BaseObservableViewModel() {

    companion object {
        val TAG = OTPViewModel::class.simpleName
    }

    var otpInvitationMessage = ""
        get() {
            // Rebuilt on every read by putting the mobile number into the invitation string
            // resource; if the context reference is gone, the !! throws.
            val format = weakContext?.get()!!.resources
                    .getString(R.string.string_otp_confirm_invitation_message)
            return String.format(format, mobileNumber)
        }

    private var _otp1Digit = ""
    @get:Bindable
    var otp1Digit: String
        get() = _otp1Digit
        set(otp1Digit) {
            // Each digit setter notifies its BR id only when the value changes, so setting the
            // same character again causes no rebinding.
            if (otp1Digit != _otp1Digit) {
                _otp1Digit = otp1Digit
                notifyPropertyChanged(BR.otp1Digit)
            }
        }
    private var _otp2Digit = ""
    @get:Bindable
    var otp2Digit: String
        get() = _otp2Digit
        set(otp2Digit) {
            if (otp2Digit != _otp2Digit) {
                _otp2Digit = otp2Digit
                notifyPropertyChanged(BR.otp2Digit)
            }
        }
    private var _otp3Digit = ""
    @get:Bindable
    var otp3Digit: String
        get() = _otp3Digit
        set(otp3Digit) {
            if (otp3Digit != _otp3Digit) {
                _otp3Digit = otp3Digit
                notifyPropertyChanged(BR.otp3Digit)
            }
        }
    private var _otp4Digit = ""
    @get:Bindable
    var otp4Digit: String
        get() = _otp4Digit
        set(otp4Digit) {
            if (otp4Digit != _otp4Digit) {
                _otp4Digit = otp4Digit
                notifyPropertyChanged(BR.otp4Digit)
            }
        }
    private var _otpError = ""
    @get:Bindable
    var otpError: String
        get() = _otpError
        private set(otpError) {
            if (_otpError != otpError) {
                _otpError = otpError
                notifyPropertyChanged(BR.otpError)
            }
        }

    /**
     * Shows the server's description as the error and empties otpString through its setter, so the
     * bound entry field is told about the reset.
     */
    private fun onOtpError(otpErrorString: String) {
        this.otpError = otpErrorString
        otpString = ""
    }

    private var _otpString = ""
    @get:Bindable
    var otpString: String
        get() = _otpString
        set(otpString) {
            if (otpString != _otpString) {
                _otpString = otpString
                notifyPropertyChanged(BR.otpString)
            }
        }

    fun setOtpStringOnEdit(otpString: String) {
        // Writes the backing field directly, so no otpString change is sent back for text that
        // came from the entry field itself.
        _otpString = otpString
        val chars = otpString.toCharArray()
        // Puts the first four characters into the digit boxes and blanks the rest; for "12" the
        // boxes become "1", "2", "" and "".
        for (i in 0..3) {
            val string = if (chars.size > i) chars[i].toString() else ""
            when (i) {
                0 -> {
                    otp1Digit = string
                }
                1 -> {
                    otp2Digit = string
                }
                2 -> {
                    otp3Digit = string
                }
                3 -> {
                    otp4Digit = string
                }
            }
        }
        // Only exactly four characters start verification; the coroutine runs in viewModelScope,
        // so clearing the view model cancels it.
        if (otpString.length == 4) {
            Handler(Looper.getMainLooper()).postDelayed({
                viewModelScope.launch {
                    loadListener.setIsLoading(true)
                    try {
                        // The closure uses the four-character otpString passed to this call, not
                        // the property's current value.
                        PackageRepository.getInstance(weakContext?.get()!!)
                                .verifyReceiptAndSubscribePackage(
                                        aisPayload,
                                        transactionId,
                                        otpString
                                )
                        purchaseProcessingCallback.onSuccess(planName)
                    } catch (e: VerifyOTPResponseException) {
                        onOtpError(e.errorResponse.resultDescription)
                    } catch (e: ErrorResponseException) {
                        purchaseProcessingCallback.onError(e.errorResponse.resultDescription)
                    } finally {
                        loadListener.setIsLoading(false)
                    }
                }
            }, 200)
        }
    }

    /**
     * Held weakly so the view model does not keep the context alive; set once in init.
     */
    internal var weakContext: WeakReference<Context>? = null

    init {
        weakContext = WeakReference(context)
    }
}
