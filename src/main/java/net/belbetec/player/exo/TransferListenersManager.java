/*
 * Fans out ExoPlayer transfer callbacks to every added listener and derives analytics from them.
 * streamCount counts transfers started but not yet ended, so overlapping streams share one sample
 * window. That window runs from the first start, or from the last end while others stay open,
 * until the next end. Chunk sizes are posted as they arrive, and each end posts one bandwidth
 * sample and the running total.
 */
package net.belbetec.player.exo;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One TransferListener for the data sources that passes every transfer event on to the added
 * listeners (such as a bandwidth meter) and reports byte counts and bandwidth samples to the
 * analytics listener on the handler's thread.
 */
public class TransferListenersManager implements TransferListener {

    public interface AnalyticsTransferListener extends BelbetecBandwidthMeter.BandwidthMeterListener {
        void onNewBytes(long newBytes);
    }

    private final Handler handler;
    private final AnalyticsTransferListener analyticsListener;
    /**
     * Iteration in the callbacks walks a snapshot, so an add from another thread during a callback
     * neither throws nor shows up in that loop.
     */
    private final List<TransferListener> listeners = new CopyOnWriteArrayList<>();

    private int streamCount;
    private long sampleStartTimeMs;
    private long sampleBytes;
    private long totalBytes;

    public TransferListenersManager(Handler handler, AnalyticsTransferListener analyticsListener) {
        this.handler = handler;
        this.analyticsListener = analyticsListener;
    }

    public void addTransferListener(TransferListener listener) {
        // A listener added twice still gets each event once; null is ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        for (TransferListener listener : listeners) {
            listener.onTransferInitializing(source, dataSpec, isNetwork);
        }
    }

    @Override
    public synchronized void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        for (TransferListener listener : listeners) {
            listener.onTransferStart(source, dataSpec, isNetwork);
        }
        // Post-increment: only a start with no transfer open restarts the window, while a second
        // start with one stream open just lifts the count to 2.
        if (streamCount++ == 0) {
            sampleStartTimeMs = android.os.SystemClock.elapsedRealtime();
        }
    }

    @Override
    public synchronized void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        for (TransferListener listener : listeners) {
            listener.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred);
        }
        sampleBytes += bytesTransferred;
        totalBytes += bytesTransferred;
        final long newBytes = bytesTransferred;
        // One message per chunk, carrying the chunk size rather than the total.
        post(() -> analyticsListener.onNewBytes(newBytes));
    }

    @Override
    public synchronized void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        for (TransferListener listener : listeners) {
            listener.onTransferEnd(source, dataSpec, isNetwork);
        }
        long nowMs = android.os.SystemClock.elapsedRealtime();
        final int elapsedMs = (int) (nowMs - sampleStartTimeMs);
        // The fields are copied before the reset below, so the posted lambdas report this sample
        // even after later callbacks change the fields.
        final long bytes = sampleBytes;
        final long bitrate = getBitrateEstimate();
        final long total = totalBytes;
        post(() -> analyticsListener.onBandwidthSample(elapsedMs, bytes, bitrate));
        post(() -> analyticsListener.onTotalBytesChanged(total));
        sampleBytes = 0;
        // The guard keeps the count at zero for an end with no start. If streams remain open, the
        // next window starts now. For example, two overlapping streams give a first sample of both
        // streams' bytes since the first start, then a second sample of the bytes since the first
        // end.
        if (streamCount > 0 && --streamCount > 0) {
            sampleStartTimeMs = nowMs;
        }
    }

    /**
     * The estimate of the first added bandwidth meter, or -1 without one.
     */
    private long getBitrateEstimate() {
        for (TransferListener listener : listeners) {
            if (listener instanceof BandwidthMeter) {
                return ((BandwidthMeter) listener).getBitrateEstimate();
            }
        }
        return -1;
    }

    private void post(Runnable runnable) {
        // With no handler or no analytics listener the reports are dropped, while the counters
        // still advance.
        if (handler != null && analyticsListener != null) {
            handler.post(runnable);
        }
    }
}
