/*
 * Item extractor for section responses; canExtract also matches subclasses of SectionResponse, and
 * get returns a fresh copy of the section's items.
 */
package net.belbetec.api.cache.extractor;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.response.section.SectionResponse;
import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.api.response.common.Item;

public class GetSectionResponseItemExtractor implements ItemExtractor {

    @Override
    public boolean canExtract(BaseResponse response) {
        return response instanceof SectionResponse;
    }

    @Override
    public List<Item> get(BaseResponse response) {
        return new ArrayList<>(((SectionResponse) response).getItems());
    }
}
