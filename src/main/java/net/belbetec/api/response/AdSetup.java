/*
 * Holds the ads-per-hour setting read from JSON, and reports a missing value as -1 instead of
 * null.
 */
package net.belbetec.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdSetup {
    private static final Integer DEFAULT_ADS_PER_HOUR = -1;

    @SerializedName("ads_in_hour")
    @Expose
    Integer adsPerHour;

    public Integer getAdsPerHour() {
        return adsPerHour == null ? DEFAULT_ADS_PER_HOUR : adsPerHour;
    }
}
