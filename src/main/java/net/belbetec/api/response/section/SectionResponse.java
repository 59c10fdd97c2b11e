package net.belbetec.api.response.section;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.api.response.common.Item;

/**
 * A section (season, EPG day, channel list, ...) and its items.
 */
public class SectionResponse extends BaseResponse {

    @SerializedName("head")
    @Expose
    private SectionHead head;

    @SerializedName("items")
    @Expose
    private List<Item> items;

    @Override
    public SectionHead getHead() {
        return head;
    }

    /**
     * Never null; the list may be changed (reversed, sorted) by the caller.
     */
    public List<Item> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }
}
