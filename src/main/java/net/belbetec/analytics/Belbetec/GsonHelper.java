/*
 * Serializes event maps to JSON text by hand, guessing each string value's JSON type. toArrayGson
 * joins toSingleEventGson objects with commas. Each value goes through getType and then a
 * formatter per type, and prefix markers on a value can force number or string output.
 */
package net.belbetec.analytics.Belbetec;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class GsonHelper {
    private static final String TAG = "GsonHelper";

    /**
     * A value prefixed with this is always emitted as a quoted string, with the prefix removed.
     */
    public static final String TYPE_STRING = "string_";
    /**
     * A value prefixed with this is emitted raw, without quotes and with the prefix removed.
     */
    public static final String TYPE_NOT_STRING = "not_string";

    public static String toArrayGson(ArrayList<Map<String, String>> list) {
        StringBuilder json = new StringBuilder();
        json.append("[");
        int count = 0;
        int size = list.size();
        for (Map<String, String> map : list) {
            json.append(toSingleEventGson(map));
            // Commas go between elements only; an empty list yields [].
            if (count < size - 1) {
                json.append(",");
            }
            ++count;
        }

        json.append("]");

        return json.toString();
    }

    /**
     * Keys are written as given inside quotes; only values are typed and escaped.
     */
    public static String toSingleEventGson(Map<String, String> map) {
        StringBuilder json = new StringBuilder();
        Set<String> keys = map.keySet();
        json.append("{");
        int count = 0;
        int size = map.size();
        for (String key : keys) {
            json
                    .append("\"")
                    .append(key)
                    .append("\"")
                    .append(" : ")
                    .append(getValueGson(map.get(key)));
            if (count < size - 1) {
                json.append(",");
            }
            ++count;
        }
        json.append("}");
        return json.toString();
    }

    /**
     * A null value becomes the JSON literal null.
     */
    private static String getValueGson(String str) {
        String result = "null";
        switch (getType(str)) {
            case INT:
                result = getInt(str);
                break;
            case DOUBLE:
                result = getDouble(str);
                break;
            case STRING:
                result = getString(str);
                break;
            case BOOLEAN:
                result = getBoolean(str);
                break;
            case NULL:
                break;
        }

        return result;
    }

    private static String getInt(String str) {
        return str.startsWith(TYPE_NOT_STRING) ? str.replaceFirst(TYPE_NOT_STRING, "") : str;
    }

    private static String getDouble(String str) {
        return str;
    }

    private static String getString(String str) {
        String result;
        if (str.startsWith(TYPE_STRING)) {
            result = "\"" + escape(str.replaceFirst(TYPE_STRING, "")) + "\"";
        } else {
            result = "\"" + escape(str) + "\"";
        }
        return result;
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the backslash added for a quote is not
     * doubled again.
     */
    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static String getBoolean(String str) {
        String result;
        if ("true".equals(str)) {
            result = "true";
        } else {
            result = "false";
        }
        return result;
    }

    /**
     * Order of checks matters. Example: "007" is STRING because of the leading zero, "3.14" is
     * DOUBLE, "12a" is STRING, "-5" is INT. Leading minus with a decimal, as in "-1.5", is classed
     * INT but still output unchanged.
     */
    private static Type getType(String str) {
        if (null == str) {
            return Type.NULL;
        }

        if ("true".equals(str) || "false".equals(str)) {
            return Type.BOOLEAN;
        }

        if (str.equals("")) {
            return Type.STRING;
        }

        if (str.startsWith(GsonHelper.TYPE_NOT_STRING)) {
            str = str.replaceFirst(GsonHelper.TYPE_NOT_STRING, "");
            return Type.INT;
        }

        if (str.startsWith(GsonHelper.TYPE_STRING)) {
            str = str.replaceFirst(GsonHelper.TYPE_STRING, "");
            return Type.STRING;
        }

        if (str.startsWith("-") && (getType(str.substring(1)) == Type.INT
                || getType(str.substring(1)) == Type.DOUBLE)) {
            return Type.INT;
        }

        if (str.length() > 1 && str.charAt(0) == '0' && str.charAt(1) != '.') {
            return Type.STRING;
        }
        // A '.' counts as decimal only past index 0 with only digits after it. Any other
        // non-digit, including a second '.', makes the value STRING: in "5." the '.' has no digits
        // after it.
        for (int i = 0; i < str.length(); i++) {
            if (isdouble(str.charAt(i)) && i != 0 && str.substring(i + 1).matches("\\d+")
                    && !str.equals(EventSender.BUH_SDK_VERSION)) {
                return Type.DOUBLE;
            }

            if (isLetter(str.charAt(i))) {
                return Type.STRING;
            }
        }

        return Type.INT;
    }

    private static boolean isdouble(char c) {
        return c == '.';
    }

    /**
     * Any non-digit counts, including '.', '-' and spaces.
     */
    private static boolean isLetter(Character c) {
        return !Character.isDigit(c);
    }
}
