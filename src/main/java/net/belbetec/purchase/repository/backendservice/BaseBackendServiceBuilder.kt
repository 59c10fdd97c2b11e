/*
 * Creates Retrofit service implementations that convert JSON with Gson over one logging OkHttp
 * client per builder. Each subclass supplies the base URL, which may read the context that
 * buildService stores first.
 */
package net.belbetec.purchase.repository.backendservice

import android.content.Context
import java.lang.ref.WeakReference
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseBackendServiceBuilder {

    protected var contextWeakReference: WeakReference<Context>? = null

    /**
     * Built once per builder, so every service it creates shares this client and its body logging.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(getHttpLoggingInterceptor()).build()

    protected abstract fun getBaseUrl(): String

    fun<T> buildService(context: Context, service: Class<T>): T {
        // Must come before getBaseUrl below, which subclasses resolve from this context.
        contextWeakReference = WeakReference(context)
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
        return retrofit.create(service)
    }

    private fun getHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        // Keep the access token out of the logged headers
        logging.redactHeader("x-access-token")
        return logging
    }
}
