/*
 * Gson model of a search reply: a list of ScreenItem groups, each with a title and its own items.
 */
package net.belbetec.api.response.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.api.response.screen.category.ScreenItem;

public class SearchResponse extends BaseResponse {

    @SerializedName("items")
    @Expose
    private List<ScreenItem> items;

    public List<ScreenItem> getItems() {
        // A reply without "items" yields an empty list, stored so later reads get the same one.
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }
}
