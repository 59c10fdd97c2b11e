package net.belbetec.api.request.sub_category;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.subCategory.GetCategoryItemsResponse;

/**
 * The items of one grid row, at the row's link.
 */
public class GetCategoryItemsRequest extends BaseServerDA {

    public GetCategoryItemsRequest(String link) {
        super(link);
    }

    @Override
    public GetCategoryItemsResponse performAction() {
        return getRequest(GetCategoryItemsResponse.class);
    }
}
