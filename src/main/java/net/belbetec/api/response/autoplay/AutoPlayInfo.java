/*
 * Read-only Gson model of one item's autoplay settings: template, zip, image and media strings, a
 * delay and a duration, a live flag with on and off strings, and a Precache object. It has no
 * setters, so its values come from deserialization.
 */
package net.belbetec.api.response.autoplay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoPlayInfo {
    @Expose
    @SerializedName("ap_template")
    private String apTemplate;
    @Expose
    @SerializedName("zip_template")
    private String zipTemplate;
    @Expose
    @SerializedName("ap_backdrop")
    private String apBackdrop;
    @Expose
    @SerializedName("ap_poster")
    private String apPoster;
    @Expose
    @SerializedName("media")
    private String media;
    @Expose
    @SerializedName("media_zip")
    private String mediaZip;
    /**
     * Primitive longs: when ap_delay or ap_duration is missing they read as 0, so a zero cannot be
     * told apart from an absent key.
     */
    @Expose
    @SerializedName("ap_delay")
    private long apDelay;
    @Expose
    @SerializedName("ap_duration")
    private long apDuration;
    /**
     * Null when pre_cache is absent, so callers of getPrecache need a null check.
     */
    @Expose
    @SerializedName("pre_cache")
    private Precache precache;
    /**
     * Defaults to false when ap_is_live is absent.
     */
    @Expose
    @SerializedName("ap_is_live")
    private boolean apIsLive;
    @Expose
    @SerializedName("ap_on_live")
    private String apOnLive;
    @Expose
    @SerializedName("ap_off_live")
    private String apOffLive;

    public String getApBackdrop() {
        return apBackdrop;
    }

    public long getApDuration() {
        return apDuration;
    }

    public String getApTemplate() {
        return apTemplate;
    }

    public String getMedia() {
        return media;
    }

    public String getZipTemplate() {
        return zipTemplate;
    }

    public String getMediaZip() {
        return mediaZip;
    }

    public String getApPoster() {
        return apPoster;
    }

    public long getApDelay() {
        return apDelay;
    }

    public Precache getPrecache() {
        return precache;
    }

    public boolean getApIsLive() {
        return apIsLive;
    }

    public String getApOnLive() {
        return apOnLive;
    }

    public String getApOffLive() {
        return apOffLive;
    }

}
