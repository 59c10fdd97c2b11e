/*
 * Static helpers for SDK level checks, network and permission queries, map and bundle lookups with
 * defaults, timing markers, MD5 hex hashing, URL scheme handling, background image download, NTP
 * time sync, local address lookup and external storage space. The connectivity and permission
 * helpers read Configuration.GLOBALCONTEXT and return false while it is null. Two static fields
 * are shared across calls: the connectivityManager cache used by the three connectivity checks,
 * and the starTimestamps map that pairs markStart with markStop. The NTP helper reports its result
 * only by storing a time delta in PersistentConfiguration.
 */
package com.elveto.cmsdkCore.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class Utils {

    /**
     * Start times in epoch milliseconds, keyed by the caller's int id. markStop reads an entry
     * without removing it, so one start can be measured by several stops.
     */
    private static HashMap<Integer, Long> starTimestamps = new HashMap<>();

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasHoneycombMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ;
    }

    public static boolean hasIceCreamSandwich() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean hasJellyBeanMR2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean hasHoneycombMR2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2;
    }

    public static boolean lessThanHoneycomb() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean lessThanLollipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Filled on first use by the connectivity checks and never refreshed after that; being public,
     * it can be replaced from outside.
     */
    public static ConnectivityManager connectivityManager;

    /**
     * Returns false when there is no global context or no ConnectivityManager. Otherwise it is
     * true only if an active network exists and reports connected.
     */
    public static boolean isDeviceOnline() {
        if (Configuration.GLOBALCONTEXT == null) {
            return false;
        }

        if (connectivityManager == null)
            connectivityManager = (ConnectivityManager) Configuration.GLOBALCONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null)
            return false;

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return ((networkInfo != null) && networkInfo.isConnected());
    }

    public static boolean isWifiConnected() {
        if (Configuration.GLOBALCONTEXT == null) {
            return false;
        }

        if (connectivityManager == null)
            connectivityManager = (ConnectivityManager) Configuration.GLOBALCONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null)
            return false;

        // Asks for the Wi-Fi network specifically and also requires isAvailable, so it can be
        // false while another network is active and isDeviceOnline is true.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return ((networkInfo != null) && networkInfo.isConnected() && networkInfo.isAvailable());
    }

    public static boolean is3GConnected() {
        if (Configuration.GLOBALCONTEXT == null) {
            return false;
        }

        if (connectivityManager == null)
            connectivityManager = (ConnectivityManager) Configuration.GLOBALCONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null)
            return false;

        // Same test as isWifiConnected, applied to the mobile data network type.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return ((networkInfo != null) && networkInfo.isConnected() && networkInfo.isAvailable());
    }

    public static boolean checkCoarseLocationPermission() {
        return Configuration.GLOBALCONTEXT != null
                && ContextCompat.checkSelfPermission(Configuration.GLOBALCONTEXT, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * A null key or an absent key gives defValue. A present key is converted with toString, so
     * {"a": 5} with key "a" gives "5", and a key mapped to null throws. The map itself must be
     * non-null.
     */
    public static String getString(Map map, String key, String defValue) {
        if (key == null)
            return defValue;

        if (!map.containsKey(key))
            return defValue;

        return map.get(key).toString();
    }

    public static boolean getBoolean(Map map, String key, boolean defValue) {
        if (key == null)
            return defValue;

        if (!map.containsKey(key))
            return defValue;

        // A present key never falls back to defValue: only the text "true", in any letter case,
        // gives true, while "1" or "yes" give false.
        return "true".equalsIgnoreCase(map.get(key).toString());
    }

    public static String getString(Bundle bundle, String key, String defValue) {
        if (key == null)
            return defValue;

        // A key that exists but holds null gives null rather than defValue.
        if (!bundle.containsKey(key))
            return defValue;

        return bundle.getString(key);
    }


    /**
     * Records the current time under this id and returns the date's default text form for logging.
     * Calling it again with the same id overwrites the earlier start.
     */
    public static String markStart(int comment) {
        final Date date = new Date();
        starTimestamps.put(comment, date.getTime());

        return date.toString();
    }

    /**
     * Without a prior markStart for this id the result is "-- ms". Otherwise, with start 1000 and
     * now 1250, it gives "250 ms". Both times come from the wall clock, so a clock change during
     * the interval skews the result.
     */
    public static String markStop(int comment) {
        Long start = starTimestamps.get(comment);
        if (start == null) {
            return "-- ms";
        } else {
            long now = (new Date().getTime());
            return (now - start) + " ms";
        }
    }

    /**
     * Returns 32 lowercase hex characters for the UTF-8 bytes of s. A null s throws.
     */
    public static String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes("UTF-8"));
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder(messageDigest.length * 2);
            for (byte aMessageDigest : messageDigest) {
                // Java bytes are signed, so the mask maps them to 0–255: byte -1 becomes 255,
                // giving "ff". Values below 16 get a leading zero, so 10 becomes "0a" and each
                // byte yields two characters.
                int h = aMessageDigest & 0xFF;
                if (h < 0x10) {
                    hexString.append('0');
                }
                hexString.append(Integer.toHexString(h));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 should be supported?", e);
        }
    }

    public static String validateHttpUrl(String inpUrl) {
        boolean hasProtocolDefined = inpUrl == null ||
                inpUrl.startsWith("http://") ||
                inpUrl.startsWith("https://") ||
                inpUrl.startsWith("market://");

        inpUrl = (hasProtocolDefined) ? inpUrl : "http://" + inpUrl;
        return inpUrl;
    }

    public static boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("http://");
    }


    /**
     * Decodes the first URL's image off the main thread and sets it on the view in onPostExecute.
     * Any failure leaves the bitmap null, so the view is set to no image.
     */
    public static class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap bitmap = null;
            try {
                InputStream in = new java.net.URL(urldisplay).openStream();
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (Throwable e) {
                Logger.log("DownloadImageTask", "doInBackground", e);
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);
        }
    }

    /**
     * Any throwable is logged and the answer falls back to true (enabled).
     */
    public static boolean areNotificationsEnabled(Context context) {
        try {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Throwable e) {
            Logger.log("Utils", "areNotificationsEnabled", e);
        }
        return true;
    }

    /**
     * Fire-and-forget: nothing is returned, and the only outcome is the time delta stored in
     * PersistentConfiguration.
     */
    public static void getCurrentNtpTime() {
        new GetCurrentNtpTimeTask().execute();
    }


    private static class GetCurrentNtpTimeTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... urls) {
            SntpClient client = new SntpClient();
            // Waits up to 60000 ms for the server on the configured NTP host.
            if (client.requestTime(Configuration.getNtpHost(), 60000)) {
                // Adds the time elapsed since the NTP reading to the server time. elapsedRealtime
                // does not move when the wall clock is changed. For example, an NTP time of
                // 1,000,000 taken at reference 500, with elapsed now 800, gives 1,000,300.
                long ntpTime = client.getNtpTime() + SystemClock.elapsedRealtime() - client.getNtpTimeReference();
                String ntpTimeStamp = PersistentConfiguration.getInstance().buildTimeStampNoDeltaEx(new Date(ntpTime));
                Logger.log("GetCurrentNtpTimeTask", ntpTimeStamp);
                PersistentConfiguration.getInstance().setTimeDelta(ntpTimeStamp);
            } else {
                Logger.log("GetCurrentNtpTimeTask", "false");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
        }
    }


    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order. It returns null
     * if there is none, or if any exception is thrown while walking the interfaces.
     */
    public static String getIpv4() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            Logger.log("IPv4 Address", ex.toString());
        }
        return null;
    }

    /**
     * Same walk as getIpv4 but for IPv6, and link-local addresses are included. Empty host strings
     * are skipped.
     */
    public static String getLocalIpV6() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet6Address) {
                            String ipV6 = inetAddress.getHostAddress();
                            if(TextUtils.isEmpty(ipV6)){
                                continue;
                            }
                            // Strips the zone suffix, so "fe80::1%wlan0" becomes "fe80::1". A '%'
                            // at index 0 is not treated as a delimiter.
                            int delim = ipV6.indexOf('%'); // drop ip6 zone suffix
                            return delim > 0 ? ipV6.substring(0, delim) : ipV6;
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            Logger.log("IPv6 Address", ex.toString());
        }
        return null;
    }

    public static long getAvailableSpaceInMB() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Both factors are cast to long before multiplying so the byte count cannot overflow int.
        // For example, 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes, which is 3906 MB.
        return (long) stat.getAvailableBlocks() * (long) stat.getBlockSize() / (1024 * 1024);
    }

    public static long getTotalSpaceInMB() {
        final StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());

        // Below API 18 it reports 0 instead of computing a size.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                ? stat.getTotalBytes() / (1024 * 1024)
                : 0;
    }
}
