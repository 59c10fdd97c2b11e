/*
 * Requests playback data for one item by filling "/play/%s/" with its id. The two-argument
 * constructor can also attach a DRM header as a request-specific header; the one-argument form
 * attaches no extra headers.
 */
package net.belbetec.api.request.General;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.legacy.BasicNameValuePair;
import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.General.PlayResponse;

public class PlayDA extends BaseServerDA {
    private String id;

    public PlayDA(String id) {
        super("/play/%s/");
        this.id = id;
    }

    public PlayDA(String id, boolean needDrmHeader) {
        // The base path is set first, so the header list is built on a fully constructed request.
        this(id);
        if (needDrmHeader) {
            setSpecificHeaders(getHeaders());
        }
    }

    /**
     * Double-brace initialization builds an anonymous ArrayList subclass holding the single DRM
     * header from the inherited headers provider; that subclass keeps a reference to this request.
     */
    private List<BasicNameValuePair> getHeaders() {
        return new ArrayList<BasicNameValuePair>() {{
            add(getHeadersProvider().getDrmHeader());
        }};
    }

    @Override
    public PlayResponse performAction() {
        return getRequest(PlayResponse.class, id);
    }

    @Override
    public String getRequestString() {
        return super.actionString(id);
    }
}
