/*
 * Groups the settings for an external ad request: a url, an authorization string, and one AdsAuId
 * for each of the device keys "mobile", "stb", "antv" and "gsantv". It is Serializable along with
 * its AdsAuId members. A missing device key leaves that getter returning null, with no placeholder
 * like the one AdvertisingZone uses for levels.
 */
package net.belbetec.api.response.advertising;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AisAdsParams implements Serializable {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("authorization")
    @Expose
    private String authorization;
    @SerializedName("mobile")
    @Expose
    private AdsAuId mobile;
    @SerializedName("stb")
    @Expose
    private AdsAuId stb;
    @SerializedName("antv")
    @Expose
    private AdsAuId antv;
    @SerializedName("gsantv")
    @Expose
    private AdsAuId gsantv;

    public String getUrl() {
        return url;
    }

    public String getAuthorization() {
        return authorization;
    }

    public AdsAuId getMobile() {
        return mobile;
    }

    public AdsAuId getStb() {
        return stb;
    }

    public AdsAuId getAntv() {
        return antv;
    }

    public AdsAuId getGsantv() {
        return gsantv;
    }

}
