/*
 * Static helpers for sizing an ad view: they parse a "WxH" aspect ratio and a percentage, then
 * compute pixel dimensions from the default display's width.
 */
package net.belbetec.advertising.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

@Deprecated
public class Util {

    public static Dimensions parseAspectRatio(String aspectRatio) {
        // This 16x9 default is returned for null, empty or "x"-less input, for a split that gives
        // other than two parts, and for any part that is not a positive integer; "4x3" gives 4x3,
        // while "4x0" and "ax3" give 16x9.
        Dimensions ratio = new Dimensions(16, 9);

        if (aspectRatio != null && !aspectRatio.isEmpty() && aspectRatio.contains("x")) {
            String[] sizes = aspectRatio.split("x");

            if (sizes.length != 2) {
                return ratio;
            }

            // -1 marks a part that failed to parse, and the positivity check below then rejects
            // it.
            int x = -1;
            int y = -1;
            try {
                x = Integer.parseInt(sizes[0]);
            } catch (NumberFormatException e) {
            }

            try {
                y = Integer.parseInt(sizes[1]);
            } catch (NumberFormatException e) {
            }

            if (x > 0 && y > 0) {
                ratio.setX(x);
                ratio.setY(y);
            }
        }

        return ratio;
    }

    /**
     * Strips every "%" and parses what is left, so "50%" gives 50; input without "%", or that does
     * not parse, gives 25. The value is not range-checked, so "150%" gives 150.
     */
    public static int parseSize(String size) {
        if (size != null && !size.isEmpty() && size.contains("%")) {

            try {

                return Integer.parseInt(size.replace("%",""));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        return 25;
    }

    /**
     * The width is taken from the display, not the video; integer division truncates, so a
     * 1080-pixel-wide display at 25% with 16x9 gives width 270 and height 270*9/16 = 151.
     * aspectRatio.getX() must be nonzero, which parseAspectRatio ensures.
     */
    public static Dimensions viewSize(Context context, Dimensions aspectRatio, int adWidthPercentageRelativeToVideo){
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int width = size.x * adWidthPercentageRelativeToVideo / 100;
        int height = width * aspectRatio.getY() / aspectRatio.getX();

        return new Dimensions(width, height);
    }

}
