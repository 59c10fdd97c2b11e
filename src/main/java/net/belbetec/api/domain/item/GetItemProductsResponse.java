package net.belbetec.api.domain.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.belbetec.api.models.Product;
import net.belbetec.api.response.common.BaseResponse;

/**
 * The products that give access to an item, each a map keyed by product id.
 */
public class GetItemProductsResponse extends BaseResponse {

    @SerializedName("products")
    @Expose
    private List<Map<String, Product>> products;

    public List<Map<String, Product>> getProducts() {
        if (products == null) {
            products = new ArrayList<>();
        }
        return products;
    }
}
