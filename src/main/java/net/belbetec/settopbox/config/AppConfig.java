/*
 * Gson model of one application configuration. Each field is filled from the JSON key named in its
 * @SerializedName, and the getters hand the values back unchanged. Keys missing from the JSON
 * leave the booleans false and the strings and list null, so every advertising, fingerprint and
 * fungus switch reads as off unless the JSON sets it.
 */
package net.belbetec.settopbox.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppConfig {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("api_server")
    @Expose
    private String apiServer;

    /**
     * Stored apart from apiServer; getApiServerUrl returns only the single api_server value and
     * never picks from this list.
     */
    @SerializedName("api_servers")
    @Expose
    private ArrayList<String> apiServers;

    @SerializedName("public_key")
    @Expose
    private String publicKey;

    @SerializedName("fungus")
    @Expose
    private boolean fungus;

    @SerializedName("advertising_vod_preroll")
    @Expose
    private boolean advertisingVodPreroll;

    @SerializedName("advertising_vod_midroll")
    @Expose
    private boolean advertisingVodMidroll;

    @SerializedName("advertising_vod_postroll")
    @Expose
    private boolean advertisingVodPostroll;

    @SerializedName("advertising_home")
    @Expose
    private boolean advertisingHome;

    @SerializedName("fingerprint")
    @Expose
    private boolean fingerprint;

    @SerializedName("advertising_live_preroll")
    @Expose
    private boolean advertisingLivePreroll;

    @SerializedName("advertising_live_midroll")
    @Expose
    private boolean advertisingLiveMidroll;

    public String getName() {
        return name;
    }

    public String getApiServerUrl() {
        return apiServer;
    }

    /**
     * Returns the deserialized list itself, so a change made by one caller is seen by every later
     * caller of this getter.
     */
    public ArrayList<String> getApiServers() {
        return apiServers;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public boolean isFungusEnabled() {
        return fungus;
    }

    public boolean isAdvertisingVodPrerollEnabled() {
        return advertisingVodPreroll;
    }

    public boolean isAdvertisingVodMidrollEnabled() {
        return advertisingVodMidroll;
    }

    public boolean isAdvertisingHomeEnabled() {
        return advertisingHome;
    }

    public boolean isFingerprintEnabled() {
        return fingerprint;
    }

    public boolean isAdvertisingVodPostroll() {
        return advertisingVodPostroll;
    }

    public boolean isAdvertisingLivePrerollEnabled() {
        return advertisingLivePreroll;
    }

    public boolean isAdvertisingLiveMidrollEnabled() {
        return advertisingLiveMidroll;
    }
}
