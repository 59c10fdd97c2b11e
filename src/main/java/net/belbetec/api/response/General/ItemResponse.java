/*
 * Holds the ItemHead read from the reply's "head" key and narrows the base head getter and setter
 * to that type.
 */
package net.belbetec.api.response.General;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.belbetec.api.response.common.BaseResponse;

public class ItemResponse extends BaseResponse {

    @Expose
    @SerializedName("head")
    private ItemHead head;

    @Override
    public ItemHead getHead() {
        return head;
    }

    /**
     * The argument must be an ItemHead or null; any other object throws ClassCastException.
     */
    @Override
    public void setHead(Object head) {
        this.head = (ItemHead) head;
    }
}
