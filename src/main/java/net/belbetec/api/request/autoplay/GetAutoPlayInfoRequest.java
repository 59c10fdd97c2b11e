/*
 * Fetches autoplay information with a plain GET on the autoplay_info path and parses the reply as
 * an AutoPlayInfoResponse.
 */
package net.belbetec.api.request.autoplay;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.autoplay.AutoPlayInfoResponse;

public class GetAutoPlayInfoRequest extends BaseServerDA {

    public GetAutoPlayInfoRequest() {
        super("/autoplay_info/");
    }

    @Override
    public AutoPlayInfoResponse performAction() {
        return getRequest(AutoPlayInfoResponse.class);
    }
}
