/*
 * Item extractor for single-item responses: the head of an ItemResponse is the only item taken
 * from it.
 */
package net.belbetec.api.cache.extractor;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.response.General.ItemResponse;
import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.api.response.common.Item;

public class GetItemResponseItemExtractor implements ItemExtractor {

    @Override
    public boolean canExtract(BaseResponse response) {
        return response instanceof ItemResponse;
    }

    @Override
    public List<Item> get(BaseResponse response) {
        List<Item> items = new ArrayList<>(1);
        Item head = ((ItemResponse) response).getHead();
        // A response without a head gives an empty list rather than null, as the extractor
        // contract requires.
        if (head != null) {
            items.add(head);
        }
        return items;
    }
}
