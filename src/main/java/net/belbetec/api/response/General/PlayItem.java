package net.belbetec.api.response.General;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One media link of a play reply, e.g. itype "video" with a link to a metadata.xml.
 */
public class PlayItem {

    @Expose
    @SerializedName("itype")
    private String itype;

    @Expose
    @SerializedName("link")
    private String link;

    @Expose
    @SerializedName("drm")
    private Drm drm;

    @Expose
    @SerializedName("preview_info")
    private PreviewItemInfo previewInfo;

    public String getItype() {
        return itype;
    }

    public String getLink() {
        return link;
    }

    public Drm getDrm() {
        return drm;
    }

    public PreviewItemInfo getPreviewInfo() {
        return previewInfo;
    }
}
