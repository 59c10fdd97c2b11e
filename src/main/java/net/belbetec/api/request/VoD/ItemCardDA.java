/*
 * Fetches a single item card by id. The same id is the template argument both for the GET in
 * performAction and for getRequestString, so the two always describe the same path.
 */
package net.belbetec.api.request.VoD;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.General.ItemResponse;

public class ItemCardDA extends BaseServerDA {

    private String id;

    public ItemCardDA(String id) {
        super("/get_item/%s/");
        this.id = id;
    }

    @Override
    public ItemResponse performAction() {
        return getRequest(ItemResponse.class, id);
    }

    @Override
    public String getRequestString() {
        return super.actionString(id);
    }
}
