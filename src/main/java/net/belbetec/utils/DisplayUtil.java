/*
 * Reads the current Configuration to tell whether the screen is in the large size class or above,
 * and to name its orientation with one of two string constants.
 */
package net.belbetec.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

public final class DisplayUtil {

    public static final String LANDSCAPE = "landscape";
    public static final String PORTRAIT = "portrait";

    public static boolean isTablet(Activity context) {
        // The size bits are masked out of screenLayout and compared with 4 and with
        // SCREENLAYOUT_SIZE_LARGE; any other size class gives false.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    public static String getScreenOrientation(Context context) {
        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return PORTRAIT;
        } else if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return LANDSCAPE;
        } else {
            // Any orientation other than portrait or landscape, such as undefined, maps to the
            // empty string rather than null.
            return "";
        }
    }
}
