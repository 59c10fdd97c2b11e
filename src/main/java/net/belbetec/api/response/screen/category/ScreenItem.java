/*
 * Gson model of a titled list of items; getItems turns a missing "items" array into an empty list.
 */
package net.belbetec.api.response.screen.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.response.common.Item;

/**
 * A titled group of items, e.g. one kind of search result.
 */
public class ScreenItem {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("items")
    @Expose
    private List<Item> items;

    public String getTitle() {
        return title;
    }

    public List<Item> getItems() {
        // The new list is kept in the field, so items a caller adds to it stay.
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }
}
