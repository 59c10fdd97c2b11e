/*
 * Stores streams in a cache keyed by name, finds them by key and trims the cache.
 */
package net.belbetec.lib.gateway.cache;

import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public interface GatewayCache {

    Uri writeStream(String key, InputStream inputStream) throws IOException;

    /**
     * Reports a missing entry by throwing FileNotFoundException instead of returning null.
     */
    Uri findFile(String key) throws FileNotFoundException;

    void cleanUp();
}
