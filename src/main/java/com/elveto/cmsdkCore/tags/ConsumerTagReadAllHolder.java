/*
 * Holds the consumer's tags as a map from tag name to value, and getTags returns that same map.
 */
package com.elveto.cmsdkCore.tags;

import java.util.HashMap;

/**
 * The consumer's tags.
 */
public class ConsumerTagReadAllHolder extends BaseReadHolder {

    private final HashMap<String, String> tags;

    public ConsumerTagReadAllHolder(HashMap<String, String> tags) {
        this.tags = tags;
    }

    public HashMap<String, String> getTags() {
        return tags;
    }
}
