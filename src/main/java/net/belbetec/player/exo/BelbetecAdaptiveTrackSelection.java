/*
 * Runs ExoPlayer's adaptive quality switching, but with the buffered duration taken from a
 * caller-supplied provider instead of the one ExoPlayer reports. The Factory holds one set of
 * adaptation settings, a clock and a BufferDataProvider. For each non-null definition it passes
 * them to the constructor, which forwards everything except the provider to
 * AdaptiveTrackSelection. On every updateSelectedTrack call the base class logic runs with the
 * provider's getBufferSize result, so that value, not the player's own buffer figure, drives
 * decisions to raise or lower quality. All selections built by one factory share the same provider
 * instance.
 */
package net.belbetec.player.exo;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.Clock;

import java.util.ArrayList;
import java.util.List;

public class BelbetecAdaptiveTrackSelection extends AdaptiveTrackSelection {
    /**
     * Read on every updateSelectedTrack call and never checked for null, so a null provider fails
     * there with a NullPointerException, not at construction.
     */
    private BufferDataProvider dataProvider;

    public BelbetecAdaptiveTrackSelection(TrackGroup group, int[] tracks, int type,
                                        BandwidthMeter bandwidthMeter,
                                        long minDurationForQualityIncreaseMs,
                                        long maxDurationForQualityDecreaseMs,
                                        long minDurationToRetainAfterDiscardMs,
                                        int maxWidthToDiscard,
                                        int maxHeightToDiscard, float bandwidthFraction,
                                        float bufferedFractionToLiveEdgeForQualityIncrease,
                                        List<AdaptiveTrackSelection.AdaptationCheckpoint> adaptationCheckpoints, Clock clock, BufferDataProvider dataProvider) {
        // The Factory holds these durations as int; they widen to long here without change.
        super(group, tracks, type, bandwidthMeter, minDurationForQualityIncreaseMs, maxDurationForQualityDecreaseMs, minDurationToRetainAfterDiscardMs, maxWidthToDiscard, maxHeightToDiscard, bandwidthFraction, bufferedFractionToLiveEdgeForQualityIncrease, adaptationCheckpoints, clock);
        this.dataProvider = dataProvider;
    }

    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators) {
        // The bufferedDurationUs argument is dropped and the provider's value is passed in its
        // place, which the base class reads as microseconds. For example, if ExoPlayer reports
        // 20000000 but getBufferSize returns 5000000, adaptation behaves as if only 5 s were
        // buffered.
        super.updateSelectedTrack(playbackPositionUs, dataProvider.getBufferSize(), availableDurationUs, queue, mediaChunkIterators);
    }

    /**
     * Builds one BelbetecAdaptiveTrackSelection per non-null definition, all sharing the same
     * settings, clock and provider. A definition with a single track still gets an adaptive
     * selection.
     */
    public static final class Factory implements ExoTrackSelection.Factory {
        private final BandwidthMeter bandwidthMeter;
        private final int minDurationForQualityIncreaseMs;
        private final int maxDurationForQualityDecreaseMs;
        private final int minDurationToRetainAfterDiscardMs;
        private final int maxWidthToDiscard;
        private final int maxHeightToDiscard;
        private final float bandwidthFraction;
        private final float bufferedFractionToLiveEdgeForQualityIncrease;
        private final List<AdaptiveTrackSelection.AdaptationCheckpoint> adaptationCheckpoints;
        private final Clock clock;
        /**
         * Handed unchanged to every selection this factory creates, so they all read their buffer
         * value from one source.
         */
        private BufferDataProvider dataProvider;

        /**
         * @param bandwidthMeter Used by all created track selections. If null, the bandwidth meter
         *                       passed to {@link #createTrackSelections} is used instead.
         */
        public Factory(BandwidthMeter bandwidthMeter,
                       int minDurationForQualityIncreaseMs,
                       int maxDurationForQualityDecreaseMs,
                       int minDurationToRetainAfterDiscardMs,
                       int maxWidthToDiscard,
                       int maxHeightToDiscard, float bandwidthFraction,
                       float bufferedFractionToLiveEdgeForQualityIncrease,
                       List<AdaptiveTrackSelection.AdaptationCheckpoint> adaptationCheckpoints, Clock clock, BufferDataProvider dataProvider) {
            this.bandwidthMeter = bandwidthMeter;
            this.dataProvider = dataProvider;
            this.minDurationForQualityIncreaseMs = minDurationForQualityIncreaseMs;
            this.maxDurationForQualityDecreaseMs = maxDurationForQualityDecreaseMs;
            this.minDurationToRetainAfterDiscardMs = minDurationToRetainAfterDiscardMs;
            this.maxWidthToDiscard = maxWidthToDiscard;
            this.maxHeightToDiscard = maxHeightToDiscard;
            this.bandwidthFraction = bandwidthFraction;
            this.bufferedFractionToLiveEdgeForQualityIncrease =
                    bufferedFractionToLiveEdgeForQualityIncrease;
            this.adaptationCheckpoints = adaptationCheckpoints;
            this.clock = clock;
        }

        @Override
        public ExoTrackSelection[] createTrackSelections(
                Definition[] definitions, BandwidthMeter bandwidthMeter, MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline) {
            // Resolved once per call, so every selection in the returned array uses the same
            // meter.
            BandwidthMeter bandwidthMeterToUse = this.bandwidthMeter != null
                    ? this.bandwidthMeter
                    : bandwidthMeter;
            List<ExoTrackSelection> selections = new ArrayList<>();
            // Output keeps one slot per input definition in the same order, so result[i] always
            // belongs to definitions[i].
            for (Definition definition : definitions) {
                if (definition != null) {
                    BelbetecAdaptiveTrackSelection selection =
                            new BelbetecAdaptiveTrackSelection(
                                    definition.group,
                                    definition.tracks,
                                    definition.type,
                                    bandwidthMeterToUse,
                                    minDurationForQualityIncreaseMs,
                                    maxDurationForQualityDecreaseMs,
                                    minDurationToRetainAfterDiscardMs,
                                    maxWidthToDiscard,
                                    maxHeightToDiscard,
                                    bandwidthFraction,
                                    bufferedFractionToLiveEdgeForQualityIncrease,
                                    adaptationCheckpoints, clock, dataProvider);
                    selections.add(selection);
                } else {
                    // A null definition yields a null entry instead of being skipped; for example,
                    // {video, null, audio} becomes {selection, null, selection}.
                    selections.add(null);
                }
            }
            // A zero-length array argument makes toArray allocate a new array of exactly the
            // list's size.
            return selections.toArray(new ExoTrackSelection[0]);
        }

    }

    /**
     * Queried by each selection on every track update; the returned long stands in for the
     * buffered duration in microseconds.
     */
    public interface BufferDataProvider {
        long getBufferSize();
    }
}
