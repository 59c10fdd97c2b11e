/*
 * Supplies login configuration. Subclasses expose the HBA and OTP flags and the HBA login type,
 * while the guest-mode check is fetched asynchronously. isGuestEnabled launches a coroutine on the
 * IO dispatcher inside the provider's main scope and runs a configuration request. It then posts
 * the verdict back to the main looper through the callback. A throw inside that coroutine goes to
 * the shared exception handler, which logs it instead of crashing.
 */
package net.belbetec.core.provider.config

import android.os.Handler
import android.os.Looper
import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import net.belbetec.api.request.config.ConfigurationRequest
import net.belbetec.logger.Logger

abstract class ConfigProvider : CoroutineScope by MainScope() {

    /**
     * Logs the coroutine name and message, then the full stack trace, at debug level. If the
     * request throws, the post is never reached, so the callback is not invoked.
     */
    private val coroutineExceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Logger.debug(
                    TAG, "Coroutine Error: ${context[CoroutineName]}."
                            + " Exception: ${exception.localizedMessage}"
                )
                Logger.debug(TAG, "Coroutine Error: ${Log.getStackTraceString(exception)}")
            }
        }

    /**
     * Reports true only when the response is valid and the nested guest-mode flag is exactly true.
     * A null at any level of configuration, appConfig or tvAppConfig yields false.
     */
    open fun isGuestEnabled(callback: OnCheckCallback) {
        launch(
            Dispatchers.IO
                    + CoroutineName(TAG)
                    + coroutineExceptionHandler
        ) {
            val configResponse = ConfigurationRequest().performAction()
            Handler(Looper.getMainLooper()).post {
                callback.onCheck(
                    configResponse.isValid
                            && configResponse.configuration?.appConfig?.tvAppConfig?.guestMode == true
                )
            }
        }
    }

    abstract val isHBAEnabled : Boolean
    abstract val isOTPEnabled : Boolean
    abstract val hbaLoginType : HBALoginType

    interface OnCheckCallback {
        fun onCheck(isEnabled: Boolean)
    }

    enum class HBALoginType {AMS, AIS}

    companion object {

        private const val TAG = "ConfigProvider"

    }
}
