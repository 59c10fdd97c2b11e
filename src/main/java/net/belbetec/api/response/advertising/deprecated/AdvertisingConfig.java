/*
 * Gson model holding the zones object of a deprecated advertising config; getZones returns it, or
 * null when absent.
 */
package net.belbetec.api.response.advertising.deprecated;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class AdvertisingConfig {
    @Expose
    @SerializedName("zones")
    private AdvertisingItem zones;

    public AdvertisingItem getZones() {
        return zones;
    }
}
