package net.belbetec.settopbox.ui.live.guide.util;

/**
 * Time rounding for the guide's timeline and its periodic ticks.
 */
public class Utils {

    private Utils() {
    }

    /**
     * Rounds down to a multiple of the unit: 10:19 with a half-hour unit gives 10:00.
     */
    public static long floorTime(long time, long unit) {
        return time - time % unit;
    }

    /**
     * The next multiple of the unit after the time: 12,345 with a 1,000 unit gives 13,000, and
     * 13,000 gives 14,000, so a tick rescheduled at a boundary never fires at once again.
     */
    public static long ceilTime(long time, long unit) {
        return time + unit - time % unit;
    }
}
