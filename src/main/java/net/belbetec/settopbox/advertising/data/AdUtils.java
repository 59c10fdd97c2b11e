/*
 * Turns an ad-level string into an integer weight. "none" in any case gives -1. A string starting
 * with lowercase "l" gives the first run of digits in it, and anything else gives 0. The two
 * public methods differ only on null or empty input: the base weight is 0 and the local weight is
 * -1.
 */
package net.belbetec.settopbox.advertising.data;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdUtils {

    public static int AD_LEVEL_DISABLED_WEIGHT = 0;
    public static String AD_LEVEL_NONE_VALUE = "none";

    public static int getBaseAdLevelWeight(String adLevel) {
        if (adLevel == null || adLevel.isEmpty()) {
            return AD_LEVEL_DISABLED_WEIGHT;
        } else {
            return getAdLevelWeight(adLevel);
        }
    }

    public static int getLocalAdLevelWeight(String adLevel) {
        if (adLevel == null || adLevel.isEmpty()) {
            return -1;
        } else {
            return getAdLevelWeight(adLevel);
        }
    }

    private static int getAdLevelWeight(String adLevel) {
        if (adLevel.equalsIgnoreCase(AD_LEVEL_NONE_VALUE)) {
            return -1;
        }

        // The prefix test is case-sensitive, so "l2" gives 2 but "L2" gives 0. "l" with no digits
        // also falls through to 0, and a digit run too large for an int is caught as
        // NumberFormatException and gives 0.
        if (adLevel.startsWith("l")) {
            try {
                Pattern pattern = Pattern.compile("[0-9]+");
                Matcher matcher = pattern.matcher(adLevel);
                if (matcher.find()) {
                    return Integer.parseInt(matcher.group());
                }
            } catch (NumberFormatException e) {
                return AD_LEVEL_DISABLED_WEIGHT;
            }
        }
        return AD_LEVEL_DISABLED_WEIGHT;
    }

}
