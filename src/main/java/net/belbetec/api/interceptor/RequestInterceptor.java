/*
 * Hook for adjusting an OkHttp request builder given the request's URL string.
 */
package net.belbetec.api.interceptor;

import okhttp3.Request;

public interface RequestInterceptor
{
	void intercept(String url, Request.Builder builder);
}
