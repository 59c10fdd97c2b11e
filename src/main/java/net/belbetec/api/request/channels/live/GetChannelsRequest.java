/*
 * Fetches the channel list with a plain GET and parses it as a GetChannelsResponse, using
 * /get_channels/ by default or any link the caller supplies.
 */
package net.belbetec.api.request.channels.live;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.channels.GetChannelsResponse;

public final class GetChannelsRequest extends BaseServerDA {

    private static final String LINK_DEFAULT = "/get_channels/";

    public GetChannelsRequest() {
        super(LINK_DEFAULT);
    }

    /**
     * The supplied link replaces the default path entirely; nothing is appended to it.
     */
    public GetChannelsRequest(String link) {
        super(link);
    }

    @Override
    public GetChannelsResponse performAction() {
        return getRequest(GetChannelsResponse.class);
    }
}
