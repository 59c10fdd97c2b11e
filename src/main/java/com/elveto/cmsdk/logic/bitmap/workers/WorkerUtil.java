package com.elveto.cmsdk.logic.bitmap.workers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.util.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Image downloads; to be called off the main thread.
 */
public class WorkerUtil {

    private static final String TAG = "WorkerUtil";

    /**
     * @return the image at the URL, or null when it cannot be fetched or decoded
     */
    public static Bitmap getBitmapFromUrl(String url, Context context) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(Configuration.getConnectionTimeout());
            connection.setReadTimeout(Configuration.getConnectionTimeout());
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            Logger.log(TAG, "getBitmapFromUrl " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
