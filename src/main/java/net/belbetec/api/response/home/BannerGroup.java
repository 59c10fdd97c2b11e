/*
 * Reads only the "itype" key of a banner group object; Gson skips its other keys.
 */
package net.belbetec.api.response.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerGroup {

    @SerializedName("itype")
    @Expose
    private String itype;

    public String getItype() {
        return itype;
    }
}
