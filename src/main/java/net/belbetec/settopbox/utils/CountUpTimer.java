package net.belbetec.settopbox.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts elapsed time while running, on the main thread, and reports it to a listener once per
 * period. Pausing keeps the count; reset sets it back to zero; stop ends counting and ticks.
 */
public class CountUpTimer {

    public interface TickListener {
        void onTick(long millis);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running || listener == null) {
                return;
            }
            listener.onTick(getElapsedMillis());
            handler.postDelayed(this, periodMs);
        }
    };

    private TickListener listener;
    private long periodMs = 1000;
    private boolean running;
    private long elapsedBeforeResume;
    private long resumedAt;

    /**
     * @param startNow true starts counting at once, false leaves the timer paused at zero.
     */
    public CountUpTimer(boolean startNow) {
        if (startNow) {
            resume();
        }
    }

    public void setTickListener(long periodMs, TickListener listener) {
        this.periodMs = periodMs;
        this.listener = listener;
        scheduleTicks();
    }

    public boolean isRunning() {
        return running;
    }

    public void resume() {
        if (running) {
            return;
        }
        running = true;
        resumedAt = SystemClock.elapsedRealtime();
        scheduleTicks();
    }

    public void pause() {
        if (!running) {
            return;
        }
        elapsedBeforeResume += SystemClock.elapsedRealtime() - resumedAt;
        running = false;
        handler.removeCallbacks(tick);
    }

    /**
     * Back to zero; a running timer keeps running and its next tick is one period away.
     */
    public void reset() {
        elapsedBeforeResume = 0;
        resumedAt = SystemClock.elapsedRealtime();
        scheduleTicks();
    }

    public void stop() {
        running = false;
        elapsedBeforeResume = 0;
        handler.removeCallbacks(tick);
    }

    public long getElapsedMillis() {
        return running
                ? elapsedBeforeResume + SystemClock.elapsedRealtime() - resumedAt
                : elapsedBeforeResume;
    }

    private void scheduleTicks() {
        handler.removeCallbacks(tick);
        if (running && listener != null) {
            handler.postDelayed(tick, periodMs);
        }
    }
}
