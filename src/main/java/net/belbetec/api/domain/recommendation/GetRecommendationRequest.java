/*
 * Requests recommendations for a genre and a user profile, filling the two path slots and typing
 * the reply as GetRecommendationResponse.
 */
package net.belbetec.api.domain.recommendation;

import net.belbetec.api.request.Common.BaseServerDA;

public class GetRecommendationRequest extends BaseServerDA
{
    private final String genreId;

    private final String userProfile;

    public GetRecommendationRequest(String genreId, String userProfile)
    {
        // Both methods below pass genreId and then userProfile, matching the two %s slots in that
        // order.
        super("/recommend/%s/%s/");
        this.genreId = genreId;
        this.userProfile = userProfile;
    }

    @Override
    public GetRecommendationResponse performAction()
    {
        return getRequest(GetRecommendationResponse.class, genreId, userProfile);
    }

    @Override
    public String getRequestString()
    {
        return super.actionString(genreId, userProfile);
    }
}
