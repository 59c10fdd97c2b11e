/*
 * Requests playback data for the next item and maps the reply to PlayResponse. The one-argument
 * form fills "/playnext/%s/" with the id and adds no headers. The two-argument form uses a
 * template without the trailing slash and always attaches the DRM header.
 */
package net.belbetec.api.request.General;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.legacy.BasicNameValuePair;
import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.General.PlayResponse;

public class PlayNextRequest extends BaseServerDA {
    private String id;
    private String noMedia;

    public PlayNextRequest(String id) {
        super("/playnext/%s/");
        this.id = id;
    }
    public PlayNextRequest(String id, String noMedia) {
        super("/playnext/%s");
        this.noMedia = noMedia;
        // The suffix is joined directly onto the id, so id "abc" with noMedia "/x" gives
        // "/playnext/abc/x"; a null noMedia appends the text "null".
        this.id = id+this.noMedia;
        setSpecificHeaders(getHeaders());
    }


    private List<BasicNameValuePair> getHeaders() {
        return new ArrayList<BasicNameValuePair>() {{
            add(getHeadersProvider().getDrmHeader());
        }};
    }

    @Override
    public PlayResponse performAction() {
        return getRequest(PlayResponse.class, id);
    }
}
