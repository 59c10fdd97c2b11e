/*
 * Decides, after each failed request, whether to retry on the same server, after what delay, or to
 * rotate to the next server. Callers report a code to handleError, then read isPerformRequest and
 * getWhenPerformInMillis. The server limit comes from the shared provider's count at construction,
 * while rotation acts on the passed provider.
 */
package net.belbetec.api.request;

import net.belbetec.api.provider.BaseServerProvider;

public class ResponseErrorHandler {

	public static final int TIMEOUT_ERROR = 100504;
	public static final int JSON_ERROR = 100506;
	public static final int SSL_ERROR = 100503;
	public static final int REQUEST_ERROR= 100505;

	private static final int REQUEST_TIMEOUT = 408;
	//error code of AMS, it is bad server, but server is alive, retry requests on that server
	private static final int AMS_IS_BAD_BUT_ALIVE = 429;

	private static final int MAX_NUMBER_OF_RETRIES = 4;
	private static final long MIN_TIME_TO_RETRY_MILLIS = 4000;

	private final BaseServerProvider localBaseServerProvider;
	private final int serversNumber;

	private boolean isPerformRequest;
	private long whenPerformInMillis;
	private int retriesCount;
	private int serverCount;

	public ResponseErrorHandler(BaseServerProvider baseServerProvider) {
		localBaseServerProvider = baseServerProvider;
		serversNumber = BaseServerProvider.getInstance().getBaseUrlsCount();
		isPerformRequest = true;
		whenPerformInMillis = 0;
		serverCount = 1;
		retriesCount = 0;
	}

	public void handleError(int code) {
		// JSON errors retry at once at most twice, sharing retriesCount with the 429/408 retries.
		if (code == JSON_ERROR && retriesCount < 2) {
			isPerformRequest = true;
			whenPerformInMillis = 0;
			retriesCount++;

		} else {
			if (code == AMS_IS_BAD_BUT_ALIVE || code == REQUEST_TIMEOUT) {
				if (retriesCount < MAX_NUMBER_OF_RETRIES) {
					isPerformRequest = true;
					// Delays grow threefold: 4000, 12000, 36000, then 108000 ms over the four
					// retries.
					whenPerformInMillis = whenPerformInMillis == 0 ? MIN_TIME_TO_RETRY_MILLIS : whenPerformInMillis*3;
					retriesCount++;
				} else {
					localBaseServerProvider.updateBaseServerUrl();
					retriesCount = 0;
					serverCount++;
					// With three servers, serverCount goes 2, 3, 4, so retrying stops after the
					// third rotation.
					isPerformRequest = !(serverCount > serversNumber);
					whenPerformInMillis = 0;
				}
			} else {
				localBaseServerProvider.updateBaseServerUrl();
				retriesCount = 0;
				serverCount++;
				isPerformRequest = !(serverCount > serversNumber);
				whenPerformInMillis = 0;
			}
		}

	}

	public void nullifyServerCounter() {
		// Zero rather than one allows one extra rotation before stopping.
		serverCount = 0;
	}

	public boolean isPerformRequest() {
		return isPerformRequest;
	}

	public long getWhenPerformInMillis() {
		return whenPerformInMillis;
	}

	public BaseServerProvider getLocalBaseServerProvider() {
		return localBaseServerProvider;
	}
}
