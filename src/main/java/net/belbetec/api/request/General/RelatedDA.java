/*
 * Deprecated request for the same "/related/%s/" path as GetRelatedItemsRequest, filled with one
 * id, but it maps the reply to RelatedResponse instead.
 */
package net.belbetec.api.request.General;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.General.RelatedResponse;

@Deprecated
public class RelatedDA extends BaseServerDA {
    private String id;

    public RelatedDA(String id) {
        super("/related/%s/");
        this.id = id;
    }

    @Override
    public RelatedResponse performAction() {
        return getRequest(RelatedResponse.class, id);
    }

    @Override
    public String getRequestString() {
        return super.actionString(id);
    }

}
