package net.belbetec.settopbox.utils;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Reads whole text files, from the app's assets or from a URL, as UTF-8.
 */
public class IOUtils {

    private static final int TIMEOUT_MS = 15000;

    public static String readAssetFileAsString(String name, AssetManager assetManager) throws IOException {
        try (InputStream in = assetManager.open(name)) {
            return readAsString(in);
        }
    }

    /**
     * Blocks until the body is read, so call it off the main thread. A status other than 2xx
     * throws.
     */
    public static String readRemoteFileAsString(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return readAsString(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    public static String readAsString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
