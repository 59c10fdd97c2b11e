/*
 * Groups two ExoParam sets, one read through getVOD and one through getLIVE, so callers can pick
 * buffer and adaptation settings by playback kind. Each ExoParam holds buffer durations in
 * milliseconds plus a TrackSelectionParam of adaptation settings. No constructor here checks its
 * values: nulls, zeros and inconsistent ranges such as a minimum above the maximum are stored as
 * given.
 */
package net.belbetec.player.exo;

/**
 * This class is used to launch a exo player. It will accumulate all the parameters we need to initialize a player
 * It is having 2 nested static classes ExoParam and TrackSelectionParam
 */
public class PlayerLauchParam {
    /**
     * May be null, since the constructor stores arguments without checks; callers of the getters
     * must handle that.
     */
    private ExoParam VOD;
    private ExoParam LIVE;

    public PlayerLauchParam(ExoParam VOD,ExoParam LIVE){
        this.VOD = VOD;
        this.LIVE = LIVE;
    }

    public ExoParam getVOD(){
        return this.VOD;
    }

    public ExoParam getLIVE(){
        return this.LIVE;
    }
    public static class ExoParam {
        /**
         * Package-private and final, so code in this package can read these values directly as
         * well as through the getters.
         */
        final int minBufferMs;
        final int maxBufferMs;
        final long bufferForPlaybackMs;
        final long bufferForPlaybackAfterRebufferMs;
        /**
         * Can be null; it is stored and returned without checks.
         */
        private TrackSelectionParam trackSelectionParam;

        public ExoParam(int minBufferMs,int maxBufferMs, long bufferForPlaybackMs, long bufferForPlaybackAfterRebufferMs,TrackSelectionParam trackSelectionParam){
            this.minBufferMs = minBufferMs;
            this.maxBufferMs = maxBufferMs;
            this.bufferForPlaybackMs = bufferForPlaybackMs;
            this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
            this.trackSelectionParam = trackSelectionParam;
        }

        // Getter methods
        public int getMinBufferMs() {
            return minBufferMs;
        }

        public int getMaxBufferMs() {
            return maxBufferMs;
        }

        public long getBufferForPlaybackMs() {
            return bufferForPlaybackMs;
        }

        public long getBufferForPlaybackAfterRebufferMs() {
            return bufferForPlaybackAfterRebufferMs;
        }

        public TrackSelectionParam getTrackSelectionParam() {
            return trackSelectionParam;
        }
    }
    /**
     * Fixed settings for adaptive track selection. The three durations and two fractions share
     * names and types with parameters of BelbetecAdaptiveTrackSelection.Factory; maxInitialBitrate
     * has no counterpart there.
     */
    public static class TrackSelectionParam {

        /**
         * Unlike the other settings here, this value has no matching parameter in
         * BelbetecAdaptiveTrackSelection.Factory.
         */
        final int maxInitialBitrate;
        final int minDurationForQualityIncreaseMs;
        final int maxDurationForQualityDecreaseMs;
        final int minDurationToRetainAfterDiscardMs;
        final float bandwidthFraction;
        final float bufferedFractionToLiveEdgeForQualityIncrease;

        /**
         * Values are stored as given; for example, a bandwidthFraction above 1 or a negative
         * duration is not rejected here.
         */
        public TrackSelectionParam(int maxInitialBitrate,int minDurationForQualityIncreaseMs,int maxDurationForQualityDecreaseMs,int minDurationToRetainAfterDiscardMs, float bandwidthFraction, float bufferedFractionToLiveEdgeForQualityIncrease){
            this.maxInitialBitrate = maxInitialBitrate;
            this.minDurationForQualityIncreaseMs =  minDurationForQualityIncreaseMs;
            this.maxDurationForQualityDecreaseMs = maxDurationForQualityDecreaseMs;
            this.minDurationToRetainAfterDiscardMs = minDurationToRetainAfterDiscardMs;
            this.bandwidthFraction = bandwidthFraction;
            this.bufferedFractionToLiveEdgeForQualityIncrease = bufferedFractionToLiveEdgeForQualityIncrease;
        }


        // Getter methods
        public int getMaxInitialBitrate() {
            return maxInitialBitrate;
        }

        public int getMinDurationForQualityIncreaseMs() {
            return minDurationForQualityIncreaseMs;
        }

        public int getMaxDurationForQualityDecreaseMs() {
            return maxDurationForQualityDecreaseMs;
        }

        public int getMinDurationToRetainAfterDiscardMs() {
            return minDurationToRetainAfterDiscardMs;
        }

        public float getBandwidthFraction() {
            return bandwidthFraction;
        }

        public float getBufferedFractionToLiveEdgeForQualityIncrease() {
            return bufferedFractionToLiveEdgeForQualityIncrease;
        }


    }
}
