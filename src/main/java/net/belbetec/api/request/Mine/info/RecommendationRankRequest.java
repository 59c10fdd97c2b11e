/*
 * Fetches recommendations from the foryou endpoint in rank format with a plain GET and parses them
 * as a RecommendationRankResponse.
 */
package net.belbetec.api.request.Mine.info;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.Mine.info.RecommendationRankResponse;

public class RecommendationRankRequest extends BaseServerDA{

    public RecommendationRankRequest() {
        super("/foryou/?fmt=rank");
    }

    @Override
    public RecommendationRankResponse performAction() {
        return getRequest(RecommendationRankResponse.class);
    }
}
