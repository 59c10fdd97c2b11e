/*
 * Reports whether the device has a usable network in one static check that picks its method by
 * Android version: from Android 10 it inspects the transports of the active network, and before
 * that it reads the older active NetworkInfo.
 */
package net.belbetec.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Connectivity check of the ads library.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * A null context or a missing ConnectivityManager gives false.
     */
    public static boolean isConnected(Context context) {
        boolean result = false;
        if (context != null) {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // From Android 10 on, the device counts as connected only when the active network
                // has a Wi-Fi, cellular or Ethernet transport; any other transport on its own,
                // such as Bluetooth, gives false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    final Network network = connectivityManager.getActiveNetwork();
                    if (network == null) {
                        return false;
                    }
                    final NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                    if (capabilities != null) {
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            result = true;
                        }
                    }
                } else {
                    // On older releases, the active NetworkInfo must be both available and
                    // connected.
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    result = networkInfo != null
                            && connectivityManager.getActiveNetworkInfo().isAvailable()
                            && connectivityManager.getActiveNetworkInfo().isConnected();
                }
            }
        }
        return result;
    }
}
