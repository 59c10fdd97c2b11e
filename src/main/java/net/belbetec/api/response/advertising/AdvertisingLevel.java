/*
 * Holds the tuning values for one advertising level, filled by Gson or by the positional
 * constructor. Eight fields have initializers that act as defaults: aspect ratio "16x9", screen
 * location "top_right", mode "full", size "25%", post 0, mid duration 10, and pre and post
 * durations of 15. The public no-arg constructor lets Gson run those initializers, so the defaults
 * survive when a key is absent. The other boxed fields stay null when their key is missing.
 */
package net.belbetec.api.response.advertising;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvertisingLevel {

    /**
     * The full constructor never assigns this field or post, screenLocation, mode and size, so
     * those five fields keep these initial values however the object is built.
     */
    @SerializedName("aspect_ratio")
    @Expose
    private String aspectRatio = "16x9";

    /**
     * Primitive int from the "post" key, separate from postAmount ("post_roll_amount"); an absent
     * key leaves 0.
     */
    @SerializedName("post")
    @Expose
    private int post = 0;
    @SerializedName("screen_location")
    @Expose
    private String screenLocation = "top_right";
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("no_interaction")
    @Expose
    private Boolean noInteraction;
    /**
     * Primitive, so a missing "disable" key reads as false; getDisable and isDisable both return
     * it.
     */
    @SerializedName("disable")
    @Expose
    private boolean disable;
    @SerializedName("mid_duration")
    @Expose
    private long midDuration = 10L;
    @SerializedName("volume_level")
    @Expose
    private Float volumeLevel;
    @SerializedName("mode")
    @Expose
    private String mode = "full";
    @SerializedName("post_duration")
    @Expose
    private long postDuration = 15L;
    @SerializedName("_cls")
    @Expose
    private String cls;
    @SerializedName("size")
    @Expose
    private String size = "25%";
    @SerializedName("skip_at")
    @Expose
    private Integer skipAt;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("pre_duration")
    @Expose
    private long preDuration = 15L;
    @SerializedName("timeout")
    @Expose
    private Double timeout;
    @SerializedName("pre_first")
    @Expose
    private Integer preFirst;
    @SerializedName("pre_frequency")
    @Expose
    private Integer preFrequency;

    /**
     * Filled from the "pre" key; the constructor's prerollAmount argument and getPrerollAmount map
     * to this field.
     */
    @SerializedName("pre")
    @Expose
    private Integer pre;

    @SerializedName("mid_time_units")
    @Expose
    private String midTimeUnit;
    /**
     * Reads the JSON key "skip_at_rpriority", not "skip_at_priority".
     */
    @SerializedName("skip_at_rpriority")
    @Expose
    private String skipAtPriority;

    /**
     * Field names here differ from their keys: midAmount comes from "mid", midFirst from
     * "mid_first_at", and midGap from "mid_gap_time".
     */
    @SerializedName("mid")
    @Expose
    private Integer midAmount;

    @SerializedName("mid_first_at")
    @Expose
    private Integer midFirst;
    @SerializedName("mid_gap_time")
    @Expose
    private Integer midGap;
    @SerializedName("ads_in_hour")
    @Expose
    private Integer adsInHour;
    @SerializedName("zap_time")
    @Expose
    private Integer zapTime;
    @SerializedName("zap_linger")
    @Expose
    private Integer zapLinger;

    /**
     * Also renamed: postFirst comes from "first_post_roll", postAmount from "post_roll_amount",
     * and postGap from "post_frequency".
     */
    @SerializedName("first_post_roll")
    @Expose
    private Integer postFirst;
    @SerializedName("post_roll_amount")
    @Expose
    private Integer postAmount;
    @SerializedName("post_frequency")
    @Expose
    private Integer postGap;

    @SerializedName("media_timeout")
    @Expose
    private Double mediaTimeout;
    @SerializedName("metadata_timeout")
    @Expose
    private Double metadataTimeout;


    /**
     * Used by Gson so the field initializers above take effect before the parsed values are
     * written.
     */
    public AdvertisingLevel() {
    }

    /**
     * Takes 28 positional values in an order that differs from the field declarations. Callers
     * must match it exactly, because many neighbouring parameters share type Integer and a swapped
     * argument still compiles. The three long durations are always set here, so a caller's value
     * replaces the 10 and 15 defaults.
     */
    public AdvertisingLevel(Boolean noInteraction, boolean disable, long midDuration, Float volumeLevel, long postDuration, String cls, Integer skipAt, String type, long preDuration, String id,
                            String title, Double timeout, Integer preFirst, Integer preFrequency, Integer prerollAmount, String mdTimeUnit, String skipAtPriority, Integer midAmount,
                            Integer midFirst, Integer midGap, Integer adsInHour, Integer zapTime, Integer zapLinger, Integer postFirst, Integer postAmount, Integer postGap, Double mediaTimeout, Double metadataTimeout) {
        this.noInteraction = noInteraction;
        this.disable = disable;
        this.midDuration = midDuration;
        this.volumeLevel = volumeLevel;
        this.postDuration = postDuration;
        this.cls = cls;
        this.skipAt = skipAt;
        this.type = type;
        this.preDuration = preDuration;
        this.id = id;
        this.title = title;
        this.timeout = timeout;
        this.preFirst = preFirst;
        this.preFrequency = preFrequency;
        // Note the renames: prerollAmount is stored in pre, and mdTimeUnit in midTimeUnit.
        this.pre = prerollAmount;
        this.midTimeUnit = mdTimeUnit;
        this.skipAtPriority = skipAtPriority;
        this.midAmount = midAmount;
        this.midFirst = midFirst;
        this.midGap = midGap;
        this.adsInHour = adsInHour;
        this.zapTime = zapTime;
        this.zapLinger = zapLinger;
        this.postFirst = postFirst;
        this.postAmount = postAmount;
        this.postGap = postGap;
        this.mediaTimeout = mediaTimeout;
        this.metadataTimeout = metadataTimeout;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public int getPost() {
        return post;
    }

    public Boolean getNoInteraction() {
        return noInteraction;
    }

    public boolean getDisable() {
        return disable;
    }

    public String getScreenLocation() {
        return screenLocation;
    }

    public long getMidDuration() {
        return midDuration;
    }

    public Float getVolumeLevel() {
        return volumeLevel;
    }

    public String getMode() {
        return mode;
    }

    public long getPostDuration() {
        return postDuration;
    }

    public String getCls() {
        return cls;
    }

    public String getSize() {
        return size;
    }

    public Integer getSkipAt() {
        return skipAt;
    }

    public String getType() {
        return type;
    }

    public long getPreDuration() {
        return preDuration;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Integer getPrerollAmount() {
        return pre;
    }

    public String getMidTimeUnit() {
        return midTimeUnit;
    }

    /**
     * Same value as getDisable, offered under the boolean "is" naming form.
     */
    public boolean isDisable() {
        return disable;
    }

    public Double getTimeout() {
        return timeout;
    }

    public Integer getPreFirst() {
        return preFirst;
    }

    public Integer getPreFrequency() {
        return preFrequency;
    }

    public Integer getMidAmount() {
        return midAmount;
    }

    public Integer getMidFirst() {
        return midFirst;
    }

    public Integer getMidGap() {
        return midGap;
    }

    public Integer getAdsInHour() {
        return adsInHour;
    }

    public Integer getZapTime() {
        return zapTime;
    }

    public Integer getZapLinger() {
        return zapLinger;
    }

    public String getSkipAtPriority() {
        return skipAtPriority;
    }

    public Integer getPostFirst() {
        return postFirst;
    }

    public Integer getPostAmount() {
        return postAmount;
    }

    public Integer getPostGap() {
        return postGap;
    }

    public Double getMediaTimeout() {
        return mediaTimeout;
    }

    public Double getMetadataTimeout() {
        return metadataTimeout;
    }
}
