/*
 * Gson model of a configuration document holding a remote string and two AppConfig entries under
 * the keys "prod" and "prod_ais"; any absent key reads back as null from its getter.
 */
package net.belbetec.settopbox.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocalConfig {

    @SerializedName("remote")
    @Expose
    private String remote;

    @SerializedName("prod_ais")
    @Expose
    private AppConfig prodAis;

    @SerializedName("prod")
    @Expose
    AppConfig prod;

    public AppConfig getProd() {
        return prod;
    }

    public AppConfig getProdAis() {
        return prodAis;
    }

    public String getRemote() {
        return remote;
    }
}
