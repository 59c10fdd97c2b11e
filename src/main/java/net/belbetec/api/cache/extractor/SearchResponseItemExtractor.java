/*
 * Item extractor for search responses: results come grouped as ScreenItem entries, and their items
 * are joined into one flat list in group order.
 */
package net.belbetec.api.cache.extractor;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.response.screen.category.ScreenItem;
import net.belbetec.api.response.search.SearchResponse;
import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.api.response.common.Item;

public class SearchResponseItemExtractor implements ItemExtractor {

    @Override
    public boolean canExtract(BaseResponse response) {
        return response instanceof SearchResponse;
    }

    @Override
    public List<Item> get(BaseResponse response) {
        List<Item> items = new ArrayList<>();
        // An item found in two groups appears twice in the result; nothing here removes
        // duplicates.
        for (ScreenItem group : ((SearchResponse) response).getItems()) {
            items.addAll(group.getItems());
        }
        return items;
    }
}
