package net.belbetec.api.request.Common;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.belbetec.api.RequestHeadersProvider;
import net.belbetec.api.json.SyncResponseParamDeserializer;
import net.belbetec.api.legacy.NameValuePair;
import net.belbetec.api.response.General.SyncResponse;
import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.core.ssl.RequestSSLHandler;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * AsyncQueryExecutor to send async requests for json
 *
 */
@Deprecated
public class AsyncQueryExecutor {

	private static final String TAG = "AsyncQueryExecutor";
	/**
	 * Socket timeout
	 */
	public static final int SOCKET_TIMEOUT = 50000;
	/**
	 * Connection timeout
	 */
	public static final int CONNECTION_TIMEOUT = 30000;

	private static RequestHeadersProvider headersProvider;

	private static OkHttpClient httpClient = RequestSSLHandler.getInstance().getOkhttpClient();

	/**
	 * Each request blocks on its own worker thread, and the cached pool creates threads as needed.
	 */
	private ExecutorService executor = Executors.newCachedThreadPool();
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * A listener in this list means its request is still wanted. Removing it stops success
	 * delivery. The copy-on-write list allows removal from any thread.
	 */
	private List<RequestListener<?>> callbacks = new CopyOnWriteArrayList<>();

	@Deprecated
	public interface RequestListener<T> {

		void onStart();

		void onSuccess(T response);

		void onFailure(String message);

		void onTimeout();

		void onFinish();
	}

	private AsyncQueryExecutor() {/*NOP*/}

	/**
	 * @return instance of AsyncQueryExecutor
	 */
	public static AsyncQueryExecutor getInstance() {
		// The holder class builds the instance lazily on first call, and class loading makes that
		// thread-safe.
		return Holder.INSTANCE;
	}

	private static class Holder {
		private static final AsyncQueryExecutor INSTANCE = new AsyncQueryExecutor();
	}

	public static void setHeadersProvider(RequestHeadersProvider provider) {
		headersProvider = provider;
	}

	public static void setHttpClient(OkHttpClient httpClient) {
		AsyncQueryExecutor.httpClient = httpClient;
	}

	private <T extends BaseResponse> void performRequest(Request.Builder requestBuilder, RequestListener<T> request, Class<T> responseClass) {
		callbacks.add(request);

		handler.post(new Runnable() {
			@Override
			public void run() {
				request.onStart();
			}
		});

		// headersProvider is static and must be set before the first request runs.
		HeadersUtil.addRequestHeaders(requestBuilder, headersProvider.getHeaders());

		Response httpResponse = null;
		try {

			httpResponse = httpClient.newCall(requestBuilder.build()).execute();

			int responseCode = httpResponse.code();
			// A failing code is only turned into an error while the listener is still registered.
			if (!BaseServerDA.isSuccessful(responseCode)) {
				if (callbacks.contains(request)) {
					String errorMessage = BaseServerDA.ErrorBuilder.getErrorByCode(responseCode);
					throw new IOException(errorMessage);
				}
			}
			InputStream inputStream = httpResponse.body().byteStream();
			if (callbacks.contains(request)) {
				Gson gson = new GsonBuilder().registerTypeAdapter(SyncResponse.Params.class, new SyncResponseParamDeserializer()).create();

				final T response = gson.fromJson(new BufferedReader(
						new InputStreamReader(inputStream)),
						responseClass);

				// Checked again after parsing, so a cancel during parsing drops the result.
				if (callbacks.contains(request)) {
					// Runs on the worker thread, unlike onStart, onTimeout and onFinish, which are
					// posted to the main thread.
					request.onSuccess(response);
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
			if (e instanceof SocketTimeoutException) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						request.onTimeout();
					}
				});
			} else {
				// Also called on the worker thread.
				request.onFailure(e.getLocalizedMessage());
			}

		} finally {
			if (httpResponse != null) {
				httpResponse.close();
			}
			// onFinish is posted even for cancelled or failed requests, and the listener is
			// unregistered only afterwards.
			handler.post(new Runnable() {
				@Override
				public void run() {
					request.onFinish();
				}
			});
			callbacks.remove(request);
		}

	}

	private <T extends BaseResponse> void getRequest(BaseServerDA request, RequestListener<T> callback, Class<T> data, Object... req) {
		final String dbName = request.getBaseServerUrl();
		String url = dbName + String.format(request.getAction(), req);

		if (url.contains(" ")) {
			// Format arguments may contain spaces, and a URL cannot carry a literal space.
			url = url.replaceAll(" ", "%20");
		}

		Request.Builder builder = new Request.Builder();
		builder.url(url);
		performRequest(builder, callback, data);
	}

	/**
	 * Sends get request to server asynchronously
	 *
	 * @param request
	 *            instance of BaseServerDA provide information to form request to
	 *            server
	 * @param callback
	 *            implementation of RequestListener provide callbacks for success and
	 *            failure
	 * @param data
	 *            response representation of returned json
	 * @param req
	 *            list of request parameters
	 * @param <T>
	 *            instance of BaseResponse class
	 * @see BaseServerDA
	 * @see RequestListener
	 */
	public <T extends BaseResponse> void getRequestAsync(final BaseServerDA request, final RequestListener<T> callback, final Class<T> data, final Object... req) {
		Runnable task = new Runnable() {
			@Override
			public void run() {
				try {
					getRequest(request, callback, data, req);
				} catch (Exception e) {
					reportFailure(callback, e);
				}
			}
		};

		executor.submit(task);

	}

	/**
	 * Reports an error met while building a request to the listener: onFailure, then onFinish on
	 * the main thread.
	 */
	private void reportFailure(final RequestListener<?> callback, Exception e) {
		e.printStackTrace();
		callback.onFailure(e.getLocalizedMessage());
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onFinish();
			}
		});
	}

	/**
	 * Sends post request to server asynchronously
	 *
	 * @param request
	 *            instance of BaseServerDA provide information to form request to
	 *            server
	 * @param callback
	 *            implementation of RequestListener provide callbacks for success and
	 *            failure
	 * @param data
	 *            response representation of returned json
	 * @param req
	 *            list of request parameters
	 * @param <T>
	 *            instance of BaseResponse class
	 * @see BaseServerDA
	 * @see RequestListener
	 */
	public <T extends BaseResponse> void postRequestAsync(final BaseServerDA request, final RequestListener<T> callback, final Class<T> data, final List<NameValuePair> req) {
		Runnable task = new Runnable() {
			@Override
			public void run() {
				try {
					final String dbName = request.getBaseServerUrl();
					String url = dbName + request.getAction();

					MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
					multipartBuilder.setType(MultipartBody.FORM);
					// Each pair becomes a multipart form field, so req must not be null.
					for (NameValuePair param : req) {
						multipartBuilder.addFormDataPart(param.getName(), param.getValue());
					}
					MultipartBody postBody = multipartBuilder.build();
					Request.Builder builder = new Request.Builder();
					builder.url(url);
					builder.post(postBody);

					performRequest(builder, callback, data);
				} catch (Exception e) {
					reportFailure(callback, e);
				}
			}
		};
		executor.submit(task);
	}

	/**
	 * Cancel ongoing asynchronous request
	 *
	 * @param callback
	 *            implementation of RequestListener previously passed
	 *            when started asynchronous request
	 */
	public boolean cancelAsyncRequest(RequestListener<?> callback) {
		// Only unregisters the listener, while the HTTP call itself keeps running. Returns false
		// if the listener was not registered.
		return callbacks.remove(callback);
	}

	/**
	 * Cancel all ongoing asynchronous request
	 */
	public void cancelAllAsyncRequest() {
		// Unregisters every listener without stopping calls already in progress.
		callbacks.clear();
	}
}
