/*
 * Binds a click-through element, putting the element's text, under the "$" key, into url.
 */
package net.belbetec.lib.gateway.ad.vast.response;

import com.google.gson.annotations.SerializedName;

public class ResponseClickThrough {
    @SerializedName("$")
    private String url;

    public String getUrl() {
        return url;
    }
}
