/*
 * Wraps one ExoPlayer instance at a time to play Item objects on a StyledPlayerView. It resolves
 * the stream URL, either from the item or from its CDN metadata with a server host swapped in,
 * then builds the bandwidth meter, load control, adaptive track selector and media source for each
 * playback. Player.Listener callbacks drive shared analytics counters in AnalyticsDataHelper,
 * PlaybackInfo and PlayerStats, while main-looper handlers run periodic heartbeat, position and
 * playback-info reports. Errors go through a 403 reload, a live-window restart, or fail-over to
 * the next metadata server and a metadata reload, and only then reach the registered Callback.
 * setPlayerView must be called before any play call, because playInternal attaches the new player
 * to that view.
 */
package net.belbetec.settopbox.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.elveto.cmsdkCore.CMSDKTypes;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.belbetec.analytics.PlaybackInfo;
import net.belbetec.api.metadata.Metadata;
import net.belbetec.api.models.Expirable;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.util.ApiTimeUtils;
import net.belbetec.core.ssl.RequestSSLHandler;
import net.belbetec.logger.Logger;
import net.belbetec.player.exo.EventLogger;
import net.belbetec.player.exo.LoadControlManager;
import net.belbetec.player.exo.TransferListenersManager;
import net.belbetec.player.exo.BelbetecAdaptiveTrackSelection;
import net.belbetec.player.exo.BelbetecDefaultTrackSelector;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.exception.LongBufferingException;
import net.belbetec.settopbox.exception.MetadataFailedException;
import net.belbetec.settopbox.i18n.LanguageHelper;
import net.belbetec.settopbox.player.analyzer.BufferingTimestamp;
import net.belbetec.settopbox.player.analyzer.BufferingTimestampAnalyzer;
import net.belbetec.settopbox.player.analyzer.UnstableNetworkException;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.ui.main.MainActivity;
import net.belbetec.settopbox.utils.ItemUtils;
import net.belbetec.settopbox.utils.NetworkUtils;
import net.belbetec.settopbox.utils.ProductsManager;
import net.belbetec.settopbox.utils.TypeFaceManager;
import net.belbetec.settopbox.utils.analytics.AnalyticsDataHelper;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;
import net.belbetec.stats.PlayerStats;
import net.belbetec.stats.PlayerStatsReader;
import net.belbetec.utils.CommonUtil;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.simpleframework.xml.core.Persister;

/**
 * Receives player events as Player.Listener, byte and bandwidth samples through
 * TransferListenersManager, serves live statistics through PlayerStatsReader, and receives preview
 * countdown events from PreviewHandler. Only one Callback, one ControlCallback and one
 * PlayerPreviewListener are held at a time, and each setter replaces the previous one.
 */
public class ExoTvPlayer implements Player.Listener, TransferListenersManager.AnalyticsTransferListener, PlayerStatsReader, PreviewHandler.PreviewHandlerListener {

    private static final String TAG = "ExoTvPlayer";

    /**
     * 5 minutes, i.e. 300000 ms: the minimum gap between two unstable-network notifications raised
     * by showNotStableDialog for the same item.
     */
    private static final long INTERNET_NO_STABLE_LIMIT = TimeUnit.MINUTES.toMillis(5);
    private static final long METADATA_TIMER = 30000;
    /**
     * Period in ms of the reportVideoPosition loop, so position and tracking updates go out about
     * once per second while playing.
     */
    public static final long DELAY = 1000;
    /**
     * Wait in ms before changeServer reloads metadata, once all servers in the current metadata
     * have been tried.
     */
    public static final long DELAY_METADATA = 2000;
    /**
     * Caps the retries. For a 403 the check is retryCount <= 3, so counts 0 to 3 allow four
     * reloads. For fail-over and metadata reloads the checks use < 3 and >= 3. retryCount is reset
     * on every STATE_READY.
     */
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Static so that it outlives one playback: each playInternal seeds the new meter with the
     * previous meter's bitrate estimate, so the first track choice reflects the last measured
     * throughput.
     */
    private static DefaultBandwidthMeter BANDWIDTH_METER;
    private static long startTime;
    /**
     * Rebuilt in every playInternal around the new bandwidth meter, with this instance as the
     * analytics listener for total bytes and bandwidth samples.
     */
    private static TransferListenersManager transferListenersManager;


    /**
     * Period in ms of the chu heartbeat. playInternal overwrites it from the analytics config gap
     * in seconds times 1000, and uses 10000 when the config returns 0. For example, a gap of 15
     * gives 15000.
     */
    public static int CHU_DELAY = 10000;

    /**
     * True only when the item is non-null and its media supplier equals the literal ignoring case.
     * For such items the audio list comes from the item, and an audio change replays the item
     * instead of switching tracks in place.
     */
    public static boolean isFromAis(Item item) {
        return (item != null && item.getMediaSupplier() != null && "AIS".equalsIgnoreCase(item.getMediaSupplier()));
    }

    /**
     * Shared cookie store that playInternal installs as the JVM-wide default CookieHandler, so
     * HTTP data sources that use java.net cookies keep them across requests.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;
    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        // ACCEPT_ORIGINAL_SERVER accepts a cookie only from the host that set it, per the
        // java.net.CookiePolicy contract.
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private BelbetecDefaultTrackSelector trackSelector;
    private TrackSelectionHelper trackSelectionHelper;
    private ExoPlayer player;
    private Context context;
    private DataSource.Factory mediaDataSourceFactory;
    private Handler mainHandler;
    private EventLogger eventLogger;
    private StyledPlayerView playerView;
    /**
     * Kept outside the player so that a mute request made before or between playbacks is applied
     * to the next player built in playInternal.
     */
    private boolean needToMute = false;
    /**
     * One-shot flag. When set, onSeekProcessed turns playWhenReady on after the next seek
     * completes, so a resume from a saved position starts only once the seek has landed.
     */
    private boolean setPlayWhenReadyOnSeekProcessed = false;
    /**
     * False from each playInternal until the first STATE_READY. It gates the one-time setup on the
     * first READY and makes calculatePlayDelta return 0 until then.
     */
    private boolean isPrepared;

    /**
     * Index into the metadata CDN server list whose host replaces the host of the playback link.
     * play resets it to 0, failOverAttempt increments it, and getVideoLink wraps it back to 0 when
     * it runs past the list.
     */
    private int serverIndex;
    /**
     * Shared by the 403 reload path, changeServer metadata reloads and failOverAttempt, so all
     * three draw on one retry budget until the next STATE_READY resets it.
     */
    private int retryCount;
    /**
     * Set after any player error that is not a retried 403, and cleared when a new prepare is
     * issued. While it is set, every position discontinuity refreshes the resume position.
     */
    private boolean inErrorState;
    /**
     * resumeWindow equal to C.INDEX_UNSET means there is no resume point. Otherwise playInternal
     * seeks to this window and resumePosition before starting.
     */
    private int resumeWindow;
    private long resumePosition;
    /**
     * Either a video height as a string, such as "720", or an auto label. The analytics blocks use
     * it to find the index of the matching entry in the quality list.
     */
    private String currentQuality = ServiceLocator.getInstance().getPreferences().getPreferences().getString("pref_local_quality_key", null);
    private Item currentItem;
    private PlayerStats playerStats = new PlayerStats();
    private Callback callback;
    private PreferencesManager preferencesManager = ServiceLocator.getInstance().getPreferences();
    private Handler handler = new Handler(Looper.getMainLooper());
    private Handler bufferingHandler = new Handler(Looper.getMainLooper());
    private Item previewedItem;
    private PlayerState playerState = PlayerState.UNDEFINED;
    private BufferingTimestampAnalyzer bufferingTimestampAnalyzer = new BufferingTimestampAnalyzer();
    private PlaybackInfo playbackInfo = new PlaybackInfo();
    /**
     * Buffering intervals of the current playback, judged by BufferingTimestampAnalyzer for
     * network stability and for the delay of bufferingChecker. Cleared on each playInternal, on a
     * quality override and after an unstable verdict.
     */
    private List<BufferingTimestamp> bufferingTimestamps = new ArrayList<>();
    /**
     * Start time of the buffering spell in progress, or 0 when none is open. STATE_READY closes
     * the spell into bufferingTimestamps.
     */
    private long lastBufferingTimestamp = 0L;
    private long bufferingStartTime;
    /**
     * Written by the LoadControlManager callback and read by the adaptive track selection
     * supplier, so both see the same buffered amount. Reset to 0 on release and on audio or
     * quality overrides.
     */
    private long bufferedDurationMs;
    private long bitrateEstimate;
    private Handler playbackInfoHandler = new Handler(Looper.getMainLooper());
    private long startingLoadingTime;
    private long startingPlaybackTime;
    private long launchingPlayerTime;
    private long totalBytesTransferred;
    /**
     * Reference point for live positions: getCurrentPosition returns the wall-clock ms elapsed
     * since this time for live types. It is reset on the first READY of each playback.
     */
    private long liveTimeStamp = System.currentTimeMillis();
    /**
     * Time of the last play-delta measurement. STATE_READY also sets it, so the next delta is
     * counted from the moment playback became ready.
     */
    private long analyticsTimeStamp = 0L;
    private final VideoRenderersState videoRenderersState = new VideoRenderersState();

    private PreviewHandler previewHandler;
    private PlayerPreviewListener playerPreviewListener;
    long maxBitrate;
    private int bitrateSwitches;
    /**
     * Time of the last unstable-network notification, or 0 when none has been shown. It is reset
     * only when playInternal switches to a different item, so the 5-minute throttle spans
     * fail-over replays of the same item.
     */
    private long unstableInternetShowed;

    /**
     * Runs only the chu heartbeat. pause and release clear all of its callbacks, while resume,
     * playInternal and the first READY post it again.
     */
    private final Handler chuHandler = new Handler(Looper.getMainLooper());

    private int bufferingNumber;
    private long startingBufferingTime;
    /**
     * Bitrate of the last video format seen in onTracksChanged, used to tell a real bitrate switch
     * from a repeated report.
     */
    private long oldBitrate;

    private ControlCallback controlCallback;
    /**
     * Set when an audio change replays the item. The first READY of the new playback clears it.
     */
    boolean trackOverriding = false;

    /**
     * Periodic analytics heartbeat working on the "One" counter set. Each field is read as a delta
     * since the previous report and then reset. For example, with a byte total of 5,000,000, a
     * last counter of 3,000,000 and 10000 ms since the last save, it reports 2,000,000 bytes over
     * 10.0 s.
     */
    private final Runnable chu = new Runnable() {
        @Override
        public void run() {

            Long currentBytesAmount = AnalyticsDataHelper.getInstance().getCurrentBytesAmount();
            Long bytes_diff = currentBytesAmount - AnalyticsDataHelper.getInstance().getLastBytesCounterOne();
            AnalyticsDataHelper.getInstance().setLastBytesCounterOne(currentBytesAmount);
            long lastSavedTime = AnalyticsDataHelper.getInstance().getLastSavedTimeOne();
            double elapsed_time = (double)(System.currentTimeMillis() - lastSavedTime) / 1000;
            AnalyticsDataHelper.getInstance().setLastSavedTimeOne(System.currentTimeMillis());
            int bitrate_switches = AnalyticsDataHelper.getInstance().getBitrateSwitchOne();
            AnalyticsDataHelper.getInstance().setBitrateSwitchOne(0);
            double buffer_time = (double)AnalyticsDataHelper.getInstance().getBufferTimeOne() / 1000;
            AnalyticsDataHelper.getInstance().setBufferTimeOne(0L);

            // Picks the last index whose height string equals currentQuality, and keeps 0 for the
            // auto label or when nothing matches. For example, heights [360, 720, 1080] with "720"
            // give 1.
            int real_quality_index = 0;
            for (int i = 0; i < videoRenderersState.getQuality().size(); i++) {
                String quality = "" + videoRenderersState.getQuality().get(i).getHeight();
                if (currentQuality != null && currentQuality.equals(quality)) {
                    real_quality_index = i;
                }
            }

            AnalyticsHelper.chu(currentItem, real_quality_index, bytes_diff, buffer_time, null, getDuration(), elapsed_time, bitrate_switches, playbackInfo.getMaxBitrate(), getCurrentPosition(), oldBitrate);
            Logger.debug(TAG, "chu - in progress");
            // Re-posts itself, so it repeats every CHU_DELAY until a removeCallbacksAndMessages
            // call on chuHandler stops the chain.
            chuHandler.postDelayed(this, CHU_DELAY);
        }
    };

    /**
     * Armed when buffering starts and delayed by the analyzer's minimum delay. If buffering still
     * lasts when it fires, it records an interval from the buffering start to now and asks for the
     * unstable-network notification.
     */
    private Runnable bufferingChecker = new Runnable() {
        @Override
        public void run() {
            bufferingTimestamps.add(new BufferingTimestamp(lastBufferingTimestamp, System.currentTimeMillis()));
            showNotStableDialog();
        }
    };
    /**
     * Position loop. Every DELAY it refreshes the resume point, sends a tracking update with the
     * ms played since the last update, and persists the position for movie items. It stops
     * re-posting when the player or item is gone or the position is 0, and resume or the first
     * READY posts it again.
     */
    private Runnable reportVideoPosition = new Runnable() {
        @Override
        public void run() {
            if (player != null && currentItem != null && player.getCurrentPosition() > 0) {
                updateResumePosition();
                long position = getCurrentPosition();
                long playDelta = calculatePlayDelta();
                updateTracking(playDelta, position);
                handler.postDelayed(this, DELAY);
                if (currentItem.getType().contains("item_mov")) {
                    preferencesManager.setLastItemPosition(currentItem.getId(), position);
                }
            }
        }
    };

    /**
     * Only stores the context and preview listener and silences ExoPlayer's internal logging. The
     * player itself is not built until playInternal.
     */
    public ExoTvPlayer(final Context context, final PlayerPreviewListener playerPreviewListener) {
        this.context = context;
        Log.setLogLevel(Log.LOG_LEVEL_OFF);
        this.playerPreviewListener = playerPreviewListener;
    }


    public void setPlayerPreviewListener(PlayerPreviewListener playerPreviewListener) {
        this.playerPreviewListener = playerPreviewListener;
    }

    public long getBufferDurationSeconds() {
        // Integer division that drops the remainder. For example, 4500 ms gives 4.
        return bufferedDurationMs / 1000;
    }

    /**
     * Reports the seek with the old position in seconds, clamps the target to the duration and
     * persists it for movie items. For example, a duration of 600000 and a request of 700000 seek
     * to 600000. currentItem must be non-null whenever a player exists.
     */
    public void seekTo(long positionMs) {
        if (player != null) {
            AnalyticsHelper.mediaSeek(currentItem, positionMs, CMSDKTypes.ContentType.film, String.valueOf((double) getCurrentPosition() / 1000));
            if (positionMs > getDuration()) {
                positionMs = getDuration();
            }
            player.seekTo(positionMs);
            if (currentItem.getType().contains("item_mov")) {
                preferencesManager.setLastItemPosition(currentItem.getId(), positionMs);
            }
        }
    }

    public boolean isTrackOverriding() {
        return trackOverriding;
    }

    /**
     * For live-like types the position is the wall-clock time since the first READY rather than
     * the player position. For example, if READY happened 90 s ago this returns 90000. With no
     * item it falls back to the player position.
     */
    public long getCurrentPosition() {
        if (currentItem == null) {
            return getPlayerPosition();
        }
        switch (currentItem.getType()) {
                case "item_live":
                case "item_multiview":
                case "item_live_virtual":
                case "item_stream":
                    return System.currentTimeMillis() - liveTimeStamp;
                default:
                    return getPlayerPosition();
            }

    }

    private long getPlayerPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    public int getBufferPercentage() {
        return player != null ? player.getBufferedPercentage() : 0;
    }

    /**
     * Sends a final chu heartbeat from the "One" counters, then a pause event from the "Two"
     * counters, then stops the heartbeat and the position loop. Only after that does it pause the
     * player and notify the callback. Nothing happens when no player exists.
     */
    public void pause(boolean isManual) {
        if (player != null) {
            playerState = PlayerState.PAUSED;

            Long currentBytesAmount = AnalyticsDataHelper.getInstance().getCurrentBytesAmount();
            Long bytes_diff = currentBytesAmount - AnalyticsDataHelper.getInstance().getLastBytesCounterOne();
            AnalyticsDataHelper.getInstance().setLastBytesCounterOne(currentBytesAmount);

            long lastSavedTime = AnalyticsDataHelper.getInstance().getLastSavedTimeOne();
            double elapsed_time = (double)(System.currentTimeMillis() - lastSavedTime) / 1000;
            AnalyticsDataHelper.getInstance().setLastSavedTimeOne(System.currentTimeMillis());

            int bitrate_switches = AnalyticsDataHelper.getInstance().getBitrateSwitchOne();
            AnalyticsDataHelper.getInstance().setBitrateSwitchOne(0);

            double buffer_time = (double)AnalyticsDataHelper.getInstance().getBufferTimeOne() / 1000;
            AnalyticsDataHelper.getInstance().setBufferTimeOne(0L);

            int real_quality_index = 0;
            for (int i = 0; i < videoRenderersState.getQuality().size(); i++) {
                String quality = "" + videoRenderersState.getQuality().get(i).getHeight();
                if (currentQuality != null && currentQuality.equals(quality)) {
                    real_quality_index = i;
                }

            }
            AnalyticsHelper.chu(currentItem, real_quality_index, bytes_diff, buffer_time, null, getDuration(), elapsed_time, bitrate_switches, playbackInfo.getMaxBitrate(), getCurrentPosition(), oldBitrate);
            Long currentBytesAmount2 = AnalyticsDataHelper.getInstance().getCurrentBytesAmount();
            Long bytes_diff2 = currentBytesAmount2 - AnalyticsDataHelper.getInstance().getLastBytesCounterTwo();
            AnalyticsDataHelper.getInstance().setLastBytesCounterTwo(currentBytesAmount2);
            long lastSavedTime2 = AnalyticsDataHelper.getInstance().getLastSavedTimeTwo();
            double elapsed_time2 = (double)(System.currentTimeMillis() - lastSavedTime2) / 1000;
            AnalyticsDataHelper.getInstance().setLastSavedTimeOne(System.currentTimeMillis());
            AnalyticsDataHelper.getInstance().setLastSavedTimeTwo(System.currentTimeMillis());
            int bitrate_switches2 = AnalyticsDataHelper.getInstance().getBitrateSwitchTwo();
            AnalyticsDataHelper.getInstance().setBitrateSwitchTwo(0);
            double buffer_time2 = (double)AnalyticsDataHelper.getInstance().getBufferTimeOne() / 1000;
            AnalyticsDataHelper.getInstance().setBufferTimeOne(0L);
            
            // Stops the heartbeat so that no chu reports go out while paused. resume posts it
            // again.
            chuHandler.removeCallbacksAndMessages(null);

            int real_quality_index2 = 0;
            for (int i = 0; i < videoRenderersState.getQuality().size(); i++) {
                String quality = "" + videoRenderersState.getQuality().get(i).getHeight();
                if (currentQuality != null && currentQuality.equals(quality)) {
                    real_quality_index2 = i;
                }

            }
            AnalyticsHelper.mediaPaused(currentItem, getCurrentPosition(),
                    CMSDKTypes.ContentType.film,
                    bytes_diff2,
                    playbackInfo.getLastBitrate(),
                    buffer_time2,
                    real_quality_index2,
                    false,
                    getDuration(),
                    elapsed_time2,
                    bitrate_switches2,
                    playbackInfo.getMaxBitrate(),
                    playbackInfo.getVideoUrl());

            player.setPlayWhenReady(false);
            handler.removeCallbacks(reportVideoPosition);
            if (callback != null) {
                callback.onPaused(isManual);
            }
        }
    }

    public void resume(boolean isManual) {
        resume(isManual, false);
    }

    /**
     * With autoResetDisabled set, playback is not started here. The flag for onSeekProcessed is
     * set instead, so playing begins after the next completed seek.
     */
    public void resume(boolean isManual, boolean autoResetDisabled) {
        if (player != null) {
            handler.post(reportVideoPosition);
            playerState = PlayerState.PLAYED;
            player.setPlayWhenReady(!autoResetDisabled);
            setPlayWhenReadyOnSeekProcessed = autoResetDisabled;
            Long currentBytesAmount2 = AnalyticsDataHelper.getInstance().getCurrentBytesAmount();
            Long bytes_diff2 = currentBytesAmount2 - AnalyticsDataHelper.getInstance().getLastBytesCounterTwo();
            AnalyticsDataHelper.getInstance().setLastBytesCounterTwo(currentBytesAmount2);
            // Both byte counters are set to the current total, so the next heartbeat and the next
            // pause measure from the resume point rather than across the pause.
            AnalyticsDataHelper.getInstance().setLastBytesCounterOne(currentBytesAmount2);
            int bitrate_switches2 = AnalyticsDataHelper.getInstance().getBitrateSwitchTwo();
            AnalyticsDataHelper.getInstance().setBitrateSwitchTwo(0);
            double buffer_time2 = (double)AnalyticsDataHelper.getInstance().getBufferTimeOne() / 1000;
            AnalyticsDataHelper.getInstance().setBufferTimeOne(0L);
            chuHandler.postDelayed(chu, CHU_DELAY);

            int real_quality_index2 = 0;
            for (int i = 0; i < videoRenderersState.getQuality().size(); i++) {
                String quality = "" + videoRenderersState.getQuality().get(i).getHeight();
                if (currentQuality != null && currentQuality.equals(quality)) {
                    real_quality_index2 = i;
                }

            }
            // Takes the bitrate of the first format in the first group of renderer 0. Any
            // exception, such as no mapped info yet or empty groups, leaves 0, and then the
            // minimum bitrate from PlaybackInfo is reported instead.
            int availableBitrate = 0;
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            try {
                availableBitrate = mappedTrackInfo.getTrackGroups(0).get(0).getFormat(0).bitrate;
            } catch (Exception exception) {

            }
            AnalyticsDataHelper.getInstance().setLastSavedTimeTwo(System.currentTimeMillis());
            AnalyticsHelper.mediaResume(currentItem,
                    getCurrentPosition(),
                    CMSDKTypes.ContentType.film,
                    bytes_diff2,
                    bitrate_switches2,
                    buffer_time2,
                    playbackInfo.getLastBitrate(),
                    real_quality_index2,
                    playbackInfo.getMaxBitrate(),
                    availableBitrate == 0 ? playbackInfo.getMinBitrate() : availableBitrate,
                    playerStats.getCurrentHost());
            if (callback != null) {
                callback.onResumed(isManual);
            }
        }
    }

    public void playAndPlay(Item item) {
        playAndPlay(item, null);
    }

    /**
     * Resets the quality label to auto before starting, so a manual quality choice does not carry
     * over to the new playback. The item starts as soon as it is ready.
     */
    public void playAndPlay(Item item, PlayResultCallback callback) {
        android.util.Log.d(TAG, "playAndPlay() called with: source = [" + item + "], playResultCallback = [" + callback + "]");
        currentQuality = TvApplication.getInstance().getString(R.string.string_auto);
        play(item, true, callback);
    }

    public void playAndPause(Item item) {
        playAndPause(item, null);
    }

    /**
     * Same as playAndPlay, but the player is prepared with playWhenReady false and stays paused
     * until resume is called.
     */
    public void playAndPause(Item item, PlayResultCallback callback) {
        android.util.Log.d(TAG, "playAndPause() called with: source = [" + item + "], playResultCallback = [" + callback + "]");
        currentQuality = TvApplication.getInstance().getString(R.string.string_auto);
        play(item, false, callback);
    }

    private void play(Item source, boolean playWhenReady) {
        play(source, playWhenReady, null);
    }

    /**
     * Entry point for a fresh start. It resets the server index to the first CDN server and clears
     * the first-frame time. Fail-over paths call playInternal directly so that the current server
     * index is kept.
     */
    private void play(Item source, boolean playWhenReady, PlayResultCallback callback) {
        Logger.debug(TAG, "play");
        serverIndex = 0;
        startingPlaybackTime = 0L;
        playInternal(source, playWhenReady, callback);
    }

    private void playInternal(Item source) {
        playInternal(source, true);
    }

    private void playInternal(Item source, boolean playWhenReady) {
        playInternal(source, playWhenReady, null);
    }

    /**
     * Rebuilds the whole pipeline for the source in a fixed order: heartbeat, release of the old
     * player, start analytics, bandwidth meter and data sources, load control, track selector and
     * player, then the media source. Finally it either prepares now or defers preparation to the
     * preview decision. A null source returns before anything changes.
     */
    private void playInternal(Item source, boolean playWhenReady, PlayResultCallback playResultCallback) {
        if (source == null) {
            return;
        }
        // A config gap of 0 selects the 10000 ms default. Otherwise seconds become ms, so 20 gives
        // 20000.
        CHU_DELAY = TvApplication.getConfAnalytic().getVimmichugap() == 0 ? 10000 : TvApplication.getConfAnalytic().getVimmichugap() * 1000;
        Logger.debug(TAG, "play internal");
        synchronized (chuHandler) {
            chuHandler.postDelayed(chu, CHU_DELAY);
            Logger.debug(TAG, "chu - start");
        }
        launchingPlayerTime = System.currentTimeMillis();
        // Replaying the same item, as fail-over does, only resets the buffering count. Switching
        // to a different item also resets the unstable-notification throttle and the quality
        // label.
        if (currentItem == null || currentItem.getId().equals(source.getId())) {
            bufferingNumber = 0;
        } else {
            unstableInternetShowed = 0;
            currentQuality = TvApplication.getInstance().getString(R.string.string_auto);
        }
        if (source != null && source.isNotFree()) {
            AnalyticsHelper.tryPlayPremium(source, "ok", AnalyticsDataHelper.getInstance().getAnalyticsData());
        }
        // Must run before currentItem is replaced, because release reports the stop for the old
        // item and then clears currentItem. When a player existed it also removes the heartbeat
        // posted just above, which the first READY posts again.
        release();

        // Starts the 10 s playback-info refresh loop, which keeps re-posting itself while an item
        // is set.
        playbackInfoHandler.postDelayed((this::updatePlaybackInfo), 10000);
        // The media session id is the current time in ms as a string, so each playback gets a new
        // id.
        AnalyticsHelper.setMediaSessionId("" + System.currentTimeMillis());
        AnalyticsHelper.mediaStart(source, 0L, CMSDKTypes.ContentType.film);
        currentItem = source;
        previewedItem = null;

        PreferencesManager preferencesManager = ServiceLocator.getInstance().getPreferences();
        // Reports the offers and then the products that the user holds unexpired for this item.
        // userExpireDataForItem returns null when either side is missing or empty.
        AnalyticsHelper.productOfferPlayedOn(currentItem, userExpireDataForItem(currentItem.getOffers(), preferencesManager.getOffersList()),
                CMSDKTypes.ContentType.film,
                false);
        AnalyticsHelper.productOfferPlayedOn(currentItem, userExpireDataForItem(currentItem.getProducts(), preferencesManager.getProductsList()),
                CMSDKTypes.ContentType.film,
                true);

        mainHandler = new Handler(Looper.getMainLooper());
        Util.inferContentType(Uri.parse(getVideoLink(source)));

        // Initial estimate of 3,400,000 bps on Ethernet and 2,000,000 bps otherwise. It is
        // replaced by the previous meter's estimate once a meter exists.
        long defaultBandwidth = NetworkUtils.getNetworkType(context) == ConnectivityManager.TYPE_ETHERNET ? 3400000 : 2000000;
        if (BANDWIDTH_METER != null) {
            defaultBandwidth = BANDWIDTH_METER.getBitrateEstimate();
        }
        BANDWIDTH_METER = new DefaultBandwidthMeter.Builder(context)
                .setInitialBitrateEstimate(defaultBandwidth)
                .build();

        // The manager forwards transfer events to both the bandwidth meter and this instance. The
        // data source factory receives it as its listener, so every byte downloaded reaches both.
        transferListenersManager = new TransferListenersManager(mainHandler, this);
        transferListenersManager.addTransferListener(BANDWIDTH_METER);
        mediaDataSourceFactory = buildDataSourceFactory(context, transferListenersManager);
        // Clears pending position reports from the previous playback so that no old loop keeps
        // running against the new player.
        handler.removeCallbacksAndMessages(null);
        bufferingTimestamps.clear();


        // Installs the shared cookie manager as the process default only if another handler is
        // current, so repeated calls do not replace it needlessly.
        CookieHandler currentHandler = CookieHandler.getDefault();
        if (currentHandler != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }

        DefaultLoadControl loadControl;
        float bandwidthRatio = 0.75f;

        // 64 KiB allocation segments, with trimming of the allocator on reset enabled.
        DefaultAllocator allocator = new DefaultAllocator(true, 64 * 1024);
        // Only item_live_virtual and item_live take the live profile. Its buffer bounds are 30 s
        // to 50 s, playback starts after 1 s and resumes after 2.5 s of rebuffering, the
        // back-buffer argument is 2, and the bandwidth fraction is 0.65. All other types use 30 s
        // to 60 s, 2.5 s and 5 s, a back-buffer argument of 4 and the 0.75 fraction.
        switch (currentItem.getType()) {
            case "item_live_virtual":
            case "item_live":
                loadControl = new DefaultLoadControl.Builder()
                        .setAllocator(allocator)
                        .setBufferDurationsMs(30000,
                                50000,
                                1000,
                                2500)
                        .setBackBuffer(2,false)
                        .build();
                bandwidthRatio = 0.65f;
                break;
            default:
                loadControl = new DefaultLoadControl.Builder()
                        .setAllocator(allocator)
                        .setBufferDurationsMs(30000,
                                60000,
                                2500,
                                5000)
                        .setBackBuffer(4,false)
                        .build();
        }

        // Wraps the chosen load control so that each buffered-duration update lands in
        // bufferedDurationMs on the main handler. The track selection supplier reads the same
        // field.
        LoadControlManager loadControlManager = new LoadControlManager(loadControl, mainHandler, bufferedDurationMs -> {
            this.bufferedDurationMs = bufferedDurationMs;
            Logger.verbose(TAG, "bufferedDuration -> " + bufferedDurationMs);
        });

        // Adaptive selection is fed the shared bandwidth meter, the bandwidth fraction chosen
        // above for both ratio arguments, and a supplier that returns the current buffered
        // duration.
        BelbetecAdaptiveTrackSelection.Factory trackSelectionFactory = new BelbetecAdaptiveTrackSelection.Factory(
                BANDWIDTH_METER,
                10000,
                25000,
                25000,
                1279,
                719,
                bandwidthRatio,
                bandwidthRatio,
                Collections.emptyList(),
                Clock.DEFAULT,
                () -> bufferedDurationMs
        );
        trackSelector = new BelbetecDefaultTrackSelector(context, trackSelectionFactory);
        LanguageHelper.getLanguageISO3(preferencesManager.getLocalPlayerAudioLanguage(), context);
        trackSelectionHelper = new TrackSelectionHelper(trackSelector);
        // Listens to both the player and the media sources. getPlayerStats later reads the audio
        // codec, video codec and bitrate from it.
        eventLogger = new EventLogger(trackSelector);

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);

        player = new ExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControlManager)
                .build();

        // Applies a mute requested earlier to the newly built player.
        if (needToMute) {
            mute();
        }

        player.addListener(this);
        player.addListener(eventLogger);


        // playerView must already be set through setPlayerView. Attaching the player here also
        // replaces whatever player the view showed before.
        playerView.setPlayer(player);
        bufferingTimestamps.clear();
        isPrepared = false;
        String playLink = getVideoLink(source);
        Logger.verbose(TAG, "initializePlayer: playLink:" + playLink);
        MediaSource mediaSource = buildMediaSource(Uri.parse(playLink));
        // True only when a resume window was recorded and the release at the start of this method
        // did not clear it.
        boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;

        ProductsManager productsManager = ServiceLocator.getInstance().getProductsManager();
        boolean needToPreview = false;
        if (productsManager != null) {
            productsManager.getItemPlaybackMode(source);
            // Preview mode applies only when the app has the preview feature and the products
            // manager reports a playback mode other than NORMAL. With no products manager, the
            // item is always played normally.
            needToPreview = TvApplication.getInstance().hasPreviewFeature()
                    && productsManager.getItemPlaybackMode(source) != ProductsManager.PlaybackMode.NORMAL;
            // Any preview handler from the previous playback is detached and released before the
            // decision, so at most one handler listens to this instance.
            if (previewHandler != null) {
                previewHandler.removePreviewHandlerListener(this);
                previewHandler.release();
                previewHandler = null;
            }
            if (needToPreview) {
                final boolean localHaveResumePosition = haveResumePosition;
                previewHandler = new PreviewHandler();
                // Preparation waits for the preview decision. If willPlay is true the player is
                // prepared as in the normal path. If it is false the item and channel ids are
                // saved and onPreviewFinished runs. The result callback gets willPlay either way.
                previewHandler.preparePreview(source, willPlay -> {
                    android.util.Log.d(TAG, "onPrepareCallback() called with: source = [" + source + "], willPlay = [" + willPlay + "]");
                    if (willPlay) {
                        // The second argument resets the position only when there is no resume
                        // point, so a pending seek target is kept.
                        player.prepare(mediaSource, !localHaveResumePosition, false);

                        // When resuming, the player stays paused and the seek below sets the
                        // one-shot flag, so play starts once the seek is processed.
                        player.setPlayWhenReady(localHaveResumePosition ? false : playWhenReady);
                        inErrorState = false;

                        if (localHaveResumePosition) {
                            setPlayWhenReadyOnSeekProcessed = true;
                            player.seekTo(resumeWindow, resumePosition);
                        }
                    } else {
                        preferencesManager.setLastItemId(source.getId());
                        if ("item_live".equals(source.getType()) || "item_live_virtual".equals(source.getType())) {
                            preferencesManager.setLastChannelId(source.getId());
                        }
                        onPreviewFinished();
                    }
                    if (playResultCallback != null) {
                        playResultCallback.onPlayResult(willPlay);
                    }
                });
                // Returns early so that the direct prepare below does not run on top of the
                // deferred one.
                return;
            }
        }

        // The seek is issued before prepare. The flag makes onSeekProcessed start playback after
        // the seek discontinuity is reported.
        if (haveResumePosition) {
            setPlayWhenReadyOnSeekProcessed = true;
            player.seekTo(resumeWindow, resumePosition);
        }
        player.prepare(mediaSource, !haveResumePosition, false);

        player.setPlayWhenReady(haveResumePosition ? false : playWhenReady);
        inErrorState = false;

        // In the non-preview path the result is reported as true right after prepare, without
        // waiting for the player to become ready.
        if (playResultCallback != null) {
            playResultCallback.onPlayResult(true);
        }
    }

    /**
     * Builds a Widevine session manager for DASH. License requests go through HttpMediaDrmCallback
     * to the given URL with a default HTTP data source. FrameworkMediaDrm.newInstance throws
     * UnsupportedDrmException when the device lacks the scheme.
     */
    private DefaultDrmSessionManager buildDrmSessionManager(UUID uuid, String url) throws UnsupportedDrmException {

        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(CommonUtil.getUserAgent(context, "AISPlaybox"));

        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(url, dataSourceFactory);

        return new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(uuid, new ExoMediaDrm.AppManagedProvider(FrameworkMediaDrm.newInstance(uuid))).build(drmCallback);
    }

    /**
     * Returns the ids from the item's list that appear in the user's map with an expiry not yet
     * passed, in the item's order and keeping duplicates. It returns null when either input is
     * null or empty. For example, item ["a","b"] with a in the future and b in the past gives
     * ["a"].
     */
    public List<String> userExpireDataForItem(List<String> offersProducts, Map<String, ? extends Expirable> offersProductsUser) {
        if (offersProducts == null
                || offersProducts.isEmpty()
                || offersProductsUser == null
                || offersProductsUser.isEmpty()) {
            return null;
        }
        List<String> items = new ArrayList<>();
        for (String offersProductId: offersProducts) {
            if (offersProductsUser.containsKey(offersProductId)
                    && isNotExpire(offersProductsUser.get(offersProductId).getExpiredAt())) {
                items.add(offersProductId);
            }
        }
        Logger.debug(TAG, "userExpireDataForItem -> expire data number that equal for item and for user: " + items.size());
        return items;
    }

    /**
     * Parses the time with the fixed "yyyy-MM-dd HH:mm:ss" pattern. A null parse result counts as
     * not expired. Because Date.after is strict, an expiry exactly equal to now counts as expired.
     */
    private boolean isNotExpire(String expireTime) {
        Date now = new Date();
        Date expireAt = ApiTimeUtils.convertToDate("yyyy-MM-dd HH:mm:ss", expireTime);
        boolean isNotExpire = expireAt == null || expireAt.after(now);
        Logger.debug(TAG, "isNotExpire -> expired at time us after current time: " + isNotExpire);
        return isNotExpire;
    }

    /**
     * Without metadata the item's own link is used. With metadata and an RTSP, HLS or DASH
     * delivery type, the SMIL URL is preferred over the resolution link, and its host is replaced
     * by the server at serverIndex. Any other delivery type, or a malformed URI, returns null.
     */
    private String getVideoLink(Item item) {

        Metadata metadata = item.getMetadataXml();
        if (metadata == null) {
            return item.getVideoLink();
        } else {
            String hostName;
            List<Metadata.Server> servers = metadata.getCDNInfo().getServers();
            String deliveryType = metadata.getPlaybackLinks().getDeliveryType();

            if (deliveryType.equals("RTSP") || deliveryType.equals("HLS") || deliveryType.equals("DASH")) {
                Metadata.SmilURL smilUrl = metadata.getPlaybackLinks().getSmilUrl();
                String adaptiveLink;
                if (smilUrl != null && smilUrl.getUrl() != null) {
                    adaptiveLink = smilUrl.getUrl();
                } else {
                    adaptiveLink = metadata.getPlaybackLinks().getResolutionLink();
                }
                try {
                    URI uri = new URI(adaptiveLink);
                    // A server index past the end of the list wraps back to the first server, so a
                    // stale index after a metadata reload still yields a link.
                    if (!isNextServerAvailable()) {
                        serverIndex = 0;
                    }
                    hostName = uri.getHost();
                    // String.replace swaps every occurrence of the host text in the link, not only
                    // the authority part.
                    adaptiveLink = adaptiveLink.replace(hostName, servers.get(serverIndex).getServer());

                    return adaptiveLink;
                } catch (URISyntaxException e) {
                    AnalyticsHelper.metaError(item, e.getLocalizedMessage());
                    e.printStackTrace();
                }
            } else {
                Logger.debug(TAG, "onMetadataRetrieved: unknown delivery type");
            }
        }
        return null;
    }

    public Item getPlayedItem() {
        return currentItem;
    }

    public Item getPreviewedItem() {
        return previewedItem;
    }

    public boolean isPlaying() {
        return PlayerState.PLAYED == playerState;
    }

    public PlayerState getPlayerState() {
        return playerState;
    }

    /**
     * Tears down in this order: detach the preview and keep its item as previewedItem, stop the
     * playback-info loop, save watched state, release the player and clear the resume point, send
     * the final chu and stop reports, reset both counter sets, and finally clear currentItem and
     * notify the callback. The player-related steps are skipped when no player exists.
     */
    public void release() {
        Logger.debug(TAG, "release");
        if (previewHandler != null) {
            previewHandler.removePreviewHandlerListener(this);
            previewHandler.release();
            previewHandler = null;
            previewedItem = currentItem;
        }
        playbackInfoHandler.removeCallbacksAndMessages(null);

        startingLoadingTime = 0;
        bufferedDurationMs = 0;
        if (player != null) {
            if (currentItem != null && player.getCurrentPosition() > 0) {

                // Holds the position in whole seconds despite its name, for example 125400 ms
                // gives 125. It is forced to 0 when playback reached the end.
                long watchedMinutes = player.getCurrentPosition() / 1000;
                if (player.getPlaybackState() == Player.STATE_ENDED) {
                    Logger.debug(TAG, "release: STATE_ENDED");
                    watchedMinutes = 0;
                }
                ServiceLocator.getInstance().getUserData().addEntryState(currentItem.getId(), currentItem.getId(), currentItem.getId(), watchedMinutes);
                preferencesManager.setLastItemPosition(currentItem.getId(), player.getCurrentPosition());
            }
            player.release();
            player = null;
            clearResumePosition();
            playerState = PlayerState.RELEASED;
            clearResumePosition();
            Long currentBytesAmount3 = AnalyticsDataHelper.getInstance().getCurrentBytesAmount();
            Long bytes_diff3 = currentBytesAmount3 - AnalyticsDataHelper.getInstance().getLastBytesCounterOne();
            AnalyticsDataHelper.getInstance().setLastBytesCounterOne(currentBytesAmount3);

            long lastSavedTime3 = AnalyticsDataHelper.getInstance().getLastSavedTimeOne();
            double elapsed_time3 = (double)(System.currentTimeMillis() - lastSavedTime3) / 1000;
            AnalyticsDataHelper.getInstance().setLastSavedTimeOne(System.currentTimeMillis());
            int bitrate_switches = AnalyticsDataHelper.getInstance().getBitrateSwitchOne();
            AnalyticsDataHelper.getInstance().setBitrateSwitchOne(0);
            double buffer_time = (double)AnalyticsDataHelper.getInstance().getBufferTimeOne() / 1000;
            AnalyticsDataHelper.getInstance().setBufferTimeOne(0L);
            int real_quality_index = 0;
            for (int i = 0; i < videoRenderersState.getQuality().size(); i++) {
                String quality = "" + videoRenderersState.getQuality().get(i).getHeight();
                if (currentQuality != null && currentQuality.equals(quality)) {
                    real_quality_index = i;
                }
            }
            AnalyticsHelper.chu(currentItem, real_quality_index, bytes_diff3, buffer_time, null, getDuration(), elapsed_time3, bitrate_switches, playbackInfo.getMaxBitrate(), getCurrentPosition(), oldBitrate);
            Long currentBytesAmount2 = AnalyticsDataHelper.getInstance().getCurrentBytesAmount();
            Long bytes_diff2 = currentBytesAmount2 - AnalyticsDataHelper.getInstance().getLastBytesCounterTwo();
            long lastSavedTime2 = AnalyticsDataHelper.getInstance().getLastSavedTimeTwo();
            double elapsed_time = (double)(System.currentTimeMillis() - lastSavedTime2) / 1000;
            AnalyticsDataHelper.getInstance().setLastSavedTimeOne(System.currentTimeMillis());
            AnalyticsDataHelper.getInstance().setLastSavedTimeTwo(System.currentTimeMillis());
            int bitrate_switches2 = AnalyticsDataHelper.getInstance().getBitrateSwitchTwo();
            double buffer_time2 = (double)AnalyticsDataHelper.getInstance().getBufferTimeTwo() / 1000;
            int real_quality_index2 = 0;
            for (int i = 0; i < videoRenderersState.getQuality().size(); i++) {
                String quality = "" + videoRenderersState.getQuality().get(i).getHeight();
                if (currentQuality != null &&  currentQuality.equals(quality)) {
                    real_quality_index2 = i;
                }
            }
            AnalyticsHelper.mediaStop(currentItem,
                    getCurrentPosition(),
                    totalBytesTransferred,
                    playbackInfo.getMaxBitrate(),
                    buffer_time2,
                    false,
                    playbackInfo.getFirstByteTime(),
                    playbackInfo.getFirstFrameTime(),
                    bytes_diff2,
                    real_quality_index2,
                    getDuration(),
                    elapsed_time,
                    bitrate_switches2,
                    oldBitrate,
                    playbackInfo.getVideoUrl(),
                    "release player");

            // Resetting both counter sets to zero means the next playback's first heartbeat and
            // pause measure from a zero baseline rather than from this session's totals.
            AnalyticsDataHelper.getInstance().setLastBytesCounterTwo(0L);
            AnalyticsDataHelper.getInstance().setLastBytesCounterOne(0L);
            AnalyticsDataHelper.getInstance().setBitrateSwitchTwo(0);
            AnalyticsDataHelper.getInstance().setBitrateSwitchOne(0);
            AnalyticsDataHelper.getInstance().setBufferTimeTwo(0L);
            AnalyticsDataHelper.getInstance().setBufferTimeOne(0L);
            chuHandler.removeCallbacksAndMessages(null);

            totalBytesTransferred = 0L;
            bitrateSwitches = 0;
            maxBitrate = 0L;

        }
        // Cleared even when no player existed, so getPlayedItem returns null after any release.
        currentItem = null;
        if (callback != null) {
            callback.onReleased();
        }
    }

    public boolean isPLayWhenReady() {
        return player != null && player.getPlayWhenReady();
    }

    public boolean isBuffering() {
        return player != null && player.getPlaybackState() == Player.STATE_BUFFERING;
    }

    public void registerCallback(Callback callback) {
        this.callback = callback;
    }

    public void unregisterCallback() {
        callback = null;
    }

    public VideoRenderersState getVideoRenderersState() {
        return videoRenderersState;
    }

    /**
     * A height of -1 selects the auto label, and any other height is stored as its string.
     * Clearing the buffered duration and the buffering history stops stalls at the old quality
     * from counting against the new one.
     */
    public void overrideQuality(int height) {
        currentQuality = height == -1 ? TvApplication.getInstance().getString(R.string.string_auto) : String.valueOf(height);
        if (trackSelector != null && player != null) {
            bufferedDurationMs = 0L;
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            trackSelectionHelper.overrideVideo(player, mappedTrackInfo, height);
            videoRenderersState.setCurrentQuality(height);
            bufferingTimestamps.clear();
            lastBufferingTimestamp = 0;

        }

    }

    /**
     * For items where isFromAis is true, it saves the language, reports the change and replays the
     * current item at the current position through MainActivity, so the context must be a
     * MainActivity. Other items switch audio in place through the track selection helper when a
     * selector exists.
     */
    public void overrideAudioTrack(String audioLanguage) {
        bufferedDurationMs = 0L;

        if (isFromAis()) {
            String prevAudioLang = videoRenderersState.getCurrentAudioTrack();
            AnalyticsHelper.overrideAudio(currentItem, prevAudioLang, audioLanguage, getCurrentPosition());
            preferencesManager.setLocalPlayerAudioLanguage(audioLanguage);
            trackOverriding = true;
            playbackInfo.setAudioLanguage(audioLanguage);
            ((MainActivity) context).playItem(currentItem, getCurrentPosition(), false);
            return;
        } else {
            String prevAudioLang = videoRenderersState.getCurrentAudioTrack();
            if (trackSelector != null) {
                AnalyticsHelper.overrideAudio(currentItem, prevAudioLang, audioLanguage, getCurrentPosition());
                videoRenderersState.setCurrentAudioTrack(audioLanguage);
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                trackSelectionHelper.overrideAudio(player, mappedTrackInfo, audioLanguage, videoRenderersState);
            }

        }

    }

    /**
     * Saves and reports the new preference, then returns whether the helper could apply it to the
     * current tracks. trackSelector must already exist, so this is only valid after a
     * playInternal.
     */
    public boolean overrideSubtitleLanguage(String subtitleLanguage) {
        String prevSubtitleLang = String.valueOf(preferencesManager.getPreferredSubtitleLanguage());
        preferencesManager.setPreferredSubtitleLAng(subtitleLanguage);
        AnalyticsHelper.overrideSubtitles(currentItem, prevSubtitleLang, subtitleLanguage, getCurrentPosition());
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        return trackSelectionHelper.overrideSubtitles(player, mappedTrackInfo, subtitleLanguage, videoRenderersState);
    }

    public String getCurrentSubtitlesLanguage() {
        return videoRenderersState.getCurrentSubtitleTrack();
    }

    public void setResizeMode(int resizeMode) {
        playerView.setResizeMode(resizeMode);
    }

    /**
     * The type is inferred from the URI. DASH gets a Widevine DRM provider using the current
     * item's license URL, HLS and progressive sources are built without DRM, and any other type
     * throws IllegalStateException out of playInternal. Each source reports to the event logger on
     * the main handler.
     */
    private MediaSource buildMediaSource(Uri uri) {
        @C.ContentType int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                android.util.Log.d(TAG, "buildMediaSource: DASH");
                DashMediaSource.Factory dashMediaSourceFactory = new DashMediaSource.Factory(mediaDataSourceFactory);
                // The provider runs when the source needs DRM and reads currentItem at that
                // moment. If the device lacks Widevine, the exception is printed and the provider
                // returns null.
                dashMediaSourceFactory.setDrmSessionManagerProvider(mediaItem -> {
                    DefaultDrmSessionManager drmSessionManager = null;
                    try {
                        drmSessionManager = buildDrmSessionManager(C.WIDEVINE_UUID, currentItem.getDrmLicense());
                    } catch (UnsupportedDrmException e) {
                        e.printStackTrace();
                    }
                    return drmSessionManager;
                });
                DashMediaSource mediaSource = dashMediaSourceFactory.createMediaSource(CommonUtil.createMediaItemFromUri(uri));
                mediaSource.addEventListener(mainHandler, eventLogger);
                return mediaSource;
            case C.TYPE_HLS:
                android.util.Log.d(TAG, "buildMediaSource: HLS");
                HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(CommonUtil.createMediaItemFromUri(uri));
                hlsMediaSource.addEventListener(mainHandler, eventLogger);
                return hlsMediaSource;
            case C.TYPE_OTHER:
                android.util.Log.d(TAG, "buildMediaSource: OTHER");
                ProgressiveMediaSource progressiveMediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(CommonUtil.createMediaItemFromUri(uri));
                progressiveMediaSource.addEventListener(mainHandler, eventLogger);
                return progressiveMediaSource;
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Both the outer factory and the HTTP factory get the same transfer listener, so byte counts
     * from every data source reach TransferListenersManager.
     */
    private DataSource.Factory buildDataSourceFactory(Context context, TransferListener listener) {
        return new BelbetecDataSourceFactory(context, listener, buildHttpDataSourceFactory(listener));
    }

    private HttpDataSource.Factory buildHttpDataSourceFactory(TransferListener listener) {
        String userAgent = CommonUtil.getUserAgent(context, "AISPlaybox");
        return new DefaultHttpDataSource.Factory().setTransferListener(listener).setUserAgent(userAgent);
    }

    /** ExoPlayer implementation methods */

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Logger.debug(TAG, "onTimelineChanged");
    }

    /**
     * For each selected group, video formats update the bitrate state and switch counters, audio
     * formats set the current audio language except for items where isFromAis is true, and text
     * formats mark subtitles as available. The callback then receives the availability. An empty
     * Tracks returns before the callback.
     */
    @Override
    public void onTracksChanged(final Tracks tracks) {
        if (tracks.isEmpty()) {
            return;
        }
        boolean subtitlesAvailable = false;
        for (Tracks.Group group : tracks.getGroups()) {
            if (!group.isSelected()) {
                continue;
            }
            for (int i = 0; i < group.length; i++) {
                Format trackFormat = group.getTrackFormat(i);
                if (MimeTypes.isVideo(trackFormat.sampleMimeType)) {
                    // Incremented on every video selection report, whether or not the bitrate
                    // changed.
                    playbackInfo.setBitrateSwitches(playbackInfo.getBitrateSwitches() + 1);
                    videoRenderersState.setCurrentBitrate(trackFormat.bitrate);
                    // Only a real change counts as a switch. For example, going from 1,500,000 to
                    // 3,000,000 bps reports an override, adds a switch to the helper and
                    // recomputes the max bitrate.
                    if (oldBitrate != trackFormat.bitrate) {
                        maxBitrate = getMaxBitrate(tracks.getGroups());
                        AnalyticsDataHelper.getInstance().addBitrateSwitch();
                        AnalyticsHelper.overrideVideo(currentItem, oldBitrate, (long) trackFormat.bitrate, maxBitrate, getCurrentPosition());
                        bitrateSwitches++;
                    }
                    oldBitrate = trackFormat.bitrate;
                    // A null label or either of the two fixed literals means auto and is stored as
                    // -1. Any other label is parsed as an integer height.
                    if ((currentQuality == null || "อัตโนมัติ".equals(currentQuality) || "Auto".equals(currentQuality))) {
                        videoRenderersState.setCurrentQuality(-1);
                    } else {
                        videoRenderersState.setCurrentQuality(Integer.parseInt(currentQuality));
                    }
                    Logger.debug(TAG, "onTracksChanged: quality=" + trackFormat.height);
                    // Looks up the counter by the current quality and stores the increment under
                    // the format height. Entries exist only for heights seeded on the first READY,
                    // so with auto (-1) nothing is counted.
                    Integer changed = playerStats.getBitrateChanging().get(videoRenderersState.getCurrentQuality());
                    if (changed != null) {
                        playerStats.getBitrateChanging().put(trackFormat.height, changed + 1);
                    }
                    Logger.debug(TAG, "onTracksChanged: quality=" + trackFormat.height);
                } else if (MimeTypes.isAudio(trackFormat.sampleMimeType)) {
                    // the audio track of AIS items is taken from the item, not from the stream
                    if (!isFromAis()) {
                        videoRenderersState.setCurrentAudioTrack(trackFormat.language);
                    }
                    Logger.debug(TAG, "onTracksChanged: audio=" + trackFormat.language);
                } else if (MimeTypes.isText(trackFormat.sampleMimeType)) {
                    Logger.debug(TAG, "onTracksChanged: subtitle=" + trackFormat.language);
                    subtitlesAvailable = true;
                }
                Logger.debug(TAG, "Selected format:" + TrackSelectionHelper.buildTrackName(trackFormat));
            }
        }
        if (callback != null) {
            callback.onSubtitlesChanged(subtitlesAvailable);
        }

    }

    /**
     * For each video track i it compares the width with track i+1, and the last track compares
     * with itself. Whenever the next track is wider it records that track's bitrate, so the last
     * such pair wins. For example, widths 640, 1280 and 1920 with bitrates 1M, 2M and 4M give 4M.
     */
    private long getMaxBitrate(List<Tracks.Group> groups) {
        int max_bitrate = 0;
        for (Tracks.Group group: groups) {
            for (int i = 0; i < group.length; i++) {
                Format trackFormat = group.getTrackFormat(i);
                int h = i + 1;
                if (h == group.length) {
                    h = i;
                }
                Format trackFormatNext = group.getTrackFormat(h);
                if (MimeTypes.isVideo(trackFormat.sampleMimeType)) {
                    if (trackFormat.width < trackFormatNext.width) {
                        max_bitrate = trackFormatNext.bitrate;
                    }
                }
            }
        }
        return max_bitrate;

    }

    /**
     * Buffering, ready and ended states each drive the analytics, timers and callbacks in their
     * own branch, and the idle state does nothing.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                // getPlayedItem is dereferenced without a check here, so buffering must only be
                // reported while an item is set.
                Logger.debug("channel_switch", "player state buffering: " + getPlayedItem().getTitle());
                if (previewHandler != null) {
                    previewHandler.startBuffering();
                }
                if (callback != null) {
                    callback.onBuffering();
                }
                bufferingNumber++;
                startingBufferingTime = System.currentTimeMillis();
                // Cancels the previous checker and long-buffering timers, so at most one of each
                // is pending at a time.
                bufferingHandler.removeCallbacksAndMessages(null);
                Long currentBytesAmount = AnalyticsDataHelper.getInstance().getCurrentBytesAmount();
                Long bytes_diff = currentBytesAmount - AnalyticsDataHelper.getInstance().getLastBytesCounterOne();
                AnalyticsDataHelper.getInstance().setLastBytesCounterOne(currentBytesAmount);
                long lastSavedTime = AnalyticsDataHelper.getInstance().getLastSavedTimeOne();
                double elapsed_time = (double)(System.currentTimeMillis() - lastSavedTime) / 1000;
                AnalyticsDataHelper.getInstance().setLastSavedTimeOne(System.currentTimeMillis());
                int bitrate_switches = AnalyticsDataHelper.getInstance().getBitrateSwitchOne();
                AnalyticsDataHelper.getInstance().setBitrateSwitchOne(0);
                double buffer_time = (double)AnalyticsDataHelper.getInstance().getBufferTimeOne() / 1000;
                AnalyticsDataHelper.getInstance().setBufferTimeOne(0L);

                int real_quality_index = 0;
                for (int i = 0; i < videoRenderersState.getQuality().size(); i++) {
                    String quality2 = "" + videoRenderersState.getQuality().get(i).getHeight();
                    if (currentQuality != null && currentQuality.equals(quality2)) {
                        real_quality_index = i;
                    }
                }
                // The heartbeat is sent only when both the buffer time and the elapsed time are
                // non-zero, so a buffering spell right after a reset does not emit an empty
                // report.
                if (buffer_time != 0 && elapsed_time != 0) {
                    AnalyticsHelper.chu(currentItem, real_quality_index, bytes_diff, buffer_time, null, getDuration(), elapsed_time, bitrate_switches, playbackInfo.getMaxBitrate(), getCurrentPosition(), oldBitrate);
                }
                bufferingStartTime = System.currentTimeMillis();
                AnalyticsHelper.mediaBufferingStart(currentItem, CMSDKTypes.ContentType.film, getCurrentPosition());
                lastBufferingTimestamp = System.currentTimeMillis();
                long bufferingTimerTime = getBufferingTimerTime();
                // The analyzer's delay decides when an ongoing stall is judged. A value of 0 or
                // less means the checker is not armed for this spell.
                if (bufferingTimerTime > 0) {
                    bufferingHandler.postDelayed(bufferingChecker, bufferingTimerTime);
                }
                // If buffering still lasts 30000 ms later (the READY and ENDED branches remove
                // this timer), it fails over to the next server and reports a long-buffering error
                // with code 999.
                bufferingHandler.postDelayed(() -> {
                    failOverAttempt(new LongBufferingException());
                    AnalyticsHelper.mediaError(currentItem, AnalyticsHelper.getErrorItem(new LongBufferingException(), 999),
                            CMSDKTypes.ContentType.film,
                            getCurrentPosition());
                }, 30000);
                Logger.debug(TAG, "onPlayerStateChanged: STATE_BUFFERING, time=" + lastBufferingTimestamp);
                break;
            case Player.STATE_READY:
                Logger.debug("channel_switch", "player state ready: " + (getPlayedItem() != null ? getPlayedItem().getTitle() : "null"));
                if (startingPlaybackTime == 0L) {
                    startingPlaybackTime = System.currentTimeMillis();
                }
                // Adds the time spent in this buffering spell to the running buffering total in
                // PlaybackInfo.
                playbackInfo.setBufferingTime(playbackInfo.getBufferingTime() + (System.currentTimeMillis() - startingBufferingTime));
                // Reaching READY restores the full retry budget for 403 reloads, fail-over and
                // metadata reloads.
                retryCount = 0;
                bufferingHandler.removeCallbacksAndMessages(null);
                AnalyticsDataHelper.getInstance().setLastSavedTimeOne(System.currentTimeMillis());
                AnalyticsDataHelper.getInstance().setLastSavedTimeTwo(System.currentTimeMillis());
                // The same buffering duration is added to both counter sets, so the next chu and
                // the next pause each see it once.
                long buffer_time2 = System.currentTimeMillis() - bufferingStartTime;
                AnalyticsDataHelper.getInstance().addToBufferTimeOne(buffer_time2);
                AnalyticsDataHelper.getInstance().addToBufferTimeTwo(buffer_time2);
                AnalyticsHelper.mediaBufferingComplete(currentItem, getCurrentPosition(), CMSDKTypes.ContentType.film);
                long time = System.currentTimeMillis();
                analyticsTimeStamp = time;
                Logger.debug(TAG, "onPlayerStateChanged: STATE_READY, time=" + time);
                // Closes the open buffering spell into the history and judges stability right
                // away, which may raise the unstable-network notification.
                if (lastBufferingTimestamp != 0) {
                    bufferingTimestamps.add(new BufferingTimestamp(lastBufferingTimestamp, time));
                    lastBufferingTimestamp = 0;
                    analyzeBufferingTimestamps();
                }
                // One-time setup on the first READY of each playback: state and position loop,
                // start analytics, language and subtitle reconciliation, heartbeat restart and
                // preview start.
                if (!isPrepared) {
                    // Seeds a zero switch count for each known positive height, so onTracksChanged
                    // can later increment those entries.
                    for (VideoResolution resolution : videoRenderersState.getQuality()) {
                        if (resolution.getHeight() > 0) {
                            playerStats.getBitrateChanging().put(resolution.getHeight(), 0);
                        }
                    }
                    isPrepared = true;
                    playerState = PlayerState.PLAYED;
                    handler.post(reportVideoPosition);
                    // Live positions are counted from this moment, so a live item reports 0 at its
                    // first frame.
                    liveTimeStamp = System.currentTimeMillis();
                    AnalyticsHelper.mediaPlay(currentItem, getCurrentPosition(), CMSDKTypes.ContentType.film);
                    if (callback != null) {
                        callback.onPrepared(currentItem);
                    }

                    AnalyticsHelper.initializePlayerState(currentItem, playbackInfo);
                    startTracking(getCurrentPosition());
                    preferencesManager.getPreferredAudioLanguage();
                    String subtitleLang = preferencesManager.getPreferredSubtitleLanguage();
                    String playerAudioLang = preferencesManager.getLocalPlayerAudioLanguage();
                    trackOverriding = false;

                    // When the language state has been updated and a local audio language exists,
                    // it clears that state and the last channel's saved language.
                    if (playerAudioLang != null && preferencesManager.getUpdatedLanguageState()) {
                        preferencesManager.clearUpdateLanguageState();
                        preferencesManager.saveLastChannelLanguage(null, context);
                    }

                    // Mirrors the current preferences into the local keys. String.valueOf turns a
                    // null subtitle language into the text "null".
                    SharedPreferences.Editor editor = preferencesManager.getPreferences().edit();
                    editor.putString("pref_local_audio_language_key", playerAudioLang);
                    editor.putString("pref_local_subtitle_language_key", String.valueOf(subtitleLang));
                    editor.apply();

                    MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                    trackSelectionHelper.getRenderersState(player, mappedTrackInfo, videoRenderersState);
                    videoRenderersState.setAudioTracks(getMultiAudio());
                    videoRenderersState.setSubtitleTracks(getSubtitles());
                    if (videoRenderersState.getCurrentAudioTrack() == null) {
                        videoRenderersState.setCurrentAudioTrack("");
                    }
                    // Runs only when the full names of the current and preferred audio languages
                    // differ. It first tries to switch to the preferred language. If that fails,
                    // it records the preferred language when it is listed or when no list exists.
                    // Otherwise it switches to the first available language.
                    if (!LanguageHelper.getFullLanguageName(videoRenderersState.getCurrentAudioTrack(),
                            TvApplication.getInstance().getApplicationContext())
                            .equals(LanguageHelper.getFullLanguageName(preferencesManager.getLocalPlayerAudioLanguage(),
                                    TvApplication.getInstance().getApplicationContext()))) {
                        if (trackSelectionHelper.overrideAudio(player, trackSelector.getCurrentMappedTrackInfo(), preferencesManager.getLocalPlayerAudioLanguage(), videoRenderersState)) {
                            videoRenderersState.setCurrentAudioTrack(preferencesManager.getLocalPlayerAudioLanguage());
                        } else if (!getMultiAudio().isEmpty()
                                && getMultiAudio().contains(preferencesManager.getLocalPlayerAudioLanguage())
                                || getMultiAudio().isEmpty()) {
                            videoRenderersState.setCurrentAudioTrack(preferencesManager.getLocalPlayerAudioLanguage());
                        } else if (!getMultiAudio().isEmpty()) {
                            trackSelectionHelper.overrideAudio(player, trackSelector.getCurrentMappedTrackInfo(), getMultiAudio().get(0), videoRenderersState);
                            videoRenderersState.setCurrentAudioTrack(getMultiAudio().get(0));
                        }
                    }

                    // Only items for which ItemUtils.isHooq is true get their subtitles set here.
                    // If the preferred language cannot be applied, subtitles are switched off and
                    // the disabled value becomes the new preference.
                    if (currentItem != null && ItemUtils.isHooq(currentItem)) {
                        boolean subtitleAvailable = overrideSubtitleLanguage(preferencesManager.getPreferredSubtitleLanguage());
                        if (subtitleAvailable) {
                            videoRenderersState.setCurrentSubtitleTrack(preferencesManager.getPreferredSubtitleLanguage());
                        } else {
                            videoRenderersState.setCurrentSubtitleTrack(TrackSelectionHelper.getDISABLED());
                            preferencesManager.setPreferredSubtitleLAng(TrackSelectionHelper.getDISABLED());
                            overrideSubtitleLanguage(TrackSelectionHelper.getDISABLED());
                        }
                    }
                    onItemPlayed(currentItem);
                    AnalyticsDataHelper.getInstance().setMediaStartsToPlayTime(System.currentTimeMillis());
                    // Sends the whole seconds from the metadata arrival to the first frame. For
                    // example, a difference of 3500 ms gives "3".
                    AnalyticsHelper.mediaIsPlaying(currentItem, String.valueOf((AnalyticsDataHelper.getInstance().getMediaStartsToPlayTime() - AnalyticsDataHelper.getInstance().getMetadataComeTime()) / 1000), getCurrentPosition(), String.valueOf((AnalyticsDataHelper.getInstance().getMediaStartsToPlayTime() - AnalyticsDataHelper.getInstance().getMetadataComeTime()) / 1000));
                    // Restarts the heartbeat so that the first chu comes one CHU_DELAY after the
                    // first frame, not after the earlier post in playInternal.
                    synchronized (chuHandler) {
                        synchronized (chu) {
                            chuHandler.removeCallbacksAndMessages(null);
                        }
                        synchronized (chu) {
                            chuHandler.postDelayed(chu, CHU_DELAY);
                        }
                    }

                    // Hides the preview UI. Exceptions from the listener are logged and not
                    // allowed to abort the ready handling.
                    if (playerPreviewListener != null) {
                        try {
                            playerPreviewListener.hidePreviewUI();
                        } catch (Exception e) {
                            android.util.Log.e(TAG, "onPlayerStateChanged: " + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }

                    // Starts the preview countdown with this instance as the listener, and tells
                    // the UI how many seconds the preview lasts.
                    if (previewHandler != null) {
                        previewHandler.addPreviewHandlerListener(this);
                        previewHandler.startPreview(this);

                        if (playerPreviewListener != null) {
                            try {
                                playerPreviewListener.onPreviewStarted(previewHandler.getCurrentItemPreviewLengthSeconds());
                            } catch (Exception e) {
                                android.util.Log.e(TAG, "onPlayerStateChanged: " + e.getLocalizedMessage());
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Runs on every READY, including after rebuffering, so the control buttons follow
                // the latest track lists.
                if (callback != null) {
                    callback.onBufferingFinished();
                }
                resetButtons();
                break;
            case Player.STATE_IDLE:
                break;
            case Player.STATE_ENDED:
                Logger.debug(TAG, "onPlayerStateChanged: STATE_ENDED");
                // The id is read before release, which clears currentItem. -1 is then stored as
                // the position, so the next start of this item does not resume.
                String itemId = getPlayedItem().getId();
                if (callback != null) {
                    callback.onCompleted();
                }
                bufferingHandler.removeCallbacksAndMessages(null);
                stopTracking(calculatePlayDelta(), getCurrentPosition(), true);
                release();
                preferencesManager.setLastItemPosition(itemId, -1L);
                break;
        }
    }

    /**
     * A button is enabled only when there is a real choice, meaning more than one subtitle track
     * or audio language.
     */
    private void resetButtons() {
        if (controlCallback != null) {
            controlCallback.setSubtitle(getSubtitles().size() > 1);
            controlCallback.setMultiAudio(getMultiAudio().size() > 1);
        }
    }

    /**
     * Replays the current item from position 0 through MainActivity, so the context must be a
     * MainActivity.
     */
    private void reloadItem() {
        Logger.debug(TAG, "http 403, reload...");
        ((MainActivity) context).playItem(currentItem, 0L, true);
    }

    /**
     * Live items always fill the view. Other items use the saved resize mode, stored as a string
     * holding an AspectRatioFrameLayout constant.
     */
    public void onItemPlayed(Item item) {
        if (item.getType().equals("item_live") || item.getType().equals("item_live_virtual")) {
            setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        } else {
            setResizeMode(Integer.parseInt(preferencesManager.getResizeMode()));
        }
    }

    private long getBufferingTimerTime() {

        return bufferingTimestampAnalyzer.getMinDelay(bufferingTimestamps);
    }

    /**
     * Items where isFromAis is true use the language list carried by the item, or an empty list
     * when it has no multi-audio. Other items list the audio languages found in the mapped track
     * info. It is empty when no item is set.
     */
    private List<String> getMultiAudio() {

        if (currentItem != null) {
            if (isFromAis()) {
                if (currentItem.isMultiAudio()) {
                    return currentItem.getMultiAudio();
                } else {
                    return Collections.emptyList();
                }
            } else {
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                return trackSelectionHelper.getAudioRenderers(mappedTrackInfo, C.TRACK_TYPE_AUDIO);
            }

        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Only items for which ItemUtils.isHooq is true expose subtitle tracks. For all others the
     * list is empty, so the subtitle button stays off.
     */
    private List<String> getSubtitles() {
        if (currentItem != null) {
            if (ItemUtils.isHooq(currentItem)) {
                return trackSelectionHelper.getSubtitlesTracks();
            }
        }
        return Collections.emptyList();
    }

    private void analyzeBufferingTimestamps() {

        boolean stableNetwork = bufferingTimestampAnalyzer.isStableNetwork(bufferingTimestamps);
        if (!stableNetwork) {
            // Clears the history after an unstable verdict, so the next notification needs fresh
            // stalls and not the same ones counted again.
            bufferingTimestamps.clear();
            showNotStableDialog();
        }
    }

    /**
     * Throttled per item. If a notification was shown less than 5 minutes ago it returns. For
     * example, one shown at t suppresses another at t+4 min but allows one at t+6 min.
     * Connectivity is checked off the main thread: reachable internet reports
     * UnstableNetworkException, otherwise the no-internet error is reported.
     */
    private void showNotStableDialog() {
        if (unstableInternetShowed > 0 && System.currentTimeMillis() - unstableInternetShowed < INTERNET_NO_STABLE_LIMIT) {
            return;
        }
        Logger.debug(TAG, "showNotStableDialog");
        Observable.create(NetworkUtils.checkInternet(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object>() {

                    @Override
                    public void onNext(Object o) {
                        unstableInternetShowed = System.currentTimeMillis();
                        Exception e = new UnstableNetworkException();
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onNoInternet();
                    }

                    @Override
                    public void onComplete() {
                        // do nothing
                    }
                });
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // do nothing
    }

    /**
     * A 403 in the cause message replays the item while retryCount is 3 or less and cancels the
     * buffering timers. Any other error is reported to analytics, marks the error state, and then
     * either restarts a live stream that fell behind the live window or fails over.
     */
    @Override
    public void onPlayerError(PlaybackException exception) {
        Logger.debug(TAG, "onPlayerError");
        if (exception != null) {
            Throwable cause = exception.getCause();
            if (cause != null) {
                String message = cause.getMessage();
                if (message != null && !message.isEmpty() && message.contains("Response code: 403")) {
                    if (retryCount <= MAX_RETRY_COUNT) {
                        retryCount++;
                        Logger.debug(TAG, "onPlayerError: http 403, reload...");
                        reloadItem();
                        bufferingHandler.removeCallbacksAndMessages(null);
                        return;
                    }
                }
            }
        }
        AnalyticsHelper.mediaError(currentItem, AnalyticsHelper.getErrorItem(exception, ((ExoPlaybackException) exception).type), CMSDKTypes.ContentType.film, getCurrentPosition());
        inErrorState = true;
        if (isBehindLiveWindow((ExoPlaybackException) exception)) {
            clearResumePosition();
            // Restarting through play with the resume point cleared begins again from the default
            // position at the first server.
            play(currentItem, true);
        } else {
            failOverAttempt(exception);
        }
    }

    /**
     * Moves to the next server first. If retries remain, or the new index still points at a
     * server, changeServer handles the switch. Otherwise the timers are cancelled and a
     * connectivity check decides between reporting the error and reporting no internet. For
     * example, with 3 servers the indexes 1 and 2 replay the item, and index 3 leads to a metadata
     * reload.
     */
    private void failOverAttempt(Exception error) {
        Logger.debug(TAG, "failOverAttempt");
        serverIndex++;
        if (retryCount < MAX_RETRY_COUNT || isNextServerAvailable()) {
            Logger.debug(TAG, "failOverAttempt::changeServer");
            changeServer();
        } else {
            bufferingHandler.removeCallbacksAndMessages(null);
            Observable.create(NetworkUtils.checkInternet(context))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Object>() {

                        @Override
                        public void onNext(Object o) {
                            Logger.debug(TAG, "failOverAttempt::processPlayerError");
                            processPlayerError(error);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.debug(TAG, "failOverAttempt::onNoInternet");
                            onNoInternet();
                        }

                        @Override
                        public void onComplete() {
                            // do nothing
                        }
                    });


        }
    }
    /**
     * Cancels the buffering timers first, so a pending long-buffering fail-over cannot fire after
     * the error has been reported.
     */
    private void processPlayerError(Exception exception) {
        bufferingHandler.removeCallbacksAndMessages(null);
        if (callback != null) {
            callback.onError(exception);
        }

    }

    /**
     * Reports UnstableNetworkException directly, without the connectivity check or the 5-minute
     * throttle used by showNotStableDialog.
     */
    private void showUnstableNetwork() {
        Exception e = new UnstableNetworkException();
        if (callback != null) {
            callback.onError(e);
        }
    }

    private void onNoInternet() {
        // UnknownHostException is the signal that callbacks receive for no internet.
        Exception e = new UnknownHostException();
        if (callback != null) {
            callback.onError(e);
        }
    }

    /**
     * Acts only on items with metadata. If a server exists at the current index, the item is
     * replayed on it and playWhenReady is kept. Otherwise retryCount is spent on reloading the
     * metadata: after DELAY_METADATA ms the reload runs on the io scheduler and its result is
     * handled on the main thread.
     */
    private void changeServer() {
        Logger.debug(TAG, "changeServer");
        if (currentItem != null && currentItem.getMetadataXml() != null) {
            bufferingHandler.removeCallbacksAndMessages(null);
            if (isNextServerAvailable()) {
                Logger.debug(TAG, "changeServer::playInternal");
                if (player != null) {
                    playInternal(currentItem, player.getPlayWhenReady());
                } else {
                    playInternal(currentItem);
                }
                if (callback != null) {
                    callback.onServerChanged();
                }
            } else {
                Logger.debug(TAG, "changeServer::reload metadata");
                retryCount++;
                Observable.timer(DELAY_METADATA, TimeUnit.MILLISECONDS)
                        .map(timer -> loadMetadata(currentItem, currentItem.getMetadataXml().getMetadataUrl()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onMetadataLoaded, e -> onLoadMetadataFailed(new Exception(e)));
            }
        }

    }

    /**
     * Stores the new metadata on the item, refreshes the host list in the stats and replays the
     * item. serverIndex is not reset here, and getVideoLink wraps it to the first server when it
     * is out of range. Null metadata is treated as a failure.
     */
    private void onMetadataLoaded(Metadata metadata) {
        Logger.debug(TAG, "onMetadataLoaded");
        if (metadata != null) {
            if (currentItem != null) {
                Logger.debug(TAG, "onMetadataLoaded setMetadataXml");
                currentItem.setMetadataXml(metadata);
                updatePlayerStatsHosts(metadata.getCDNInfo().getServers());
                if (player != null) {
                    playInternal(currentItem, player.getPlayWhenReady());
                } else {
                    playInternal(currentItem);
                }
            }
        } else {
            Logger.debug(TAG, "onMetadataLoaded::onLoadMetadataFailed");
            onLoadMetadataFailed(new MetadataFailedException());
        }
    }

    /**
     * Reports error code 998. While retries remain it calls changeServer again, which reloads the
     * metadata once more because the index still has no server. Once the budget is spent, a
     * connectivity check decides between reporting the error and reporting no internet.
     */
    private void onLoadMetadataFailed(Exception error) {
        Logger.debug(TAG, "onMetadataLoaded onLoadMetadataFailed");
        AnalyticsHelper.mediaError(currentItem, AnalyticsHelper.getErrorItem(error, 998), CMSDKTypes.ContentType.film, getCurrentPosition());
        if (retryCount >= MAX_RETRY_COUNT) {
            Observable.create(NetworkUtils.checkInternet(context))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Object>() {
                        @Override
                        public void onNext(Object o) {
                            processPlayerError(error);
                        }

                        @Override
                        public void onError(Throwable e) {
                            onNoInternet();
                        }

                        @Override
                        public void onComplete() {
                            // do nothing
                        }
                    });
        } else {
            changeServer();
        }
    }

    /**
     * True only when the item has metadata with a CDN server list that has an entry at
     * serverIndex. For example, 2 servers with index 2 give false.
     */
    private boolean isNextServerAvailable() {
        boolean isAvailable = false;
        if (currentItem == null) {
            return isAvailable;
        }
        Metadata metadata = currentItem.getMetadataXml();
        if (metadata == null) {
            return isAvailable;
        }
        Metadata.CDNInfo cdnInfo = metadata.getCDNInfo();
        if (cdnInfo == null) {
            return isAvailable;
        }
        List<Metadata.Server> servers = cdnInfo.getServers();
        if (servers != null && servers.size() > serverIndex) {
            isAvailable = true;
        }
        return isAvailable;
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // do nothing
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        // do nothing
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        // do nothing
    }

    /**
     * Only source errors qualify. The cause chain of the source exception is walked so that a
     * wrapped BehindLiveWindowException is still found.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Seek discontinuities go to onSeekProcessed, which is where a deferred playWhenReady gets
     * applied.
     */
    @Override
    public void onPositionDiscontinuity(int reason) {
        if (inErrorState) {
            // Keep the resume position in sync with seeks made while in the error state.
            updateResumePosition();
        }
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            onSeekProcessed();
        }
    }

    /**
     * Clamps a negative player position to 0 before storing it. currentItem must be non-null,
     * because the position is also persisted under its id.
     */
    private void updateResumePosition() {
        if (player != null) {
            resumeWindow = player.getCurrentWindowIndex();
            resumePosition = Math.max(0, player.getCurrentPosition());

            preferencesManager.setLastItemPosition(currentItem.getId(), resumePosition);
        }
    }

    public void clearResumePosition() {
        // With the window set to C.INDEX_UNSET, the next playInternal prepares from the start
        // without seeking.
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }

    /**
     * Applies the deferred start once and then clears the flag, so later seeks do not restart a
     * paused player.
     */
    public void onSeekProcessed() {
        android.util.Log.d(TAG, "onSeekProcessed() called");
        if (setPlayWhenReadyOnSeekProcessed) {
            player.setPlayWhenReady(true);
            setPlayWhenReadyOnSeekProcessed = false;
        }
    }

    /**
     * Must be called before playback. It styles captions as white text on a transparent background
     * and window, with a black drop-shadow edge and the typeface at index 0, and marks the state
     * as CREATED.
     */
    public void setPlayerView(StyledPlayerView playerView) {
        this.playerView = playerView;

        CaptionStyleCompat defaultCaptionStyle = new CaptionStyleCompat(Color.WHITE,
                Color.TRANSPARENT, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW, Color.BLACK,
                TypeFaceManager.obtainTypeface(playerView.getContext(), 0));
        playerView.getSubtitleView().setStyle(defaultCaptionStyle);
        playerState = PlayerState.CREATED;
    }

    private boolean isFromAis() {
        return isFromAis(currentItem);
    }

    /**
     * Blocking metadata fetch, run on the io scheduler from changeServer. The XML body is parsed
     * with strict mode off. It returns null when the body is missing, when the document has an
     * error element or lacks CDN info or playback links, or when any throwable occurs, and each
     * throwable is reported as a meta error.
     */
    private Metadata loadMetadata(Item item, String metadataUrl) {
        AnalyticsHelper.metaRequest(item);
        Metadata metadata = null;
        try {
            OkHttpClient okHttpClient = RequestSSLHandler.getInstance().getNewOkhttpClient("Metadata");
            Logger.debug(TAG, "player loadMetadata: " + metadataUrl);
            Call call = okHttpClient.newCall(new Request.Builder()
                    .url(metadataUrl)
                    .build());

            Response response = call.execute();
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                AnalyticsHelper.metaResponse(item);
                InputStream inputStream = responseBody.byteStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                metadata = new Persister().read(Metadata.class, inputStreamReader, false);
                metadata.setMetadataUrl(metadataUrl);
                if (metadata.getError() != null || metadata.getCDNInfo() == null || metadata.getPlaybackLinks() == null) {
                    metadata = null;
                }

            }

        } catch (Throwable e) {
            String error = e.getMessage() == null ? e.getLocalizedMessage() : e.getMessage();
            AnalyticsHelper.metaError(item, error);
            e.printStackTrace();
        }
        return metadata;
    }


    /**
     * Returns the ms since the previous call and moves the mark to now. Before the first READY, or
     * when no mark exists, it returns 0. For example, calls at 1000 and 2005 give 1005.
     */
    public long calculatePlayDelta() {
        long newTimestamp = System.currentTimeMillis();
        if (!isPrepared || analyticsTimeStamp == 0) {
            analyticsTimeStamp = newTimestamp;
        }
        long delta = newTimestamp - analyticsTimeStamp;
        analyticsTimeStamp = newTimestamp;
        return delta;
    }

    public void startTracking(long position) {
        AnalyticsHelper.startTrackingEvent(position);
    }

    public void updateTracking(long playDelta, long position) {
        AnalyticsHelper.updateTrackingEvent(playDelta, position);
    }

    public void stopTracking(long playDelta, long position, boolean isComplete) {
        AnalyticsHelper.stopTrackingEvent(playDelta, position, isComplete, playbackInfo);
    }

    /**
     * Keeps the running byte total for both the stop report and the analytics counters. The first
     * call after a release records the time of the first loaded bytes.
     */
    @Override
    public void onTotalBytesChanged(long totalBytesTransferred) {
        this.totalBytesTransferred = totalBytesTransferred;
        AnalyticsDataHelper.getInstance().setCurrentBytesAmount(totalBytesTransferred);
        if (startingLoadingTime == 0L) {
            startingLoadingTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onNewBytes(long newBytes) {
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrate) {
        Logger.debug(TAG, "elapsedMs:" + elapsedMs + ",bytes:" + bytes + ",bitrate:" + bitrate);
        bitrateEstimate = bitrate;
    }

    /**
     * Returns null when no item is set. Otherwise it refreshes the stats from the event logger,
     * timing fields and counters. Click-to-play is the ms from launch to first READY. Connection
     * time is whole seconds since first READY, for example 95,000 ms gives 95. The byte counts are
     * measured since each counter set was last reset.
     */
    @Override
    public PlayerStats getPlayerStats() {
        if (currentItem == null) {
            return null;
        }
        if (eventLogger != null) {
            playerStats.setAudioCodec(eventLogger.getAudioCodec());
            playerStats.setVideoCodec(eventLogger.getVideoCodec());
            playerStats.setBitrate(eventLogger.getBitrate());
        }
        if (startingPlaybackTime != 0 && launchingPlayerTime != 0) {
            playerStats.setClickToPlayTime((int) (startingPlaybackTime - launchingPlayerTime));
        }
        playerStats.setSessionId(preferencesManager.getSessionId());
        playerStats.setUserId(preferencesManager.getPrivateId());
        List<Metadata.Server> servers = null;
        if (currentItem.getMetadataXml() != null) {
            servers = currentItem.getMetadataXml().getCDNInfo().getServers();
        }
        updatePlayerStatsHosts(servers);
        if (startingPlaybackTime != 0) {
            int connectionTime = (int) (System.currentTimeMillis() - startingPlaybackTime) / 1000;
            playerStats.setConnectionTime(connectionTime);
        } else {
            playerStats.setConnectionTime(0L);
        }
        playerStats.setBufferedDuration(bufferedDurationMs);
        playerStats.setBitrateEstimate(bitrateEstimate);
        playerStats.setTotalBytes(AnalyticsDataHelper.getInstance().getCurrentBytesAmount());

        Long lastBytes = AnalyticsDataHelper.getInstance().getLastBytesCounterOne();
        Long firstCountBytes = AnalyticsDataHelper.getInstance().getCurrentBytesAmount() - lastBytes;

        Long lastBytes2 = AnalyticsDataHelper.getInstance().getLastBytesCounterTwo();
        Long secondCountBytes = AnalyticsDataHelper.getInstance().getCurrentBytesAmount() - lastBytes2;
        playerStats.setBytesOne(firstCountBytes);
        playerStats.setBytesTwo(secondCountBytes);
        return playerStats;
    }

    /**
     * With no server list, the current host falls back to the item's link. An empty list leaves
     * the stats unchanged. Otherwise all hosts are listed, and the current host is the one at
     * serverIndex when that index is in range.
     */
    private void updatePlayerStatsHosts(List<Metadata.Server> servers) {
        if (servers == null) {
            if (currentItem != null) {
                playerStats.setCurrentHost(currentItem.getVideoLink());
            }
            return;
        }
        if (servers.isEmpty()) {
            return;
        }
        List<String> hosts = new ArrayList<>();
        for (Metadata.Server server : servers) {
            hosts.add(server.getServer());
        }
        playerStats.setAvailableHosts(hosts);
        if (serverIndex < servers.size()) {
            playerStats.setCurrentHost(servers.get(serverIndex).getServer());
        }
    }
    /**
     * Refreshes PlaybackInfo every 10 s while an item is set, including the first-byte and
     * first-frame times measured from launch. The max and min bitrate only move when the current
     * bitrate goes past them. The loop stops re-posting once currentItem is null.
     */
    private void updatePlaybackInfo() {
        if (currentItem != null) {
            playbackInfo.setVideoUrl(currentItem.getVideoLink());
            playbackInfo.setTotalTraffic(totalBytesTransferred);
            playbackInfo.setLastBitrate(videoRenderersState.getCurrentBitrate());
            playbackInfo.setBufferingNumber(bufferingNumber);
            if (startingLoadingTime != 0 && launchingPlayerTime != 0) {
                playbackInfo.setFirstByteTime(startingLoadingTime - launchingPlayerTime);
            }
            if (startingPlaybackTime != 0 && launchingPlayerTime != 0) {
                playbackInfo.setFirstFrameTime(startingPlaybackTime - launchingPlayerTime);
            }

            if (playbackInfo.getMaxBitrate() < videoRenderersState.getCurrentBitrate()) {
                playbackInfo.setMaxBitrate(videoRenderersState.getCurrentBitrate());
            }
            if (playbackInfo.getMinBitrate() > videoRenderersState.getCurrentBitrate()) {
                playbackInfo.setMinBitrate(videoRenderersState.getCurrentBitrate());
            }
            playbackInfoHandler.postDelayed((this::updatePlaybackInfo), 10000);
        }

    }

    /**
     * Pushes the current button state right away, so the controls match the tracks even before the
     * next READY. The argument must be non-null.
     */
    public void setControlCallback(ControlCallback controlCallback) {
        this.controlCallback = controlCallback;
        controlCallback.setMultiAudio(getMultiAudio().size() > 1);
        controlCallback.setSubtitle(getSubtitles().size() > 1);
    }

    /**
     * The flag outlives the player, so playInternal mutes every later player until unMute is
     * called.
     */
    public void mute() {
        needToMute = true;
        if (player != null) {
            player.setVolume(0f);
        }
    }

    public void unMute() {
        needToMute = false;
        if (player != null) {
            player.setVolume(1f);
        }
    }

    public boolean isNeedToMute() {
        return needToMute;
    }

    /**
     * Forwards the remaining preview seconds to the UI listener. Listener exceptions are logged
     * and swallowed.
     */
    @Override
    public void onPreviewTimeChanged(long timeLeftSeconds) {
        android.util.Log.d(TAG, "onPreviewTimeChanged() called with: timeLeftSeconds = [" + timeLeftSeconds + "]");
        if (playerPreviewListener != null) {
            try {
                playerPreviewListener.onPreviewTimeChanged(timeLeftSeconds);
            } catch (Exception e) {
                android.util.Log.e(TAG, "onPlayerStateChanged: " + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Notifies the UI and then releases the player. Both steps are skipped when no preview
     * listener is set, and the release is skipped when the listener throws.
     */
    @Override
    public void onPreviewFinished() {
        android.util.Log.d(TAG, "onPreviewFinished() called");
        if (playerPreviewListener != null) {
            try {
                playerPreviewListener.onPreviewFinished();
                release();
            } catch (Exception e) {
                android.util.Log.e(TAG, "onPlayerStateChanged: " + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwarded to the current preview handler, if any.
     */
    public void onPrerollStarted() {
        android.util.Log.d(TAG, "onPrerollStarted() called");
        if (previewHandler != null) {
            previewHandler.onPrerollStarted();
        }
    }

    public void onPrerollFinished() {
        android.util.Log.d(TAG, "onPrerollFinished() called");
        if (previewHandler != null) {
            previewHandler.onPrerollFinished();
        }
    }

    /**
     * Receives true when playback was prepared, and false when the preview decision declined to
     * play the item.
     */
    public interface PlayResultCallback {

        public void onPlayResult(boolean result);
    }

    /**
     * Each flag tells whether the related control has more than one option to offer.
     */
    public interface ControlCallback {

        public void setSubtitle(boolean yes);

        public void setMultiAudio(boolean yes);
    }

    /**
     * Every event has an empty default, so a subscriber overrides only what it needs. Only one
     * instance is registered at a time.
     */
    public static abstract class Callback {

        public void onPrepared(Item item) {
        }

        public void onCompleted() {
        }

        public void onError(Exception e) {
        }

        public void onReleased() {
        }

        public void onPaused(boolean isManual) {
        }

        public void onResumed(boolean isManual) {
        }

        public void onBuffering() {
        }

        public void onBufferingFinished() {
        }

        public void onServerChanged() {
        }

        public void onSubtitlesChanged(boolean available) {
        }
    }
}
