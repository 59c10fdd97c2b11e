/*
 * Reads the reply's "head" key into a common Item and returns it through a getHead override
 * narrowed to Item.
 */
package net.belbetec.api.response.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.api.response.common.Item;

/**
 * The item a banner's information link points at.
 */
public class GetInformationResponse extends BaseResponse {

    @SerializedName("head")
    @Expose
    private Item head;

    @Override
    public Item getHead() {
        return head;
    }
}
