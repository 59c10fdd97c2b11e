/*
 * Gson maps the reply's "head" key onto the nested Head and its "items" key onto a list of common
 * Item entries, and getHead is overridden with the covariant Head type. Both list getters put an
 * empty list in place of a missing one and keep it.
 */
package net.belbetec.api.response.channels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.api.response.common.Item;

/**
 * The channel list; the head names the channel(s) to start on.
 */
public class GetChannelsResponse extends BaseResponse {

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
     * The empty list is stored, so items a caller adds on first access stay in this response.
     */
    public List<Item> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    /**
     * Reads only "default_channel", a JSON array of id strings.
     */
    public static class Head {

        @SerializedName("default_channel")
        @Expose
        private List<String> defaultChannel;

        /**
         * Ids of the default channels, never null.
         */
        public List<String> getDefaultChannel() {
            // Stored on first call, so repeated calls and caller changes share one list.
            if (defaultChannel == null) {
                defaultChannel = new ArrayList<>();
            }
            return defaultChannel;
        }
    }
}
