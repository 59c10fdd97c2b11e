package net.belbetec.api.response.screen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.response.common.BaseResponse;

/**
 * The main menu: its screens, and in the head how the home video plays.
 */
public class GetMainScreenResponse extends BaseResponse {

    @SerializedName("head")
    @Expose
    public Head head;

    @SerializedName("items")
    @Expose
    private List<Screen> items;

    @Override
    public Head getHead() {
        return head;
    }

    /**
     * Never null; the list may be changed by the caller.
     */
    public List<Screen> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public static class Head {
        @SerializedName("playmode") @Expose public String playmode;
        @SerializedName("media") @Expose public List<String> media;
    }
}
