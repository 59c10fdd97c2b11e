package net.belbetec.api.response.General;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The preview window of an item (seconds from the start) and the link of the preview stream.
 */
public class PreviewItemInfo implements Serializable {

    @Expose
    @SerializedName("start")
    private long previewStart;

    @Expose
    @SerializedName("end")
    private long previewEnd;

    @Expose
    @SerializedName("link")
    private String previewLink;

    public long getPreviewStart() {
        return previewStart;
    }

    public long getPreviewEnd() {
        return previewEnd;
    }

    public String getPreviewLink() {
        return previewLink;
    }
}
