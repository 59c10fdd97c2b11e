/*
 * Turns lists of maps, or string arrays, into org.json arrays for request descriptors, keeping the
 * order of the elements.
 */
package com.elveto.cmsdkCore.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Builds JSON arrays for request descriptors.
 */
public class JSONBuilderUtil {

    public static JSONArray createJSONArray(ArrayList<Map<Object, Object>> items) {
        JSONArray array = new JSONArray();
        // A null input gives an empty array rather than null, so the caller can always put the
        // result into a descriptor.
        if (items != null) {
            for (Map<Object, Object> item : items) {
                array.put(new JSONObject(item));
            }
        }
        return array;
    }

    public static JSONArray createJSONArray(String[] items) {
        JSONArray array = new JSONArray();
        if (items != null) {
            for (String item : items) {
                array.put(item);
            }
        }
        return array;
    }
}
