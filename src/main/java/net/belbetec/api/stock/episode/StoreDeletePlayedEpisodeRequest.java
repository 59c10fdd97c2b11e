/*
 * POSTs to the series-info path with an empty parameter list and parses the reply as
 * LastPlayedEpisodeResponse. The one-argument form sends only the series id. The four-argument
 * form also sends season and an episode value joined with the position, so episode "e7" at 125
 * seconds becomes "e7:125" before Uri.Builder encodes it into the query.
 */
package net.belbetec.api.stock.episode;

import android.net.Uri;

import java.util.ArrayList;

import net.belbetec.api.request.Common.BaseServerDA;

public class StoreDeletePlayedEpisodeRequest extends BaseServerDA {
    public StoreDeletePlayedEpisodeRequest(String seriesId) {
        super(Uri.parse("/stk/series_info/").buildUpon()
                .appendQueryParameter("series", seriesId).toString());
        setForceNetwork(true);
    }

    public StoreDeletePlayedEpisodeRequest(String seriesId, String seasonId, String episodeId, long positionSec) {
        super(Uri.parse("/stk/series_info/").buildUpon()
                .appendQueryParameter("series", seriesId)
                .appendQueryParameter("season", seasonId)
                .appendQueryParameter("episode", episodeId + ":" + positionSec).toString());
        setForceNetwork(true);
    }

    @Override
    public LastPlayedEpisodeResponse performAction() {
        return postRequest(LastPlayedEpisodeResponse.class, new ArrayList<>());
    }
}
