/*
 * Binds an InLine element. The capitalised field names are the names Gson matches against, so
 * renaming one breaks binding unless SerializedName is added. ResponseParser reads only Creatives
 * and Error.
 */
package net.belbetec.lib.gateway.ad.vast.response;

import java.util.List;

public class ResponseInLine {
    private String AdSystem;
    private String AdTitle;
    private String Error;
    private List<ResponseCreative> Creatives;

    public String getAdSystem() {
        return AdSystem;
    }

    public String getAdTitle() {
        return AdTitle;
    }

    public String getError() {
        return Error;
    }

    public List<ResponseCreative> getCreatives() {
        return Creatives;
    }
}
