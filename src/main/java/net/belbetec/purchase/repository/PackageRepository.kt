/*
 * Wraps the purchase and login backend services in one shared instance that holds the session
 * values every request sends: access token, private ID, language and product list. setPurchaseData
 * must run before any request, because those fields are read straight from this state.
 * getOfferPackages caches its result until setPurchaseData clears it. Its HTTP failures go through
 * routeGetOfferPackagesHttpException, which on result code 40102 logs in once more through the
 * login service, stores the new token and private ID, and retries. The other calls turn HTTP
 * errors, and error fields in a successful body, into ErrorResponseException or
 * VerifyOTPResponseException.
 */
package net.belbetec.purchase.repository

import android.content.Context
import com.google.gson.Gson
import java.lang.ref.WeakReference
import net.belbetec.purchase.PurchaseFactory
import net.belbetec.purchase.PurchaseInterfaceImpl
import net.belbetec.purchase.R
import net.belbetec.purchase.repository.backendservice.LoginBackendService
import net.belbetec.purchase.repository.backendservice.LoginBackendServiceBuilder
import net.belbetec.purchase.repository.backendservice.PurchaseBackendService
import net.belbetec.purchase.repository.backendservice.PurchaseBackendServiceBuilder
import net.belbetec.purchase.repository.data.PackagesData
import net.belbetec.purchase.repository.exception.ErrorResponseException
import net.belbetec.purchase.repository.exception.VerifyOTPResponseException
import net.belbetec.purchase.repository.request.GetOfferPackagesRequest
import net.belbetec.purchase.repository.request.LoginByB2CRequest
import net.belbetec.purchase.repository.request.SendOneTimePasswordRequest
import net.belbetec.purchase.repository.request.VerifyReceiptAndSubscribePackageRequest
import net.belbetec.purchase.repository.response.ErrorResponse
import net.belbetec.purchase.repository.response.GetOfferPackagesResponse
import net.belbetec.purchase.repository.response.SendOneTimePasswordResponse
import net.belbetec.purchase.repository.response.VerifyReceiptAndSubscribePackageResponse
import net.belbetec.purchase.utils.StringUtils
import retrofit2.HttpException

/**
 * The constructor is private, so instances come only from getInstance.
 */
class PackageRepository private constructor(context: Context) {

    /**
     * Held weakly so the repository does not keep the context alive. It is read only during
     * re-login to fetch the login string resources; once the context is collected, clientId and
     * loginType become null.
     */
    var weakContext: WeakReference<Context>? = null
    private var purchaseBackendService: PurchaseBackendService? = null
    private var loginBackendService: LoginBackendService? = null

    private var accessToken: String? = null
    private var privateID: String? = null
    private var language: String? = null
    private var products: Array<String>? = null

    private var offerPackages: PackagesData? = null

    companion object {
        private var _instance: PackageRepository? = null
        private val TAG: String? = PackageRepository::class.simpleName

        /**
         * Only the context of the first call builds the instance and its services. Later calls
         * ignore their context argument.
         */
        fun getInstance(context: Context): PackageRepository {
            if (_instance == null) {
                _instance = PackageRepository(context)
            }

            return _instance!!
        }
    }

    init {
        this.weakContext = WeakReference(context)
        this.purchaseBackendService = PurchaseBackendServiceBuilder.buildService(
            context,
            PurchaseBackendService::class.java
        )
        this.loginBackendService = LoginBackendServiceBuilder.buildService(
            context,
            LoginBackendService::class.java
        )
    }

    /**
     * The cache is cleared first, so the next getOfferPackages fetches again with the new products
     * and language instead of returning packages for the old session.
     */
    fun setPurchaseData(
        products: Array<String>,
        accessToken: String, privateID: String, language: String
    ) {
        clearPackagesCache()
        this.products = products
        this.accessToken = accessToken
        this.privateID = privateID
        this.language = language
    }

    private fun clearPackagesCache() {
        offerPackages = null
    }

    /**
     * Returns null when the purchase service was not built. An HTTP error is handed to
     * routeHttpException, which throws ErrorResponseException.
     */
    suspend fun verifyReceiptAndSubscribePackage(
        aisPayload: String?,
        transactionId: String?, otp: String
    ): VerifyReceiptAndSubscribePackageResponse? {
        if (purchaseBackendService == null) return null
        var verifyReceiptAndSubscribePackageResponse: VerifyReceiptAndSubscribePackageResponse?
        try {
            verifyReceiptAndSubscribePackageResponse =
                purchaseBackendService!!.verifyReceiptAndSubscribePackage(
                    accessToken,
                    VerifyReceiptAndSubscribePackageRequest(privateID, aisPayload, transactionId, otp)
                )
            // An error object inside a normal HTTP response becomes VerifyOTPResponseException. A
            // numeric code such as "402" gives resultCode 402; a code that does not parse as an
            // Int gives resultCode 0.
            if (verifyReceiptAndSubscribePackageResponse?.error != null) {
                var errorCode = 0
                if (verifyReceiptAndSubscribePackageResponse!!.error!!.code!!.toIntOrNull() != null) {
                    errorCode = verifyReceiptAndSubscribePackageResponse!!.error!!.code!!.toInt()
                }
                throw VerifyOTPResponseException(
                    ErrorResponse(
                        resultCode = errorCode,
                        resultDescription = verifyReceiptAndSubscribePackageResponse!!.error!!.displayMessage!!
                    )
                )
            }
        } catch (e: HttpException) {
            routeHttpException(e)
            verifyReceiptAndSubscribePackageResponse = null
        }

        return verifyReceiptAndSubscribePackageResponse
    }

    /**
     * Sends only the private ID in the body, with the access token as a separate argument. HTTP
     * errors are rethrown by routeHttpException.
     */
    suspend fun sendOneTimePassword(): SendOneTimePasswordResponse? {
        if (purchaseBackendService == null) return null
        var sendOneTimePasswordResponse: SendOneTimePasswordResponse?
        try {
            sendOneTimePasswordResponse = purchaseBackendService!!.sendOneTimePassword(
                accessToken,
                SendOneTimePasswordRequest(privateID)
            )
        } catch (e: HttpException) {
            routeHttpException(e)
            sendOneTimePasswordResponse = null
        }
        return sendOneTimePasswordResponse
    }

    /**
     * Returns the cached packages without a request when present. reloginRetry is true only on the
     * call made after a re-login, so a second 40102 throws instead of looping.
     */
    suspend fun getOfferPackages(reloginRetry: Boolean = false): PackagesData? {

        if (offerPackages != null) {
            return offerPackages
        }

        try {
            if (purchaseBackendService == null) {
                offerPackages = null
                return null
            }
            val getOfferPackagesResponse: GetOfferPackagesResponse =
                purchaseBackendService!!.getOfferPackages(
                    accessToken,
                    GetOfferPackagesRequest(privateID, products, language)
                )
            // A non-null error field throws ErrorResponseException with the code parsed the same
            // way as in verifyReceiptAndSubscribePackage, or 0 when it is not numeric. Nothing is
            // cached in that case.
            if (getOfferPackagesResponse.error != null) {
                var errorCode = 0
                if (getOfferPackagesResponse.error!!.code!!.toIntOrNull() != null) {
                    errorCode = getOfferPackagesResponse.error!!.code!!.toInt()
                }
                throw ErrorResponseException(
                    ErrorResponse(
                        resultCode = errorCode,
                        resultDescription = getOfferPackagesResponse.error!!.displayMessage!!
                    )
                )

            } else {
                offerPackages = getOfferPackagesResponse.packagesData
                return offerPackages
            }

        } catch (e: HttpException) {
            // The router's return value is discarded here. A successful retry has already stored
            // offerPackages, so the return below yields it. Trace: the first call gets 40102,
            // re-login runs, getOfferPackages(true) succeeds and sets offerPackages, and control
            // comes back here to return that value.
            routeGetOfferPackagesHttpException(e, reloginRetry)
        }
        return offerPackages
    }

    /**
     * commandId is a fresh random string on each attempt. The purchase callback gets the new
     * credentials before they are stored here.
     */
    private suspend fun getOfferPackagesWithRelogin(): PackagesData? {
        val clientId =
            weakContext?.get()?.resources?.getString(R.string.ais_purchase_login_client_id)
        val loginType =
            weakContext?.get()?.resources?.getString(R.string.ais_purchase_login_type)
        val idValue = StringUtils.randomString()
        try {
            val loginByB2CResponse = loginBackendService?.stbLoginByB2c(
                LoginByB2CRequest(
                    clientId = clientId,
                    loginType = loginType,
                    commandId = idValue
                )
            )

            (PurchaseFactory.defaultPurchaseFactory as PurchaseInterfaceImpl)
                .purchaseCallback
                ?.onPurchaseRelogin(
                    accessToken = loginByB2CResponse?.accessToken,
                    idType = loginByB2CResponse?.idType,
                    idValue = loginByB2CResponse?.idValue,
                    privateId = loginByB2CResponse?.privateId
                )

            this.accessToken = loginByB2CResponse?.accessToken
            this.privateID = loginByB2CResponse?.privateId

        } catch (e: Exception) {
            // Any login failure is only printed, and the retry below still runs with whatever
            // token is held.
            e.printStackTrace()
        }
        // Retries with reloginRetry set to true, which allows at most one re-login per call chain.
        return getOfferPackages(true)
    }

    /**
     * Reads the HTTP error body as an ErrorResponse. Only result code 40102 on a first attempt
     * leads to re-login and a result; every other path throws ErrorResponseException.
     */
    private suspend fun routeGetOfferPackagesHttpException(
        httpException: HttpException,
        reloginRetry: Boolean = false
    ): PackagesData? {

        val errorResponse: ErrorResponse?
        try {
            val errorJsonBody = httpException.response()?.errorBody()?.string()

            errorResponse = Gson().fromJson<ErrorResponse>(
                errorJsonBody,
                ErrorResponse::class.java
            )

        } catch (exception: Exception) {

            // If the body cannot be read or parsed, the exception's message becomes the
            // description, with resultCode 0.
            val message: String = if (exception.message != null) {
                exception.message!!
            } else {
                "Unknown error occured"
            }

            val errorResponse = ErrorResponse(
                resultCode = 0,
                resultDescription = message
            )
            throw ErrorResponseException(errorResponse)
        }

        // Gson returns null for a null or empty body, which leads to the generic error with
        // resultCode 0.
        if (errorResponse != null) {
            // Result code 40102 gets one re-login and retry
            if (!reloginRetry && errorResponse.resultCode == 40102) {
                return getOfferPackagesWithRelogin()
            } else {
                throw ErrorResponseException(errorResponse)
            }
        } else {
            val errorResponse = ErrorResponse(
                resultCode = 0,
                resultDescription = "Unknown error occured"
            )
            throw ErrorResponseException(errorResponse)
        }
    }

    /**
     * Same parsing as routeGetOfferPackagesHttpException, but with no re-login. It always ends by
     * throwing ErrorResponseException, either from the parsed body or a code-0 fallback.
     */
    private fun routeHttpException(httpException: HttpException) {
        val errorResponse: ErrorResponse?
        try {
            val errorJsonBody = httpException.response()?.errorBody()?.string()
            errorResponse =
                Gson().fromJson(errorJsonBody, ErrorResponse::class.java)
        } catch (exception: Exception) {

            val message: String = if (exception.message != null) {
                exception.message!!
            } else {
                "Unknown error occured"
            }

            val errorResponse = ErrorResponse(
                resultCode = 0,
                resultDescription = message
            )
            throw ErrorResponseException(errorResponse)
        }

        if (errorResponse != null) {
            throw ErrorResponseException(errorResponse)
        } else {
            val errorResponse = ErrorResponse(
                resultCode = 0,
                resultDescription = "Unknown error occured"
            )
            throw ErrorResponseException(errorResponse)

        }
    }
}
