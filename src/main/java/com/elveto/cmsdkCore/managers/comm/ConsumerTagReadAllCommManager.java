/*
 * Builds the request for all of the session consumer's tags, optionally narrowed to a list of tag
 * names.
 */
package com.elveto.cmsdkCore.managers.comm;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * ConsumerTag.py ReadAll: the consumer's tags, all of them or only the named ones.
 */
public class ConsumerTagReadAllCommManager extends SessionCommManager {

    /**
     * Null or empty means no "tags" key, so every tag is read.
     */
    private final List<String> tagsFilter;

    public ConsumerTagReadAllCommManager(List<String> tagsFilter) {
        super();
        this.tagsFilter = tagsFilter;
    }

    @Override
    public Map<Object, Object> createDescriptor(String pMethodName) {
        Map<Object, Object> lDescriptor = super.createDescriptor(pMethodName);
        if (tagsFilter != null && !tagsFilter.isEmpty()) {
            // Sent as a JSON array of the tag names.
            lDescriptor.put("tags", new JSONArray(tagsFilter));
        }
        return lDescriptor;
    }
}
