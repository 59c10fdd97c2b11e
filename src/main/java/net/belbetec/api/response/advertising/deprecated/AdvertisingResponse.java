/*
 * BaseResponse subclass whose JSON key conf, not response, fills the response field; getConfig and
 * setConfig read and write it, leading on to AdvertisingConfig.getZones.
 */
package net.belbetec.api.response.advertising.deprecated;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.belbetec.api.response.common.BaseResponse;

@Deprecated
public class AdvertisingResponse extends BaseResponse {
    @Expose
    @SerializedName("conf")
    private AdvertisingConfig response;

    public AdvertisingResponse() {
    }

    public AdvertisingConfig getConfig() {
        return response;
    }

    public void setConfig(AdvertisingConfig response) {
        this.response = response;
    }
}
