package net.belbetec.api.cache;

import java.util.List;

import net.belbetec.api.response.common.Item;

/**
 * Response bodies keyed by request URL, and items keyed by their int id.
 */
public interface ResponseCache {

    void putResponse(String request, String response, long cacheTime, long timeout);

    ResponseEntry getResponse(String request);

    boolean removeResponse(String request);

    void putItems(List<Item> items);

    /**
     * Items whose int id is in ids; a null type means any type.
     */
    List<Item> getItems(List<Long> ids, String type);

    void clear();

    void clearResponses();

    void clearItems();
}
