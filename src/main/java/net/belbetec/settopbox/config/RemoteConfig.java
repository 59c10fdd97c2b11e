/*
 * Gson model that reads the "remote" JSON array into a list of AppConfig entries, or null if the
 * key is absent.
 */
package net.belbetec.settopbox.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemoteConfig {

    @SerializedName("remote")
    @Expose
    List<AppConfig> configs;

    public List<AppConfig> getConfigs() {
        return configs;
    }
}
