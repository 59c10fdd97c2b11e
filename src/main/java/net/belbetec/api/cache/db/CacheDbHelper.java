/*
 * Keeps cached API responses and parsed items in a SQLite file in the app cache directory, behind
 * a single shared instance. The Store table maps a unique request string to its response text with
 * timing columns, and the Items table holds items keyed by unique text and integer ids. Writes use
 * replace, so a row with the same unique key is overwritten. The clear methods drop and recreate
 * tables in place of deleting rows. A change of schema version, up or down, wipes both tables.
 */
package net.belbetec.api.cache.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.belbetec.api.cache.ResponseEntry;
import net.belbetec.api.response.common.Item;

public class CacheDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "response_cache.db";
    /**
     * Changing this number drops and recreates both tables on the next open, so all cached data is
     * lost.
     */
    private static final int DATABASE_VERSION = 8;

    private static CacheDbHelper sInstance;

    public static synchronized CacheDbHelper getInstance(Context context) {
        if (sInstance == null) {
            // Holds the application context so that the singleton does not keep a reference to an
            // Activity.
            sInstance = new CacheDbHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    private CacheDbHelper(Context context) {
        // The file lives in the cache directory, so the system may delete it when storage runs
        // low.
        super(context, new File(context.getCacheDir(), DATABASE_NAME).getAbsolutePath(),
                null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Store(_id INTEGER PRIMARY KEY, column_request TEXT UNIQUE, column_response TEXT, insert_time INTEGER, cache_time INTEGER, timeout INTEGER)");
        db.execSQL("CREATE TABLE Items(_id INTEGER PRIMARY KEY, id TEXT UNIQUE, id_int INTEGER UNIQUE, type TEXT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Store");
        db.execSQL("DROP TABLE IF EXISTS Items");

        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Downgrading also wipes the data, so moving the version back never leaves an incompatible
        // schema in place.
        onUpgrade(db, oldVersion, newVersion);
    }

    public void clear() {
        SQLiteDatabase db = getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS Store");
        db.execSQL("DROP TABLE IF EXISTS Items");

        onCreate(db);
    }

    public void clearResponses() {
        SQLiteDatabase db = getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS Store");

        // This schema must match the Store statement in onCreate, or the two paths will create
        // different tables.
        db.execSQL("CREATE TABLE Store(_id INTEGER PRIMARY KEY, column_request TEXT UNIQUE, column_response TEXT, insert_time INTEGER, cache_time INTEGER, timeout INTEGER)");
    }

    public void clearItems() {
        SQLiteDatabase db = getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS Items");

        db.execSQL("CREATE TABLE Items(_id INTEGER PRIMARY KEY, id TEXT UNIQUE, id_int INTEGER UNIQUE, type TEXT, data TEXT)");
    }

    public long putResponse(String request, String response, long cacheTime, long timeout) {
        SQLiteDatabase db = getWritableDatabase();
        ResponseEntry entry = new ResponseEntry(request, response,
                System.currentTimeMillis(), cacheTime, timeout);
        // column_request is UNIQUE, so replace swaps out an earlier entry for the same request.
        // The call returns the new row id, or -1 on failure.
        return db.replace("Store", null,
                ResponseEntryContract.toContentValues(entry));
    }

    public ResponseEntry getResponse(String request) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("Store",
                new String[]{"_id", "column_request", "column_response", "insert_time", "cache_time", "timeout"},
                "column_request = ?", new String[]{ request },
                null, null, null);
        try {
            if (cursor.moveToFirst()) {
                // At most one row can match because column_request is unique.
                return ResponseEntryContract.fromCursor(cursor);
            } else {
                return null;
            }
        } finally {
            cursor.close();
        }
    }

    public boolean removeResponse(String request) {
        SQLiteDatabase db = getWritableDatabase();
        int rowsAffected = db.delete("Store",
                "column_request=?", new String[]{ request });
        return rowsAffected > 0;
    }

    public void putItems(List<Item> items) {
        if (items != null && !items.isEmpty()) {
            SQLiteDatabase db = getWritableDatabase();
            // A single transaction makes a batch all-or-nothing and avoids a separate commit for
            // each row.
            db.beginTransaction();
            try {
                for (Item item : items) {
                    db.replace("Items", null, ItemEntryContract.toContentValues(item));
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    public void putItemsByChunks(List<Item> items) {
        if (items != null && !items.isEmpty()) {
            int limit = 30;
            if (items.size() > limit) {
                // Example: 65 items give two full chunks, 0–29 and 30–59, with a 400 ms pause
                // after each, and the tail step then writes 60–64.
                for (int i = 0; i < items.size() / limit; i++) {
                    try {
                        putItems(items.subList((limit * i), (limit * i) + limit));
                        Thread.sleep(400);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // When the size is a multiple of 30, this subList is empty and putItems
                    // returns without writing.
                    putItems(items.subList(items.size() - (items.size() % limit), items.size()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                putItems(items);
            }
        }
    }

    public List<Item> getItems(List<Long> ids, String type) {
        if (ids != null && !ids.isEmpty()) {
            SQLiteDatabase db = getReadableDatabase();

            List<String> params = new ArrayList<>(ids.size());
            for (Long id : ids) {
                params.add(String.valueOf(id));
            }
            if (type != null) {
                // The type goes after the ids so that its value lines up with the trailing "type =
                // ?" placeholder.
                params.add(type);
            }

            String query = "SELECT * FROM Items WHERE id_int IN ("
                    + makePlaceholders(ids.size()) + ")";
            if (type != null) {
                query += " AND type = ?";
            }

            Cursor cursor = db.rawQuery(query,
                    params.toArray(new String[]{}));
            List<Item> result = new ArrayList<>(cursor.getCount());
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    result.add(ItemEntryContract.fromCursor(cursor));
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
            }
            return result;
        }
        return Collections.emptyList();
    }

    public boolean remove(String request) {
        // Does the same delete as removeResponse, but returns false for a null request.
        if (request == null) return false;
        SQLiteDatabase db = getWritableDatabase();
        int rowsAffected = db.delete("Store",
                "column_request=?", new String[]{ request });
        return rowsAffected > 0;
    }

    public void removeIfRequestContains(String contains) {
        if (contains == null) return;
        SQLiteDatabase db = getWritableDatabase();
        // % and _ inside the argument also act as LIKE wildcards, so the match may be wider than
        // the literal text.
        db.execSQL("DELETE FROM Store WHERE column_request LIKE ?",
                new Object[]{ "%" + contains + "%" });
    }

    public void removeIfResponseContains(String contains) {
        if (contains == null) return;
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM Store WHERE column_response LIKE ?",
                new Object[]{ "%" + contains + "%" });
    }

    private static String makePlaceholders(int len) {
        if (len < 1) {
            throw new RuntimeException("No placeholders");
        } else {
            // Example: len 3 gives "?,?,?", exactly 2*3-1 = 5 characters.
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }
}
