/*
 * Builds the session request that stores a media position, sending the caller's map as the request
 * fields.
 */
package com.elveto.cmsdkCore.managers.comm;

import java.util.Map;

/**
 * ConsumptionState.Update: stores the position reached in a media.
 */
public class ConsumptionUpdateCommManager extends SessionCommManager {

    private final Map<Object, Object> mapData;

    public ConsumptionUpdateCommManager(Map<Object, Object> mapData) {
        super();
        this.mapData = mapData;
    }

    @Override
    public Map<Object, Object> createDescriptor(String pMethodName) {
        Map<Object, Object> lDescriptor = super.createDescriptor(pMethodName);
        // Copied after the base fields, so a key in mapData with the same name as a base field
        // replaces it.
        lDescriptor.putAll(mapData);
        return lDescriptor;
    }
}
