/*
 * Holds four strings for one advertising entry: its name, its zone name read from the lowercase
 * "zonename" key, and two creative ids from "creative_id" and "creative_id_stb". There are no
 * setters, and each missing key leaves its getter returning null.
 */
package net.belbetec.api.response.advertising;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvertisingItem {

    @SerializedName("zonename")
    @Expose
    private String zoneName;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("creative_id")
    @Expose
    private String creativeId;
    @SerializedName("creative_id_stb")
    @Expose
    private String creativeIdStb;

    public String getName() {
        return name;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getCreativeIdStb() {
        return creativeIdStb;
    }

}
