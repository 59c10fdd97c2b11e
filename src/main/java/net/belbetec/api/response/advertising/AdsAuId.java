/*
 * Holds the three strings read from the "auId_pre", "auId_mid" and "auId_post" keys. It has no
 * setters and is Serializable, so it can travel inside the Serializable AisAdsParams.
 */
package net.belbetec.api.response.advertising;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdsAuId implements Serializable {

    @SerializedName("auId_pre")
    @Expose
    private String auIdPre;
    @SerializedName("auId_mid")
    @Expose
    private String auIdMid;
    @SerializedName("auId_post")
    @Expose
    private String auIdPost;

    public String getAuIdPre() {
        return auIdPre;
    }

    public String getAuIdMid() {
        return auIdMid;
    }

    public String getAuIdPost() {
        return auIdPost;
    }

}
