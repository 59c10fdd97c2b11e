/*
 * Holds what a login returns: tokens and identity values, session fields such as sid, status and
 * domain, and the same catalog, user and analytics types that SyncResponse.Info carries. Gson
 * fills it, and setMobileNo is its only mutator. The products, offers and classes getters replace
 * a missing collection with an immutable empty one, so callers can iterate without null checks but
 * cannot add to that result.
 */
package net.belbetec.api.response.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.belbetec.api.models.Offer;
import net.belbetec.api.models.Product;
import net.belbetec.api.response.Fingerprint;
import net.belbetec.api.response.PreviewInfo;
import net.belbetec.api.response.UserInfo;
import net.belbetec.api.response.analytics.AnalyticsBuh;

public class LoginInfo {

    @Expose
    @SerializedName("privateId")
    private String privateId;
    @Expose
    @SerializedName("transactionID")
    private String transactionID;
    @Expose
    @SerializedName("mobileNo")
    private String mobileNo;
    private String domain;
    @Expose
    @SerializedName("expireIn")
    private Integer expireIn;
    @Expose
    @SerializedName("accessToken")
    private String accessToken;
    @Expose
    @SerializedName("idType")
    private String idType;
    @Expose
    @SerializedName("idValue")
    private String idValue;
    /**
     * Read from "msg", whereas SyncResponse.Info reads its message from "message".
     */
    @SerializedName("msg")
    private String message;
    private String sid;
    /**
     * A primitive, so a missing "status" yields 0.
     */
    private int status;
    @SerializedName("operator_id")
    private String operatorId;
    @SerializedName("fingerprint")
    private Fingerprint fingerprint;
    @SerializedName("preview_info")
    private PreviewInfo preview;
    /**
     * Boxed, so a missing "bss_code" stays null; unboxing it to an int throws
     * NullPointerException.
     */
    @SerializedName("bss_code")
    @Expose
    private Integer bssCode;
    @Expose
    @SerializedName("user_info")
    private UserInfo userInfo;
    @Expose
    @SerializedName("buh")
    private AnalyticsBuh buh;
    @Expose
    @SerializedName("prodcuts_list")
    private Map<String, Product> products;
    @Expose
    @SerializedName("offers_list")
    private Map<String, Offer> offers;
    private List<String> classes;


    /**
     * When the map exists, the deserialized map itself is returned, so changes made to it show in
     * later calls.
     */
    public Map<String, Product> getProducts() {
        return products == null ? Collections.emptyMap() : products;
    }


    public Map<String, Offer> getOffers() {
        return offers == null ? Collections.emptyMap() : offers;
    }


    public int getStatus() {
        return status;
    }

    public String getSid() {
        return sid;
    }

    public String getDomain() {
        return domain;
    }

    public PreviewInfo getPreview() {
        return preview;
    }

    public List<String> getClasses() {
        return classes == null ? Collections.emptyList() : classes;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public Fingerprint getFingerprint() {
        return fingerprint;
    }

    public String getMessage() {
        return message;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public AnalyticsBuh getBuh() {
        return buh;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public String getPrivateId() {
        return privateId;
    }

    public Integer getExpireIn() {
        return expireIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdValue() {
        return idValue;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public Integer getBssCode() {
        return bssCode;
    }

}
