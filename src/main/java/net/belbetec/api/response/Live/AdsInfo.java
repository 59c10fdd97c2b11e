/*
 * Holds a zone name read from "zonename" and an extra assetSubprogram1 value, which has no JSON
 * annotation of its own.
 */
package net.belbetec.api.response.Live;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdsInfo implements Serializable {
    @Expose
    @SerializedName("zonename")
    private String zoneName;
    private String assetSubprogram1;

    /**
     * Returns an empty string instead of null when no zone name was set.
     */
    public String getZoneName() {
        return zoneName == null ? "" : zoneName;
    }

    public String getAssetSubprogram1() {
        return assetSubprogram1;
    }

    public void setAssetSubprogram1(String assetSubprogram1) {
        this.assetSubprogram1 = assetSubprogram1;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
