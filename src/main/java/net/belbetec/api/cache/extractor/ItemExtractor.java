package net.belbetec.api.cache.extractor;

import java.util.List;

import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.api.response.common.Item;

/**
 * Pulls the items out of one kind of response, so they can be cached by their int id.
 */
public interface ItemExtractor {

    boolean canExtract(BaseResponse response);

    /**
     * Called only when canExtract returned true; never null.
     */
    List<Item> get(BaseResponse response);
}
