/*
 * Tracks one item's preview playback against a time window supplied by PreviewManager and notifies
 * listeners once per second. preparePreview must deliver the window before startPreview's timer
 * ticks. Each tick reads the player position, subtracts any preroll offset, posts the remaining
 * seconds, and finishes once the window end is reached. Buffering and preroll flags let repeated
 * start calls and preroll playback pass without restarting or counting time. release hands the
 * consumed seconds back to PreviewManager and stops the timer.
 */
package net.belbetec.settopbox.player;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import net.belbetec.api.response.common.Item;

public class PreviewHandler {

    private static String TAG = PreviewHandler.class.getSimpleName();

    /**
     * Listeners in registration order; each listener is held at most once.
     */
    private List<PreviewHandlerListener> previewHandlerListeners = new ArrayList<>();

    // accumulate consumed time here, add it to general time when preview finished
    private long consumedPreviewTimeSeconds = 0;

    private Item currentItem;

    /**
     * Ticks once per second while a preview runs; it is replaced on every startPreview and
     * disposed on completion or release.
     */
    private DisposableObserver<Long> timerObserver;

    /**
     * Set by the first startPreview; it gates startBuffering, so buffering before any start is
     * ignored.
     */
    private Boolean isPreviewStarted = false;

    /**
     * When true, the next startPreview only clears this flag and keeps the current timer and start
     * timestamp.
     */
    private Boolean isBuffering = false;

    /**
     * While true, timer ticks are skipped, so preroll playback does not count toward the preview.
     */
    private AtomicBoolean isPrerollRunning = new AtomicBoolean(false);

    /**
     * Wall-clock millis when a preroll ended after the preview began, or 0; its gap to
     * previewStartTimestamp is removed from the player position.
     */
    private AtomicLong previewResetStartTimestamp = new AtomicLong(0);

    /**
     * Wall-clock millis of the first startPreview since the last completion; 0 means not started.
     */
    private AtomicLong previewStartTimestamp = new AtomicLong(0);

    /**
     * Start and end seconds of the allowed window, set asynchronously by preparePreview.
     */
    private PreviewManager.ItemPreviewInfo itemPreviewInfo;

    public void addPreviewHandlerListener(PreviewHandlerListener listener) {
        Log.d(TAG, "addPreviewHandlerListener() called with: listener = [" + listener + "]");
        if (!previewHandlerListeners.contains(listener)) {
            previewHandlerListeners.add(listener);
        } else {
            Log.d(TAG, "Trying to add already added preview listener: [" + listener + "]");
        }
    }

    public void removePreviewHandlerListener(PreviewHandlerListener listener) {
        Log.d(TAG, "removePreviewHandlerListener() called with: listener = [" + listener + "]");
        if (previewHandlerListeners.contains(listener)) {
            previewHandlerListeners.remove(listener);
        } else {
            Log.d(TAG, "Trying to remove unknown listener: [" + listener + "]");
        }
    }

    private void postPreviewTimeChangeMessage(long leftSeconds) {
        Log.d(TAG, "postPreviewTimeChangeMessage() called with: leftSeconds = [" + leftSeconds + "]");
        // A listener that throws is logged and skipped, so the remaining listeners still receive
        // the update.
        for (PreviewHandlerListener listener : previewHandlerListeners) {
            try {
                listener.onPreviewTimeChanged(leftSeconds);
            } catch (Exception e) {
                Log.e(TAG, "postPreviewTimeChangeMessage: " + e.getMessage());
            }
        }
    }

    private void postPreviewTimeFinishedMessage() {
        Log.d(TAG, "postPreviewTimeFinishedMessage() called");
        for (PreviewHandlerListener listener : previewHandlerListeners) {
            try {
                listener.onPreviewFinished();
            } catch (Exception e) {
                Log.e(TAG, "postPreviewTimeFinishedMessage: " + e.getMessage());
            }
        }
    }

    public void startBuffering() {
        if (isPreviewStarted) {
            isBuffering = true;
        }
    }

    public void onPrerollStarted() {
        Log.d(TAG, "onPrerollStarted() called");
        isPrerollRunning.set(true);
    }

    public void onPrerollFinished() {
        Log.d(TAG, "onPrerollFinished() called");
        // Records the preroll end only if a preview had begun. For example, a preview started at
        // t=1000 ms with the preroll ending at t=16000 ms gives a 15000 ms offset for the timer.
        previewResetStartTimestamp.set(previewStartTimestamp.get() != 0 ? System.currentTimeMillis() : 0);
        isPrerollRunning.set(false);
    }

    public long getCurrentItemPreviewLengthSeconds() {
        // Returns -1 until preparePreview has received its window.
        return itemPreviewInfo != null ? (itemPreviewInfo.getEndTimeSeconds() - itemPreviewInfo.getStartTimeSeconds()) : -1;
    }

    public void startPreview(ExoTvPlayer player) {
        Log.d(TAG, "startPreview() called with: player = [" + player + "]");
        // A start that follows startBuffering is treated as resumed playback: the running timer
        // and the timestamps stay as they are.
        if (isBuffering) {
            Log.d(TAG, "startPreview: was buffering, ignoring");
            isBuffering = false;
            return;
        }

        // Only the first start stamps the clock, so restarts keep the original reference for the
        // preroll offset.
        if (!isPreviewStarted) {
            previewStartTimestamp.set(System.currentTimeMillis());
        }
        isPreviewStarted = true;

        // Disposing the old observer first keeps a single timer ticking.
        if (timerObserver != null) {
            timerObserver.dispose();
        }
        timerObserver = new DisposableObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                Log.d(TAG, "onNext() called with: aLong = [" + aLong + "]");

                if (isPrerollRunning.get()) {
                    // Check if the player is playing preroll - do nothing, skip this run
                    Log.d(TAG, "preroll in progress, ignoring preview timer");
                    return;
                }

                // The offset applies only when the preroll ended after the preview started;
                // otherwise the raw position is used.
                long resetOffset = (previewResetStartTimestamp.get() != 0 && previewResetStartTimestamp.get() > previewStartTimestamp.get())
                        ? previewResetStartTimestamp.get() - previewStartTimestamp.get()
                        : 0;
                // Example: a position of 45000 ms with a 15000 ms offset gives 30 s. This requires
                // itemPreviewInfo to have been set by preparePreview before the first tick.
                long currentPlayerPositionSeconds = (player.getCurrentPosition() - resetOffset) / 1000;
                Log.d(TAG, "currentPlayerPositionSeconds [" + currentPlayerPositionSeconds + "]");
                consumedPreviewTimeSeconds = currentPlayerPositionSeconds - itemPreviewInfo.getStartTimeSeconds();

                // With a window of 0 to 120 s and a position of 90 s, listeners get 30 seconds
                // left.
                postPreviewTimeChangeMessage(itemPreviewInfo.getEndTimeSeconds() - currentPlayerPositionSeconds);

                // Called directly rather than through the stream, so completion fires on the same
                // tick that reaches the window end.
                if (itemPreviewInfo.getEndTimeSeconds() <= currentPlayerPositionSeconds) {
                    onComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "onError() called with: e = [" + e + "]");
            }

            @Override
            public void onComplete() {
                Log.d(TAG, "onComplete() called");
                postPreviewTimeFinishedMessage();
                // Restore default values
                previewStartTimestamp.set(0);
                previewResetStartTimestamp.set(0);
                // Stops further ticks; a new startPreview is needed to time again.
                dispose();
            }
        };
        // Emits after one second and then every second; observeOn delivers ticks, and therefore
        // listener callbacks, on the Android main thread.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(timerObserver);
    }

    public void preparePreview(Item currentItem, OnPrepareCallback onPrepareCallback) {
        Log.d(TAG, "preparePreview() called with: currentItem = [" + currentItem + "], onPrepareCallback = [" + onPrepareCallback + "]");

        this.currentItem = currentItem;

        // The callback may run later, and for live items only after PreviewManager finishes
        // downloading; until then itemPreviewInfo keeps its previous value.
        PreviewManager.getInstance().getPreviewSecondsForItem(currentItem, itemPreviewInfo -> {
            Log.d(TAG, "onPreviewItemInfoReady() called with: itemPreviewInfo = [" + itemPreviewInfo + "], startSeconds = [" + itemPreviewInfo.getStartTimeSeconds() + "], endSeconds = [" + itemPreviewInfo.getEndTimeSeconds() + "]");
            this.itemPreviewInfo = itemPreviewInfo;
            // Reports the preview as available only for a window of positive length; a window of 0
            // to 0, or an end below the start, gives false.
            onPrepareCallback.onPrepared(itemPreviewInfo.getEndTimeSeconds() - itemPreviewInfo.getStartTimeSeconds() > 0);
        });

    }

    public void release() {
        Log.d(TAG, "release() called");
        // PreviewManager ignores a null item, so a release without a prior preparePreview records
        // nothing.
        PreviewManager.getInstance().addConsumedPreviewTimeSeconds(currentItem, consumedPreviewTimeSeconds);
        consumedPreviewTimeSeconds = 0;
        currentItem = null;

        if (timerObserver != null) {
            timerObserver.dispose();
            timerObserver = null;
        }
    }

    /**
     * Receives whether the prepared window has any length.
     */
    public interface OnPrepareCallback {
        void onPrepared(boolean isAvailable);
    }

    /**
     * Receives per-second remaining time and the end of the preview.
     */
    public interface PreviewHandlerListener {
        void onPreviewTimeChanged(long leftSeconds);

        void onPreviewFinished();
    }
}
