package net.belbetec.analytics.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network facts sent with analytics events.
 */
public final class AnalyticNetworkUtils {

    private static final String UNKNOWN = "unknown";

    /**
     * Type name of the active network, such as "WIFI" or "ETHERNET". Without a context, a
     * connectivity service or an active network it gives "unknown".
     */
    public static String getNetworkType(Context context) {
        if (context == null) {
            return UNKNOWN;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connectedNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return connectedNetwork != null ? connectedNetwork.getTypeName() : UNKNOWN;
    }
}
