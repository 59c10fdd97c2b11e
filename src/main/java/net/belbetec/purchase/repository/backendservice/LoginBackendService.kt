/*
 * Declares the Retrofit endpoint that posts a B2C login request as JSON to stbLoginByB2C and
 * suspends until the response is converted.
 */
package net.belbetec.purchase.repository.backendservice

import net.belbetec.purchase.repository.request.LoginByB2CRequest
import net.belbetec.purchase.repository.response.LoginByB2CResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface LoginBackendService {

    @Headers("Content-Type: application/json")
    @POST("stbLoginByB2C")
    suspend fun stbLoginByB2c(@Body loginByB2CRequest: LoginByB2CRequest): LoginByB2CResponse
}
