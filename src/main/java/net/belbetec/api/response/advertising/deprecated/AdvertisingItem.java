/*
 * Gson model mapping the JSON keys home, live, vodinfo and vod to four AdvertisingZone fields,
 * each with a plain getter and setter; it is the object AdvertisingConfig.getZones returns.
 */
package net.belbetec.api.response.advertising.deprecated;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.belbetec.api.response.advertising.AdvertisingZone;

@Deprecated
public class AdvertisingItem {
    @Expose
    @SerializedName("home")
    private AdvertisingZone homeZone;

    @Expose
    @SerializedName("live")
    private AdvertisingZone liveZone;

    @Expose
    @SerializedName("vodinfo")
    private AdvertisingZone vodInfoZone;

    @Expose
    @SerializedName("vod")
    private AdvertisingZone vodZone;

    /**
     * The explicit no-argument constructor lets Gson build instances by calling it, and every zone
     * stays null until its key is read or its setter runs.
     */
    public AdvertisingItem() {
    }

    public AdvertisingZone getVodInfoZone() {
        return vodInfoZone;
    }

    public void setVodInfoZone(AdvertisingZone vodInfoZone) {
        this.vodInfoZone = vodInfoZone;
    }

    public AdvertisingZone getHomeZone() {
        return homeZone;
    }

    public void setHomeZone(AdvertisingZone homeZone) {
        this.homeZone = homeZone;
    }

    public AdvertisingZone getLiveZone() {
        return liveZone;
    }

    public void setLiveZone(AdvertisingZone liveZone) {
        this.liveZone = liveZone;
    }

    public AdvertisingZone getVodZone() {
        return vodZone;
    }

    public void setVodZone(AdvertisingZone vodZone) {
        this.vodZone = vodZone;
    }
}
