/*
 * Fetches directive info over HTTP off the calling thread and reports the outcome back on the
 * thread that created the provider. loadYozhikInfo queues a Runnable on a one-thread executor, and
 * fetchYozhikInfo makes a blocking OkHttp call and parses the JSON body with Gson. Results reach
 * YozhikCallback through handler.post.
 */
package net.belbetec.sync3side

import android.os.Handler
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import net.belbetec.api.response.yozhik.YozhikInfo
import net.belbetec.core.ssl.RequestSSLHandler
import net.belbetec.logger.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class YozhikInfoProvider(var yozhikCallback: YozhikCallback) {

    private val TAG = "YozhikInfoProvider"

    /**
     * Bound to the constructing thread's Looper; every callback is posted here.
     */
    private var handler: Handler = Handler()

    /**
     * Runs at most one worker, which ends after 60 s idle. Up to five requests wait in the queue,
     * and further ones are silently discarded with no callback posted.
     */
    private val executor: ExecutorService = ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, LinkedBlockingQueue(5), ThreadPoolExecutor.DiscardPolicy())

    fun loadYozhikInfo(host: String?, userId: String?, apiKey: String?) {
        executor.execute(getYozhikInfoSource(host, userId, apiKey))
    }

    fun getYozhikInfoSource(host: String?, userId: String?, apiKey: String?): Runnable {
        return Runnable {
            fetchYozhikInfo(host, userId, apiKey)
        }
    }

    private fun fetchYozhikInfo(host: String?, userId: String?, apiKey: String?) {
        if (host != null && userId != null && apiKey != null) {
            // execute() blocks this worker thread until the response or a failure arrives.
            val okhttpClient: OkHttpClient = RequestSSLHandler.getInstance().okhttpClient
            Logger.debug(TAG, "getYozhikInfo -> performing request, userId=$userId")
            val response: Response? = try {
                okhttpClient.newCall(buildRequest(host, userId, apiKey)).execute()
            } catch(e: Exception) {
                // Any exception from the call is reported as a loading error.
                handler.post { yozhikCallback.onYozhikInfoLoadingError() }
                return
            }

            if(response == null || !response.isSuccessful ) {
                Logger.debug(TAG, "getYozhikInfo -> can't provide YozhikInfo, repsonse isn't valid or null")
                // Closed here because the body is not read on this path.
                response?.close()
                handler.post { yozhikCallback.onYozhikInfoLoadingError() }
            } else {
                val gson = GsonBuilder()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create()
                try {
                    // string() reads the whole body. Gson returns null for a null or empty body,
                    // which the next check turns into an error.
                    val body = response.body?.string()
                    val yozhikInfo = gson.fromJson(body, YozhikInfo::class.java)
                    if(yozhikInfo != null) {
                        handler.post { yozhikCallback.onYozhikInfoLoaded(yozhikInfo) }
                    } else {
                        handler.post { yozhikCallback.onYozhikInfoLoadingError() }
                    }
                } catch(e: JsonSyntaxException) {
                    e.printStackTrace()
                    handler.post { yozhikCallback.onYozhikInfoLoadingError() }
                } catch(e: IOException) {
                    e.printStackTrace()
                    response.close()
                    handler.post { yozhikCallback.onYozhikInfoLoadingError() }
                }
            }
        } else {
            Logger.debug(TAG, "getYozhikInfo -> can't provide YozhikInfo, request data is null ")
            handler.post { yozhikCallback.onYozhikInfoLoadingError() }
        }
    }

    /**
     * The path is appended directly to host, so a host ending in a slash yields a double slash.
     * The key and user id are sent as headers, not in the URL.
     */
    private fun buildRequest(host: String, userId: String, apiKey: String): Request {
        return Request.Builder()
                .url(host + "/comm/dr/")
                .addHeader("ak", apiKey)
                .addHeader("usid", userId)
                .build()
    }

    /**
     * Both methods are called only through the provider's Handler, never on the executor thread.
     */
    interface YozhikCallback {
        fun onYozhikInfoLoaded(yozhikInfo: YozhikInfo)
        fun onYozhikInfoLoadingError()
    }
}
