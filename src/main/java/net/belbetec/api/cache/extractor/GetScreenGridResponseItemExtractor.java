/*
 * Item extractor for screen grid responses; it flattens the items of all categories into one list,
 * keeping category order.
 */
package net.belbetec.api.cache.extractor;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.response.screen.grid.GetScreenGridResponse;
import net.belbetec.api.response.screen.grid.GridCategory;
import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.api.response.common.Item;

public class GetScreenGridResponseItemExtractor implements ItemExtractor {

    @Override
    public boolean canExtract(BaseResponse response) {
        return response instanceof GetScreenGridResponse;
    }

    @Override
    public List<Item> get(BaseResponse response) {
        List<Item> items = new ArrayList<>();
        // Each category's items are appended in turn; two categories with 3 and 2 items give a
        // list of 5, and duplicates are kept.
        for (GridCategory category : ((GetScreenGridResponse) response).getItems()) {
            items.addAll(category.getItems());
        }
        return items;
    }
}
