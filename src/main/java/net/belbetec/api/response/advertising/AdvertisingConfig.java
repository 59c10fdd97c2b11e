/*
 * Deprecated wrapper that reads the JSON "ads" object into a single Advertising instance.
 */
package net.belbetec.api.response.advertising;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class AdvertisingConfig {

    @SerializedName("ads")
    @Expose
    private Advertising advertising;

    public Advertising getAdvertising() {
        return advertising;
    }
}
