package net.belbetec.settopbox.ui.live.guide.util;

import java.util.concurrent.TimeUnit;

/**
 * Conversions between guide time and pixels. The width of one hour is set once per guide from
 * R.dimen.program_guide_table_width_per_hour before any conversion.
 */
public class GuideUtils {

    private static final long HOUR_IN_MILLIS = TimeUnit.HOURS.toMillis(1);

    private static int widthPerHour = 0;

    private GuideUtils() {
    }

    public static void setWidthPerHour(int widthPerHour) {
        GuideUtils.widthPerHour = widthPerHour;
    }

    public static int getWidthPerHour() {
        return widthPerHour;
    }

    public static int convertMillisToPixel(long millis) {
        return (int) (millis * widthPerHour / HOUR_IN_MILLIS);
    }

    /**
     * Width of the span between two times. Both ends are converted on their own, so adjacent
     * spans leave no rounding gap between them.
     */
    public static int convertMillisToPixel(long startMillis, long endMillis) {
        return convertMillisToPixel(endMillis) - convertMillisToPixel(startMillis);
    }

    public static long convertPixelToMillis(int pixel) {
        return pixel * HOUR_IN_MILLIS / widthPerHour;
    }
}
