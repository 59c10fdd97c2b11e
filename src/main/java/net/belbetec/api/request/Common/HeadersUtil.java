package net.belbetec.api.request.Common;

import java.util.List;

import net.belbetec.api.legacy.BasicNameValuePair;

import okhttp3.Request;

/**
 * Puts header pairs on a request builder and takes them off again. A null list, and pairs with a
 * null name or value, are skipped.
 */
class HeadersUtil {

    private HeadersUtil() {
    }

    static void addRequestHeaders(Request.Builder builder, List<BasicNameValuePair> headers) {
        if (headers == null) {
            return;
        }
        for (BasicNameValuePair header : headers) {
            if (header != null && header.getName() != null && header.getValue() != null) {
                builder.addHeader(header.getName(), header.getValue());
            }
        }
    }

    static void removeHeaders(Request.Builder builder, List<BasicNameValuePair> headers) {
        if (headers == null) {
            return;
        }
        for (BasicNameValuePair header : headers) {
            if (header != null && header.getName() != null) {
                builder.removeHeader(header.getName());
            }
        }
    }
}
