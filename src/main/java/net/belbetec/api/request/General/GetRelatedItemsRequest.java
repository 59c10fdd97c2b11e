/*
 * Requests the items related to one id. The id fills the single placeholder of "/related/%s/" both
 * for the GET that yields GetRelatedItemsResponse and for the request string.
 */
package net.belbetec.api.request.General;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.General.GetRelatedItemsResponse;

public class GetRelatedItemsRequest extends BaseServerDA {
    private String id;

    public GetRelatedItemsRequest(String id) {
        super("/related/%s/");
        this.id = id;
    }

    @Override
    public GetRelatedItemsResponse performAction() {
        return getRequest(GetRelatedItemsResponse.class, id);
    }

    @Override
    public String getRequestString() {
        return super.actionString( id);
    }

}
