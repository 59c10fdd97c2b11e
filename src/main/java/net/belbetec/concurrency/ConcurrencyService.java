/*
 * Client for a stream-concurrency server that tells a device whether it may play, keep playing, or
 * must stop. canStartPlaying, keepAlive and playRequestDuringPlayback all funnel into canPlay,
 * which hits concurrency.getUrl() plus "/op/play/" or "/op/keepalive/". stop hits "/op/stop/".
 * Each call sends user, sid, udid and device both as query parameters and as headers. The
 * isStarted flag is shared across these calls: canPlay sets it, and stop or a denied start clears
 * it. Subclasses supply the udid and device strings.
 */
package net.belbetec.concurrency;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.belbetec.api.response.General.SyncResponse;
import net.belbetec.api.response.concurrency.ConcurrencyResponse;
import net.belbetec.core.ssl.RequestSSLHandler;
import net.belbetec.logger.Logger;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class ConcurrencyService {
	private static final String TAG = "ConcurrencyService";
	private Gson gson = new Gson();
	/**
	 * True from the first canPlay until stop or a denied start. While it is set, canStartPlaying
	 * approves without contacting the server.
	 */
	private boolean isStarted;

	protected abstract String getUdid();

	protected abstract String getDeviceHeader();

	/**
	 * Null-safe: a missing concurrency config means the check does not apply.
	 */
	public boolean isApplicable(SyncResponse.Concurrency concurrency, String... itemType) {
		return concurrency != null && concurrency.isApplicable(itemType);
	}

	public boolean canStartPlaying(SyncResponse.Concurrency concurrency, String user,
								   String sid, String...itemType) {
		boolean isApplicable = isApplicable(concurrency, itemType);

		if (concurrency != null && concurrency.getContent() != null &&
				itemType != null && itemType.length > 0) {

			Logger.debug(TAG, "canStartPlaying: concurrency content ***");
			for (String type: concurrency.getContent()) {
				Logger.debug(TAG, "__ " + type);
			}
			Logger.debug(TAG, "canStartPlaying: concurrency content ***");

			Logger.debug(TAG, "canStartPlaying: item type: " + itemType[0]);
		} else if (concurrency == null) {
			Logger.debug(TAG, "canStartPlaying: concurrency is null");
		} else if (concurrency.getContent() == null) {
			Logger.debug(TAG, "canStartPlaying: concurrency content is null");
		} else if (itemType == null) {
			Logger.debug(TAG, "canStartPlaying: concurrency is null");
		} else {
			Logger.debug(TAG, "canStartPlaying: types length is " + itemType.length);
		}

		Logger.debug(TAG, "canStartPlaying: isApplicable " + isApplicable + ", isStarted " + isStarted);

		// If the config does not apply or a session is already running, playback is allowed with
		// no network call. canPlay is reached only with a non-null concurrency.
		if (!isApplicable || isStarted) {
			return true;
		}
		boolean allowed = canPlay(concurrency, user, sid, false);
		if (!allowed) {
			// canPlay has already set isStarted, so a denial resets it and the next start attempt
			// asks the server again.
			isStarted = false;
		}
		return allowed;
	}

	public boolean keepAlive(SyncResponse.Concurrency concurrency, String user, String sid) {
		Logger.debug(TAG, "keepAlive");
		return canPlay(concurrency, user, sid, true);
	}

	public boolean playRequestDuringPlayback(SyncResponse.Concurrency concurrency, String user, String sid) {
		Logger.debug(TAG, "playDuringPlayback");
		return canPlay(concurrency, user, sid, false);
	}

	/**
	 * Requires a non-null concurrency, since getCgrp and getUrl are called unguarded; keepAlive
	 * and playRequestDuringPlayback pass it straight through. The result is false only when the
	 * server answers with the command "stop".
	 */
	private boolean canPlay(SyncResponse.Concurrency concurrency, String user, String sid, boolean keepAlive) {
		Logger.debug(TAG, "canPlay" + isStarted);
		isStarted = true;
		String udid = getUdid();
		String cgrp = concurrency.getCgrp();
		String operation = keepAlive ? "keepalive" : "play";
		Map<String, String> queryParameters = getQueryParameters(user, sid, udid);
		Uri.Builder urlBuilder = Uri.parse(concurrency.getUrl()).buildUpon()
				.appendEncodedPath("op").appendEncodedPath(operation + "/");
		for (String key : queryParameters.keySet()) {
			urlBuilder.appendQueryParameter(key, queryParameters.get(key));
		}
		String requestUrl = urlBuilder.toString();
		OkHttpClient httpClient = RequestSSLHandler.getInstance().getOkhttpClient();
		try {
			Response response = httpClient.newCall(new Request.Builder()
					.url(requestUrl)
					.headers(getHeaders(user, sid, udid, cgrp))
					.build())
					.execute();
			// A missing body counts as permission to play.
			if (response.body() == null) {
				Logger.debug(TAG, "canPlay: response.body() == null");
				return true;
			}
			String responseString = response.body().string();
			ConcurrencyResponse concurrencyResponse = gson.fromJson(responseString, ConcurrencyResponse.class);

			// Gson returns null for an empty body, and that case, like any command other than
			// "stop", falls through to allow playback.
			if (concurrencyResponse != null && "stop".equals(concurrencyResponse.getCommand())) {
				Logger.debug(TAG, "canPlay: Command.STOP");
				return false;
			}

		} catch (IOException e) {
			Logger.debug(TAG, "canPlay: " + e.getMessage());
			e.printStackTrace();
			return true;
		} catch (JsonParseException e) {
			Logger.debug(TAG, "canPlay: " + e.getMessage());
			return true;
		}

		Logger.debug(TAG, "canPlay: return true");
		return true;
	}

	public void stop(SyncResponse.Concurrency concurrency, String user, String sid) {
		Logger.debug(TAG, "stop isStarted: " + isStarted);
		// Stopping is a no-op unless a session was started. The flag is cleared before the
		// request, so a failed stop request still leaves it cleared.
		if (!isStarted) {
			return;
		} else {
			isStarted = false;
		}
		String udid = getUdid();
		String cgrp = concurrency.getCgrp();
		Map<String, String> queryParameters = getQueryParameters(user, sid, udid);
		Uri.Builder urlBuilder = Uri.parse(concurrency.getUrl()).buildUpon()
				.appendEncodedPath("op/stop/");
		for (String key : queryParameters.keySet()) {
			urlBuilder.appendQueryParameter(key, queryParameters.get(key));
		}
		String stopUrl = urlBuilder.toString();
		OkHttpClient httpClient = RequestSSLHandler.getInstance().getOkhttpClient();
		try {
			// The response is closed unread; only the side effect on the server matters.
			httpClient.newCall(new Request.Builder()
					.url(stopUrl)
					.headers(getHeaders(user, sid, udid, cgrp))
					.build())
					.execute()
					.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * OkHttp's Headers.Builder.add rejects null values, so user, sid, udid and the device header
	 * must be non-null. cgrp alone is optional.
	 */
	private Headers getHeaders(String user, String sid, String udid, String cgrp) {
		Headers.Builder headerBuilder = new Headers.Builder().add("user", user)
				.add("sid", sid)
				.add("udid", udid)
				.add("device", getDeviceHeader());
		if (cgrp != null) {
			headerBuilder.add("cgrp", cgrp);
		}
		return headerBuilder.build();
	}

	private Map<String, String> getQueryParameters(String user, String sid, String udid) {
		// Builds a fresh anonymous HashMap per call with the same values sent as headers, except
		// cgrp, which is never a query parameter.
		return new HashMap<String, String>() {{
			put("user", user);
			put("sid", sid);
			put("udid", udid);
			put("device", getDeviceHeader());
		}};
	}
}
