/*
 * Sends a GET to the series-info path with force-network set and parses the body into
 * LastPlayedEpisodeResponse.
 */
package net.belbetec.api.stock.episode;

import net.belbetec.api.request.Common.BaseServerDA;

public class GetLastPlayedEpisodeRequest extends BaseServerDA {

    public GetLastPlayedEpisodeRequest() {
        super("/stk/series_info/");
        setForceNetwork(true);
    }

    @Override
    public LastPlayedEpisodeResponse performAction() {
        return getRequest(LastPlayedEpisodeResponse.class);
    }
}
