/*
 * Binds an Ad element. The "@id" key maps the id attribute, and InLine is matched by its field
 * name.
 */
package net.belbetec.lib.gateway.ad.vast.response;

import com.google.gson.annotations.SerializedName;

public class ResponseAd {
    @SerializedName("@id")
    private String id;
    private ResponseInLine InLine;

    public String getId() {
        return id;
    }

    public ResponseInLine getInLine() {
        return InLine;
    }
}
