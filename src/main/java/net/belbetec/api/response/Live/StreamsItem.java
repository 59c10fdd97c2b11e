package net.belbetec.api.response.Live;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.belbetec.api.response.General.ItemHead;

/**
 * One corner of a multiview: the id of the item shown there; its card (body) is loaded later.
 */
public class StreamsItem implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    private ItemHead body;

    public String getId() {
        return id;
    }

    public ItemHead getBody() {
        return body;
    }

    public void setBody(ItemHead body) {
        this.body = body;
    }
}
