package com.elveto.cmsdkCore.util;

import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import java.util.Map;

/**
 * Parses server replies into plain collections: objects become Maps, arrays ArrayLists, integers
 * Longs and decimals Doubles.
 */
public class JSONParserUtil {

    private static final String TAG = "JSONParserUtil";

    /**
     * @return the parsed object, or null when the text is not a JSON object
     */
    public static Map<Object, Object> parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            Object parsed = new JSONParser().parse(json);
            return parsed instanceof Map ? (Map<Object, Object>) parsed : null;
        } catch (ParseException e) {
            Logger.log(TAG, "parse", e);
            return null;
        }
    }
}
