/*
 * Appends one fixed query parameter to the request URL, skipping it when the value is null or
 * empty.
 */
package net.belbetec.api.interceptor;

import android.net.Uri;

import okhttp3.Request;

public class GetParamsRequestInterceptor implements RequestInterceptor
{
	private final String name;
	private final String value;

	public GetParamsRequestInterceptor(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	@Override
	public void intercept(String url, Request.Builder builder)
	{
		if (value != null && !value.isEmpty())
		{
			final Uri uri = Uri.parse(url).buildUpon().appendQueryParameter(name, value).build();
			// The new URL is built from the url argument rather than from the builder's current
			// URL.
			builder.url(uri.toString());
		}
	}
}
