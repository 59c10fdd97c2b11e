/*
 * Wraps a StyledPlayerView and builds a new ExoPlayer for every URL passed to playVideo, after
 * stopVideo has released the previous one. The media source type is chosen from the URL's last
 * path segment. While the expected flag is set, state changes are forwarded to every registered
 * VideoPlayerListener. A PositionHandler is created with each new player and removed on stop; it
 * reports position and duration to the same listener list about once per second, on whole-second
 * boundaries. Volume and user agent live in fields, so they carry over to players built later.
 */
package net.belbetec.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.logger.Logger;
import net.belbetec.player.exo.EventLogger;
import net.belbetec.player.exo.BelbetecLoadControl;
import net.belbetec.utils.CommonUtil;

public class VideoPlayer extends FrameLayout implements IVideoPlayer {

    private static final String TAG = "VideoPlayer";
    /**
     * The only message code PositionHandler acts on; each handled tick posts the next one.
     */
    private static final int HANDLER_UPDATE_PROGRESS = 1;

    private StyledPlayerView videoView;
    private ExoPlayer player;
    private MediaSource mediaSource;
    private PlayerEventListener playerEventListener;
    private EventLogger eventLogger;
    private boolean expected;

    private String url;

    /**
     * Applied to each new player in playVideo; setVolume updates it even when no player exists.
     */
    private float volume = 0.6f;
    /**
     * PositionHandler gets this same list object, so later adds and removes take effect on its
     * next tick.
     */
    private List<VideoPlayerListener> listeners;
    private PositionHandler handler;
    /**
     * When null, HLS and progressive sources fall back to a fixed placeholder agent string.
     */
    private String userAgent;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger.debug(TAG, "initialize");

        LayoutInflater.from(getContext()).inflate(R.layout.player_view, this,
                true);

        videoView = findViewById(R.id.player_view);
        // No built-in controls, so clicks reach the owner's click listener instead.
        videoView.setUseController(false);

        listeners = new ArrayList<>();
    }

    @Override
    public void playVideo(String videoUrl) {
        Logger.debug(TAG, "playVideo: " + videoUrl);
        // Releases the previous player, its listeners and the position handler before the fields
        // are replaced; without this the old player would keep running unreferenced.
        stopVideo();
        url = videoUrl;

        Uri uri = Uri.parse(videoUrl);

        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext());
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext(), trackSelectionFactory);
        // Each player gets its own track selector and load control, built fresh on every call.
        BelbetecLoadControl loadControl = new BelbetecLoadControl();

        player = new ExoPlayer.Builder(getContext(), renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();

        eventLogger = new EventLogger(trackSelector);

        // This is the MediaSource representing the media to be played.
        mediaSource = buildMediaSource(uri, eventLogger);

        // Cleared in stopVideo so that late state callbacks are ignored
        expected = true;
        playerEventListener = new PlayerEventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (!expected) {
                    return;
                }
                super.onPlayerStateChanged(playWhenReady, playbackState);
                for (VideoPlayerListener listener : listeners) {
                    listener.onPlayerStateChanged(playbackState);
                }
            }
        };
        // Registered before prepare, so the first state transitions of this player are forwarded
        // too.
        player.addListener(playerEventListener);

        player.addListener(eventLogger);
        videoView.setPlayer(player);

        // Playback starts by itself once the source is READY, with no resumeVideo call needed.
        player.setPlayWhenReady(true);
        player.setVolume(volume);
        // Both flags true reset position and state, so every URL plays from its start.
        player.prepare(mediaSource, true, true);

        // stopVideo at the top always clears handler, so this branch runs on every call and binds
        // the handler to the new player.
        if (handler == null) {
            handler = new PositionHandler(listeners, player);
            // The first tick is immediate; later ticks reschedule themselves.
            handler.sendEmptyMessage(HANDLER_UPDATE_PROGRESS);
        }
    }

    @Override
    public void stopVideo() {
        Logger.debug(TAG, "stopVideo");

        // With no player and no handler both blocks are skipped, so a second call does nothing.
        if (null != player) {
            expected = false;
            player.setPlayWhenReady(false);
            if (null != playerEventListener) {
                player.removeListener(playerEventListener);
                playerEventListener = null;
            }
            player.removeListener(eventLogger);
            // The surfaces and the view are detached before release so the view no longer points
            // at a released player.
            player.setVideoSurface(null);
            player.setVideoTextureView(null);
            videoView.setPlayer(null);
            player.release();
            eventLogger = null;
            player = null;
            mediaSource = null;
        }
        if (handler != null) {
            // A null token removes every pending tick, which ends the self-rescheduling loop.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void pauseVideo() {
        if (player != null) {
            Logger.debug(TAG, "pauseVideo");
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void resumeVideo() {
        if (player != null) {
            Logger.debug(TAG, "resumeVideo");
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void setVolume(float volume) {
        Logger.debug(TAG, "setVolume");
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public float getVolume() {
        Logger.debug(TAG, "getVolume");
        // Without a player this returns 0, not the stored volume that the next player will use.
        if (player != null) {
            return player.getVolume();
        }
        return 0;
    }

    /**
     * Read only when a source is built, so a new agent applies from the next playVideo call.
     */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setResizeMode(int resizeMode) {
        videoView.setResizeMode(resizeMode);
    }

    @Override
    public void addEventListener(VideoPlayerListener listener) {
        // Duplicates are found with equals, so one listener is never notified twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeEventListener(VideoPlayerListener listener) {
        // Passing null removes every listener, not just one.
        if (listener == null) {
            listeners.clear();
            return;
        }
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public boolean isPlaying() {
        // Reports the play-when-ready request, so it is also true while buffering or before the
        // first READY.
        boolean playing = player != null && player.getPlayWhenReady();
        Logger.debug(TAG, "isPlaying: " + playing);
        return playing;
    }

    /**
     * Builds a MediaSource for the given uri, choosing DASH, HLS or progressive by its content type.
     *
     * @return A new MediaSource.
     */
    private MediaSource buildMediaSource(Uri uri, EventLogger eventLogger) {
        Logger.debug(TAG, uri.toString());
        Logger.debug(TAG, "Last Path Segment:" + uri.getLastPathSegment());
        // inferContentType works on the file name: "index.m3u8" gives HLS, "manifest.mpd" gives
        // DASH and "clip.mp4" gives OTHER (progressive); a URL with no path segment is treated as
        // HLS.
        int type = uri.getLastPathSegment() != null
                ? Util.inferContentType(uri.getLastPathSegment())
                : C.TYPE_HLS;

        switch (type) {
            case C.TYPE_DASH: {
                // DASH takes its agent from CommonUtil rather than the userAgent field, and its
                // source gets no eventLogger listener.
                DefaultDataSource.Factory dataSourceFactory =
                        new DefaultDataSource.Factory(getContext(),
                                new DefaultHttpDataSource.Factory().setUserAgent(CommonUtil.getUserAgent(getContext(), "AISPlay")));
                return new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(dataSourceFactory), dataSourceFactory)
                        .createMediaSource(CommonUtil.createMediaItemFromUri(uri));
            }
            case C.TYPE_HLS: {
                MediaSource mediaSource = new HlsMediaSource
                        .Factory(new DefaultDataSource.Factory(getContext(),
                        new DefaultHttpDataSource.Factory().setUserAgent(userAgent != null ? userAgent : "userAgent")))
                        .createMediaSource(CommonUtil.createMediaItemFromUri(uri));
                // Load events from the source reach eventLogger on the main thread.
                mediaSource.addEventListener(new Handler(Looper.getMainLooper()), eventLogger);
                return mediaSource;
            }
            case C.TYPE_OTHER: {
                MediaSource mediaSource = new ProgressiveMediaSource.Factory(
                        new DefaultDataSource.Factory(getContext(),
                                new DefaultHttpDataSource.Factory().setUserAgent(userAgent != null ? userAgent : "userAgent")),
                        new DefaultExtractorsFactory())
                        .createMediaSource(CommonUtil.createMediaItemFromUri(uri));
                mediaSource.addEventListener(new Handler(Looper.getMainLooper()), eventLogger);
                return mediaSource;
            }
            default: {
                // Any other inferred type throws, and the exception escapes playVideo after the
                // player has already been built.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Static, so it keeps only the list and player it is given rather than a reference to the
     * enclosing view.
     */
    private static class PositionHandler extends Handler {

        private List<VideoPlayerListener> listeners;
        private ExoPlayer player;

        PositionHandler(List<VideoPlayerListener> listeners, ExoPlayer player) {
            this.listeners = listeners;
            this.player = player;
        }

        @Override
        public void handleMessage(Message msg) {
            if (player == null && listeners != null && !listeners.isEmpty()) {
                return;
            }
            if (msg.what == HANDLER_UPDATE_PROGRESS) {
                long position = player.getCurrentPosition();
                // Listeners hear about position only in READY, but the tick is rescheduled in
                // every state.
                if (player.getPlaybackState() == ExoPlayer.STATE_READY) {
                    for (VideoPlayerListener listener : listeners) {
                        listener.onVideoPositionChanged(position, player.getDuration());
                    }
                }
                // The delay lands the next tick on the next whole second of playback: at position
                // 2350 it waits 650 ms, and at 0 it waits the full 1000 ms.
                sendMessageDelayed(obtainMessage(HANDLER_UPDATE_PROGRESS), 1000 - (position % 1000));
            }
        }
    }
}
