/*
 * Converts a ResponseEntry to a row of the Store table and back, one column per field, so a row
 * written by toContentValues reads back through fromCursor with the same five values.
 */
package net.belbetec.api.cache.db;

import android.content.ContentValues;
import android.database.Cursor;

import net.belbetec.api.cache.ResponseEntry;

/**
 * Columns of the Store table and the conversion of its rows.
 */
class ResponseEntryContract {

    static final String COLUMN_REQUEST = "column_request";
    static final String COLUMN_RESPONSE = "column_response";
    static final String COLUMN_INSERT_TIME = "insert_time";
    static final String COLUMN_CACHE_TIME = "cache_time";
    static final String COLUMN_TIMEOUT = "timeout";

    private ResponseEntryContract() {
    }

    /**
     * Both times are stored as the longs they are; no unit conversion happens here.
     */
    static ContentValues toContentValues(ResponseEntry entry) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_REQUEST, entry.getRequest());
        values.put(COLUMN_RESPONSE, entry.getBody());
        values.put(COLUMN_INSERT_TIME, entry.getInsertTime());
        values.put(COLUMN_CACHE_TIME, entry.getCacheTime());
        values.put(COLUMN_TIMEOUT, entry.getTimeout());
        return values;
    }

    /**
     * Columns are found by name with getColumnIndexOrThrow, so the cursor must include all five
     * columns or this throws IllegalArgumentException, while the order of columns in the query
     * does not matter.
     */
    static ResponseEntry fromCursor(Cursor cursor) {
        return new ResponseEntry(
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_REQUEST)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_RESPONSE)),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_INSERT_TIME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CACHE_TIME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TIMEOUT)));
    }
}
