/*
 * Reads the JSON "zones" object into a map from each key to its AdvertisingZone; the map stays
 * null when the key is absent.
 */
package net.belbetec.api.response.advertising;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Advertising {

    @SerializedName("zones")
    @Expose
    private Map<String, AdvertisingZone> zones = null;

    public Map<String, AdvertisingZone> getZones() {
        return zones;
    }
}
