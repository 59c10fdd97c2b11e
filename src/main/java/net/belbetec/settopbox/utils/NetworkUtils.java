/*
 * Connectivity queries for UI and request code: whether a usable network is up, which type is
 * active, WiFi signal strength, and which status drawable to show. isConnected branches on API
 * level: from Q it checks the active network's transports, and below Q it uses NetworkInfo.
 * getImageForNetwork combines getNetworkType, isConnected and getWiFiSignalLevel. checkInternet
 * and checkInternetConnection wrap isConnected as an Observable that fails with NoNetworkException
 * when offline.
 */
package net.belbetec.settopbox.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;

import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.exception.NoNetworkException;

public final class NetworkUtils {

    private static final String TAG = "NetworkUtils";

    public static boolean isConnected(Context context) {
        // A null context or a missing ConnectivityManager leaves the result false.
        boolean result = false;
        if (context != null) {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    final Network network = connectivityManager.getActiveNetwork();
                    if (network == null) {
                        return false;
                    }
                    final NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                    if (capabilities != null) {
                        // Only WiFi, cellular and ethernet transports count; any other transport
                        // gives false. This tests which transport is present, not whether the
                        // internet can be reached.
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            result = true;
                        }
                    }
                } else {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // Below Q the network must be both available and connected.
                    result = networkInfo != null
                            && connectivityManager.getActiveNetworkInfo().isAvailable()
                            && connectivityManager.getActiveNetworkInfo().isConnected();
                }
            }
        }
        return result;
    }

    public static int getWiFiSignalLevel(Context context, int maxLevel) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // calculateSignalLevel maps the RSSI into 0 to maxLevel - 1; with maxLevel 4 the result is
        // 0 to 3.
        return WifiManager.calculateSignalLevel(wifiInfo.getRssi(), maxLevel);
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connectedNetwork = connectivityManager.getActiveNetworkInfo();
        // -1 means no active network; other values are ConnectivityManager TYPE_ constants.
        return connectedNetwork != null ? connectedNetwork.getType() : -1;
    }

    public static String getNetworkTypeName(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connectedNetwork = connectivityManager.getActiveNetworkInfo();
        return connectedNetwork != null ? connectedNetwork.getTypeName() : "unknown";
    }

    public static int getImageForNetwork(Context context){
        int networkType = getNetworkType(context);
        Logger.debug(TAG, "getImageForNetwork: networkType=" + networkType);
        // Network types other than WiFi and ethernet, such as mobile, fall through to the off
        // icon.
        if (networkType != -1) {
            boolean isConnected = NetworkUtils.isConnected(context);
            Logger.debug(TAG, "getImageForNetwork: isConnected=" + isConnected);
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                return isConnected
                        ? getImageForWiFiSignalLevel(getWiFiSignalLevel(context, 4))
                        : R.drawable.ic_network_no_wifi;
            }
            if (networkType == ConnectivityManager.TYPE_ETHERNET) {
                return isConnected
                        ? R.drawable.ic_network_on
                        : R.drawable.ic_network_off;
            }
        }
        return R.drawable.ic_network_off;
    }

    public static int getImageForWiFiSignalLevel(int level) {
        // Levels 0 to 3 from getWiFiSignalLevel(context, 4) map to wifi_1 to wifi_4; any other
        // value shows the no-WiFi icon.
        switch (level) {
            case 3: return R.drawable.ic_network_wifi_4;
            case 2: return R.drawable.ic_network_wifi_3;
            case 1: return R.drawable.ic_network_wifi_2;
            case 0: return R.drawable.ic_network_wifi_1;
        }
        return R.drawable.ic_network_no_wifi;
    }

    public static ObservableOnSubscribe<Object> checkInternet(final Context context) {
        return emitter -> {
                // When offline, NoNetworkException is raised and nothing is emitted; when online,
                // one placeholder Object is emitted and the stream does not complete. The
                // isDisposed checks stop signals from going to a subscriber that has already left.
                if (!NetworkUtils.isConnected(context)) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new NoNetworkException());
                        emitter.onComplete();
                    }
                    return;
                }

                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(new Object());
        };
    }

    public static Observable<Object> checkInternetConnection(Context context) {
        // The connectivity check runs at each subscription, not when this method is called.
        return Observable.create(checkInternet(context));
    }

    private static boolean ping(String address) throws IOException, InterruptedException {
        boolean result;
        // On an emulator the ping is skipped and the host counts as reachable.
        if (DeviceUtils.isEmulator()) {
            result = true;
        } else {
            Process p1 = java.lang.Runtime.getRuntime()
                .exec("/system/bin/ping -c 4 -w 5 " + address);
            int returnVal = p1.waitFor();
            result = (returnVal == 0);
            if (result)
                Logger.debug(TAG, "ping: " + address + "address is reachable ");
            else
                Logger.debug(TAG, "ping: " + address + "address is not reachable ");
        }
        return result;
    }

    public static boolean inNetworkException(Throwable e) {
        if (e == null) return false;
        // Matches on the simple class name, so a subclass with another name gives false.
        switch (e.getClass().getSimpleName()) {
            case "NetworkRequestException":
                return true;
        }
        return false;
    }

}
