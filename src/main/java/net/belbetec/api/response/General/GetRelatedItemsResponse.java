/*
 * Gson maps the reply's "head" key onto the nested Head and its "items" key onto a list of common
 * Item entries. getHead overrides the base getter with the covariant Head type, so callers get
 * getMethod without a cast.
 */
package net.belbetec.api.response.General;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.api.response.common.Item;

/**
 * Items related to one item; the head tells by which method they were chosen.
 */
public class GetRelatedItemsResponse extends BaseResponse {

    @SerializedName("head")
    @Expose
    private Head head;

    @SerializedName("items")
    @Expose
    private List<Item> items;

    @Override
    public Head getHead() {
        return head;
    }

    /**
     * On a reply without "items", creates and keeps an empty list, so callers never see null and
     * later calls return the same list.
     */
    public List<Item> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public static class Head {

        @SerializedName("method")
        @Expose
        private String method;

        public String getMethod() {
            return method;
        }
    }
}
