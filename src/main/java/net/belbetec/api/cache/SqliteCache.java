/*
 * Passes every ResponseCache call straight to the CacheDbHelper obtained from the context; it
 * keeps no state of its own, so what happens on misses, duplicates or expiry is decided by the
 * helper alone.
 */
package net.belbetec.api.cache;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.cache.db.CacheDbHelper;
import net.belbetec.api.response.common.Item;

/**
 * The ResponseCache kept in the SQLite file of CacheDbHelper.
 */
public class SqliteCache implements ResponseCache {

    private final CacheDbHelper dbHelper;

    /**
     * The helper is looked up once here and reused by all later calls on this object.
     */
    public SqliteCache(Context context) {
        dbHelper = CacheDbHelper.getInstance(context);
    }

    @Override
    public void putResponse(String request, String response, long cacheTime, long timeout) {
        dbHelper.putResponse(request, response, cacheTime, timeout);
    }

    @Override
    public ResponseEntry getResponse(String request) {
        return dbHelper.getResponse(request);
    }

    @Override
    public boolean removeResponse(String request) {
        return dbHelper.removeResponse(request);
    }

    @Override
    public void putItems(List<Item> items) {
        dbHelper.putItemsByChunks(items);
    }

    /**
     * The list is a new one the caller may change.
     */
    @Override
    public List<Item> getItems(List<Long> ids, String type) {
        // Copying the helper's result keeps the caller's changes away from whatever list the
        // helper returned.
        return new ArrayList<>(dbHelper.getItems(ids, type));
    }

    @Override
    public void clear() {
        dbHelper.clear();
    }

    @Override
    public void clearResponses() {
        dbHelper.clearResponses();
    }

    @Override
    public void clearItems() {
        dbHelper.clearItems();
    }
}
