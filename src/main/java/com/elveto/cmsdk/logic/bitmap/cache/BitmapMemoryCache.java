/*
 * Wraps an LruCache measured in bytes. sizeOf weighs each drawable by its bitmap's byte count, so
 * least recently used entries are dropped once the total passes sizeBytes. Null keys and values
 * are ignored on every call instead of being handed to LruCache.
 */
package com.elveto.cmsdk.logic.bitmap.cache;

import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * Memory part of the bitmap cache: drawables by key, least recently used dropped first, bounded
 * by the bytes of their bitmaps.
 */
public class BitmapMemoryCache {

    private final LruCache<String, BitmapDrawable> mMemoryCache;

    public BitmapMemoryCache(int sizeBytes) {
        // LruCache needs a positive maximum, so a size of 0 or less becomes 1. Example: a
        // 1000×1000 ARGB_8888 bitmap weighs 4,000,000 bytes and is evicted at once from such a
        // cache.
        mMemoryCache = new LruCache<String, BitmapDrawable>(Math.max(1, sizeBytes)) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                // A drawable without a bitmap, or with an empty one, still counts as one unit.
                return value.getBitmap() == null ? 1 : Math.max(1, value.getBitmap().getByteCount());
            }
        };
    }

    public void evictAll() {
        mMemoryCache.evictAll();
    }

    public BitmapDrawable getBitmapFromMemCache(String key) {
        return key == null ? null : mMemoryCache.get(key);
    }

    public void addBitmapToMemoryCache(String key, BitmapDrawable value) {
        if (key != null && value != null) {
            mMemoryCache.put(key, value);
        }
    }

    public void evict(String key) {
        if (key != null) {
            mMemoryCache.remove(key);
        }
    }
}
