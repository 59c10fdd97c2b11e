/*
 * Gson model of the purchase confirmation answer, whose info object holds the acceptance flag and
 * a product id.
 */
package net.belbetec.api.domain.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.belbetec.api.response.common.BaseResponse;

public class ConfirmPurchaseResponse extends BaseResponse {

    /**
     * Null when the body has no info object, so callers check before reading it.
     */
    @SerializedName("info")
    @Expose
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {

        @SerializedName("status")
        @Expose
        private boolean status;

        @SerializedName("product_id")
        @Expose
        private String productId;

        /**
         * True when the purchase was accepted.
         */
        public boolean isStatus() {
            return status;
        }

        public String getProductId() {
            return productId;
        }
    }
}
