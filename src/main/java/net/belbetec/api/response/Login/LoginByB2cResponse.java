/*
 * Holds a B2C login result whose fields carry no @SerializedName, so their JSON keys follow the
 * Gson naming policy for each field name.
 */
package net.belbetec.api.response.Login;

import net.belbetec.api.response.common.BaseResponse;

public class LoginByB2cResponse extends BaseResponse {

    public String resultCode;

    public String accessToken;

    public String idType;

    public String idValue;

    public String privateId;

    /**
     * Boxed, so an absent expiry stays null instead of reading as 0.
     */
    private Integer expireIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdValue() {
        return idValue;
    }

    public String getPrivateId() {
        return privateId;
    }

    public Integer getExpireIn() {
        return expireIn;
    }
}
