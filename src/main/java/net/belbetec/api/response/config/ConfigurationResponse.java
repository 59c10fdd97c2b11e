/*
 * Gson reads the "head" key into a GetVersionResponse.Head and the "conf" key into a
 * Configuration. getHead overrides the base getter with that head type, and getConfiguration
 * returns null when "conf" is absent.
 */
package net.belbetec.api.response.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.belbetec.api.models.Configuration;
import net.belbetec.api.response.General.GetVersionResponse;
import net.belbetec.api.response.common.BaseResponse;

/**
 * Reply of /conf/: the app configuration in "conf", the app versions in the head.
 */
public class ConfigurationResponse extends BaseResponse {

    @SerializedName("head")
    @Expose
    private GetVersionResponse.Head head;

    @SerializedName("conf")
    @Expose
    private Configuration configuration;

    @Override
    public GetVersionResponse.Head getHead() {
        return head;
    }

    public Configuration getConfiguration() {
        return configuration;
    }
}
