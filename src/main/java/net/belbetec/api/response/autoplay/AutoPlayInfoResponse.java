/*
 * BaseResponse subclass exposing the items array as a list of autoplay Item objects; getItems
 * returns null when the key is missing.
 */
package net.belbetec.api.response.autoplay;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.belbetec.api.response.common.BaseResponse;

public class AutoPlayInfoResponse extends BaseResponse {

    @SerializedName("items")
    private ArrayList<Item> items;

    public ArrayList<Item> getItems() {
        return items;
    }
}
