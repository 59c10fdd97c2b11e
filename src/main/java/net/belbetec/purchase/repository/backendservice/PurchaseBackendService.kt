/*
 * Declares three Retrofit endpoints: offer packages, receipt verification with package
 * subscription, and one-time password sending. Each posts a JSON body, passes the caller's access
 * token in the x-access-token header, and suspends until the typed response is converted.
 */
package net.belbetec.purchase.repository.backendservice

import net.belbetec.purchase.repository.request.GetOfferPackagesRequest
import net.belbetec.purchase.repository.request.SendOneTimePasswordRequest
import net.belbetec.purchase.repository.request.VerifyReceiptAndSubscribePackageRequest
import net.belbetec.purchase.repository.response.GetOfferPackagesResponse
import net.belbetec.purchase.repository.response.SendOneTimePasswordResponse
import net.belbetec.purchase.repository.response.VerifyReceiptAndSubscribePackageResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface PurchaseBackendService {

    /**
     * A null accessToken makes Retrofit omit the header entirely rather than send an empty value.
     */
    @Headers("Content-Type: application/json")
    @POST("getOfferPackages")
    suspend fun getOfferPackages(@Header("x-access-token") accessToken: String?, @Body getOfferPackagesRequest: GetOfferPackagesRequest): GetOfferPackagesResponse

    @Headers("Content-Type: application/json")
    @POST("verifyReceiptAndSubscribePackage")
    suspend fun verifyReceiptAndSubscribePackage(@Header("x-access-token") accessToken: String?, @Body verifyReceiptAndSubscribePackageRequest: VerifyReceiptAndSubscribePackageRequest): VerifyReceiptAndSubscribePackageResponse

    /**
     * The path is spelled sendOnetimePassword, unlike the method name, and must match the server
     * path exactly.
     */
    @Headers("Content-Type: application/json")
    @POST("sendOnetimePassword")
    suspend fun sendOneTimePassword(@Header("x-access-token") accessToken: String?, @Body sendOneTimePasswordRequest: SendOneTimePasswordRequest): SendOneTimePasswordResponse
}
