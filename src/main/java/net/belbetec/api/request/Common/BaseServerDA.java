/*
 * Base for endpoint request classes: it builds a URL from a base server address and an action
 * format, sends it through one shared OkHttp client, and parses the JSON body with Gson into the
 * caller's response class. GET requests may be answered from a pluggable response cache or from an
 * in-memory main-screen copy, and GET bodies with a nonzero cache time are written back to the
 * cache on a background executor. HTTP errors, missing bodies, SSL and timeout failures and parse
 * errors become an error-shaped JSON body parsed into the same class, are reported to the error
 * handler, and may lead to a delayed retry against the server the handler picks. The static
 * headers provider must be set before the first request, since every request reads it without a
 * null check.
 */
package net.belbetec.api.request.Common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.StringReader;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLException;

import net.belbetec.api.RequestDataProvider;
import net.belbetec.api.RequestHeadersProvider;
import net.belbetec.api.cache.ResponseCache;
import net.belbetec.api.cache.ResponseEntry;
import net.belbetec.api.cache.extractor.ItemExtractor;
import net.belbetec.api.interceptor.RequestInterceptor;
import net.belbetec.api.json.SyncResponseParamDeserializer;
import net.belbetec.api.legacy.BasicNameValuePair;
import net.belbetec.api.legacy.NameValuePair;
import net.belbetec.api.provider.BaseServerProvider;
import net.belbetec.api.request.ResponseErrorHandler;
import net.belbetec.api.response.General.PreviewAppInfoResponse;
import net.belbetec.api.response.General.SyncResponse;
import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.api.response.common.Operation;
import net.belbetec.api.response.screen.GetMainScreenResponse;
import net.belbetec.api.util.GsonValidator;
import net.belbetec.core.ssl.RequestSSLHandler;
import net.belbetec.logger.Logger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseServerDA {

    /**
     * Written into the error body when the call fails with an SSLException; TIMEOUT_ERROR plays
     * the same part for socket timeouts.
     */
    public static final String SSL_ERROR = "ssl_cert_error";
    public static final String TIMEOUT_ERROR = "timeout_error";

    private static final String TAG = "BaseServerDA";

    private ResponseErrorHandler responseErrorHandler;

    /**
     * When true, performRequest makes no network call and returns a marker response instead.
     */
    private boolean isStopPerformingRequests;
    /**
     * These providers and the cache are static, so they are shared by every subclass and instance.
     */
    private static RequestDataProvider requestDataProvider;
    private static RequestHeadersProvider headersProvider;
    private static ResponseCache responseCache;

    /**
     * Shared by all requests; setHttpClient replaces it for every later call.
     */
    private static OkHttpClient httpClient = RequestSSLHandler.getInstance().getOkhttpClient();
    /**
     * Runs cache writes so the calling thread does not wait for them.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();
    private static List<ItemExtractor> itemExtractors = new ArrayList<>();
    /**
     * Copy-on-write, so removeInterceptor can remove entries while iterating and intercept loops
     * see a stable snapshot.
     */
    private static List<RequestInterceptor> requestInterceptors = new CopyOnWriteArrayList<>();

    /**
     * In-memory copy of the main screen, valid while the current time is below
     * mainScreenResponseTime + mainScreenCacheTime; stored at 1000 with cache time 5000, it is
     * served until 5999.
     */
    private static GetMainScreenResponse mainScreenResponse;
    private static long mainScreenResponseTime;
    private static long mainScreenCacheTime;

    /**
     * Set by runGetRequest and read right after by getRequest when a cached entry has expired.
     */
    private BaseResponse result;

    /**
     * When true, getRequest skips both the in-memory and the cache lookup.
     */
    private boolean forceNetwork;

    private String mActionUrl;

    /**
     * Added after the provider headers on each attempt and removed again before a retry.
     */
    private List<BasicNameValuePair> specificHeaders;

    protected BaseServerDA(String mActionUrl) {
        // The handler keeps its own server provider; its base URL is what getBaseServerUrl and the
        // retry path use.
        responseErrorHandler = new ResponseErrorHandler(BaseServerProvider.getInstance().getNewInstance());
        this.mActionUrl = mActionUrl;
    }

    public void setIsStopPerformingRequests(boolean mIsStopPerformingRequests) {
        this.isStopPerformingRequests = mIsStopPerformingRequests;
    }

    public static void setHttpClient(OkHttpClient okHttpClient) {
        httpClient = okHttpClient;
    }

    public static void setHeadersProvider(RequestHeadersProvider headerProvider) {
        headersProvider = headerProvider;
    }

    public static RequestHeadersProvider getHeadersProvider() {
        return headersProvider;
    }

    public static void setDataProvider(RequestDataProvider dataProvider) {
        requestDataProvider = dataProvider;
    }

    public static RequestDataProvider getRequestDataProvider() {
        return requestDataProvider;
    }

    public static void setResponseCache(ResponseCache cache) {
        responseCache = cache;
    }

    public static void addRequestInterceptor(RequestInterceptor interceptor) {
        // contains uses equals, so an equal interceptor is not added twice.
        if (!requestInterceptors.contains(interceptor)) {
            requestInterceptors.add(interceptor);
        }
    }

    /**
     * Removes every registered interceptor that is an instance of the given class, subclasses
     * included.
     */
    public static void removeInterceptor(Class<? extends RequestInterceptor> interceptor) {

        for (RequestInterceptor requestInterceptor : requestInterceptors) {
            if (interceptor.isInstance(requestInterceptor)) {
                requestInterceptors.remove(requestInterceptor);
            }
        }
    }

    /**
     * No duplicate check here, so adding the same extractor twice makes it run twice per response.
     */
    public static void addItemExtractor(ItemExtractor itemExtractor) {
        itemExtractors.add(itemExtractor);
    }

    public void setForceNetwork(boolean forceNet) {
        forceNetwork = forceNet;
    }

    public void setSpecificHeaders(List<BasicNameValuePair> specificHeaders) {
        this.specificHeaders = specificHeaders;
    }

    protected String getAction() {
        return mActionUrl;
    }

    public abstract BaseResponse performAction();

    /**
     * Non-silent, non-completed form, so a failure that is not retried returns the error-shaped
     * response rather than null.
     */
    private <T extends BaseResponse> T performRequest(Request.Builder requestBuilder, String url, Class<T> responseClass, Object[] objectArray) {
        return performRequest(requestBuilder, url, responseClass, false, false, objectArray);
    }

    private <T extends BaseResponse> T performRequest(Request.Builder requestBuilder, String url,
                                                      Class<T> responseClass, boolean isSilent,
                                                      boolean isCompleted, Object[] objectArray) {

        T response = null;
        // The marker response needs an accessible no-argument constructor; if reflection fails,
        // null is returned.
        if (isStopPerformingRequests) {
            try {
                response = responseClass.newInstance();
                response.setAdditionalInfoEnum(BaseResponse.AdditionalInfoEnum.RESPONSE_IS_NOT_USEFUL_ANY_MORE);
                return response;
            } catch (IllegalAccessException | InstantiationException e) {
                return null;
            }
        }
        // Headers are added on every attempt; changeServerAndReCall removes them first so a retry
        // does not send them twice.
        HeadersUtil.addRequestHeaders(requestBuilder, headersProvider.getHeaders());
        HeadersUtil.addRequestHeaders(requestBuilder, specificHeaders);
        requestBuilder.url(url);

        // Interceptors run after the URL and headers are set, so they can inspect the final URL
        // and change the builder.
        if (!requestInterceptors.isEmpty())
            for (RequestInterceptor requestInterceptor : requestInterceptors) {
                requestInterceptor.intercept(url, requestBuilder);
            }

        // A fresh Gson is built for each call, with a lenient adapter factory and custom
        // deserializers for sync params and preview app info.
        Gson gsonBuilder =
                new GsonBuilder()
                        .registerTypeAdapterFactory(new LenientTypeAdapterFactory())
                        .registerTypeAdapter(SyncResponse.Params.class, new SyncResponseParamDeserializer())
                        .registerTypeAdapter(PreviewAppInfoResponse.class, new PreviewAppInfoResponse.PreviewAppInfoResponseDeserializer())
                        .create();
        BufferedReader reader = null;
        Response httpResponse = null;

        try {
            httpResponse = httpClient.newCall(requestBuilder.build()).execute();

            int responseCode = httpResponse.code();

            ResponseBody resBody = httpResponse.body();
            // isSuccessful counts 403 as success, so a 403 body is parsed like a normal reply;
            // other codes get an error message looked up from the code.
            if (!isSuccessful(responseCode) || resBody == null) {

                response = gsonBuilder.fromJson(new ErrorBuilder(responseCode).buildError(), responseClass);
                responseErrorHandler.handleError(responseCode);
                return handleError(requestBuilder, responseClass, isSilent, isCompleted, response, objectArray);
            }

            // The body is read into a string once so it can be parsed and, on a syntax error, read
            // again by the validator.
            String bodyString = resBody.string();
            reader = new BufferedReader(new StringReader(bodyString));

            // Failures while parsing or caching the body are reported as parse errors
            try {
                response = gsonBuilder.fromJson(reader, responseClass);

                if (responseCache != null) {
                    // Only GET replies are cached, checked against the method of the request that
                    // was actually sent.
                    if ("GET".equals(httpResponse.request().method())) {

                        Operation operation = response.getOperation();
                        // A cache time of 0 means the reply is not stored.
                        if (operation != null && operation.getCacheTime() != 0) {

                            // The main screen goes to static fields instead of the response cache,
                            // so getRequest can serve it without a cache lookup.
                            if (response instanceof GetMainScreenResponse) {
                                mainScreenResponse = (GetMainScreenResponse) response;
                                mainScreenResponseTime = System.currentTimeMillis();
                                mainScreenCacheTime = operation.getCacheTime();

                            } else {
                                // Serialized on the calling thread; only the cache write is handed
                                // to the executor.
                                String cacheData = gsonBuilder.toJson(response, responseClass);

                                executor.submit(() -> responseCache.putResponse(url, cacheData, operation.getCacheTime(), operation.getTimeout()));
                            }
                        }

                        // Extractors run for every parsed GET reply while a cache is set, even
                        // when the reply has no cache time.
                        if (!itemExtractors.isEmpty()) {
                            for (ItemExtractor itemExtractor : itemExtractors) {
                                if (itemExtractor.canExtract(response)) {
                                    List list = itemExtractor.get(response);
                                    executor.submit(() -> responseCache.putItems(list));
                                }
                            }
                        }
                    }
                }

                // Only a parsed reply resets the handler's counter.
                responseErrorHandler.nullifyServerCounter();

            } catch (Exception e1) {

                // Any exception from parsing or caching lands here; the exception's message
                // becomes the error text.
                response = gsonBuilder.fromJson(new ErrorBuilder(e1.getLocalizedMessage())
                        .buildError(), responseClass);

                if (e1 instanceof JsonSyntaxException) {

                    // If the validator accepts the body, the error-shaped response is returned
                    // without notifying the handler or retrying.
                    if (GsonValidator.getInstance().isValid(new BufferedReader(new StringReader(bodyString)))) {

                        return response;
                    } else {
                        responseErrorHandler.handleError(ResponseErrorHandler.REQUEST_ERROR);
                        return handleError(requestBuilder, responseClass, isSilent, isCompleted, response, objectArray);
                    }
                }


                // Non-syntax exceptions are always reported and passed to handleError.
                responseErrorHandler.handleError(ResponseErrorHandler.REQUEST_ERROR);
                return handleError(requestBuilder, responseClass, isSilent, isCompleted, response, objectArray);
            }

        } catch (Exception e) {

            // Failures from the call itself, such as connection errors, reach this block before
            // any parsing, so response is still null unless set below.
            e.printStackTrace();
            if (e instanceof SSLException) {

                response = gsonBuilder.fromJson(new ErrorBuilder(SSL_ERROR)
                        .buildError(), responseClass);
                responseErrorHandler.handleError(ResponseErrorHandler.SSL_ERROR);
                return handleError(requestBuilder, responseClass, isSilent, isCompleted, response, objectArray);

            } else if (e instanceof SocketTimeoutException) {

                response = gsonBuilder.fromJson(new ErrorBuilder(TIMEOUT_ERROR)
                        .buildError(), responseClass);

                responseErrorHandler.handleError(ResponseErrorHandler.TIMEOUT_ERROR);
                return handleError(requestBuilder, responseClass, isSilent, isCompleted, response, objectArray);

            }

            // For other exception types response is still null, so a failure that is not retried
            // returns null.
            responseErrorHandler.handleError(ResponseErrorHandler.REQUEST_ERROR);
            return handleError(requestBuilder, responseClass, isSilent, isCompleted, response, objectArray);
        } finally {
            // Runs on every path, including the early returns, so the body is always closed when
            // one exists.
            if (httpResponse != null && httpResponse.body() != null) {
                httpResponse.body().close();
            }
        }

        // Reached only after a parsed reply, since every error path returns earlier; it publishes
        // the handler's current server as the global one.
        BaseServerProvider.getInstance().setCurrentServer(responseErrorHandler.getLocalBaseServerProvider().getBaseServerUrl());
        return response;
    }

    private <T extends BaseResponse> T handleError(Request.Builder requestBuilder,
                                                   Class<T> responseClass, boolean isSilent,
                                                   boolean isCompleted, T response,
                                                   Object[] objectArray) {

        // The handler decides whether to retry, based on the errors it has been told about.
        if (responseErrorHandler.isPerformRequest()) {
            return changeServerAndReCall(requestBuilder, responseClass, objectArray);

        } else if (!isSilent || !isCompleted) {
            return response;
        }

        return null;
    }

    private <T extends BaseResponse> T changeServerAndReCall(Request.Builder requestBuilder,
                                                             Class<T> responseClass, Object[] objectArray) {
        // Blocks the calling thread for the wait the handler asks for before retrying.
        long wait = responseErrorHandler.getWhenPerformInMillis();
        try {
            Thread.sleep(wait);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The URL is rebuilt so it uses whatever server the handler switched to.
        String url = actionString(objectArray);

        HeadersUtil.removeHeaders(requestBuilder, headersProvider.getHeaders());
        HeadersUtil.removeHeaders(requestBuilder, specificHeaders);

        // The retry uses the four-argument form, so it runs as non-silent even when the first
        // attempt was silent.
        return performRequest(requestBuilder, url, responseClass, objectArray);
    }

    /**
     * Prepends the base server URL, formats the action with the arguments, then encodes spaces;
     * action "items/%s" with argument "a b" gives base + "items/a%20b".
     */
    public String actionString(Object... objectArray) {
        String actionString = "";
        String baseServerUrl = getBaseServerUrl();
        // With no arguments the action is not passed through String.format, so a literal % in it
        // is left as is.
        actionString += baseServerUrl + (objectArray.length == 0 ? getAction() : String.format(getAction(), objectArray));

        if (actionString.contains(" ")) {
            actionString = actionString.replaceAll(" ", "%20");
        }

        return actionString;
    }

    protected String getBaseServerUrl() {
        // The handler's server wins; the data provider's URL is used only when the handler has
        // none.
        String baseServerUrl = responseErrorHandler.getLocalBaseServerProvider().getBaseServerUrl();
        if (baseServerUrl == null) {
            return requestDataProvider.getServerUrl();
        }
        return baseServerUrl;
    }

    /**
     * Tries the in-memory main screen, then a fresh cache entry, then a silent network call with
     * the stale entry as fallback, and finally a full network request.
     */
    protected <T extends BaseResponse> T getRequest(Class<T> responseClass, Object... objectArray) {

        String url = actionString(objectArray);

        Logger.debug(TAG, "getRequest: " + url);

        Request.Builder requestBuilder = new Request.Builder();

        if (responseCache != null && !forceNetwork) {
            ResponseEntry responseEntry = null;
            try {
                // Only applies when the requested class is exactly GetMainScreenResponse and the
                // stored copy has not expired.
                if (responseClass == GetMainScreenResponse.class && (System.currentTimeMillis() < mainScreenResponseTime + mainScreenCacheTime)) {
                    return (T) mainScreenResponse;
                }
                // Any exception from the cache lookup is ignored and the request goes to the
                // network.
                responseEntry = responseCache.getResponse(url);
            } catch (Exception ignore) {
            }

            if (responseEntry != null) {

                Logger.debug(TAG, "responseEntry not null");
                Gson gsonBuilder = new GsonBuilder()
                        .registerTypeAdapterFactory(new LenientTypeAdapterFactory())
                        .registerTypeAdapter(SyncResponse.Params.class, new SyncResponseParamDeserializer())
                        .create();

                // Fresh while now - insertTime - cacheTime <= 0; inserted at 10000 with cache time
                // 3000, the entry is fresh through 13000.
                if (System.currentTimeMillis() - responseEntry.getInsertTime() - responseEntry.getCacheTime() <= 0) {
                    T cacheResponse = gsonBuilder.fromJson(responseEntry.getBody(), responseClass);
                    cacheResponse.getOperation().setFromCache(true);

                    return cacheResponse;
                } else {
                    Logger.debug(TAG, "responseEntry: is expired");
                    // Runs synchronously; result is null when the request fails and no retry
                    // happens.
                    runGetRequest(requestBuilder, url, responseClass, objectArray);

                    try {
                        if (result != null) {
                            Logger.debug(TAG, "Response is received");
                            return (T) result;
                        } else {
                            Logger.debug(TAG, "Request timeout. Response is not received");
                            // Returns the expired body, marked as from cache, because the network
                            // reply was unusable.
                            T cachedResponse = gsonBuilder.fromJson(responseEntry.getBody(), responseClass);
                            cachedResponse.getOperation().setFromCache(true);
                            return cachedResponse;
                        }
                    } catch (Exception e) {
                        Logger.debug(TAG, "Timeout sleep is interrupted. Response is received");
                        if (result != null) {
                            return (T) result;
                        }
                    }
                }
            }
        }

        Logger.debug(TAG, "Perform full network request");

        return performRequest(requestBuilder, url, responseClass, objectArray);
    }

    private <T extends BaseResponse> void runGetRequest(Request.Builder builder, String url, Class<T> responseClass,
                                                        Object[] objectArray) {
        // Silent and completed, so an unretried failure stores null rather than an error response.
        result = performRequest(builder, url, responseClass, true, true, objectArray);
    }

    /**
     * Sends the pairs as a multipart form, or an empty body with no media type when the list is
     * empty; any exception, such as a null list, yields null.
     */
    protected <T extends BaseResponse> T postRequest(Class<T> responseClass, List<? extends NameValuePair> postParams) {
        try {
            T baseResponse;
            RequestBody body = null;
            // The action is appended unformatted and spaces are not encoded, unlike actionString.
            String url = getBaseServerUrl() + getAction();
            if (!postParams.isEmpty()) {
                MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
                formBodyBuilder.setType(MultipartBody.FORM);
                for (NameValuePair nameValuePair : postParams) {
                    formBodyBuilder.addFormDataPart(nameValuePair.getName(), nameValuePair.getValue());
                }
                body = formBodyBuilder.build();
            } else {
                body = RequestBody.create(null, new byte[0]);
            }

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.post(body);
            baseResponse = performRequest(requestBuilder, url, responseClass, new Object[0]);
            return baseResponse;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the string as an application/json body, or an empty body when it is empty; a null
     * string throws, which is caught and yields null.
     */
    protected <T extends BaseResponse> T postRequest(Class<T> responseClass, String jsonBody) {
        try {
            T baseResponse;
            RequestBody body;
            String url = getBaseServerUrl() + getAction();
            if (!jsonBody.isEmpty()) {
                body = RequestBody.create(MediaType.parse("application/json"), jsonBody);
            } else {
                body = RequestBody.create(null, new byte[0]);
            }
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.post(body);
            baseResponse = performRequest(requestBuilder, url, responseClass, new Object[0]);
            return baseResponse;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends DELETE with an empty body to the formatted action URL; on a retry the same arguments
     * rebuild the URL.
     */
    protected <T extends BaseResponse> T deleteRequest(Class<T> responseClass, Object... objectArray) {
        try {
            T baseResponse;
            RequestBody body = null;
            String url = actionString(objectArray);
            body = RequestBody.create(null, new byte[0]);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.delete(body);
            baseResponse = performRequest(requestBuilder, url, responseClass, objectArray);
            return baseResponse;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Called with no arguments, so the action is used without formatting.
     */
    public String getRequestString() {
        return actionString();
    }

    public static boolean isSuccessful(int code) {
        // 2xx codes and 403 count as success; 403 bodies are parsed as normal replies.
        return (code >= 200 && code < 300) || code == 403;
    }

    /**
     * Builds a one-field JSON object {"error": ...} that performRequest parses into the caller's
     * response class to report failures.
     */
    public static class ErrorBuilder {

        private int errorCode;
        private String error;

        private ErrorBuilder(int errorCode) {
            this.errorCode = errorCode;
        }

        private ErrorBuilder(String error) {
            this.error = error;
        }

        public static String getErrorByCode(int errorCode) {
            // Depends on the static data provider being set.
            return requestDataProvider.getError(errorCode);
        }

        String buildError() {
            StringBuilder errorBuilder = new StringBuilder();

            // The code-based constructor leaves error null, so the message is looked up here; a
            // null lookup becomes the text "null" through String.valueOf.
            if (error == null) {
                error = getErrorByCode(errorCode);
            }
            // Gson writes the text as a JSON string with quotes escaped, so bad "x" becomes
            // {"error": "bad \"x\""}.
            errorBuilder.append("{").append("\"error\": ").append(new Gson().toJson(String.valueOf(error))).append("}");
            return errorBuilder.toString();
        }
    }
}
