package net.belbetec.api.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text of the API, e.g. "yyyy-MM-dd HH:mm:ss", in the device time zone.
 */
public class ApiTimeUtils {

    private ApiTimeUtils() {
    }

    /**
     * Null when the value is null or does not match the pattern.
     */
    public static Date convertToDate(String pattern, String value) {
        if (value == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String convertToString(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
