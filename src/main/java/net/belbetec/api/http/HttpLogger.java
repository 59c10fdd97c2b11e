/*
 * Sends OkHttp logging interceptor lines to the Android debug log under HttpClient, optionally
 * suffixed by a caller tag.
 */
package net.belbetec.api.http;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger
{
	private String TAG = "HttpClient";

	public HttpLogger()
	{

	}

	public HttpLogger(String tag)
	{
		TAG = TAG + " " + tag;
	}

	@Override
	public void log(String s)
	{
		Log.d(TAG, s);
	}
}
