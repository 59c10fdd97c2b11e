/*
 * Gson model of a recommendation answer holding a list of Items.
 */
package net.belbetec.api.domain.recommendation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.api.response.common.Item;

public class GetRecommendationResponse extends BaseResponse {

    @SerializedName("items")
    @Expose
    private List<Item> items;

    public List<Item> getItems() {
        // A missing items array becomes a stored empty list on first access, so callers never see
        // null.
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }
}
