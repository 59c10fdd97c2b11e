/*
 * Gson model of a grid reply: a Head describing the screen and a list of GridCategory rows, with
 * getItems never returning null.
 */
package net.belbetec.api.response.screen.grid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.response.Live.AdsInfo;
import net.belbetec.api.response.common.BaseResponse;

/**
 * A screen's grid: its rows (categories), each with its items.
 */
public class GetScreenGridResponse extends BaseResponse {

    /**
     * Both fields are public, so code can read or replace them directly and bypass the null guard
     * in getItems.
     */
    @SerializedName("head") @Expose public Head head;
    @SerializedName("items") @Expose public List<GridCategory> items;

    /**
     * Overriding with this return type gives callers holding a GetScreenGridResponse the grid's
     * own Head.
     */
    @Override
    public Head getHead() {
        return head;
    }

    /**
     * Never null; the list may be changed by the caller.
     */
    public List<GridCategory> getItems() {
        // The empty list is stored in the field, so what the caller adds or sorts stays in the
        // response.
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void setItems(List<GridCategory> items) {
        this.items = items;
    }

    public static class Head {
        /**
         * Filled from the "itype" key.
         */
        @SerializedName("itype") @Expose public String type;
        @SerializedName("id") @Expose public String id;
        @SerializedName("title") @Expose public String title;
        @SerializedName("ads_info") @Expose public AdsInfo adsInfo;

        public String getType() {
            return type;
        }
    }
}
