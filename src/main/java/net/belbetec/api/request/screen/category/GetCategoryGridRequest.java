package net.belbetec.api.request.screen.category;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.screen.grid.GetScreenGridResponse;

/**
 * The grid of a series: the series in the head, one row per season.
 */
public class GetCategoryGridRequest extends BaseServerDA {

    private final String id;

    public GetCategoryGridRequest(String id) {
        super("/category/%s/");
        this.id = id;
    }

    @Override
    public GetScreenGridResponse performAction() {
        return getRequest(GetScreenGridResponse.class, id);
    }

    @Override
    public String getRequestString() {
        return actionString(id);
    }
}
