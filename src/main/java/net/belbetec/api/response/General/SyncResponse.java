/*
 * Models a sync reply as Gson fills it: the Info body carries catalog maps, consent, analytics,
 * paging Params and endpoint settings, while Head carries itype, title and mode. Callers read what
 * they need through the getters. The only logic is in two places: the collection getters, which
 * turn some absent lists and maps into empty ones, and Concurrency.isApplicable, which matches
 * content types against the server's content list. @Expose marks only take effect when the Gson
 * instance is built to skip unmarked fields.
 */
package net.belbetec.api.response.General;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.belbetec.api.models.Offer;
import net.belbetec.api.models.Product;
import net.belbetec.api.response.Fingerprint;
import net.belbetec.api.response.PreviewInfo;
import net.belbetec.api.response.UserInfo;
import net.belbetec.api.response.analytics.AnalyticsBuh;
import net.belbetec.api.response.common.BaseResponse;

public class SyncResponse extends BaseResponse {

  /**
   * Left null when the reply has no "info" key; getInfo does not substitute a default.
   */
  @Expose
  private Info info;

  @Expose
  private Head head;

  public Info getInfo() {
    return info;
  }

  public void setInfo(Info info) {
    this.info = info;
  }

  /**
   * Narrows the base return type to Head, so callers holding a SyncResponse get the typed head
   * without a cast.
   */
  @Override
  public Head getHead() {
    return head;
  }

  /**
   * The argument must be a Head or null; any other object throws ClassCastException at the cast.
   */
  @Override
  public void setHead(Object head) {
    this.head = (Head) head;
  }

  public static class Info {

    private List<String> classes;

    @SerializedName("operator_id")
    private String operatorId;

    @SerializedName("fingerprint")
    private Fingerprint fingerprint;

    @SerializedName("preview_info")
    private PreviewInfo preview;

    @SerializedName("concur")
    private Concurrency concurrency;

    @SerializedName("comm")
    private Yozhik yozhik;

    @Expose
    @SerializedName("buh")
    private AnalyticsBuh buh;

    @Expose
    @SerializedName("prodcuts_list")
    private Map<String, Product> products;

    @Expose
    @SerializedName("offers_list")
    private Map<String, Offer> offers;

    @SerializedName("user_info")
    private UserInfo userInfo;

    @Expose
    @SerializedName("consent")
    private Boolean consent;

    @Expose
    @SerializedName("consent_dtypes")
    private ArrayList<String> consentDTypes;

    @Expose
    private String message;

    @Expose
    private String count;

    @Expose
    private String sid;

    @Expose
    private Params params;

    /**
     * A primitive, so a reply without "status" reads as 0 rather than null.
     */
    @Expose
    private int status;

    /**
     * Returns the boxed field, which is null when the reply had no "consent" key; unboxing that
     * into a boolean throws NullPointerException.
     */
    public Boolean isConsent() {
      return consent;
    }

    public void setConsent(boolean consent) {
      this.consent = consent;
    }

    public UserInfo getUserInfo() {
      return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
      this.userInfo = userInfo;
    }

    public int getStatus() {
      return status;
    }

    public void setStatus(int status) {
      this.status = status;
    }

    public String getCount() {
      return count;
    }

    public void setCount(String count) {
      this.count = count;
    }

    public Params getParams() {
      return params;
    }

    public void setParams(Params params) {
      this.params = params;
    }

    public String getMessage() {
      return message;
    }

    public void setMessage(String message) {
      this.message = message;
    }

    public String getSid() {
      return sid;
    }

    public void setSid(String sid) {
      this.sid = sid;
    }

    /**
     * Unlike getOffers and getClasses, returns null when the map was absent, so callers must
     * check.
     */
    public Map<String, Product> getProducts() {
      return products;
    }

    public void setProducts(Map<String, Product> products) {
      this.products = products;
    }

    public PreviewInfo getPreview() {
      return preview;
    }

    /**
     * A missing "offers_list" yields an immutable empty map, so iteration needs no null check, but
     * put on that result throws UnsupportedOperationException.
     */
    public Map<String, Offer> getOffers() {
      return offers == null ? Collections.emptyMap() : offers;
    }

    public List<String> getClasses() {
      return classes == null ? Collections.emptyList() : classes;
    }

    public Fingerprint getFingerprint() {
      return fingerprint;
    }

    public void setFingerprint(Fingerprint fingerprint) {
      this.fingerprint = fingerprint;
    }

    public Yozhik getYozhik() {
      return yozhik;
    }

    public Concurrency getConcurrency() {
      return concurrency;
    }

    public String getOperatorId() {
      return operatorId;
    }

    public AnalyticsBuh getBuh() {
      return buh;
    }

    public ArrayList<String> getConsentDTypes() {
      return consentDTypes;
    }

    public void setConsentDTypes(ArrayList<String> list) {
      consentDTypes = list;
    }
  }

  public static class Head {

    @Expose
    private String itype;

    @Expose
    private String title;

    @Expose
    private String mode;

    public String getItype() {
      return itype;
    }

    public void setItype(String itype) {
      this.itype = itype;
    }

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public String getMode() {
      return mode;
    }

    public void setMode(String mode) {
      this.mode = mode;
    }
  }

  public static class Params {

    @Expose
    private String next;

    @Expose
    @SerializedName("synced_at")
    private String syncedAt;

    @Expose
    private String optoken;

    public String getNext() {
      return next;
    }

    public void setNext(String next) {
      this.next = next;
    }

    public String getSyncedAt() {
      return syncedAt;
    }

    public void setSyncedAt(String syncedAt) {
      this.syncedAt = syncedAt;
    }

    public String getOptoken() {
      return optoken;
    }

    public void setOptoken(String optoken) {
      this.optoken = optoken;
    }
  }

  /**
   * Holds "ep", "cgap" and "ak" from the "comm" object. These fields have no setters and are set
   * only through Gson reflection; frequency stays 0 when "cgap" is absent.
   */
  public static class Yozhik {

    @SerializedName("ep")
    String url;

    @SerializedName("cgap")
    long frequency;

    @SerializedName("ak")
    String apiKey;

    public String getUrl() {
      return url;
    }

    public String getApiKey() {
      return apiKey;
    }

    public long getFrequency() {
      return frequency;
    }
  }

  public static class Concurrency {

    public static final String ALL = "all";
    public static final String FREEMIUM = "freemium";
    public static final String FREE = "free";
    public static final String NOT_FREE = "not_free";

    /**
     * Source-only retention drops the annotation at compile time; it only tags parameters that
     * take the string constants above.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConcurrencyContent {
    }

    @SerializedName("ep")
    String url;

    @SerializedName("cgap")
    int callGap;

    @SerializedName("content")
    String[] content;

    @SerializedName("cgrp")
    String cgrp;

    public String getUrl() {
      return url;
    }

    public int getCallGap() {
      return callGap;
    }

    public String getCgrp() {
      return cgrp;
    }

    public String[] getContent() {
      return content;
    }

    /**
     * Returns true when the server sent no content list, when any entry is "all", or when any
     * entry equals one of itemContent. For example, content ["free","not_free"] with itemContent
     * "freemium" gives false, while itemContent "free" gives true. With no arguments, only an
     * empty list or an "all" entry matches.
     */
    public boolean isApplicable(@ConcurrencyContent String... itemContent) {
      if (content == null || content.length < 1) {
        return true;
      }
      for (String myItem : content) {
        // Checked before the inner loop, so "all" accepts even an empty itemContent; a null entry
        // in content throws NullPointerException here.
        if (myItem.equals(ALL)) {
          return true;
        }
        for (String item : itemContent) {
          if (myItem.equals(item)) {
            return true;
          }
        }
      }
      return false;
    }
  }
}
