/*
 * Holds the reply's "head" as an ItemHead and its "media" array as a list of PlayItem entries,
 * with head getter and setter narrowed to ItemHead.
 */
package net.belbetec.api.response.General;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.belbetec.api.response.common.BaseResponse;

/**
 * Reply of /play/ and /playnext/: the item to play and its media links.
 */
public class PlayResponse extends BaseResponse {

    @Expose
    @SerializedName("head")
    private ItemHead head;

    @Expose
    @SerializedName("media")
    private List<PlayItem> media;

    @Override
    public ItemHead getHead() {
        return head;
    }

    /**
     * The argument must be an ItemHead or null; anything else throws ClassCastException.
     */
    @Override
    public void setHead(Object head) {
        this.head = (ItemHead) head;
    }

    /**
     * Returns null when the reply has no "media" key; no empty list is put in its place.
     */
    public List<PlayItem> getMedia() {
        return media;
    }
}
