/*
 * Item extractor for channel list responses: canExtract accepts only GetChannelsResponse, and get
 * copies its items into a new list for caching.
 */
package net.belbetec.api.cache.extractor;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.response.channels.GetChannelsResponse;
import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.api.response.common.Item;

public class GetChannelsResponseItemExtractor implements ItemExtractor {

    @Override
    public boolean canExtract(BaseResponse response) {
        return response instanceof GetChannelsResponse;
    }

    @Override
    public List<Item> get(BaseResponse response) {
        return new ArrayList<>(((GetChannelsResponse) response).getItems());
    }
}
