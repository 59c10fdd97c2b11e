/*
 * Player and media-source listener that logs state changes, errors and load failures, and records
 * the codec of the latest video and audio formats and the latest known video bitrate. Both
 * onTracksChanged and onDownstreamFormatChanged pass formats to onFormat, which overwrites these
 * values. The getters therefore return whatever format arrived last by either path.
 */
package net.belbetec.player.exo;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.IOException;

/**
 * Logs player and media source events and keeps the codecs and bitrate of the formats being
 * played, for the player statistics.
 */
public class EventLogger implements Player.Listener, MediaSourceEventListener {

    private static final String TAG = "EventLogger";

    /**
     * Used only to log the preferred audio languages when the tracks change.
     */
    private final DefaultTrackSelector trackSelector;
    private String audioCodec;
    private String videoCodec;
    /**
     * Stays 0 until a video format with a known bitrate arrives; a format without one keeps the
     * previous value.
     */
    private int bitrate;

    public EventLogger(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    public String getAudioCodec() {
        return audioCodec;
    }

    public String getVideoCodec() {
        return videoCodec;
    }

    public int getBitrate() {
        return bitrate;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Log.d(TAG, "state: " + playbackState);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Log.e(TAG, "playerFailed", error);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Log.d(TAG, "tracks: " + tracks.getGroups().size() + " groups, parameters: "
                + trackSelector.getParameters().preferredAudioLanguages);
        // Only selected tracks count, so alternatives the selector passed over leave the codecs
        // unchanged.
        for (Tracks.Group group : tracks.getGroups()) {
            for (int i = 0; i < group.length; i++) {
                if (group.isTrackSelected(i)) {
                    onFormat(group.getType(), group.getTrackFormat(i));
                }
            }
        }
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
                                          MediaLoadData mediaLoadData) {
        // Load data without a track format updates nothing.
        if (mediaLoadData.trackFormat != null) {
            int type = mediaLoadData.trackType;
            // A format of the default track type counts as video when it has a width and is
            // otherwise ignored by onFormat; for example, a format 1280 wide updates the video
            // codec.
            if (type == C.TRACK_TYPE_DEFAULT) {
                type = mediaLoadData.trackFormat.width != Format.NO_VALUE ? C.TRACK_TYPE_VIDEO : C.TRACK_TYPE_UNKNOWN;
            }
            onFormat(type, mediaLoadData.trackFormat);
        }
    }

    @Override
    public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
                            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
                            IOException error, boolean wasCanceled) {
        Log.e(TAG, "loadError " + loadEventInfo.uri, error);
    }

    private void onFormat(int trackType, Format format) {
        if (trackType == C.TRACK_TYPE_VIDEO) {
            // Prefers the codecs string and falls back to the sample MIME type when the format
            // gives none.
            videoCodec = format.codecs != null ? format.codecs : format.sampleMimeType;
            if (format.bitrate != Format.NO_VALUE) {
                bitrate = format.bitrate;
            }
            Log.d(TAG, "video format: " + Format.toLogString(format));
        } else if (trackType == C.TRACK_TYPE_AUDIO) {
            audioCodec = format.codecs != null ? format.codecs : format.sampleMimeType;
            Log.d(TAG, "audio format: " + Format.toLogString(format));
        }
    }
}
