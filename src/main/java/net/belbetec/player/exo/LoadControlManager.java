/*
 * Implements LoadControl by forwarding every call to a wrapped LoadControl, and adds a
 * buffered-duration callback plus diagnostic logging. Each shouldContinueLoading call first posts
 * bufferedDurationUs to the listener on the handler. It then reads private fields of the wrapped
 * controller by reflection to work out the watermark state and whether the allocator has reached
 * its target byte count, logs them, and returns the wrapped controller's own decision. The
 * reflected values affect only the log. If any lookup or cast fails, the stack trace is printed
 * and the delegate's answer is still returned.
 */
package net.belbetec.player.exo;

import android.os.Handler;
import android.util.Log;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DefaultAllocator;

import java.lang.reflect.Field;

public class LoadControlManager implements LoadControl {

    /**
     * Watermark codes produced by getBufferTimeState, used only in the log line.
     */
    private static final int ABOVE_HIGH_WATERMARK = 0;
    private static final int BETWEEN_WATERMARKS = 1;
    private static final int BELOW_LOW_WATERMARK = 2;

    private final String TAG = "LoadControlManager";

    /**
     * Source of every LoadControl decision; this class never changes the values it returns.
     */
    private  final LoadControl controller;

    private final Handler handler;
    private final EventListener listener;

    public LoadControlManager(LoadControl controller , Handler handler, EventListener listener) {
        this.handler = handler;
        this.listener = listener;
        this.controller = controller;

    }

    @Override
    public void onPrepared() {
        controller.onPrepared();
    }

    @Override
    public void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, ExoTrackSelection[] trackSelections) {
        controller.onTracksSelected(renderers, trackGroups, trackSelections);
    }

    @Override
    public void onStopped() {
        controller.onStopped();
    }

    @Override
    public void onReleased() {
        controller.onReleased();
    }

    @Override
    public Allocator getAllocator() {
        return controller.getAllocator();
    }

    @Override
    public long getBackBufferDurationUs() {
        return controller.getBackBufferDurationUs();
    }

    @Override
    public boolean retainBackBufferFromKeyframe() {
        return controller.retainBackBufferFromKeyframe();
    }

    @Override
    public boolean shouldContinueLoading(long position, long bufferedDurationUs, float playbackSpeed) {
        // Posted before the loading decision on every call, so the listener sees each sample even
        // when reflection fails.
        if(handler != null && listener != null) {
            handler.post(() -> {
                listener.onBufferedDurationSample(bufferedDurationUs);
            });
        }
        boolean shouldContinue;
        try {
            // getDeclaredField searches only the controller's exact runtime class, not its
            // superclasses, so a controller lacking this field, even a subclass that inherits it,
            // throws NoSuchFieldException and falls through to the catch.
            Field maxbufferUsField = controller.getClass().getDeclaredField("maxBufferUs");
            maxbufferUsField.setAccessible(true);
            // The cast unboxes the reflected value, so the field must hold a long; any other type
            // throws and is handled by the catch.
            long maxBufferUs = (long) maxbufferUsField.get(controller);

            Field minBufferField = controller.getClass().getDeclaredField("minBufferUs");
            minBufferField.setAccessible(true);
            long minBufferUs = (long) minBufferField.get(controller);

            Field isLoadingField = controller.getClass().getDeclaredField("isLoading");
            isLoadingField.setAccessible(true);
            boolean isLoading = (boolean) isLoadingField.get(controller);

            Field targetBufferField = controller.getClass().getDeclaredField("targetBufferBytes");
            targetBufferField.setAccessible(true);
            int targetBufferBytes  = (int) targetBufferField.get(controller);

            int bufferTimeState = getBufferTimeState(bufferedDurationUs, minBufferUs, maxBufferUs);

            Field allocatorField = controller.getClass().getDeclaredField("allocator");
            allocatorField.setAccessible(true);
            // ClassCastException is possible here if the controller's allocator is another
            // Allocator implementation; the catch covers it.
            DefaultAllocator allocator = (DefaultAllocator) allocatorField.get(controller);

            boolean targetBufferSizeReached = allocator.getTotalBytesAllocated() >= targetBufferBytes;

            // The result comes straight from the wrapped controller; the fields read above are
            // only logged.
            shouldContinue = controller.shouldContinueLoading(position, bufferedDurationUs, playbackSpeed);
            Log.d(TAG,"current buff Dur: " + bufferedDurationUs + ",max buff:" + maxBufferUs + ",shouldContinueLoading: " + shouldContinue + ",targetBufferBytes: "+targetBufferBytes + ",bufferTimeState: "+bufferTimeState + ",targetBufferSizeReached: "+targetBufferSizeReached+",allocator.getTotalBytesAllocated(): "+allocator.getTotalBytesAllocated() + ",wasLoading: "+isLoading+",isBuffering: "+shouldContinue);
        } catch (Exception e) {
            e.printStackTrace();
            // Reached whenever any reflective step throws, so callers always get the delegate's
            // decision.
            shouldContinue =  controller.shouldContinueLoading(position, bufferedDurationUs, playbackSpeed);
        }
        return shouldContinue;

    }

    @Override
    public boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed, boolean rebuffering, long targetLiveOffsetUs) {

        return controller.shouldStartPlayback(bufferedDurationUs, playbackSpeed, rebuffering, targetLiveOffsetUs);

    }

    private int getBufferTimeState(long bufferedDurationUs, long minBufferDurationUs, long maxBufferDurationUs) {
        // Example: with minimum 15000000 and maximum 50000000, a buffer of 20000000 gives
        // BETWEEN_WATERMARKS. A buffer exactly equal to either bound also counts as between,
        // because both comparisons are strict.
        return bufferedDurationUs > maxBufferDurationUs
                ? ABOVE_HIGH_WATERMARK
                : (bufferedDurationUs < minBufferDurationUs ? BELOW_LOW_WATERMARK : BETWEEN_WATERMARKS);
    }


}
