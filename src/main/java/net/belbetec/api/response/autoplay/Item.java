/*
 * Gson model of one autoplay entry, read through getters only: string keys id, title, b_id, itype
 * and media, a long iid, and the nested AutoPlayInfo under autoplay_info.
 */
package net.belbetec.api.response.autoplay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Null when the entry carries no autoplay_info object.
     */
    @Expose
    @SerializedName("autoplay_info")
    private AutoPlayInfo autoplayInfo;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("b_id")
    private String bId;

    @Expose
    @SerializedName("itype")
    private String itype;

    @Expose
    @SerializedName("media")
    private String media;

    /**
     * Primitive long, so an absent iid reads as 0 while the string fields read as null.
     */
    @Expose
    @SerializedName("iid")
    private long iid;

    public String getId() {
        return id;
    }

    public AutoPlayInfo getAutoplayInfo() {
        return autoplayInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getBId() {
        return bId;
    }

    public String getItype() {
        return itype;
    }

    public String getMedia() {
        return media;
    }

    public long getIid() {
        return iid;
    }
}
