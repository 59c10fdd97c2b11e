package net.belbetec.lib.gateway.ad.vast.response;

import com.google.gson.annotations.SerializedName;

/**
 * "$" maps the element's text, here the media file URL. VAST servers often wrap it in white space
 * around the CDATA section, which getUrl leaves out.
 */
public class ResponseMediaFile {
    @SerializedName("$")
    private String url;

    public String getUrl() {
        return url == null ? null : url.trim();
    }
}
