package net.belbetec.api.response.General;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * DRM data of a media link: the licence server URL and the content (origin) URL.
 */
public class Drm {

    @Expose
    @SerializedName("content")
    private String content;

    @Expose
    @SerializedName("license")
    private String license;

    public String getContent() {
        return content;
    }

    public String getLicense() {
        return license;
    }
}
