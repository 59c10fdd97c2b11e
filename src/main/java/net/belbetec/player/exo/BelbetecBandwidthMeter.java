/*
 * Estimates network bitrate from transfers reported through the TransferListener callbacks and
 * exposes the result as a BandwidthMeter. onTransferStart opens a sample window when the first
 * concurrent transfer starts, and onBytesTransferred adds bytes to it. onTransferEnd turns the
 * window's bytes and elapsed time into a bits-per-second sample in a SlidingPercentile, then
 * refreshes the median estimate once cumulative time or bytes pass a threshold that is lower for
 * DASH. Each end posts the sample and the running byte total to an optional handler-bound
 * listener; listeners added through addEventListener get only the sample. The transfer callbacks
 * and getBitrateEstimate are synchronized on the instance, which guards the shared counters.
 */
package net.belbetec.player.exo;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.SlidingPercentile;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Clock;

import net.belbetec.logger.Logger;

public class BelbetecBandwidthMeter implements BandwidthMeter, TransferListener {

    private static final String TAG = "BelbetecBandwidthMeter";
    /**
     * For non-DASH, the estimate starts refreshing once total transfer time reaches 2000 ms or
     * total bytes reach 524288 (512 * 1024). DASH uses 100 ms or 5120 bytes.
     */
    private static final int ELAPSED_MILLIS_FOR_ESTIMATE = 2000;
    private static final int ELAPSED_MILLIS_FOR_ESTIMATE_DASH = 100;
    private static final int BYTES_TRANSFERRED_FOR_ESTIMATE = 512 * 1024;
    private static final int BYTES_TRANSFERRED_FOR_ESTIMATE_DASH = 5 * 1024;

    /**
     * Total sample weight the SlidingPercentile keeps; because each weight is the square root of
     * its byte count, larger transfers count more but not in proportion.
     */
    public static final int DEFAULT_MAX_WEIGHT = 2000;

    /**
     * Adds a running-total callback, which is delivered only to the listener given at construction
     * and only through its handler.
     */
    public interface BandwidthMeterListener extends BandwidthMeter.EventListener{
        void onTotalBytesChanged(long totalBytesTransferred);
    }

    private final Handler eventHandler;
    private final BandwidthMeterListener eventListener;
    private final EventListener.EventDispatcher eventDispatcher;
    private final SlidingPercentile slidingPercentile;
    private final Clock clock;
    /**
     * Returned by getBitrateEstimate until the first refresh, and again whenever the median comes
     * back NaN.
     */
    private long NO_ESTIMATE = -1;

    /**
     * Number of transfers currently open. All overlapping transfers share a single sample window
     * and byte counter.
     */
    private int streamCount;
    private long sampleStartTimeMs;
    private long sampleBytesTransferred;

    /**
     * Lifetime totals that are never reset, so once either crosses its threshold, every later
     * sample refreshes the estimate.
     */
    private long totalElapsedTimeMs;
    private long totalBytesTransferred;
    private long bitrateEstimate;
    private boolean isDash = false;

    public BelbetecBandwidthMeter(Handler eventHandler, BandwidthMeterListener eventListener) {
        this(eventHandler, eventListener, DEFAULT_MAX_WEIGHT);
    }

    /**
     * Delegates to the same constructor chain, then sets isDash, which only switches
     * shouldCheckBitrateEstimation to the lower thresholds.
     */
    public BelbetecBandwidthMeter(Handler eventHandler, BandwidthMeterListener eventListener , boolean isDash ){
        this(eventHandler, eventListener, DEFAULT_MAX_WEIGHT);
        this.isDash = isDash;
    }

    public BelbetecBandwidthMeter(
            Handler eventHandler, BandwidthMeterListener eventListener, int maxWeight) {
        this(eventHandler, eventListener, maxWeight, Clock.DEFAULT);
    }

    public BelbetecBandwidthMeter(
            Handler eventHandler,
            BandwidthMeterListener eventListener,
            int maxWeight,
            Clock clock) {
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        // Oldest samples are discarded once their summed weight exceeds maxWeight, so the median
        // follows recent transfers.
        this.slidingPercentile = new SlidingPercentile(maxWeight);
        this.clock = clock;
        this.bitrateEstimate = NO_ESTIMATE;
        this.eventDispatcher = new EventListener.EventDispatcher();
    }

    @Override
    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }

    @Override
    public void addEventListener(Handler eventHandler, EventListener eventListener) {
        eventDispatcher.addListener(eventHandler, eventListener);
    }

    @Override
    public void removeEventListener(EventListener eventListener) {
        eventDispatcher.removeListener(eventListener);
    }

    @Override
    public TransferListener getTransferListener() {
        return this;
    }

    // TransferListener implementation.

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public synchronized void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        // Only the first of several concurrent transfers starts the clock; later ones join the
        // open window, so their bytes are measured against the shared elapsed time.
        if (streamCount == 0) {
            sampleStartTimeMs = clock.elapsedRealtime();
        }
        streamCount++;
    }

    @Override
    public synchronized void onBytesTransferred(
            DataSource source, DataSpec dataSpec, boolean isNetwork, int bytes) {
        // Bytes from every open transfer accumulate into this one counter until the next
        // onTransferEnd.
        sampleBytesTransferred += bytes;
    }

    @Override
    public synchronized void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        // An end with no matching start throws IllegalStateException before any state changes.
        Assertions.checkState(streamCount > 0);
        long nowMs = clock.elapsedRealtime();
        // The window length is narrowed to int; it covers the time since the window opened, which
        // may be earlier than this transfer's own start.
        int sampleElapsedTimeMs = (int) (nowMs - sampleStartTimeMs);
        totalElapsedTimeMs += sampleElapsedTimeMs;
        totalBytesTransferred += sampleBytesTransferred;
        // A zero-length window adds no sample and leaves the estimate as it was, but its bytes
        // still count toward the totals above.
        if (sampleElapsedTimeMs > 0) {
            // Example: 250000 bytes in 500 ms gives 250000 * 8000 / 500 = 4000000 bits per second,
            // added with weight sqrt(250000) = 500.
            long bitsPerSecond = sampleBytesTransferred * 8000L / sampleElapsedTimeMs;
            float bitsPerSecondFloat = bitsPerSecond;
            slidingPercentile.addSample((int) Math.sqrt(sampleBytesTransferred), bitsPerSecondFloat);
            Logger.debug(TAG,"onTransferEnd: nowMs = "+ nowMs +" , startTIme = "+ sampleStartTimeMs +" , totalElapsedTimeMs = "+totalElapsedTimeMs
            +" , totalBytesTransferred = "+ totalBytesTransferred +" , sampleBytesTransferred = "+ sampleBytesTransferred + " , bitsPerSecond = "+ bitsPerSecondFloat);
            if (shouldCheckBitrateEstimation(totalElapsedTimeMs, totalBytesTransferred)) {
                // Weighted median of the retained samples; NaN when there are none, which maps
                // back to NO_ESTIMATE.
                float estimateFloat = slidingPercentile.getPercentile(0.5f);
                bitrateEstimate = Float.isNaN(estimateFloat) ? NO_ESTIMATE : (long) estimateFloat;
                Logger.debug(TAG,"onTransferEnd: bitrateEstimateFLoat = "+estimateFloat+" , bitrateEstimate = "+bitrateEstimate);
            }
        }
        // Sent after every end, including zero-length windows, carrying whatever estimate is
        // current.
        notifyBandwidthSample(sampleElapsedTimeMs, sampleBytesTransferred, bitrateEstimate);
        // If other transfers are still open, a new window starts now so their remaining bytes are
        // timed from this point; otherwise the next onTransferStart sets the start.
        if (--streamCount > 0) {
            sampleStartTimeMs = nowMs;
        }
        Logger.debug(TAG,"onTransferEnd: totalBytesTransferred:"+totalBytesTransferred);
        notifyTotalBytesTransferred(totalBytesTransferred);
        // Cleared last, after both notifications have captured the value, so the next window
        // counts from zero.
        sampleBytesTransferred = 0;
    }

    /**
     * Checks whether to update the bitrate estimation.
     *
     * <p>The estimate is updated once either enough time has elapsed or enough bytes have been
     * transferred; DASH streams use lower thresholds.
     *
     * @param totalElapsedTimeMs The total elapsed transfer time.
     * @param totalBytesTransferred The total bytes transferred.
     * @return Returns if a new calculation should be done.
     */
    @SuppressWarnings("unused")
    protected boolean shouldCheckBitrateEstimation(
            long totalElapsedTimeMs, long totalBytesTransferred) {
        if(!isDash){
            return totalElapsedTimeMs >= ELAPSED_MILLIS_FOR_ESTIMATE
                    || totalBytesTransferred >= BYTES_TRANSFERRED_FOR_ESTIMATE;
        } else {
            return totalElapsedTimeMs >= ELAPSED_MILLIS_FOR_ESTIMATE_DASH
                    || totalBytesTransferred >= BYTES_TRANSFERRED_FOR_ESTIMATE_DASH;
        }
    }

    private void notifyBandwidthSample(
            final int elapsedMs, final long bytes, final long bitrate) {
        // The constructor-supplied listener is optional and runs on its handler's thread, not the
        // transfer thread.
        if (eventHandler != null && eventListener != null) {
            eventHandler.post(
                    () -> eventListener.onBandwidthSample(elapsedMs, bytes, bitrate));
        }
        // Listeners registered through addEventListener are notified whether or not a constructor
        // listener exists.
        eventDispatcher.bandwidthSample(elapsedMs, bytes, bitrate);
    }

    /**
     * Only the constructor-supplied listener receives the running total; the dispatcher has no
     * equivalent event.
     */
    private void notifyTotalBytesTransferred(final long bytes) {
        if (eventHandler != null && eventListener != null) {
            eventHandler.post(
                    () -> eventListener.onTotalBytesChanged(bytes));
        }
    }

}
