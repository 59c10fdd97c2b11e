/*
 * Maps the reply's "items" key onto a list of common Item entries.
 */
package net.belbetec.api.response.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.api.response.common.Item;

/**
 * The programs (itype item_epg) of the channels asked for.
 */
public class GetChannelProgramsResponse extends BaseResponse {

    @SerializedName("items")
    @Expose
    private List<Item> items;

    /**
     * On a reply without "items", creates and keeps an empty list, so the caller never gets null
     * and later calls return the same list.
     */
    public List<Item> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }
}
