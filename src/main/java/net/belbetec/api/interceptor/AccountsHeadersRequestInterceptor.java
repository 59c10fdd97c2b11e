/*
 * Adds one fixed header only to requests whose URL contains /accounts/, leaving other requests
 * unchanged.
 */
package net.belbetec.api.interceptor;

import okhttp3.Request;

public class AccountsHeadersRequestInterceptor implements RequestInterceptor
{
	private final String name;
	private final String value;

	public AccountsHeadersRequestInterceptor(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	@Override
	public void intercept(String url, Request.Builder builder)
	{
		if (url.contains("/accounts/"))
		{
			// addHeader appends, so an existing header with the same name is kept as well.
			builder.addHeader(name, value);
		}
	}
}
