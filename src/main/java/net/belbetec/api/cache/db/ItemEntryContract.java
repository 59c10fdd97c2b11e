package net.belbetec.api.cache.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import net.belbetec.api.response.common.Item;

/**
 * Columns of the Items table: the item is stored whole as JSON in data, with its ids and type
 * beside it for lookups.
 */
class ItemEntryContract {

    static final String COLUMN_ID = "id";
    static final String COLUMN_ID_INT = "id_int";
    static final String COLUMN_TYPE = "type";
    static final String COLUMN_DATA = "data";

    private static final Gson gson = new Gson();

    private ItemEntryContract() {
    }

    static ContentValues toContentValues(Item item) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, item.getId());
        values.put(COLUMN_ID_INT, item.getIntId());
        values.put(COLUMN_TYPE, item.getType());
        values.put(COLUMN_DATA, gson.toJson(item, Item.class));
        return values;
    }

    static Item fromCursor(Cursor cursor) {
        return gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DATA)), Item.class);
    }
}
