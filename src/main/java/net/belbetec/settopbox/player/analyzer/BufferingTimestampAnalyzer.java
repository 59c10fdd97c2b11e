/*
 * Judges buffering over a five-minute window ending at the call: each method keeps only intervals
 * whose start falls inside it and totals their end minus start. isStableNetwork checks that total
 * against a fixed share of the window, while getMinDelay turns it into a wait in milliseconds.
 */
package net.belbetec.settopbox.player.analyzer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.belbetec.logger.Logger;

public class BufferingTimestampAnalyzer {

    private static final float UNSTABLE_COEF = 0.2f;
    private static final int UNSTABLE_PERCENT = 20;
    private final static long RANGE = TimeUnit.MINUTES.toMillis(5);
    /**
     * 300000 * 20 / 100 = 60000 ms of buffering allowed per window.
     */
    private final static long THRESHOLD = RANGE * UNSTABLE_PERCENT / 100;
    private final static long MIN_DELAY = TimeUnit.SECONDS.toMillis(20);

    public boolean isStableNetwork(List<BufferingTimestamp> timestamps) {

        long timeThreshold = System.currentTimeMillis() - RANGE;
        List<BufferingTimestamp> timestampList = new ArrayList<>();
        for (BufferingTimestamp timestamp : timestamps) {
            if (timestamp.getStart() >= timeThreshold) {
                timestampList.add(timestamp);
            }
        }

        long buffering = 0;
        for (BufferingTimestamp timestamp : timestampList) {
            buffering += timestamp.getEnd() - timestamp.getStart();
        }
        // Stable means under 60000 ms in total; an interval that starts inside the window counts
        // in full even if it ends later.
        if (buffering < THRESHOLD) {
            return true;
        } else {
            return false;
        }
    }

    public long getMinDelay(List<BufferingTimestamp> timestamps) {

        long timeThreshold = System.currentTimeMillis() - RANGE;
        List<BufferingTimestamp> timestampList = new ArrayList<>();
        for (BufferingTimestamp timestamp : timestamps) {
            if (timestamp.getStart() >= timeThreshold) {
                timestampList.add(timestamp);
            }
        }

        // With no recent intervals, the result is 300000 * 0.2 = 60000 ms.
        if (timestampList.size() == 0) {
            long delta = (long) (RANGE * UNSTABLE_COEF);
            Logger.debug("T", "T");
            return delta;
        }

        long buffering = 0;
        // Play time is measured from the first kept interval in list order; under 150000 ms it
        // gives the same 60000 ms.
        long playTime = System.currentTimeMillis() - timestampList.get(0).getStart();
        if (playTime < RANGE / 2) {
            return (long) (RANGE * UNSTABLE_COEF);
        }
        for (BufferingTimestamp timestamp : timestampList) {
            buffering += timestamp.getEnd() - timestamp.getStart();
        }

        // Solves (buffering + d) / (playTime + d) = 0.2 for d: playTime 200000 and buffering 10000
        // give (40000 - 10000) / 0.8 = 37500, and a negative d is raised to 1000.
        long delta = (long) ((UNSTABLE_COEF * playTime - buffering) / (1 - UNSTABLE_COEF));

        return Math.max(delta, 1000);
    }
}
