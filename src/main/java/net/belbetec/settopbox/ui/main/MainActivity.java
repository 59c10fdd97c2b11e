/*
 * Hosts the main screen: a video player layer (ExoTvPlayer drawing into videoView) under a
 * fragment stack in activity_main_content, with home, VoD and live ad views above it. Start-up
 * runs connectionEstablished, an optional version check, login or token refresh, consent, then
 * continueStartFlow and recover; a sync success broadcast then reaches processSyncSuccess, which
 * rebuilds the player and loads the last item. The playback presenter answers through playVideo,
 * which starts the player and hands the item to the ad logic. Player callbacks, the three ad
 * Scenario classes and dispatchKeyEvent share isUiLocked, the hideUITask timer and the campaigns'
 * states.
 */
package net.belbetec.settopbox.ui.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import net.belbetec.analytics.userdata.CheckFavoritesCallback;
import net.belbetec.analytics.utils.AnalyticUtils;
import net.belbetec.api.models.LiveScreenExclusiveExtensions;
import net.belbetec.api.response.Fingerprint;
import net.belbetec.api.response.Live.AdsInfo;
import net.belbetec.api.response.UserInfo;
import net.belbetec.api.response.advertising.AdvertisingZone;
import net.belbetec.api.response.common.Item;
import net.belbetec.core.provider.config.ConfigProviderProvider;
import net.belbetec.lib.campaign.AdCampaign;
import net.belbetec.lib.campaign.AdCampaignLiveZone;
import net.belbetec.lib.campaign.AdState;
import net.belbetec.lib.dto.AdType;
import net.belbetec.lib.ui.scenario.DtoArgs;
import net.belbetec.lib.ui.scenario.Scenario;
import net.belbetec.logger.Logger;
import net.belbetec.login.ILoginCallback;
import net.belbetec.login.LoginFactory;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.advertising.TvAdVideoView;
import net.belbetec.settopbox.advertising.data.AdUtils;
import net.belbetec.settopbox.advertising.data.AdvertisingAnalyticsGateway;
import net.belbetec.settopbox.advertising.di.AdvertisingInjection;
import net.belbetec.settopbox.advertising.home.HomeZoneTvAdVideoView;
import net.belbetec.settopbox.advertising.live.LiveZoneTvAdVideoView;
import net.belbetec.settopbox.advertising.targeting.AisTargetParametersProvider;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.exception.ServerRequestException;
import net.belbetec.settopbox.i18n.LanguageHelper;
import net.belbetec.settopbox.player.ExoTvPlayer;
import net.belbetec.settopbox.player.NextEpisodeListener;
import net.belbetec.settopbox.player.PlayerPreviewListener;
import net.belbetec.settopbox.player.PlayerState;
import net.belbetec.settopbox.player.analyzer.UnstableNetworkException;
import net.belbetec.settopbox.player.playlist.SeasonPlaylist;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.provider.ReadUserProfileCallbackImpl;
import net.belbetec.settopbox.service.SyncService;
import net.belbetec.settopbox.sync3side.TvYozhikDataInjector;
import net.belbetec.settopbox.ui.common.ControlFragment;
import net.belbetec.settopbox.ui.common.ErrorFragment;
import net.belbetec.settopbox.ui.common.OnBackPressHandler;
import net.belbetec.settopbox.ui.common.ProgressFragment;
import net.belbetec.settopbox.ui.common.ReconnectionActivity;
import net.belbetec.settopbox.ui.common.SyncHandlerView;
import net.belbetec.settopbox.ui.config.ConfigActivity;
import net.belbetec.settopbox.ui.content.ContentFragment;
import net.belbetec.settopbox.ui.favorites.FavoritesFragment;
import net.belbetec.settopbox.ui.home.HomeFragment;
import net.belbetec.settopbox.ui.home.SeeMoreFragment;
import net.belbetec.settopbox.ui.inbox.InboxListFragment;
import net.belbetec.settopbox.ui.live.guide.EpgGridFragment;
import net.belbetec.settopbox.ui.login.LoginActivity;
import net.belbetec.settopbox.ui.login.LoginPresenter;
import net.belbetec.settopbox.ui.login.LoginRequiredFragment;
import net.belbetec.settopbox.ui.login.LoginView;
import net.belbetec.settopbox.ui.login.LogoutPresenter;
import net.belbetec.settopbox.ui.login.LogoutView;
import net.belbetec.settopbox.ui.logout.LogoutErrorFragment;
import net.belbetec.settopbox.ui.movie.MovieDetailsFragment;
import net.belbetec.settopbox.ui.pdpa.PDPDAcceptFragment;
import net.belbetec.settopbox.ui.playback.LivePlaybackFragment;
import net.belbetec.settopbox.ui.playback.MultiLivePlaybackFragment;
import net.belbetec.settopbox.ui.playback.NextEpisodeFragment;
import net.belbetec.settopbox.ui.playback.PlaybackController;
import net.belbetec.settopbox.ui.playback.PlaybackPreferencesFragment;
import net.belbetec.settopbox.ui.playback.PlaybackView;
import net.belbetec.settopbox.ui.playback.VoDPlaybackFragment;
import net.belbetec.settopbox.ui.playback.YoutubePlaybackViewStb;
import net.belbetec.settopbox.ui.playback.presenter.AmsPlaybackPresenter;
import net.belbetec.settopbox.ui.playback.presenter.EmptyPlaybackPresenter;
import net.belbetec.settopbox.ui.playback.presenter.PlaybackPresenter;
import net.belbetec.settopbox.ui.preview.PreviewFragment;
import net.belbetec.settopbox.ui.purchase.PurchasesFragment;
import net.belbetec.settopbox.ui.recent.RecentFragment;
import net.belbetec.settopbox.ui.search.SearchFragment;
import net.belbetec.settopbox.ui.search.TvSearchBar;
import net.belbetec.settopbox.ui.season.SeasonFragment;
import net.belbetec.settopbox.ui.section.SectionVerticalGridFragment;
import net.belbetec.settopbox.ui.settings.PreferencesFragment;
import net.belbetec.settopbox.ui.settings.SettingsFragment;
import net.belbetec.settopbox.ui.upgrade.UpgradeRecommendedActivity;
import net.belbetec.settopbox.ui.upgrade.UpgradeRequiredActivity;
import net.belbetec.settopbox.ui.widget.ErrorView;
import net.belbetec.settopbox.ui.widget.FingerprintView;
import net.belbetec.settopbox.ui.widget.PlayingNowView;
import net.belbetec.settopbox.utils.CountUpTimer;
import net.belbetec.settopbox.utils.InboxCheckPresenter;
import net.belbetec.settopbox.utils.KeyboardUtils;
import net.belbetec.settopbox.utils.ProductsManager;
import net.belbetec.settopbox.utils.TypeFaceManager;
import net.belbetec.settopbox.utils.analytics.AnalyticsDataHelper;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;
import net.belbetec.stats.PlayerStatsView;
import net.belbetec.sync3side.Sync3SideHandler;
import net.belbetec.sync3side.Util;

import org.apache.commons.lang3.time.DurationFormatUtils;

/**
 * Abstract: a subclass supplies the home container through getNewMainFragment, which
 * showHomeFragment and backStackListener add under the tag MainFragment. The activity is itself
 * the PlaybackView that playback presenters report to, the callback of NextEpisodeFragment, the
 * login and logout view and the listener for home scrolling and preview events, so most of its
 * public methods are entry points for those collaborators.
 */
public abstract class MainActivity extends ReconnectionActivity implements PlaybackView, NextEpisodeFragment.Callback,
        MainActivityPresenter.MainView, HomeFragment.ScrollChangeListener, LoginView, ILoginCallback,
        TvSearchBar.TvSearchBarKeyEventPreImeListener, PlayerPreviewListener, LogoutView {

    /**
     * Action string for the re-login broadcast. logoutApplication and
     * startLoginProcAndOpenVDOAfter register reLoginBroadcastReceiver for it, and onNewIntent
     * sends it when a login intent carries the 0x20000 flag bit, so a finished login runs recover
     * and the pending reloginRunnable.
     */
    public static final String ACTIVITY_REQUEST_RELOGIN_BROADCAST_MESSAGE
            = "ACTIVITY_REQUEST_RELOGIN_BROADCAST_MESSAGE";
    private static final String TAG = "MainActivity";
    /**
     * Milliseconds to wait after the last digit or delete key before the typed channel number is
     * sent to LivePlaybackFragment. Each new key removes the pending post and schedules a fresh
     * one, so the wait always counts from the latest key.
     */
    private static final long DPAD_TIMEOUT = 3000;
    public static String UPGRADE_STORE_URL_EXTRA = "UPGRADE_STORE_URL_EXTRA";
    /**
     * Static renderer for the home ad, set by findNewHomeAdVideoView from the HomeFragment and
     * reset to null when the home campaign returns to IDLE. dispatchKeyEvent routes keys to it
     * while a home ad plays, so it must be cleared once the ad ends or keys would still go to a
     * stale view.
     */
    public static HomeZoneTvAdVideoView currentHomeAdVideoView;
    /**
     * Read only by ensureLogin: when true and an API URL is stored, a missing session goes through
     * LoginPresenter and processSilentLogin instead of the login interface.
     */
    public static boolean USE_SILENT_LOGIN = false; // true - use silent login, false - no
    @BindView(R.id.fragment_adv)
    HomeZoneTvAdVideoView adViewHomeZone;
    @BindView(R.id.fragment_adv_vod)
    TvAdVideoView adViewVodZone;
    @BindView(R.id.fragment_adv_live)
    LiveZoneTvAdVideoView adViewLiveZone;
    /**
     * Swapped with logoView by showLogo: one of the two is VISIBLE while the other is GONE.
     */
    @BindView(R.id.activity_main_view)
    FrameLayout mainActivityView;
    /**
     * Its visibility is what isUiVisible reports, and makeUiVisible is the only method shown that
     * flips it, between VISIBLE and INVISIBLE, so the fragments stay attached while hidden.
     */
    @BindView(R.id.activity_main_container)
    FrameLayout mainContainer;
    @BindView(R.id.activity_main_player_stats)
    PlayerStatsView playerStatsView;
    @BindView(R.id.activity_main_videoview)
    StyledPlayerView videoView;
    /**
     * Shows the digits typed for direct channel entry; resetChannel hides it and clears its text.
     */
    @BindView(R.id.activity_main_channel_label)
    TextView channelLabel;
    @BindView(R.id.activity_main_error)
    ErrorView errorView;
    @BindView(R.id.activity_main_now_playing)
    PlayingNowView playingNowView;
    @BindView(R.id.activity_main_logo)
    View logoView;
    @BindView(R.id.activity_fingerprint)
    FingerprintView fingerprintView;
    @BindView(R.id.activity_main_regulation_info)
    View regulationView;
    @BindView(R.id.fragment_advertising_container)
    RelativeLayout advertisingContainer;
    /**
     * Holds the player view; pauseMainContent hides it while a VoD ad plays, and the live midroll
     * animations scale it to make room for the ad beside it.
     */
    @BindView(R.id.activity_main_video_container)
    ViewGroup videoContainer;
    /**
     * Covers the player while the live campaign is LINGERING or while a non-midroll live ad is
     * being set up, and is hidden again on PLAYING or IDLE.
     */
    @BindView(R.id.activity_main_black_view_player)
    View blackPlayerView;
    /**
     * Shown together with previewTimeOverLayout when a free preview ends; hidePreviewUI hides it
     * along with the other two preview views.
     */
    @BindView(R.id.activity_main_black_view_preview)
    View blackPreviewView;
    @BindView(R.id.activity_main_preview_over_layout)
    ConstraintLayout previewTimeOverLayout;
    @BindView(R.id.preview_over_message2)
    TextView previewOverMessage2;
    @BindView(R.id.activity_main_preview_time_layout)
    ConstraintLayout tvPreviewLayout;
    @BindView(R.id.activity_main_preview_time)
    TextView tvPreviewTime;
    /**
     * Result of the optional-upgrade screen. versionChecked is set first so a later
     * connectionEstablished may continue without a new check. RESULT_OK opens the store page for
     * this package and closes the activity; any other result resumes start-up at once.
     */
    private ActivityResultLauncher<Intent> upgradeRecommendedLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                versionChecked = true;
                if (result.getResultCode() == RESULT_OK) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    finish();
                } else {
                    // user wants to continue with old version
                    postConnectionEstablished();
                }
            });
    /**
     * Result of the mandatory-upgrade screen: the activity finishes whatever the result, and only
     * RESULT_OK opens the store page first. versionChecked stays false here, so start-up never
     * continues from this path.
     */
    private ActivityResultLauncher<Intent> upgradeRequiredLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                }
                finish();
            }
    );

    private ExoTvPlayer player;
    private MainActivityPresenter presenter;
    /**
     * Set by onPause only when it paused a playing player, so onResume resumes just the playback
     * it stopped itself and not one the user paused. onStop clears it because the player is
     * released there and a resume would act on a dead player.
     */
    private boolean shouldUnpausePlayerOnResumeCall = false;
    private PlaybackPresenter playbackPresenter;
    private PlaybackController playbackController;
    /**
     * While true, hideUITask returns without hiding, so screens that need the UI up cannot time
     * out. Ad scenarios, the end of a preview, the next-episode screen, the login confirmation and
     * the consent screen set it through lockUi; unlockUi clears it.
     */
    private AtomicBoolean isUiLocked = new AtomicBoolean(false);
    /**
     * continueStartFlow calls recover only while this is true; when false it just hides the logo
     * and keeps the current player.
     */
    private AtomicBoolean canRecover = new AtomicBoolean(true);
    /**
     * Cached so repeated concurrency errors reuse a single dialog instead of stacking several. Its
     * buttons, its cancel listener and onPause set it back to null, so the next error builds a
     * fresh dialog bound to the new item.
     */
    private AlertDialog concurrencyErrorDialog;
    /**
     * The episode or movie that just completed, kept for NextEpisodeFragment and for the VoD
     * scenario's POSTROLL handling, which either plays the next episode or reopens details for
     * this item.
     */
    private Item currentEpisode;
    /**
     * Set in onCompleted when a further episode exists. The next playVideo call then shows
     * NextEpisodeFragment instead of playing, and clears the flag; a server error in
     * onRequestError also clears it and leaves playback.
     */
    private boolean isNeedHandleNextEpisode;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Hides the UI after inactivity. Nearly every key and screen change removes the pending copy
     * and posts it again with uiTimeout or playerUiTimeout, so only the latest schedule fires.
     * stopPlayback and a starting home ad remove it along with every other task on handler.
     */
    private Runnable hideUITask = () -> {
        if (isUiLocked.get()) {
            return;
        }
        Log.d(TAG, "hideUITask started: isUiLocked false");
        // Goes through makeUiVisible so every VisibilityListener hears about the hide as well.
        makeUiVisible(false);
        KeyboardUtils.hideKeyboard(getWindow().getDecorView());
    };

    /**
     * Reports system status: the buffer length is sent only while the player plays with a positive
     * buffer, else 0. The task posts itself again at the end, so the single post from onResume
     * keeps it running until onPause removes it or handler is cleared.
     */
    private Runnable sendEventTask = () -> {
        float bufferDurationSec = 0;
        if (player != null && player.isPlaying() && (player.getBufferDurationSeconds() > 0)) {
            bufferDurationSec = player.getBufferDurationSeconds();
        }
        float finalBufferDurationSec = bufferDurationSec;
        AnalyticsHelper.systemStatus(finalBufferDurationSec);

        Logger.debug(TAG, "system info, used app ram: " + AnalyticUtils.getAppUsedMemoryKb());
        Logger.debug(TAG, "system info, used device ram: " + AnalyticUtils.getDeviceUsedMemoryKb(this));
        Logger.debug(TAG, "system info, cpu usage: " + AnalyticUtils.getCpuUsage());
        Logger.debug(TAG, "system info, StorageUsedSpace: " + AnalyticUtils.getStorageUsedSpaceKb());
        Logger.debug(TAG, "system info, bufferDuration: " + finalBufferDurationSec);
        Logger.debug(TAG, "system info, device: " + Build.DEVICE);

        handler.postDelayed(this.sendEventTask, getSystemEventInterval());
    };

    /**
     * Action run by reLoginBroadcastReceiver after a login. startLoginProcAndOpenVDOAfter swaps in
     * a one-shot that may open purchases and then puts this no-op back.
     */
    private Runnable reloginRunnable = () -> {
        //do nothing
    };
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();
    /**
     * uiTimeout is the delay before hideUITask on browsing screens, playerUiTimeout the one for
     * player controls. Both come from preferences in seconds and are stored in milliseconds, e.g.
     * a setting of 10 becomes 10000.
     */
    private long uiTimeout;
    private long playerUiTimeout;
    private PreferencesManager preferencesManager = serviceLocator.getPreferences();
    LoginPresenter loginPresenter;
    /**
     * Resume position in ms for the next VoD item to be prepared; -1 means none given. playItem
     * and processSyncSuccess set it, onPrepared uses it and puts -1 back, and resumeMainContent
     * treats a value above 0 as a resume.
     */
    private long lastItemPosition = -1;
    /**
     * Told of every makeUiVisible call. Being a HashSet, registering one listener twice keeps a
     * single entry, and unregister removes it entirely.
     */
    private Set<VisibilityListener> visibilityListeners = new HashSet<>();
    private LogoutPresenter logoutPresenter;
    /**
     * History of episode ids appended by playNextVideo. playPrevVideo steps back through it,
     * makeUiVisible pushes hasPrevious to the controller, and onCompleted uses getFirst to reopen
     * details of the series start.
     */
    private SeasonPlaylist seasonPlaylist = new SeasonPlaylist();
    /**
     * Id of the item whose preview has just ended. processSyncSuccess refuses to autoplay that id
     * again, and reLoginBroadcastReceiver clears it so a login may play it.
     */
    private String previewFinishedIsShownForItemID = null;
    private Handler channelsHandler = new Handler(Looper.getMainLooper());
    /**
     * Up to three digits typed for channel entry; an empty string means no entry in progress,
     * which resetChannel checks first.
     */
    private String channelDpad = "";
    /**
     * Whether an episode follows the one playing, set by setHasNextVideo after loadHasNextVideo.
     * It is put back to false for each prepared episode and in playVideo, so a stale answer from
     * an earlier episode never triggers the next one.
     */
    private boolean hasNext = false;
    private DefaultHomeZoneAdScenario homeZoneAdScenario = new DefaultHomeZoneAdScenario();
    private DefaultVodZoneAdScenario vodZoneAdScenario = new DefaultVodZoneAdScenario();
    private DefaultLiveZoneAdScenario liveZoneAdScenario = new DefaultLiveZoneAdScenario();
    /**
     * Campaign objects taken from TvApplication in initAdvertising. Other methods read their
     * states directly, so initAdvertising in onStart has to run before player callbacks or keys
     * are handled.
     */
    private AdCampaign vodZoneAdCampaign;
    private AdCampaign liveZoneAdCampaign;
    private AdCampaign homeZoneAdCampaign;
    /**
     * Counts played time. Player callbacks pause it while paused or buffering, and
     * startAdMidrollPlaybackProgressTimer replaces it with one ticking every second to feed
     * midroll progress.
     */
    private CountUpTimer playbackProgressTimer = new CountUpTimer(false);
    /**
     * Created by recover when the player is neither playing nor paused; onPause stops it and drops
     * it, so the next recover builds a new one.
     */
    private Sync3SideHandler syncHandler;
    /**
     * False while an ad whose args disallow user interaction plays; dispatchKeyEvent then keeps
     * focus on the ad and only lets it move where the ad allows.
     */
    private boolean isInteractionEnabled = true;
    /**
     * False while a VoD or live ad plays; showMediaController then swallows the key and reports it
     * handled without showing controls.
     */
    private boolean canShowPlayBackControls = true;
    /**
     * Set in onRestart and consumed in the following onStart, so HomeFragment.onRestart runs only
     * when the activity returns from stopped and not on its first start.
     */
    private boolean isRestarting = false;
    private InboxCheckPresenter inboxCheckPresenter = new InboxCheckPresenter();
    /**
     * versionCheckRequested keeps the app-version request to one per activity instance;
     * versionChecked lets later connectionEstablished calls continue once the check has succeeded,
     * failed or the optional upgrade was answered.
     */
    private boolean versionCheckRequested = false;
    private boolean versionChecked = false;

    /**
     * Registered on each new player in initPlayer and registered again in playVideo and
     * playDefaultChannel. It ties player events to the progress timer, the VoD ad scenario, saved
     * positions and the fragment stack.
     */
    private ExoTvPlayer.Callback playerCallback = new ExoTvPlayer.Callback() {
        @Override
        public void onSubtitlesChanged(boolean enabled) {
            setSubtitle(enabled);
        }

        @Override
        public void onResumed(boolean byUser) {
            super.onResumed(byUser);
            // Playback is reported started only when no live-zone ad is active, so time under a
            // live ad is not counted as content.
            if (AdState.IDLE == liveZoneAdCampaign.getCurrentState()) {
                playbackPresenter.onPlayerStarted(player.getPlayedItem());
            }
            // While buffering the timer stays paused; onBufferingFinished resumes it once data
            // flows.
            if (!player.isBuffering()) {
                playbackProgressTimer.resume();
            }
            // Only user pauses matter to the VoD ad scenario: after an ad it keeps such a video
            // paused instead of resuming it.
            if (byUser) {
                vodZoneAdScenario.setPlayerIsPausedByUser(false);
            }
        }

        @Override
        public void onPaused(boolean byUser) {
            super.onPaused(byUser);
            playbackPresenter.onPlayerStopped();
            if (playbackProgressTimer.isRunning()) {
                playbackProgressTimer.pause();
            }
            if (byUser) {
                vodZoneAdScenario.setPlayerIsPausedByUser(true);
            }
        }

        @Override
        public void onBuffering() {
            super.onBuffering();
            if (playbackProgressTimer.isRunning()) {
                playbackProgressTimer.pause();
            }
        }

        @Override
        public void onBufferingFinished() {
            super.onBufferingFinished();
            // Resumes only when the player is set to play, so buffering that ends while paused
            // adds no time.
            if (player.isPLayWhenReady()) {
                playbackProgressTimer.resume();
            }
        }

        @Override
        public void onPrepared(Item item) {
            if (item != null) {
                playbackProgressTimer.reset();
                playingNowView.hide();
                ServiceLocator.getInstance().getUserData().addToRecent(item.getIntId(), item.getId(), item.getType());
                preferencesManager.setLastItemId(item.getId());
                // Live channels never restore a position; the id is saved as last channel, and
                // also under the exclusive slug when the item has one, so each exclusive screen
                // remembers its own channel.
                if (isLiveVideo()) {
                    preferencesManager.setLastChannelId(item.getId());
                    if (item.getLiveScreenExclusiveExtensions() != null) {
                        preferencesManager.setLastExclusiveChannelId(item.getLiveScreenExclusiveExtensions().getSlug(), item.getId());
                    }
                } else if (item.getType().equals("item_stream")) {
                    // With settings on top, the stream controller is not opened over them.
                    if (!isSettingsOpened()) {
                        MultiLivePlaybackFragment fragment = MultiLivePlaybackFragment.newInstance(item);
                        playbackController = fragment;
                        showFragment(fragment);
                    }
                } else if (!item.getType().equals("item_multiview")) {
                    // A position passed through playItem wins; only when none was given is the
                    // saved one read for this id.
                    if (lastItemPosition == -1) {
                        lastItemPosition = preferencesManager.getLastItemPosition(item.getId());
                    }
                    long duration = player.getDuration();
                    // Share of the item left after the saved point, in percent. Example: duration
                    // 3,600,000 ms and saved 1,800,000 gives 50, so playback seeks there; saved
                    // 3,570,000 gives about 0.83, under 1, so the saved point is cleared and
                    // playback starts at 0.
                    float remainingPercent = (float) (duration - lastItemPosition) / duration * 100;
                    if (lastItemPosition != -1) {
                        // An episode saved exactly at its end, with 0 percent left, still seeks
                        // there, unlike a movie.
                        if (remainingPercent >= 1 || (item.getType().equals("item_mov_episode") && remainingPercent == 0)) {
                            player.seekTo(lastItemPosition);
                        } else {
                            // saved position is at the very end, start from the beginning
                            preferencesManager.setLastItemPosition(player.getPlayedItem().getId(), -1L);
                            player.seekTo(0);
                        }
                        // Consumed here, so the next prepared item reads its own saved position.
                        lastItemPosition = -1;
                    }
                    hideProgress();
                    hidePreferencesScreen();
                    updateVodPlayback(item);
                    // Asks the presenter whether another episode exists; its answer reaches
                    // setHasNextVideo, which sets hasNext for onCompleted.
                    if (item.getType().equals("item_mov_episode")) {
                        hasNext = false;
                        playbackPresenter.loadHasNextVideo(item);
                    }
                    if (!isPlaybackOnTop()) {
                        preferencesManager.getLastChannelLanguage();
                    } else {
                        // With a playback screen on top, the old VoDPlaybackFragment found by tag
                        // is removed so the controller shown below does not stack on a stale one.
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag("VoDPlaybackFragment");
                        if (fragment != null) {
                            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                        }
                    }
                    // While a home ad plays no controller opens; the home scenario's IDLE handling
                    // brings the UI back afterwards.
                    if (isHomeZoneAdRunning()) {
                        return;
                    }
                    // With the UI unlocked a new VoD controller is shown, first popping one
                    // already on top, unless settings or purchases are open. With the UI locked it
                    // is only unlocked once neither the VoD nor live campaign is active and
                    // purchases are closed.
                    if (!isUiLocked.get()) {
                        if (!isSettingsOpened() && !isPurchaseOpened()) {
                            if (isMoviePlaybackOnTop()) {
                                getSupportFragmentManager().popBackStackImmediate();
                            }
                            VoDPlaybackFragment fragment = VoDPlaybackFragment.newInstance(item);
                            playbackController = fragment;
                            showFragment(fragment);
                        }
                    } else if (AdState.IDLE == vodZoneAdCampaign.getCurrentState()
                            && AdState.IDLE == liveZoneAdCampaign.getCurrentState()
                            && !isPurchaseOpened()) {
                        unlockUi();
                    }
                    // Restarts the hide timer with the player timeout so the new controller hides
                    // on its own.
                    handler.removeCallbacks(hideUITask);
                    handler.postDelayed(hideUITask, playerUiTimeout);
                }
            }
        }

        @Override
        public void onServerChanged() {
            super.onServerChanged();
        }

        @Override
        public void onCompleted() {
            // When an episode ends and a next one is known, a postroll runs first if allowed;
            // without one the next episode loads at once. Because isNeedHandleNextEpisode is set,
            // the next playVideo call shows NextEpisodeFragment instead of playing.
            if (isEpisode() && hasNext) {
                isNeedHandleNextEpisode = true;
                Item playedItem = player.getPlayedItem();
                currentEpisode = playedItem;
                if (!startPostroll(player.getPlayedItem())) {
                    playNextVideo(playedItem);
                }
            } else {
                handler.removeCallbacks(hideUITask);
                handler.postDelayed(hideUITask, uiTimeout);
                String firstId;
                boolean postrollStarted = false;
                // For an episode reached through earlier next-episode steps, details open for the
                // first id in seasonPlaylist rather than the one just played.
                if (isEpisode() && seasonPlaylist.hasPrevious()) {
                    firstId = seasonPlaylist.getFirst();
                } else {
                    firstId = player.getPlayedItem().getId();
                }
                // Only movies try a postroll here. If one starts, the VoD scenario's POSTROLL
                // branch later does the details and live-TV steps using currentEpisode.
                if (!isEpisode()) {
                    postrollStarted = startPostroll(player.getPlayedItem());
                    if (!postrollStarted) {
                        clearBackStack();
                        showFragment(TvApplication.getInstance().createNewMovieDetailsFragment(firstId), "MovieDetailsFragment");
                        makeUiVisible(true);
                        playbackPresenter.onPlayerStopped();
                    } else {
                        currentEpisode = player.getPlayedItem();
                    }
                } else {
                    clearBackStack();
                    showFragment(TvApplication.getInstance().createNewMovieDetailsFragment(firstId), "MovieDetailsFragment");
                    makeUiVisible(true);
                    playbackPresenter.onPlayerStopped();
                }
                if (playbackProgressTimer.isRunning()) {
                    playbackProgressTimer.stop();
                }
                // Without a postroll the box falls back to live TV: the last channel if one is
                // stored, else the default channel.
                if (!postrollStarted) {
                    String lastChannelId = preferencesManager.getLastChannelId();
                    if (lastChannelId != null) {
                        playItem(lastChannelId);
                    } else {
                        playDefaultChannel();
                    }
                }
            }
        }

        @Override
        public void onReleased() {
            super.onReleased();
        }

        @Override
        public void onError(Exception e) {
            Logger.debug(TAG, "onError");
            if (e instanceof UnstableNetworkException) {
                Logger.debug(TAG, "onError UnstableNetworkException");
            } else if (e instanceof UnknownHostException
                    || (e != null && e.getCause() != null && e.getCause().getCause() instanceof UnknownHostException)) {
                playbackPresenter = new EmptyPlaybackPresenter(MainActivity.this);
                Logger.debug(TAG, "onError UnknownHostException");
                releasePlayer();
                checkAvailability();
            } else {
                Logger.debug(TAG, "onError else");
                showMessage(getString(R.string.error_open_video));
                hideProgress();
                if (preferencesManager != null) {
                    preferencesManager.setLastItemId(preferencesManager.getDefaultChannel());
                }
                checkAvailability();
            }
        }
    };

    public InboxCheckPresenter getInboxCheckPresenter() {
        return inboxCheckPresenter;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate: ");
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        Logger.debug(TAG, "Checking main activity before login");
        // Only a fresh start adds the home fragment; after recreation the restored back stack is
        // kept as it was.
        if (savedInstanceState == null) {
            showHomeFragment();
        }
        // The logo covers the screen until showLogo(false) runs in continueStartFlow, showPDPA or
        // processSyncSuccess.
        showLogo(true);
        if (player != null && player.isNeedToMute()) {
            player = new ExoTvPlayer(this, this);
            player.mute();
        } else {
            player = new ExoTvPlayer(this, this);
        }
        presenter = new MainActivityPresenter(this, this);
        playerStatsView.setPlayerStatsReader(player);
        // Registered in onStart and unregistered in onStop, so sync results are handled only while
        // the activity is started.
        syncReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Get extra data included in the Intent
                short syncStatus = intent.getShortExtra(Util.SyncStatus, Util.SyncStatusUndefined);
                onSync(syncStatus);
            }
        };

        AnalyticsHelper.appReady();

        // With background VoD playback disabled, leaving the VoD screen stops the movie and
        // returns to live TV from the last or the default channel.
        if (TvApplication.DISABLE_VOD_BACKGROUND_PLAYBACK) {
            getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                private Handler handler = new Handler(Looper.getMainLooper());
                private Runnable stopBackgroundPlaybackTask = () -> {
                    MainActivity.this.stopPlayback();
                    String lastChannelId = preferencesManager.getLastChannelId();
                    if (lastChannelId != null) {
                        playItem(lastChannelId);
                    } else {
                        playDefaultChannel();
                    }
                };

                @Override
                public void onBackStackChanged() {
                    // dirty hack: give a second to top fragment to be shown or destroyed
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // currentFragment holds the top fragment seen one second after the
                        // previous back stack change, so this compares the old top with the new
                        // one to detect leaving VoD playback.
                        if (!(getTopFragment() instanceof VoDPlaybackFragment)
                                && !(getTopFragment() instanceof ProgressFragment)
                                && !(getTopFragment() instanceof PlaybackPreferencesFragment)
                                && currentFragment instanceof VoDPlaybackFragment) {
                            // back navigation (pop) from VoD playback
                            if (player.getPlayedItem() != null && ("item_mov_vod".equals(player.getPlayedItem().getType())
                                    || "item_mov_episode".equals(player.getPlayedItem().getType()))
                                    && (PlayerState.PLAYED == player.getPlayerState() || PlayerState.PAUSED == player.getPlayerState())
                                    && AdState.IDLE == vodZoneAdCampaign.getCurrentState()) {
                                // handle popping from playback while playing play item, paused and vod zone ad is not playing
                                handler.removeCallbacksAndMessages(stopBackgroundPlaybackTask);
                                // Playback stops one more second later, after which the last or
                                // default channel plays.
                                handler.postDelayed(stopBackgroundPlaybackTask, 1000);
                            }
                        }
                        currentFragment = getTopFragment();
                    }, 1000);
                }

                private Fragment currentFragment;
            });
        }
    }

    private int getSystemEventInterval() {
        // Sysgap is read as seconds and turned into milliseconds, e.g. 300 gives 300000. Any
        // exception while reading the config falls back to 600000 ms, ten minutes.
        try {
            return TvApplication.getConfAnalytic().getVimmmiConfuguration().getSysgap() * 1000;
        } catch (Exception e) {
            //do nothing
        }
        return 10 * 60 * 1000;
    }

    public boolean hasNext() {
        return hasNext;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.debug(TAG, "onStart: ");
        // Each start uses an empty presenter until continueStartFlow installs
        // AmsPlaybackPresenter; proceedConnectionEstablished relies on this to decide whether
        // consent may still be shown.
        playbackPresenter = new EmptyPlaybackPresenter(this);
        // Runs after logout: when logout-to-guest is set and the config allows guests, the box
        // logs in as guest; otherwise the full login flow starts.
        logoutPresenter = new LogoutPresenter(this, () -> {
            if (TvApplication.getInstance().shouldLogoutToGuest()) {
                ConfigProviderProvider.getConfigProvider(TvApplication.getInstance().getLoginConfig()).isGuestEnabled(enabled -> {
                    if (enabled) {
                        LoginFactory.getDefaultLoginInterface().loginToGuest(this, MainActivity.this);
                    } else {
                        LoginFactory.getDefaultLoginInterface().login(this, MainActivity.this, true,
                                TvApplication.getInstance().getLoginConfig(), -1, TvApplication.getInstance().getBuildType());
                    }
                });
            } else {
                LoginFactory.getDefaultLoginInterface().login(MainActivity.this, MainActivity.this, true,
                        TvApplication.getInstance().getLoginConfig(), -1, TvApplication.getInstance().getBuildType());
            }
        }, this);

        LanguageHelper.updateLanguage(getApplicationContext());
        // Reloads both timeouts from preferences and arms the hide timer with the browsing
        // timeout.
        updateUiTimeout();

        showRegulation(false);

        String privateId = preferencesManager.getPrivateId();
        // The fingerprint overlay starts only for a user with a non-empty private id.
        if (privateId != null && !privateId.isEmpty()) {
            initFingerprint();
        }
        // Campaigns are rebuilt on every start, since onStop stopped the previous ones.
        initAdvertising();

        if (isRestarting) {
            isRestarting = false;
            HomeFragment homeFragment = getHomeFragmentOrNull();
            if (homeFragment != null) {
                homeFragment.onRestart();
            }
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, new IntentFilter(Util.SyncIntent));
    }

    @Override
    public void logoutError(String message) {
        showSingleFragment(LogoutErrorFragment.newInstance());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isRestarting = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the saved home row and item selection to -1 whenever the activity resumes.
        ServiceLocator.getInstance().getPreferences().setHomeScreenSelectedRowIndex(-1);
        ServiceLocator.getInstance().getPreferences().setHomeScreenSelectedItemIndex(-1);
        playerStatsView.setPlayerStatsReader(player);
        Logger.debug(TAG, "onResume: ");
        showRegulation(false);
        // Starts the periodic status report; onPause removes it again.
        handler.postDelayed(sendEventTask, getSystemEventInterval());
        if (shouldUnpausePlayerOnResumeCall) {
            shouldUnpausePlayerOnResumeCall = false;
            if (player != null) {
                player.resume(false);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (syncHandler != null) {
            syncHandler.stop();
        }
        if (concurrencyErrorDialog != null) {
            if (concurrencyErrorDialog.isShowing()) {
                concurrencyErrorDialog.dismiss();
            }
            concurrencyErrorDialog = null;
        }
        syncHandler = null;
        playerStatsView.removePlayerStatsReader();
        handler.removeCallbacks(sendEventTask);
        if (player != null && player.isPlaying()) {
            shouldUnpausePlayerOnResumeCall = true;
            player.pause(false);
        }
        Logger.debug(TAG, "onPause: ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug(TAG, "onStop: ");
        // Clears the resume flag and releases the player completely; the next sync success
        // rebuilds it through initPlayer.
        shouldUnpausePlayerOnResumeCall = false;
        stopPlayback();
        stopAdvertising();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered only by logoutApplication or startLoginProcAndOpenVDOAfter,
        // so unregistering may find nothing.
        try {
            unregisterReceiver(reLoginBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With the staging config, each new intent switches the API server to one of two fixed
        // staging URLs, chosen with equal chance by Random.nextBoolean.
        if ("STAGING".equals(preferencesManager.getConfigName())) {
            boolean isSl = new Random().nextBoolean();
            if (isSl) {
                preferencesManager.setApiServerUrl("https://api-staging-a.example");
            } else {
                preferencesManager.setApiServerUrl("https://api-staging-b.example");
            }
        }
        // Intents carrying either bit of the mask 0x420000 only replace the stored intent and
        // return; the 0x20000 bit also sends the re-login broadcast.
        if ((intent.getFlags() & 0x420000) != 0) {
            // process login intent
            if ((intent.getFlags() & 0x20000) != 0) {
                sendBroadcast(new Intent(ACTIVITY_REQUEST_RELOGIN_BROADCAST_MESSAGE));
            }
            setIntent(intent);
            return;
        }
        setIntent(intent);
        KeyboardUtils.hideKeyboard(getWindow().getDecorView());
        // Ignored while any ad plays, so a new intent does not disturb the ad or the UI it
        // controls.
        if ((homeZoneAdCampaign != null && AdState.PLAYING == homeZoneAdCampaign.getCurrentState())
                || (vodZoneAdCampaign != null && AdState.PLAYING == vodZoneAdCampaign.getCurrentState())
                || (liveZoneAdCampaign != null && AdState.PLAYING == liveZoneAdCampaign.getCurrentState())) {
            return;
        }
        // Home is shown again unless the stack holds exactly one entry and MainFragment exists,
        // and never over the consent screen.
        if (getSupportFragmentManager().getBackStackEntryCount() != 1
                || getSupportFragmentManager().findFragmentByTag("MainFragment") == null) {
            if (!(getTopFragment() instanceof PDPDAcceptFragment)) {
                showHomeFragment();
            }
        }
        if (!isUiVisible()) {
            makeUiVisible(true);
        }
    }

    private void initPlayer() {
        // Builds a fresh player, releasing any old one first and carrying its mute state over. It
        // then binds stats, the player view and the callback, clears the resume position, applies
        // the resize mode parsed from a string preference, which must hold a valid integer, and
        // gives the new player to the current controller.
        Logger.debug(TAG, "init player");
        if (player != null) {
            player.unregisterCallback();
            player.release();
        }
        if (player != null && player.isNeedToMute()) {
            player = new ExoTvPlayer(this, this);
            player.mute();
        } else {
            player = new ExoTvPlayer(this, this);
        }
        playerStatsView.setPlayerStatsReader(player);
        player.setPlayerView(videoView);
        player.clearResumePosition();
        player.setResizeMode(Integer.parseInt(Objects.requireNonNull(preferencesManager.getResizeMode())));
        player.registerCallback(playerCallback);
        if (playbackController != null) {
            playbackController.updatePlayer(player);
        }
    }

    public void logoutApplication() {
        // Registers the re-login receiver before logout, so the broadcast sent after the following
        // login runs recover and reloginRunnable.
        IntentFilter filter = new IntentFilter(ACTIVITY_REQUEST_RELOGIN_BROADCAST_MESSAGE);
        registerReceiver(reLoginBroadcastReceiver, filter);
        logoutPresenter.logout();
    }

    private void releasePlayer() {
        // Saves the resume position before release, since savePlayerPosition reads the item and
        // position from the live player.
        Logger.debug(TAG, "release player");
        savePlayerPosition();
        player.unregisterCallback();
        player.release();
    }

    @Override
    public void stopPlayback() {
        // Clears every pending task on handler, including hideUITask and sendEventTask, disposes
        // both presenters, ends tracking with the current play delta and position, then releases.
        Logger.debug(TAG, "stop playback");
        fingerprintView.stop();
        playerStatsView.removePlayerStatsReader();
        handler.removeCallbacksAndMessages(null);
        playbackPresenter.dispose();
        logoutPresenter.dispose();
        player.stopTracking(player.calculatePlayDelta(), player.getCurrentPosition(), false);
        releasePlayer();
    }

    public void savePlayerPosition() {
        // Saves a position only for a VoD item that is playing or has moved past 0; live items
        // keep -1 and nothing is written. Example: a movie paused at 125000 ms stores 125000 under
        // its id.
        Item currentPlayedItem = player.getPlayedItem();
        String id = null;
        long position = -1;
        if (currentPlayedItem != null) {
            if (player.isPlaying() || player.getCurrentPosition() > 0) {
                id = currentPlayedItem.getId();
                if (!isLiveVideo()) {
                    position = player.getCurrentPosition();
                }
            }
        }
        Logger.debug(TAG, "saveCurrentPosition: id=" + id);
        Logger.debug(TAG, "saveCurrentPosition: position=" + position);
        if (position != -1) {
            preferencesManager.setLastItemPosition(id, position);
        }
    }

    public void recover() {
        // Starts the sync service, logs out an inactive user and refreshes the fingerprint. A
        // player that is playing or paused is left alone; otherwise a Sync3SideHandler is started
        // if none exists.
        Logger.debug(TAG, "recover");
        SyncService.start(this);
        UserInfo userInfo = ServiceLocator.getInstance().getUserInfo();
        if (userInfo != null && !userInfo.isActive()) {
            logoutPresenter.logout();
        }
        this.updateFingerprint();
        if (player != null) {
            PlayerState playerState = player.getPlayerState();
            if (PlayerState.PLAYED == playerState || PlayerState.PAUSED == playerState) {
                Logger.debug(TAG, "recover, player not destroyed, just return");
                return;
            }
        }
        if (syncHandler == null) {
            syncHandler = new Sync3SideHandler(new TvYozhikDataInjector());
            syncHandler.start();
        }
    }

    @Override
    public boolean onLoginSuccess(String privateId, String accessToken, Integer expiresIn, String userId, String idType, boolean isGuest) {
        return onLoginSuccessInternal(privateId, accessToken, expiresIn, userId, idType, isGuest, true);
    }

    public boolean onLoginSuccessInternal(String privateId, String accessToken, Integer expiresIn, String userId, String idType, boolean isGuest, boolean showLoginActivity) {
        // Stores the token and its expiry as an absolute time: expiresIn 3600 gives now plus
        // 3,600,000 ms, and null stores -1, which postConnectionEstablished treats as never
        // expiring. A guest login while already a guest stops there and returns true; otherwise
        // ids are saved, guests are pinned to the default channel, LoginActivity opens if asked,
        // and false is returned.
        preferencesManager.setAccessToken(accessToken);
        if (expiresIn != null) {
            preferencesManager.setAccessTokenExpireIn(System.currentTimeMillis() + expiresIn * 1000L);
        } else {
            preferencesManager.setAccessTokenExpireIn(-1);
        }
        if (isGuest && ServiceLocator.getInstance().getPreferences().getIsGuestUser()) {
            return true;
        }
        preferencesManager.setUserId(userId);
        preferencesManager.setPrivateId(privateId);
        preferencesManager.setIdType(idType);
        ServiceLocator.getInstance().getPreferences().setIsGuestUser(isGuest);
        if (isGuest) {
            preferencesManager.setLastItemId(preferencesManager.getDefaultChannel());
            // guest mustn't use last channel
            preferencesManager.setLastChannelId(preferencesManager.getDefaultChannel());
        }
        if (showLoginActivity) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        return false;
    }

    private boolean ensureLogin() {
        // Returns true only when a session id exists; otherwise it starts a login path and returns
        // false, so postConnectionEstablished stops there.
        Logger.debug(TAG, "ensure login");
        String ssi = preferencesManager.getSessionId();
        if (ssi == null) {
            Logger.debug(TAG, "ssi == null");
            if (USE_SILENT_LOGIN && preferencesManager.getApiServerUrl() != null) {
                processSilentLogin();
            } else {
                processLogin();
            }
            return false;
        }
        return true;
    }

    private void processLogin() {
        // Without an API URL the config screen opens first. LOGIN_FAILED_FLAG is read once and
        // cleared, so only the first login after a failure passes code 10003 and later ones pass
        // -1.
        if (preferencesManager.getApiServerUrl() == null) {
            Logger.debug(TAG, "go to config");
            Intent intent = new Intent(this, ConfigActivity.class);
            startActivity(intent);
        } else {
            boolean loginFailed = getIntent().getBooleanExtra("LOGIN_FAILED_FLAG", false);
            getIntent().putExtra("LOGIN_FAILED_FLAG", false);
            LoginFactory.getDefaultLoginInterface().login(this, this, TvApplication.getInstance().getLoginConfig(),
                    loginFailed ? 10003 : -1, TvApplication.getInstance().getBuildType());
        }
    }

    @Deprecated
    private void processSilentLogin() {
        loginPresenter = new LoginPresenter(this, true);
        loginPresenter.login(false);
    }

    @Override
    public void onSuccess() {
        // After a silent login the activity is recreated, rerunning start-up with the new session.
        Logger.debug(TAG, "onSuccess");
        loginPresenter = null;
        recreate();
    }

    @Override
    public void amsError(String message) {
        // Clearing loginPresenter afterwards stops onRequestError from routing more messages to
        // this dialog.
        Log.d(TAG, "amsError() called with: message = [" + message + "]");
        new AlertDialog.Builder(this)
                .setTitle(R.string.error_fragment_message)
                .setMessage(message)
                .setPositiveButton(R.string.fungus_dialog_button_ok, (di, i) -> di.dismiss())
                .show();
        loginPresenter = null;
    }

    public void togglePlayerStats() {
        // Toggles between VISIBLE and INVISIBLE, so the stats view keeps its layout space either
        // way.
        if (playerStatsView == null) {
            return;
        }
        if (playerStatsView.getVisibility() == View.VISIBLE) {
            playerStatsView.setVisibility(View.INVISIBLE);
        } else {
            playerStatsView.setVisibility(View.VISIBLE);
        }
    }

    public void lockUi() {
        Log.d(TAG, "lockUi() called");
        isUiLocked.set(true);
    }

    public void unlockUi() {
        // Unlocking also re-arms hideUITask with the browsing timeout, so the UI hides after the
        // usual delay.
        Log.d(TAG, "unlockUi() called");
        isUiLocked.set(false);
        handler.removeCallbacks(hideUITask);
        handler.postDelayed(hideUITask, uiTimeout);
    }

    public void lockRecover() {
        canRecover.set(false);
    }

    public void unlockRecover() {
        canRecover.set(true);
    }

    public void updateUiTimeout() {
        // Same reload as updatePlayerUiTimeout, but the hide timer is armed with the browsing
        // timeout.
        uiTimeout = preferencesManager.getUiTimeout() * 1000L;
        playerUiTimeout = preferencesManager.getPlayerControllerTimeout() * 1000L;
        handler.removeCallbacks(hideUITask);
        handler.postDelayed(hideUITask, uiTimeout);
    }

    public void updatePlayerUiTimeout() {
        // Same reload as updateUiTimeout, but the hide timer is armed with the player controller
        // timeout.
        uiTimeout = preferencesManager.getUiTimeout() * 1000L;
        playerUiTimeout = preferencesManager.getPlayerControllerTimeout() * 1000L;
        handler.removeCallbacks(hideUITask);
        handler.postDelayed(hideUITask, playerUiTimeout);
    }

    public void updateAudioLanguage() {
        // Compares each audio track with the preferred language by display name, so two codes with
        // the same display name match. On a match that language is stored and forced; with no
        // match the first track is forced, and with no tracks nothing changes.
        String currentUserLanguage = preferencesManager.getPreferredAudioLanguage();
        List<String> availableLanguages = player.getVideoRenderersState().getAudioTracks();
        for (String language : availableLanguages) {
            if (language != null && currentUserLanguage != null
                    && LanguageHelper.getLanguageDisplayName(language).equals(
                    LanguageHelper.getLanguageDisplayName(currentUserLanguage))) {
                ServiceLocator.getInstance().getPreferences().setLocalPlayerAudioLanguage(currentUserLanguage);
                player.overrideAudioTrack(currentUserLanguage);
                return;
            }
        }
        if (!availableLanguages.isEmpty()) {
            player.overrideAudioTrack(availableLanguages.get(0));
        }
    }

    private void showHomeFragment() {
        // Clears the stack and adds the main fragment on top of an empty content area. The
        // playing-now toast is posted to run on a later main-loop pass, after the current work.
        clearBackStack();
        addFragment(getNewMainFragment(), "MainFragment");
        new Handler(Looper.getMainLooper()).post(() -> showPlayingNow(R.string.playing_now_toast));
        updateFingerprint();
    }

    public void showMessage(String message) {
        errorView.show(message);
    }

    private void showPlayingNow(int title) {
        // Nothing shows when the player has no item yet.
        Item playedItem = player.getPlayedItem();
        if (playedItem != null) {
            playingNowView.show(getString(title), playedItem.getTitle(), playedItem.getPoster());
        }
    }

    private int getPlayingNowTitle(Fragment fragment) {
        return R.string.playing_now_toast;
    }

    public void showMessage(int title) {
        showMessage(getString(title));
    }

    public void showError(String message) {
        // Adds the error screen over the current one, tagged ToastFragment, so back returns to
        // what was below.
        Fragment fragment = ErrorFragment.newInstance(message);
        addFragment(fragment, "ToastFragment");
    }

    public void showError(int titleId) {
        showError(getString(titleId));
    }

    public void showProgress() {
        // Lookup by tag keeps a single ProgressFragment even when progress is requested
        // repeatedly.
        if (getSupportFragmentManager().findFragmentByTag("ProgressFragment") == null) {
            addFragment(new ProgressFragment(), "ProgressFragment");
        }
    }

    public void hideProgress() {
        // Removes the fragment and pops its back stack entry, since addFragment recorded one. Any
        // exception is printed and ignored, so hiding progress never breaks the caller.
        try {
            Fragment progressFragment = getSupportFragmentManager().findFragmentByTag("ProgressFragment");
            if (progressFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(progressFragment).commit();
                getSupportFragmentManager().popBackStackImmediate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hidePreferencesScreen() {
        // Same steps as hideProgress for the playback preferences screen; makeUiVisible(true)
        // calls this so preferences never stay open behind a fresh UI.
        try {
            Fragment preferencesFragment = getSupportFragmentManager().findFragmentByTag("PlaybackPreferencesFragment");
            if (preferencesFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(preferencesFragment).commit();
                getSupportFragmentManager().popBackStackImmediate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideSearch() {
        clearBackStack();
    }

    private void addFragment(Fragment fragment, String tag) {
        // Adds over the current fragment instead of replacing it, so the one below stays alive and
        // returns on back.
        getSupportFragmentManager().beginTransaction().add(R.id.activity_main_content, fragment, tag).addToBackStack(tag).commit();
    }

    public void initFingerprint() {
        // Skipped when disabled, missing or switched off. Frequency 0 means at most once a day,
        // using an interval of 86,400,000 ms: a last use 25 hours ago shows it and stores the time
        // now, one 2 hours ago does nothing.
        Fingerprint fingerprint = ServiceLocator.getInstance().getFingerprint();
        String privateId = preferencesManager.getPrivateId();
        if (!preferencesManager.isFingerprintEnabled() || fingerprint == null || !fingerprint.isOn()) {
            return;
        }
        if (fingerprint.getFrequency() == 0) {
            long interval = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS);
            if (preferencesManager.getFingerprintLastUsingDate() + interval < System.currentTimeMillis()) {
                fingerprintView.initFingerprint(fingerprint, privateId);
                preferencesManager.setFingerprintLastUsingDate(System.currentTimeMillis());
            }
        } else {
            fingerprintView.initFingerprint(fingerprint, privateId);
        }
    }

    public void updateFingerprint() {
        // Stops the overlay when disabled or missing, and updates it when switched off or when the
        // frequency is non-zero. With frequency 0 only the stored date may move forward; the view
        // is left as it is.
        Fingerprint fingerprint = ServiceLocator.getInstance().getFingerprint();
        String privateId = preferencesManager.getPrivateId();
        if (!preferencesManager.isFingerprintEnabled() || fingerprint == null) {
            fingerprintView.stop();
            return;
        }
        if (!fingerprint.isOn()) {
            fingerprintView.updateFingerprint(fingerprint, privateId);
            return;
        }
        if (fingerprint.getFrequency() == 0) {
            long interval = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS);
            if (preferencesManager.getFingerprintLastUsingDate() + interval < System.currentTimeMillis()) {
                preferencesManager.setFingerprintLastUsingDate(System.currentTimeMillis());
            }
        } else {
            fingerprintView.updateFingerprint(fingerprint, privateId);
        }
    }

    @Override
    public boolean onSearchRequested() {
        // Returns true so the system does not open its own search UI.
        showFragment(new SearchFragment(MainActivity.this), "SearchFragment");
        return true;
    }

    @Override
    public void onBackPressed() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            return;
        }
        Item playedItem = player.getPlayedItem();
        if (playedItem != null && "item_stream".equals(playedItem.getType())) {
            if (isPlaybackPreferencesOpened()) {
                super.onBackPressed();
            } else {
                // Parent comes from the item, else from the last multiview id kept in preferences.
                String parent = playedItem.getParent();
                if (parent == null) {
                    parent = preferencesManager.getLastMultiItemId();
                }
                if (!TextUtils.isEmpty(parent)) {
                    playItem(parent);
                } else {
                    showHomeFragment();
                    makeUiVisible(true);
                }
            }
            return;
        }
        if (!isBackStackEmpty()) {
            if (isBackPressHandled()) {
                return;
            }
            // With the UI hidden, back first pops a playback or guide screen and shows the UI,
            // without leaving it further.
            if (!isUiVisible()) {
                if (isPlaybackOnTop() || isEpgOnTop()) {
                    getSupportFragmentManager().popBackStack();
                }
                makeUiVisible(true);
            } else {
                if ((getTopFragment() instanceof MovieDetailsFragment || getTopFragment() instanceof LivePlaybackFragment) && getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    vodZoneAdCampaign.stop();
                    liveZoneAdCampaign.stop();
                    showHomeFragment();
                } else {
                    if (getTopFragment() instanceof MovieDetailsFragment || getTopFragment() instanceof LivePlaybackFragment) {
                        // If an ad was active the main video resumes first, ignoring any failure,
                        // then both video campaigns stop.
                        if (AdState.IDLE != vodZoneAdCampaign.getCurrentState() || AdState.IDLE != liveZoneAdCampaign.getCurrentState()) {
                            try {
                                resumeMainContent();
                            } catch (Throwable throwable) {
                            }
                        }
                        vodZoneAdCampaign.stop();
                        liveZoneAdCampaign.stop();
                    }
                    // With the new behaviour, back on the first home header shows the exit dialog;
                    // the default back handling still runs after it.
                    if (TvApplication.USE_NEW_BACK_BUTTON_BEHAVIOR) {
                        if (isHomeHeaderSelected()) {
                            showExitDialog();
                        }
                    }
                    super.onBackPressed();
                }
            }
        } else {
            // Empty stack: movies reopen their details, episodes the details of the first one in
            // seasonPlaylist when known, else their own; other items go home.
            if (playedItem != null && playedItem.getType().equals("item_mov_vod")) {
                showFragment(TvApplication.getInstance().createNewMovieDetailsFragment(player.getPlayedItem()));
            } else if (playedItem != null && playedItem.getType().equals("item_mov_episode") && seasonPlaylist != null && seasonPlaylist.getFirst() != null) {
                showFragment(TvApplication.getInstance().createNewMovieDetailsFragment(seasonPlaylist.getFirst()));
            } else if (playedItem != null && playedItem.getType().equals("item_mov_episode")) {
                showFragment(TvApplication.getInstance().createNewMovieDetailsFragment(player.getPlayedItem()));
            } else {
                showHomeFragment();
            }
        }
        // Re-arms hiding: the player timeout when live or VoD controls are on top, the browsing
        // timeout otherwise.
        handler.removeCallbacks(hideUITask);
        handler.postDelayed(hideUITask, !isLivePlaybackOnTop() && !isMoviePlaybackOnTop() ? uiTimeout : playerUiTimeout);
    }

    private AlertDialog exitDialog;

    public void showExitDialog() {
        // Focus goes to No so an accidental OK keeps the app open; Yes ends the whole task through
        // finishAffinity.
        exitDialog = new AlertDialog.Builder(this).setMessage(R.string.do_you_really_want_to_exit)
                .setNegativeButton(R.string.button_no, (di, i) -> di.dismiss())
                .setPositiveButton(R.string.button_yes, (di, i) -> finishAffinity())
                .create();
        exitDialog.setOnShowListener(di -> {
            Button button = exitDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            button.setFocusable(true);
            button.setFocusableInTouchMode(true);
            button.requestFocus();
        });
        exitDialog.show();
    }

    private boolean isBackPressHandled() {
        // Only a top fragment implementing OnBackPressHandler can consume back.
        Fragment topFragment = getTopFragment();
        if (topFragment == null) {
            return false;
        }
        return topFragment instanceof OnBackPressHandler && ((OnBackPressHandler) topFragment).isBackPressHandled();
    }

    private boolean isBackStackEmpty() {
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    @Override
    public void onKeyEventPreIme(KeyEvent event) {
        // Each pre-IME key from the search bar re-arms hiding; the browsing timeout applies only
        // when no playback screen is on top and the stack is not empty.
        Log.d(TAG, "onKeyEventPreIme() called with: event = [" + event + "]");
        handler.removeCallbacks(hideUITask);
        handler.postDelayed(hideUITask, !isLivePlaybackOnTop() && !isMoviePlaybackOnTop() && !isBackStackEmpty() ? uiTimeout : playerUiTimeout);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys pass through stages in order: volume goes straight to the system, then the consent
        // and main fragment handlers, then ad focus rules, then the playback controller, guide,
        // digit entry and shortcut keys. Returning true at any stage drops the key for the rest.
        Log.d(TAG, "dispatchKeyEvent() called with: event = [" + event + "];");
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode || KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            return super.dispatchKeyEvent(event);
        }

        Fragment topFragment = getTopFragment();
        // On the consent screen the UI is forced visible and keys go only to that fragment or the
        // default dispatch; no later stage runs.
        if (topFragment instanceof PDPDAcceptFragment) {
            if (!isUiVisible()) {
                makeUiVisible(true);
            }
            PDPDAcceptFragment pdpdAcceptFragment = (PDPDAcceptFragment) topFragment;
            if (pdpdAcceptFragment.handleKeyEvent(event)) {
                return true;
            }
            return super.dispatchKeyEvent(event);
        } else if (topFragment instanceof MainFragment) {
            if (((MainFragment) topFragment).tryDispatchKeyEvent(event)) {
                return true;
            }
        }
        // During a live midroll, left moves focus from the ad to the player and right moves it
        // back; both key edges are consumed, but the switch runs only on key up, so one press
        // moves once.
        if (isLiveZoneAdRunning() && liveZoneAdScenario.args != null && liveZoneAdScenario.args.getAdType() == AdType.MIDROLL) {
            if (AdFocusState.AD_IN_FOCUS == liveZoneAdScenario.adFocusState && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (KeyEvent.ACTION_UP == action) {
                    liveZoneAdScenario.moveFocusToPlayer();
                }
                return true;
            }
            if (AdFocusState.PLAYER_IN_FOCUS == liveZoneAdScenario.adFocusState && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (KeyEvent.ACTION_UP == action) {
                    liveZoneAdScenario.moveFocusToAd();
                }
                return true;
            }
        }
        // While a VoD or live ad plays, a focused ad gets only arrows, center and enter. With no
        // ad focused every key is dropped, and when interaction is off focus is pulled back to the
        // active ad view.
        if (isVideoZoneAdRunning()) {
            if (adViewVodZone.isAdFocused() || adViewLiveZone.isAdFocused()) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        return super.dispatchKeyEvent(event);
                }
                return true;
            } else {
                if (!isInteractionEnabled) {
                    if (vodZoneAdCampaign.getCurrentState() != AdState.IDLE) {
                        adViewVodZone.requestFocus();
                    }
                    if (liveZoneAdCampaign.getCurrentState() != AdState.IDLE) {
                        adViewLiveZone.requestFocus();
                    }
                }
                return true;
            }
        } else if (isHomeZoneAdRunning() || (!isInteractionEnabled && isHomeZoneAdRunning(true))) {
            if (currentHomeAdVideoView != null) {
                // Interactive home ad with focus: back shrinks an extended ad, center or enter
                // extends it then clicks, arrows move on only when not extended, other keys are
                // swallowed. Without focus, only arrows, center and enter pass to normal handling.
                if (isInteractionEnabled) {
                    if (currentHomeAdVideoView.isAdFocused()) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK:
                            case KeyEvent.KEYCODE_ESCAPE:
                                if (currentHomeAdVideoView.isExtended()) {
                                    currentHomeAdVideoView.reduce();
                                    return true;
                                }
                                super.dispatchKeyEvent(event);
                                return true;
                            case KeyEvent.KEYCODE_ENTER:
                            case KeyEvent.KEYCODE_DPAD_CENTER:
                                if (KeyEvent.ACTION_UP == action) {
                                    if (!currentHomeAdVideoView.isExtended()) {
                                        currentHomeAdVideoView.extend();
                                    } else {
                                        currentHomeAdVideoView.handleClick();
                                    }
                                }
                                return true;
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                            case KeyEvent.KEYCODE_DPAD_UP:
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                if (currentHomeAdVideoView.isExtended()) {
                                    return true;
                                }
                                return super.dispatchKeyEvent(event);
                            default:
                                return true;
                        }
                    } else {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                            case KeyEvent.KEYCODE_DPAD_UP:
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                            case KeyEvent.KEYCODE_DPAD_CENTER:
                            case KeyEvent.KEYCODE_ENTER:
                                break;
                            default:
                                return true;
                        }
                        return super.dispatchKeyEvent(event);
                    }
                } else {
                    // Non-interactive home ad: the ad keeps focus, and left or right leave it only
                    // when the view reports it can move that way; an unfocused ad grabs focus and
                    // the key is dropped.
                    if (currentHomeAdVideoView.isAdFocused()) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                return !currentHomeAdVideoView.canMoveFocusRight();
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                return !currentHomeAdVideoView.canMoveFocusLeft();
                            case KeyEvent.KEYCODE_DPAD_CENTER:
                            case KeyEvent.KEYCODE_ENTER:
                                return super.dispatchKeyEvent(event);
                        }
                        return true;
                    } else {
                        currentHomeAdVideoView.requestFocus();
                        return true;
                    }
                }
            }
        }
        // Every key reaching this point re-arms hiding, using the player timeout when live, VoD or
        // playback preferences is on top or the stack is empty.
        handler.removeCallbacks(hideUITask);
        handler.postDelayed(hideUITask, !isLivePlaybackOnTop() && !isMoviePlaybackOnTop()
                && !isPlaybackPreferencesOpened() && !isBackStackEmpty() ? uiTimeout : playerUiTimeout);
        ControlFragment fragment = getPlayBackFragment();
        if (fragment != null) {
            if (fragment instanceof LivePlaybackFragment) {
                // On live controls with a pending channel number, center or enter tunes to it at
                // once.
                if (channelDpad.length() != 0) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        switchChannel(0);
                        return true;
                    }
                }
            } else if (fragment instanceof VoDPlaybackFragment) {
                // Play/pause on VoD toggles by play-when-ready and is marked as a user action,
                // which the VoD ad scenario later respects; it also focuses the controller's play
                // button.
                if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    ((VoDPlaybackFragment) fragment).setPlayPauseBtnFocused();
                    if (player.isPLayWhenReady()) {
                        player.pause(true);
                    } else {
                        player.resume(true);
                    }
                    return true;
                }
            }
            // A key the controller consumed cancels any pending channel entry.
            if (fragment.dispatchKeyEvent(event)) {
                channelsHandler.removeCallbacksAndMessages(null);
                resetChannel();
                return true;
            }
        } else if (isEpgOnTop()) {
            if (!isUiVisible()) {
                makeUiVisible(true);
            }
            // On the guide, channel up becomes down and down becomes up, sent as a new key from
            // another thread because Instrumentation.sendKeySync must not run on the main thread.
            switch (keyCode) {
                case KeyEvent.KEYCODE_CHANNEL_UP:
                case KeyEvent.KEYCODE_CHANNEL_DOWN:
                    keyCode = keyCode == KeyEvent.KEYCODE_CHANNEL_UP ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP;
                    int finalKeyCode = keyCode;
                    KeyEvent keyEvent = new KeyEvent(action, finalKeyCode);
                    new Thread(() -> new Instrumentation().sendKeySync(keyEvent)).start();
                    return true;
            }
            return super.dispatchKeyEvent(event);
        }
        // The remaining handling acts on key up only; key down falls through to the default
        // dispatch.
        if (action == KeyEvent.ACTION_UP) {
            if (KeyboardUtils.isDelButton(event) || KeyboardUtils.isNumButton(event)) {
                onNumericEvent(event);
                return true;
            }
            // Any other key cancels a pending tune, except center or enter, which tune
            // immediately.
            channelsHandler.removeCallbacksAndMessages(null);
            if (channelDpad.length() != 0 && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
                switchChannel(0);
            } else {
                resetChannel();
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    isBackPressHandled();
                    // fall through
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_CHANNEL_UP:
                case KeyEvent.KEYCODE_CHANNEL_DOWN:
                    // Navigation and media keys open the controller; showMediaController returns
                    // false when a stacked UI is already visible, and the key then goes on to
                    // normal focus handling.
                    if (showMediaController()) {
                        updatePlayerUiTimeout();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_M:
                case KeyEvent.KEYCODE_MENU:
                    if (showMediaMenu()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_F3:
                case KeyEvent.KEYCODE_TV:
                    openLive();
                    return true;
                case KeyEvent.KEYCODE_F4:
                case KeyEvent.KEYCODE_BOOKMARK:
                    favoriteClick();
                    return true;
                case KeyEvent.KEYCODE_F5:
                case KeyEvent.KEYCODE_GUIDE:
                    // The guide key with the UI hidden shows the guide if it is on top, or opens
                    // live with the EPG behaviour after 200 ms for live items; either way it is
                    // consumed. With the UI visible it passes on.
                    if (!isUiVisible()) {
                        if (isEpgOnTop()) {
                            makeUiVisible(true);
                        } else if (isLiveItem()) {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(() -> openLive(LivePlaybackFragment.EPG), 200);
                        }
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void setSubtitle(boolean show) {
        videoView.getSubtitleView().setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private void favoriteClick() {
        // With the UI visible on a browsing or details screen the favourites list opens; on other
        // screens, or with the UI hidden, the favourite state of the playing live or VoD item
        // flips. Nothing happens on the favourites screen itself.
        if (isUiVisible()) {
            Fragment topFragment = getTopFragment();
            if (topFragment instanceof FavoritesFragment) {
                return;
            }
            if (topFragment instanceof HomeFragment
                    || topFragment instanceof SectionVerticalGridFragment
                    || topFragment instanceof MainFragment
                    || topFragment instanceof ContentFragment
                    || topFragment instanceof MovieDetailsFragment
                    || topFragment instanceof RecentFragment
                    || topFragment instanceof InboxListFragment
                    || topFragment instanceof SettingsFragment
                    || topFragment instanceof SeeMoreFragment
                    || topFragment instanceof SeasonFragment) {
                showFragment(new FavoritesFragment());
            } else {
                if (player != null && player.isPlaying()) {
                    if (isLiveItem() || isVodItem()) {
                        changeFavoriteState();
                    }
                }
            }

        } else {
            if (player != null && player.isPlaying()) {
                if (isLiveItem() || isVodItem()) {
                    changeFavoriteState();
                }
            }
        }
    }

    private boolean isLiveItem() {
        // Types are compared ignoring case here, unlike isLiveVideo.
        return getCurrentPlayedItem() != null && (getCurrentPlayedItem().getType().equalsIgnoreCase("item_live")
                || getCurrentPlayedItem().getType().equalsIgnoreCase("item_live_virtual"));
    }

    private boolean isVodItem() {
        // Any type starting with item_mov counts, covering movies and episodes.
        return getCurrentPlayedItem() != null && getCurrentPlayedItem().getType().startsWith("item_mov");
    }

    private void changeFavoriteState() {
        // Guests get the login confirmation instead. Otherwise the server check decides: an
        // existing favourite is removed, else the item is added, each with a toast; check errors
        // are ignored.
        if (ServiceLocator.getInstance().getPreferences().getIsGuestUser()) {
            startLoginProc(true);
        } else {

            final long itemId = getCurrentPlayedItem().getIntId();

            ServiceLocator.getInstance().getUserData().checkFavorite(itemId, new CheckFavoritesCallback() {
                        @Override
                        public void onSuccess(boolean result) {
                            if (result) {
                                ServiceLocator.getInstance().getUserData().deleteFromFavorites(itemId, getCurrentPlayedItem().getType(), getCurrentPlayedItem().getId());
                                Toast.makeText(MainActivity.this, getString(R.string.removed_from_fav), Toast.LENGTH_SHORT).show();
                            } else {
                                ServiceLocator.getInstance().getUserData().addToFavorites(itemId, getCurrentPlayedItem().getType(), getCurrentPlayedItem().getId());
                                Toast.makeText(MainActivity.this, getString(R.string.added_to_fav), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    }
            );
        }
    }

    private void openLive() {
        // Uses the DPAD behaviour, the one the TV key opens.
        openLive(LivePlaybackFragment.DPAD);
    }

    private void openLive(int behavior) {
        // Pops the whole stack before showing live controls, so back from live starts from an
        // empty stack; nothing happens when live is already on top.
        Logger.debug(TAG, "open live");
        if (!isLivePlaybackOnTop()) {
            makeUiVisible(true);
            Logger.debug(TAG, "open live, show fragment");
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            Fragment fragment = LivePlaybackFragment.newInstance(behavior);
            playbackController = (PlaybackController) fragment;
            showFragment(fragment);
        }
    }

    private void onNumericEvent(KeyEvent event) {
        // Digit entry works only for live items and only when the top is live, there is no top, or
        // the UI is hidden; live controls open if they are not on top yet.
        channelsHandler.removeCallbacksAndMessages(null);
        Item current = player.getPlayedItem();
        if (current == null) {
            return;
        }
        String type = current.getType();
        if (!"item_live".equals(type) && !"item_live_virtual".equals(type)) {
            return;
        }
        Fragment fragment = getTopFragment();
        if (fragment == null || fragment instanceof LivePlaybackFragment || !isUiVisible()) {
            if (!isLivePlaybackOnTop()) {
                fragment = LivePlaybackFragment.newInstance(0);
                showFragment(fragment);
                makeUiVisible(true);
            }
            // Delete removes the last digit; an emptied entry is cancelled, otherwise tuning is
            // rescheduled after DPAD_TIMEOUT.
            if (KeyboardUtils.isDelButton(event)) {
                if (channelDpad.isEmpty()) {
                    return;
                }
                channelDpad = channelDpad.substring(0, channelDpad.length() - 1);
                channelLabel.setText(channelDpad);
                channelLabel.setVisibility(View.VISIBLE);
                if (channelDpad.isEmpty()) {
                    resetChannel();
                } else {
                    switchChannel(DPAD_TIMEOUT);
                }
            } else if (KeyboardUtils.isNumButton(event)) {
                // Up to three digits: KEYCODE_7 minus KEYCODE_0 is 7, and presses of 1, 2 and 3
                // build "123". A fourth digit is ignored but still restarts the wait.
                if (channelDpad.length() < 3) {
                    int digit = event.getKeyCode() - KeyEvent.KEYCODE_0;
                    channelDpad += digit;
                    channelLabel.setText(channelDpad);
                }
                if (channelDpad.length() > 0) {
                    channelLabel.setVisibility(View.VISIBLE);
                    switchChannel(DPAD_TIMEOUT);
                } else {
                    channelLabel.setVisibility(View.GONE);
                }
            }
        }
    }

    private Fragment getTopFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.activity_main_content);
    }

    private void switchChannel(long timeout) {
        // Tunes after timeout ms if live controls are still on top, then clears the entry; a
        // timeout of 0 tunes on the next loop pass. onNumericEvent removes earlier posts before
        // scheduling a new one.
        channelsHandler.postDelayed(() -> {
            if (isLivePlaybackOnTop()) {
                ((LivePlaybackFragment) getTopFragment()).playChannelForDpad(channelDpad);
            }
            resetChannel();
        }, timeout);
    }

    private void resetChannel() {
        // Returning early on an empty entry leaves the label untouched when no entry was in
        // progress.
        if (channelDpad.isEmpty()) {
            return;
        }
        channelLabel.setVisibility(View.GONE);
        channelLabel.setText(null);
        channelDpad = "";
    }

    private boolean showMediaMenu() {
        // Menu key: nothing happens with a released player or a visible stacked UI. Live items
        // open the side menu or live controls created with behaviour 1; other types except
        // multiview and stream open playback preferences. Past the first checks it always reports
        // the key handled.
        if (player.getPlayerState() == PlayerState.RELEASED) {
            return false;
        }
        if (isUiVisible() && !isBackStackEmpty()) {
            return false;
        }
        Item current = player.getPlayedItem();
        if (current != null) {
            Fragment fragment = null;
            String type = current.getType();
            if ("item_live".equals(type) || "item_live_virtual".equals(type)) {
                if (isPlaybackOnTop()) {
                    ((LivePlaybackFragment) getTopFragment()).openSideMenu();
                } else {
                    fragment = LivePlaybackFragment.newInstance(1, current, current.getLiveScreenExclusiveExtensions());
                    playbackController = (PlaybackController) fragment;
                }
                makeUiVisible(true);
            } else if (!"item_multiview".equals(type) && !"item_stream".equals(type)) {
                fragment = PlaybackPreferencesFragment.newInstance(player.getVideoRenderersState(), current);
            }
            if (fragment != null) {
                showFragment(fragment);
            }
        }
        makeUiVisible(true);
        return true;
    }

    private boolean showMediaController() {
        // Blocked controls still consume the key. With a visible stacked UI it only extends a VoD
        // controller's time and lets the key pass. Otherwise it opens the controller for the
        // played or previewed item's type, or home when nothing is loaded, and reports the key
        // handled.
        Log.d(TAG, "showMediaController() called: canShowPlayBackControls - " + canShowPlayBackControls + "; isUiVisible - " + isUiVisible());
        if (!canShowPlayBackControls) {
            return true;
        }

        if (isUiVisible() && !isBackStackEmpty()) {
            if (isUiVisible() && isMoviePlaybackOnTop()) {
                handler.removeCallbacks(hideUITask);
                handler.postDelayed(hideUITask, playerUiTimeout);
            }
            return false;
        }
        Item current = player.getPlayedItem();
        if (current == null) {
            current = player.getPreviewedItem();
        }
        if (current != null) {
            String type = current.getType();
            if ("item_live".equals(type) || "item_live_virtual".equals(type)) {
                Fragment fragment = LivePlaybackFragment.newInstance(current.getLiveScreenExclusiveExtensions());
                playbackController = (PlaybackController) fragment;
                makeUiVisible(true);
                if (!isLivePlaybackOnTop()) {
                    showFragment(fragment);
                }
            } else if (!"item_multiview".equals(type) && !"item_stream".equals(type)) {
                Fragment fragment = VoDPlaybackFragment.newInstance(current);
                playbackController = (PlaybackController) fragment;
                handler.removeCallbacks(hideUITask);
                handler.postDelayed(hideUITask, playerUiTimeout);
                if (!isMoviePlaybackOnTop() && !isLivePlaybackOnTop()) {
                    showFragment(fragment);
                }
                makeUiVisible(true);
            } else {
                Fragment fragment = MultiLivePlaybackFragment.newInstance(current);
                playbackController = (PlaybackController) fragment;
                if (!isMultiLivePlaybackOnTop()) {
                    showFragment(fragment);
                }
            }
        } else if (!isHomeOnTop()) {
            showHomeFragment();
        }
        makeUiVisible(true);
        return true;
    }

    public ControlFragment getPlayBackFragment() {
        // Null when the top fragment is not a ControlFragment, which sends dispatchKeyEvent to the
        // guide and shortcut stages.
        Fragment topFragment = getTopFragment();
        if (topFragment instanceof ControlFragment) {
            return (ControlFragment) topFragment;
        }
        return null;
    }

    private boolean isPlaybackOnTop() {
        Fragment topFragment = getTopFragment();
        return topFragment instanceof LivePlaybackFragment || topFragment instanceof VoDPlaybackFragment || topFragment instanceof MultiLivePlaybackFragment;
    }

    private boolean isLivePlaybackOnTop() {
        return getTopFragment() instanceof LivePlaybackFragment;
    }

    private boolean isMoviePlaybackOnTop() {
        return getTopFragment() instanceof VoDPlaybackFragment;
    }

    private boolean isMovieDetailsOnTop() {
        return getTopFragment() instanceof MovieDetailsFragment;
    }

    private boolean isMultiLivePlaybackOnTop() {
        return getTopFragment() instanceof MultiLivePlaybackFragment;
    }

    private boolean isEpgOnTop() {
        return getTopFragment() instanceof EpgGridFragment;
    }

    private boolean isPlaybackPreferencesOpened() {
        return getTopFragment() instanceof PlaybackPreferencesFragment;
    }

    private boolean isSettingsOpened() {
        return getTopFragment() instanceof SettingsFragment;
    }

    private boolean isPurchaseOpened() {
        return getTopFragment() instanceof PurchasesFragment;
    }

    private boolean isHomeOnTop() {
        return getTopFragment() instanceof MainFragment;
    }

    private boolean isHomeHeaderSelected() {
        // Only position 0 of the main fragment's headers counts as the first header.
        Fragment topFragment = getTopFragment();
        if (!(topFragment instanceof MainFragment)) {
            return false;
        }
        return ((MainFragment) topFragment).getSelectedHeaderPosition() == 0;
    }

    public boolean isUiVisible() {
        return mainContainer.getVisibility() == View.VISIBLE;
    }

    public void registerVisibilityListener(VisibilityListener listener) {
        visibilityListeners.add(listener);
    }

    public void unregisterVisibilityListener(VisibilityListener listener) {
        visibilityListeners.remove(listener);
    }

    private void makeUiVisible(boolean isVisible) {
        // Listeners hear first, then playback preferences close when showing, then the container
        // flips. The previous-episode flag is pushed to the top fragment on every call, keeping
        // its button in step.
        Log.d(TAG, "makeUiVisible() called with: isVisible = [" + isVisible + "]");
        Iterator<VisibilityListener> iterator = visibilityListeners.iterator();
        while (iterator.hasNext()) {
            VisibilityListener listener = iterator.next();
            listener.notifyUIVisibility(isVisible);
        }
        if (isVisible) {
            hidePreferencesScreen();
        }
        mainContainer.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        setHasPrev(seasonPlaylist.hasPrevious());
    }

    public void playItem(String id) {
        // Loads by id only after the player has left the UNDEFINED state; earlier calls are
        // dropped.
        if (player.getPlayerState() != PlayerState.UNDEFINED) {
            playbackPresenter.loadVideo(id);
        }
    }

    public void playChannelItem(Item item) {
        // Stamps the zap time on the live campaign when it is an AdCampaignLiveZone, clears any
        // per-item audio choice and plays from position 0.
        if (TvApplication.getInstance().getLiveZoneAdCampaign() instanceof AdCampaignLiveZone) {
            ((AdCampaignLiveZone) TvApplication.getInstance().getLiveZoneAdCampaign()).setZapLingerStartTimestamp(System.currentTimeMillis());
        }
        preferencesManager.clearLocalPlayerAudioLanguage();
        playItem(item, 0, false);
    }

    public void playLiveItem(Item item) {
        if (TvApplication.getInstance().getLiveZoneAdCampaign() instanceof AdCampaignLiveZone) {
            ((AdCampaignLiveZone) TvApplication.getInstance().getLiveZoneAdCampaign()).setZapLingerStartTimestamp(System.currentTimeMillis());
        }
        // Exclusive items are prepared by the presenter first, whose message carries the item to
        // play.
        if (item.isExclusive()) {
            //load slug then play
            playbackPresenter.prepareExclusiveItem(
                    item,
                    message -> {
                        playItem((Item) message.obj);
                        return true;
                    });
        } else {
            playItem(item);
        }
    }

    @Override
    public void showExclusiveChannel(Item item, LiveScreenExclusiveExtensions liveScreenExclusiveExtensions) {
        // Attaches the extensions so playItem sees the exclusive slug and picks the right live
        // controller.
        item.setLiveScreenExclusiveExtensions(liveScreenExclusiveExtensions);
        playItem(item);
    }

    public long getCurrentPlayerPosition() {
        return player.getCurrentPosition();
    }

    public void playItem(Item item) {
        // Clearing the audio choice and the current track makes the new item start on its default
        // audio.
        preferencesManager.clearLocalPlayerAudioLanguage();
        player.getVideoRenderersState().setCurrentAudioTrack("");
        playItem(item, 0, false);
    }

    public void playItem(Item item, long position) {
        preferencesManager.clearLocalPlayerAudioLanguage();
        player.getVideoRenderersState().setCurrentAudioTrack("");
        playItem(item, position, false);
    }

    public void playItem(Item item, long position, boolean newFragment) {
        // Live items open a new LivePlaybackFragment when live is not on top or the exclusive look
        // changes, if something already plays, newFragment is false and no settings screen is on
        // top. Items with a player naming youtube go to a separate presenter with the UI locked
        // and stop there. Otherwise the position is kept for onPrepared, the presenter loads, and
        // tracking of the current item ends.
        if (item != null) {
            this.updateFingerprint();
            if (player.getPlayedItem() != null && !player.getPlayedItem().getId().equals(item.getId())) {
                preferencesManager.clearLocalPlayerAudioLanguage();
            }
            if ((item.getType().equals("item_live") || item.getType().equals("item_live_virtual"))
                    && needNewLivePlaybackFragment(item)
                    && getCurrentPlayedItem() != null && !newFragment
                    && !(getTopFragment() instanceof PlaybackPreferencesFragment)
                    && !(getTopFragment() instanceof SettingsFragment)
                    && !(getTopFragment() instanceof PreferencesFragment)) {
                Fragment fragment = LivePlaybackFragment.newInstance(0,
                        item, item.getLiveScreenExclusiveExtensions());
                playbackController = (PlaybackController) fragment;
                showFragment(fragment);
                handler.removeCallbacks(hideUITask);
                handler.postDelayed(hideUITask, playerUiTimeout);
            } else if (item.getPlayer() != null && item.getPlayer().contains("youtube")) {
                lockUi();
                AmsPlaybackPresenter amsPlaybackPresenter = new AmsPlaybackPresenter(new YoutubePlaybackViewStb(this));
                amsPlaybackPresenter.loadVideo(item);
                return;
            }
            lastItemPosition = position;

            playbackPresenter.loadVideo(item);
            if (player.getPlayedItem() != null) {
                player.stopTracking(player.calculatePlayDelta(), player.getCurrentPosition(), false);
            }
        }
    }

    private boolean needNewLivePlaybackFragment(Item item) {
        // Any live screen not on top needs a new fragment; otherwise only a change of exclusive
        // extensions does.
        if (!isLivePlaybackOnTop()) {
            return true;
        }

        LiveScreenExclusiveExtensions lastLiveScreenExclusiveExtensions = ((LivePlaybackFragment) getTopFragment()).getExclusiveExtensions();
        LiveScreenExclusiveExtensions currentLiveScreenExclusiveExtensions = item.getLiveScreenExclusiveExtensions();

        return needChangeLiveScreenExclusiveExtensions(lastLiveScreenExclusiveExtensions, currentLiveScreenExclusiveExtensions);
    }

    private boolean needChangeLiveScreenExclusiveExtensions(LiveScreenExclusiveExtensions lastLiveScreenExclusiveExtensions, LiveScreenExclusiveExtensions liveScreenExclusiveExtensions) {
        // True when exactly one side has extensions, or both have them with different slugs; both
        // null gives false.
        return (lastLiveScreenExclusiveExtensions == null && liveScreenExclusiveExtensions != null)
                || (lastLiveScreenExclusiveExtensions != null && liveScreenExclusiveExtensions == null)
                || (lastLiveScreenExclusiveExtensions != null && liveScreenExclusiveExtensions != null
                && !lastLiveScreenExclusiveExtensions.getSlug().equals(liveScreenExclusiveExtensions.getSlug()));
    }

    public Item getCurrentPlayedItem() {
        return player.getPlayedItem();
    }

    public boolean isLiveVideo() {
        return getCurrentPlayedItem() != null && ("item_live".equals(getCurrentPlayedItem().getType())
                || "item_live_virtual".equals(getCurrentPlayedItem().getType()));
    }

    public boolean isEpisode() {
        return isEpisode(getCurrentPlayedItem());
    }

    public boolean isEpisode(Item item) {
        return item != null && "item_mov_episode".equals(item.getType());
    }

    private void clearBackStack() {
        // Pops asynchronously, so the stack is empty only after the next fragment manager pass.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public ExoTvPlayer getPlayer() {
        return player;
    }

    public void showFragment(Fragment fragment, String tag, View sharedView) {
        // Replaces the content and records it on the back stack under tag; commitAllowingStateLoss
        // lets it run after state save, at the cost of the change being lost on restore. Playback,
        // preferences, details and preview screens skip the playing-now toast.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (sharedView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewCompat.setTransitionName(sharedView, "item_poster");
            transaction.addSharedElement(sharedView, "item_poster");
        }
        transaction.replace(R.id.activity_main_content, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
        if (!(fragment instanceof PlaybackPreferencesFragment)
                && !(fragment instanceof VoDPlaybackFragment)
                && !(fragment instanceof MultiLivePlaybackFragment)
                && !(fragment instanceof MovieDetailsFragment)
                && !(fragment instanceof PreviewFragment)) {
            showPlayingNow(getPlayingNowTitle(fragment));
        }
    }

    public void showFragment(Fragment fragment, String tag) {
        showFragment(fragment, tag, null);
    }

    public void showFragment(Fragment fragment) {
        // The tag is the class's simple name, which the lookups for VoDPlaybackFragment and
        // MovieDetailsFragment by tag rely on.
        showFragment(fragment, fragment.getClass().getSimpleName(), null);
    }

    public void showSingleFragment(Fragment fragment) {
        // Compares simple class names, so a second instance of the fragment type on top is not
        // stacked.
        if (getTopFragment() == null || !fragment.getClass().getSimpleName().equals(getTopFragment().getClass().getSimpleName())) {
            showFragment(fragment);
        }
    }

    public void startLoginProc() {
        startLoginProc(false);
    }

    public void startLoginProcAndOpenVDOAfter(int errorCode, Item item) {
        // Sets a one-shot follow-up for the re-login broadcast: if the item's playback mode is
        // still not NORMAL, purchases open; then the runnable resets to the no-op and the receiver
        // unregisters. A follow-up pending in MovieDetailsFragment is cleared so only this one
        // runs.
        reloginRunnable = () -> {
            if (ServiceLocator.getInstance().getProductsManager()
                    .getItemPlaybackMode(item) != ProductsManager.PlaybackMode.NORMAL) {
                showFragment(PurchasesFragment.newInstance(item, AnalyticsDataHelper.getInstance().getAnalyticsData()));
            }
            reloginRunnable = () -> {
                //do nothing
            };
            unregisterReceiver(reLoginBroadcastReceiver);
        };
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("MovieDetailsFragment");
        if (fragment != null) {
            Log.d(TAG, "startLoginProcAndOpenVDOAfter() cleaning up movie details runnable");
            ((MovieDetailsFragment) fragment).clearReloginRunnable();
        }
        IntentFilter filter = new IntentFilter(ACTIVITY_REQUEST_RELOGIN_BROADCAST_MESSAGE);
        registerReceiver(reLoginBroadcastReceiver, filter);
        startLoginProc(false, errorCode);
    }

    public void startLoginProc(int errorCode) {
        startLoginProc(false, errorCode);
    }

    public void startLoginProc(boolean showConfirmationDialog) {
        startLoginProc(showConfirmationDialog, -1);
    }

    public void startLoginProc(boolean showConfirmationDialog, int errorCode) {
        // With confirmation the UI is locked while LoginRequiredFragment shows and unlocked on its
        // answer; login starts only when the answer is yes.
        Log.d(TAG, "startLoginProc() called with: showConfirmationDialog = [" + showConfirmationDialog + "]");
        if (showConfirmationDialog) {
            lockUi();
            showSingleFragment(LoginRequiredFragment.newInstance(result -> {
                unlockUi();
                if (result) {
                    LoginFactory.getDefaultLoginInterface().login(this, this, TvApplication.getInstance().getLoginConfig(),
                            errorCode, TvApplication.getInstance().getBuildType());
                }
            }));
        } else {
            LoginFactory.getDefaultLoginInterface().login(this, this, TvApplication.getInstance().getLoginConfig(),
                    errorCode, TvApplication.getInstance().getBuildType());
        }
    }

    public void playNextVideo(Item item) {
        // Episodes are appended to seasonPlaylist so playPrevVideo can step back, and the previous
        // button turns on since history now exists.
        if (item.getType().equals("item_mov_episode")) {
            seasonPlaylist.add(item.getId());
        }
        setHasPrev(true);
        playbackPresenter.loadNextVideo(item);
        vodZoneAdScenario.setPlayerIsPausedByUser(false);
    }

    public void playPrevVideo(String id) {
        // Saves the current spot first, so returning to this episode later resumes where it was
        // left.
        savePlayerPosition();
        Logger.debug(TAG, "playPrevVideo: id=" + id);
        setHasPrev(seasonPlaylist.hasPrevious());
        setHasNext(true);
        if (seasonPlaylist.hasPrevious()) {
            playbackPresenter.loadVideo(seasonPlaylist.getPrevious());
            vodZoneAdScenario.setPlayerIsPausedByUser(false);
        } else {
            showMessage(R.string.error_no_prev_episode);
        }
    }

    private void setHasPrev(boolean hasPrev) {
        // Only a top fragment implementing NextEpisodeListener receives the flag; others are
        // logged.
        Fragment topFragment = getTopFragment();
        if (topFragment != null) {
            if (topFragment instanceof NextEpisodeListener) {
                ((NextEpisodeListener) getTopFragment()).onHasPrevious(hasPrev);
            } else {
                Logger.debug(TAG, "setHasNext: Need to implement NextEpisodeListener");
            }
        }
    }

    private void setHasNext(boolean hasNext) {
        Fragment topFragment = getTopFragment();
        if (topFragment != null) {
            if (topFragment instanceof NextEpisodeListener) {
                ((NextEpisodeListener) getTopFragment()).onHasNext(hasNext);
            } else {
                Logger.debug(TAG, "setHasNext: Need to implement NextEpisodeListener");
            }
        }
    }

    public void clearPlayList() {
        if (seasonPlaylist != null) {
            seasonPlaylist.clear();
        }
    }

    @Override
    public void playVideo(Item video) {
        // After an episode completes with a next one known, this shows NextEpisodeFragment with
        // the finished and next items and stops. Multiview items get their controller first. With
        // a link, the player starts paused when something was played or it was released, no track
        // override runs and no home campaign started, so ads decide when content resumes;
        // otherwise it plays at once.
        if (isNeedHandleNextEpisode) {
            isNeedHandleNextEpisode = false;
            makeUiVisible(true);
            lockUi();
            NextEpisodeFragment fragment = NextEpisodeFragment.newInstance(currentEpisode, video);
            fragment.setCallback(this);
            showFragment(fragment);
        } else {
            if (video.getType().equals("item_multiview")) {
                makeUiVisible(true);
                Fragment fragment = MultiLivePlaybackFragment.newInstance(video);
                playbackController = (PlaybackController) fragment;
                if (!isMultiLivePlaybackOnTop()) {
                    showFragment(fragment);
                } else {
                    fragment = getTopFragment();
                }
                ((MultiLivePlaybackFragment) fragment).setControllerViewEnable(true);

                showPlayingNow(R.string.playing_now_toast);
            }

            Logger.debug(TAG, "playVideo: id=" + video.getId());
            String url = video.getVideoLink();
            // Without a video link the item cannot play, so only a message is shown.
            if (url != null) {
                hasNext = false;
                // Re-registering the callback makes sure onPrepared and friends reach this
                // activity for the new item.
                player.unregisterCallback();
                player.registerCallback(playerCallback);
                if (!player.isTrackOverriding() && !homeZoneAdScenario.isStarted
                        && (player.getPlayedItem() != null || PlayerState.RELEASED == player.getPlayerState())) {
                    player.playAndPause(video, isStarted -> {
                        // Paused start: startAdvertising with resumeOnly false may run a preroll,
                        // and resumeMainContent runs when none starts.
                        if (isStarted) startAdvertising(video, false);
                    });
                } else {
                    player.playAndPlay(video, isStarted -> {
                        if (isStarted) {
                            startAdvertising(video, true);
                            playbackPresenter.onPlayerStarted(video);
                        }
                    });
                }
            } else {
                Logger.debug(TAG, "playVideo: link is null");
                showMessage(R.string.error_open_video);
            }
        }
    }

    private void startAdvertising(Item video, boolean resumeOnly) {
        // Episodes and live items are prepared by the presenter; live items without exclusive
        // extensions have them loaded first. Other items go straight to startVideoZoneAdCampaign,
        // and when that returns false the paused content resumes.
        if ("item_mov_episode".equals(video.getType())) {
            presenter.prepareEpisodeItemForAdvertising(video, resumeOnly);
        } else if ("item_live".equals(video.getType()) ||
                "item_live_virtual".equals(video.getType()) ||
                "item_stream".equals(video.getType())) {
            if (video.getLiveScreenExclusiveExtensions() == null) {
                playbackPresenter.prepareExclusiveItem(
                        video,
                        message -> {
                            presenter.prepareLiveItemForAdvertising(video, resumeOnly);
                            return true;
                        });
            } else {
                presenter.prepareLiveItemForAdvertising(video, resumeOnly);
            }
        } else if (!startVideoZoneAdCampaign(video, resumeOnly)) {
            resumeMainContent();
        }
    }

    private boolean startPostroll(Item video) {
        // Starts a VoD postroll only when postrolls are enabled, the item's level is not disabled,
        // the item is a movie or episode, no home or live ad is active, and both the item's and
        // the user's local level weights are non-zero. Returns true when started, so the caller
        // waits for the campaign to reach IDLE.
        if (!ServiceLocator.getInstance().getPreferences().isAdvertisingVodPostrollEnabled()) {
            return false;
        }
        if (isAdsDisabledVOD(video.getAdLevel())) {
            return false;
        }
        if ("item_mov_episode".equals(video.getType()) || "item_mov_vod".equals(video.getType())) {
            if (AdState.IDLE == homeZoneAdCampaign.getCurrentState()
                    && AdState.IDLE == liveZoneAdCampaign.getCurrentState()
                    && AdUtils.getLocalAdLevelWeight(video.getAdLevel()) != 0
                    && ServiceLocator.getInstance().getUserInfo() != null
                    && AdUtils.getLocalAdLevelWeight(ServiceLocator.getInstance().getUserInfo().getAdLevel()) != 0) {
                String vodZoneId = AdvertisingInjection.getInstance().provideVideoZoneId(video, null);
                AisTargetParametersProvider targetParamProvider = AdvertisingInjection.getInstance().provideTargetParametersProvider();
                vodZoneAdCampaign.updateTargetingParams(prepareTargetingParams(targetParamProvider, video));
                AdvertisingAnalyticsGateway analyticsGateway = TvApplication.getInstance().getVodAdvertisingAnalyticsGateway();
                analyticsGateway.setItemId(video.getId());
                analyticsGateway.setItemType(video.getType());
                vodZoneAdCampaign.start(vodZoneId, AdUtils.getLocalAdLevelWeight(video.getAdLevel()), AdType.POSTROLL, true, false);
                return true;
            }
        }
        return false;
    }

    private boolean startVideoZoneAdCampaign(Item video) {
        return startVideoZoneAdCampaign(video, false);
    }

    private boolean startVideoZoneAdCampaign(Item video, boolean resumeOnly) {
        // Picks the VoD or live campaign by type and returns false when that zone's level is
        // disabled. If a home campaign started, only midroll setup runs and false is returned, so
        // content resumes. Otherwise a preroll starts when enabled, with resumeOnly only
        // refreshing targeting, midroll timing is set up if enabled, and true is returned, which
        // tells callers not to resume content.
        boolean isVideoItem = "item_mov_vod".equalsIgnoreCase(video.getType()) || "item_mov_episode".equalsIgnoreCase(video.getType());
        if (isVideoItem && isAdsDisabledVOD(video.getAdLevel())) {
            return false;
        }
        if (!isVideoItem && isAdsDisabledLive(video.getAdLevel())) {
            return false;
        }
        AdCampaign adCampaign = isVideoItem ? vodZoneAdCampaign : liveZoneAdCampaign;
        if (homeZoneAdScenario.isStarted) {
            if (canMidrollBePlayed(video)) {
                prepareAdCampaignWithTargetingParams(video, adCampaign);
                startAdMidrollPlaybackProgressTimer(video.getAdsInfo());
            }
            return false;
        }
        if (isVideoItem) {
            if (!ServiceLocator.getInstance().getPreferences().isAdvertisingVodPrerollEnabled()) {
                return false;
            }
            startPrerollCampaignWithoutAnyChecks(video, adCampaign, resumeOnly);
        } else {
            if (!ServiceLocator.getInstance().getPreferences().isAdvertisingLivePrerollEnabled()) {
                return false;
            }
            startPrerollCampaignWithoutAnyChecks(video, adCampaign, resumeOnly);
        }
        if (canMidrollBePlayed(video)) {
            prepareAdCampaignWithTargetingParams(video, adCampaign);
            startAdMidrollPlaybackProgressTimer(video.getAdsInfo());
        }
        return true;
    }

    private boolean canMidrollBePlayed(Item video) {
        // Chooses the VoD or live midroll switch by type, the same split as
        // startVideoZoneAdCampaign.
        boolean isVideoItem = "item_mov_vod".equalsIgnoreCase(video.getType()) || "item_mov_episode".equalsIgnoreCase(video.getType());
        if (isVideoItem) {
            return ServiceLocator.getInstance().getPreferences().isAdvertisingVodMidrollEnabled();
        } else {
            return ServiceLocator.getInstance().getPreferences().isAdvertisingLiveMidrollEnabled();
        }
    }

    private void prepareAdCampaignWithTargetingParams(Item video, AdCampaign adCampaign) {
        // Both analytics gateways receive the item whichever campaign is used, so VoD and live ad
        // reports name the same content.
        AisTargetParametersProvider targetParamProvider = AdvertisingInjection.getInstance().provideTargetParametersProvider();
        adCampaign.updateTargetingParams(prepareTargetingParams(targetParamProvider, video));
        AdvertisingAnalyticsGateway analyticsGateway = TvApplication.getInstance().getVodAdvertisingAnalyticsGateway();
        analyticsGateway.setItemId(video.getId());
        analyticsGateway.setItemType(video.getType());
        analyticsGateway = TvApplication.getInstance().getLiveAdvertisingAnalyticsGateway();
        analyticsGateway.setItemId(video.getId());
        analyticsGateway.setItemType(video.getType());
    }

    private void startPrerollCampaignWithoutAnyChecks(Item video, AdCampaign adCampaign, boolean resumeOnly) {
        // The zone id uses the item's ads info, unlike the postroll, which passes null.
        String zoneId = AdvertisingInjection.getInstance().provideVideoZoneId(video, video.getAdsInfo());
        prepareAdCampaignWithTargetingParams(video, adCampaign);
        if (!resumeOnly) {
            adCampaign.start(zoneId, AdUtils.getLocalAdLevelWeight(video.getAdLevel()), AdType.PREROLL, true, true);
        }
    }

    private Map<String, String> prepareTargetingParams(AisTargetParametersProvider provider, Item video) {
        // fills asset type, asset name, subprograms and genres used for ad targeting
        if (video == null) {
            return new HashMap<>();
        }
        String assetType = null;
        String assetName = null;
        String assetSubprogram1 = null;
        String assetSubprogram2 = null;
        if (video.getType() != null) {
            switch (video.getType()) {
                case "item_live":
                case "item_live_virtual":
                    assetType = "Live";
                    assetName = video.getTitle() == null ? "" : video.getTitle();
                    assetSubprogram1 = video.getAdsInfo() == null ?
                            "" : video.getAdsInfo().getAssetSubprogram1() == null ?
                            "" : video.getAdsInfo().getAssetSubprogram1();
                    break;
                case "item_mov_vod":
                    assetType = "Movie";
                    assetName = video.getTitle() == null ? "" : video.getTitle();
                    break;
                case "item_mov_episode":
                    assetType = "Episode";
                    assetName = video.getSeriesTitle() == null ? "" : video.getSeriesTitle();
                    assetSubprogram1 = video.getSeasonTitle() == null ? "" : video.getSeasonTitle();
                    assetSubprogram2 = video.getTitle() == null ? "" : video.getTitle();
                    break;
            }
        }
        // set custom params
        if (assetType != null) {
            provider.setAssetType(assetType);
        }
        if (assetName != null) {
            provider.setAssetName(assetName);
        }
        // An item with no genres sends a list holding one empty string rather than no genre at
        // all.
        if (video.getGenres() != null && !video.getGenres().isEmpty()) {
            provider.setGenre(video.getGenres());
        } else {
            ArrayList<String> genres = new ArrayList<>(1);
            genres.add("");
            provider.setGenre(genres);
        }
        if (assetSubprogram1 != null) {
            provider.setAssetSubprogram1(assetSubprogram1);
        }
        if (assetSubprogram2 != null) {
            provider.setAssetSubprogram2(assetSubprogram2);
        }
        return provider.getAsMap();
    }

    @Override
    public void showPlaybackError() {
        hideProgress();
        showMessage(R.string.error_open_video);
    }

    @Override
    public void hidePlaybackProgress() {
        hideProgress();
    }

    @Override
    public void showPlaybackProgress() {

    }

    @Override
    public void setHasNextVideo(boolean hasNext) {
        this.hasNext = hasNext;
        setHasNext(hasNext);
    }

    @Override
    public void showConcurrencyError(final Item item) {
        // For VoD and preview items the UI hides so the dialog sits over the video; the dialog is
        // reused while one is pending.
        if ("item_mov_episode".equals(item.getType())
                || "item_preview".equals(item.getType())
                || "item_mov_vod".equals(item.getType())) {
            makeUiVisible(false);
        }
        getConcurrencyErrorDialog(item).show();
    }

    private void handleRetryClick(Item item) {
        // Rebinds the player view before retrying, since the player may have been rebuilt
        // meanwhile.
        player.setPlayerView(videoView);
        playItem(item);
    }

    private void handleBackClick(Item item) {
        // Live items fall back to the default channel; others show details for the item unless
        // details are already on top, then also play the default channel.
        switch (item.getType()) {
            case "item_live":
            case "item_live_virtual":
                playDefaultChannel();
                break;
            default:
                makeUiVisible(true);
                if (!(getTopFragment() instanceof MovieDetailsFragment)) {
                    showFragment(TvApplication.getInstance().createNewMovieDetailsFragment(item));
                }
                playDefaultChannel();
                break;
        }
    }

    private void playDefaultChannel() {
        // Registers the callback again, since releasePlayer unregisters it, then loads the default
        // channel and marks it in live controls when they are on top.
        player.registerCallback(playerCallback);
        String defaultChannelId = ServiceLocator.getInstance().getPreferences().getDefaultChannel();
        if (defaultChannelId != null) {
            playItem(defaultChannelId);
            ControlFragment controlFragment = getPlayBackFragment();
            if (controlFragment != null && controlFragment instanceof LivePlaybackFragment) {
                ((LivePlaybackFragment) controlFragment).markChannel(defaultChannelId);
            }
        }
    }


    private AlertDialog getConcurrencyErrorDialog(final Item item) {
        // Built once per pending error: retry and back both clear the cache, and cancel acts like
        // back. On show, the width comes from alert_dialog_width, the positive button takes focus,
        // and buttons and message use typeface 1 at lb_action_text_size.
        if (concurrencyErrorDialog == null) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_concurrency_title)
                    .setMessage(R.string.dialog_concurrency_text)
                    .setPositiveButton(
                            R.string.dialog_concurrency_retry, (di, i) -> {
                                handleRetryClick(item);
                                concurrencyErrorDialog = null;
                            })
                    .setNegativeButton(
                            R.string.dialog_concurrency_back, (di, i) -> {
                                handleBackClick(item);
                                concurrencyErrorDialog = null;
                            })
                    .setOnCancelListener(di -> {
                        handleBackClick(item);
                        concurrencyErrorDialog = null;
                    }).create();
            dialog.setOnShowListener(di -> {
                WindowManager.LayoutParams layoutParams =
                        dialog.getWindow().getAttributes();
                layoutParams.width = (int) getResources().getDimension(R.dimen.alert_dialog_width);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(layoutParams);
                Typeface fontMedium = TypeFaceManager.obtainTypeface(this, 1);
                float textSize = getResources().getDimension(R.dimen.lb_action_text_size);
                Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                button.setFocusable(true);
                button.setFocusableInTouchMode(true);
                button.requestFocus();
                button.setTypeface(fontMedium);
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                button.setTypeface(fontMedium);
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                TextView message = (TextView) dialog.findViewById(android.R.id.message);
                message.setTypeface(fontMedium);
                message.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            });
            concurrencyErrorDialog = dialog;
        }
        return concurrencyErrorDialog;
    }

    @Override
    public void onRequestError(Throwable error) {
        super.onRequestError(error);
        // Server errors hide progress. If a next-episode step was pending, backStackListener is
        // added and, outside live, the playback screen is popped, so home reappears after the pop;
        // otherwise the message or a common error is shown.
        if (error instanceof ServerRequestException) {
            hideProgress();
            if (isNeedHandleNextEpisode) {
                isNeedHandleNextEpisode = false;
                getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
                if (!isLiveVideo() && isPlaybackOnTop()) {
                    getSupportFragmentManager().popBackStack();
                    makeUiVisible(true);
                    handler.removeCallbacks(hideUITask);
                    handler.postDelayed(hideUITask, uiTimeout);
                }
            } else if (error.getMessage() != null) {
                showMessage(error.getMessage());
            } else {
                showMessage(R.string.error_common);
            }
        }
        // Messages matching the no-next or no-previous episode strings turn off the matching
        // button, and while a silent login runs the message also appears in a dialog.
        if (error != null && error.getMessage() != null) {
            if (error.getMessage().equals(getString(R.string.error_no_next_episode))) {
                setHasNext(false);
            }
            if (error.getMessage().equals(getString(R.string.error_no_prev_episode))) {
                setHasPrev(false);
            }
            if (loginPresenter != null) {
                amsError(error.getMessage());
            }
        }
    }

    @Override
    public void onNetworkError(Throwable error) {
        super.onNetworkError(error);
        hideProgress();
        // Swaps in an empty presenter so nothing loads during the outage, then reruns the
        // availability check.
        playbackPresenter = new EmptyPlaybackPresenter(this);
        checkAvailability();
    }

    private FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // One-shot: re-adds the main fragment if the pop left something else on top, then
            // removes itself.
            if (!isHomeOnTop()) {
                showFragment(getNewMainFragment(), "MainFragment");
            }
            getSupportFragmentManager().removeOnBackStackChangedListener(this);
        }
    };

    private void updateVodPlayback(Item item) {
        // Updates the controller only when it is attached and has a view, so a detached one is
        // skipped.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("VoDPlaybackFragment");
        if (fragment != null) {
            if (fragment.getView() != null && fragment instanceof VoDPlaybackFragment) {
                ((VoDPlaybackFragment) fragment).updateItem(item);
            }
        }
    }

    public boolean isFirstEpisode() {
        // A missing playlist counts as first, so the previous button stays off.
        return seasonPlaylist == null || !seasonPlaylist.hasPrevious();
    }

    @Override
    public void playNextEpisode(Item episode) {
        // Saves the finished episode's position before switching.
        savePlayerPosition();
        playEpisode(episode);
    }

    @Override
    public void onCancelNextEpisode() {
        showHomeFragment();
    }

    @Override
    public void onPlayAgain(Item episode) {
        playEpisode(episode);
    }

    private void playEpisode(Item episode) {
        // Pops the next-episode screen, hides the UI and cancels the hide timer. A player with no
        // item that is not released plays at once; otherwise it starts paused, episodes go through
        // ad preparation and others through the VoD zone, resuming when nothing starts.
        try {
            getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
        makeUiVisible(false);
        updateVodPlayback(episode);
        handler.removeCallbacks(hideUITask);
        Logger.debug(TAG, "playVideo: id=" + episode.getId());
        String url = episode.getVideoLink();
        if (url != null) {
            if (player.getPlayedItem() == null && PlayerState.RELEASED != player.getPlayerState()) {
                player.playAndPlay(episode);
            } else {
                player.playAndPause(episode);
                if ("item_mov_episode".equals(episode.getType())) {
                    presenter.prepareEpisodeItemForAdvertising(episode, false);
                } else if (!startVideoZoneAdCampaign(episode)) {
                    resumeMainContent();
                }
            }
            playbackPresenter.onPlayerStarted(episode);
        } else {
            Logger.debug(TAG, "playVideo: link is null");
            showMessage(R.string.error_open_video);
        }
    }

    @Override
    public void setScreensaverEnabled(boolean enabled) {
        // Keeping the screen on is what blocks the screensaver during playback.
        if (enabled) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    @Override
    protected void connectionEstablished() {
        // Called on each connection; the version check is requested once, and later calls continue
        // only after versionChecked is set by a passed or failed check or an answered optional
        // upgrade.
        if (TvApplication.getInstance().shouldCheckAppVersion() && !versionCheckRequested) {
            versionCheckRequested = true;
            presenter.checkAppVersion(new MainActivityPresenter.VersionCheckCallback() {
                @Override
                public void onSuccess() {
                    versionChecked = true;
                    postConnectionEstablished();
                }

                @Override
                public void onUpdateRecommended(String storeUrl) {
                    Intent intent = new Intent(getContext(), UpgradeRecommendedActivity.class);
                    intent.putExtra(UPGRADE_STORE_URL_EXTRA, storeUrl);
                    upgradeRecommendedLauncher.launch(intent);
                }

                @Override
                public void onUpdateRequired(String storeUrl) {
                    Intent intent = new Intent(getContext(), UpgradeRequiredActivity.class);
                    intent.putExtra(UPGRADE_STORE_URL_EXTRA, storeUrl);
                    upgradeRequiredLauncher.launch(intent);
                }

                @Override
                public void onError() {
                    Log.e(TAG, "Error checking minimal app version");
                    versionChecked = true;
                    // let user continue
                    postConnectionEstablished();
                }
            });
        } else {
            if (versionChecked) {
                postConnectionEstablished();
            }
        }
    }

    private void postConnectionEstablished() {
        // Continues only with a session. An expiry of -1 skips the token check; an expiry stored
        // 1,000 ms ago triggers a refresh, and a failed refresh falls back to login.
        if (!ensureLogin()) {
            Logger.debug(TAG, "AvailabilityHelper: go to login");
        } else if (preferencesManager.getAccessTokenExpireIn() != -1 && System.currentTimeMillis() >= preferencesManager.getAccessTokenExpireIn()) {
            // access_token expired, so get a new one
            presenter.refreshAccessToken(new MainActivityPresenter.RefreshAccessTokenCallback() {
                @Override
                public void onSuccess(String accessToken) {
                    preferencesManager.setAccessToken(accessToken);
                    proceedConnectionEstablished();
                }

                @Override
                public void onError() {
                    // fallback to plain simple login
                    processLogin();
                }
            });
        } else {
            proceedConnectionEstablished();
        }
    }

    /**
     * Consent is shown only before a real playback presenter is installed; otherwise the flow
     * continues. A failed check continues the flow too.
     */
    private void proceedConnectionEstablished() {
        // Before showing consent, a PreferencesFragment on top is popped and any lock released, so
        // the consent screen can take keys and stay visible.
        presenter.checkConsent(new MainActivityPresenter.ConsentCheckCallback() {
            @Override
            public void onCheck(boolean needToShow) {
                if (needToShow) {
                    if (playbackPresenter == null || playbackPresenter instanceof EmptyPlaybackPresenter) {
                        if (getTopFragment() instanceof PreferencesFragment) {
                            getSupportFragmentManager().popBackStackImmediate();
                        }
                        if (isUiLocked.get()) {
                            unlockUi();
                        }
                        makeUiVisible(true);
                        showPDPA();
                        return;
                    }
                }
                continueStartFlow();
            }

            @Override
            public void onError() {
                // let user continue
                continueStartFlow();
            }
        });
    }

    private void continueStartFlow() {
        // Installs the real presenter, then recovers or, when recovery is blocked, only hides the
        // logo.
        playbackPresenter = new AmsPlaybackPresenter(this);
        if (canRecover.get()) {
            recover();
        } else {
            Logger.debug(TAG, "AvailabilityHelper: show main activity");
            showLogo(false);
        }
    }

    private void showPDPA() {
        // Consent locks the UI after it shows. On confirm it unlocks, pops itself and continues
        // start-up; on error only a message appears and the screen stays up.
        PDPDAcceptFragment pdpdAcceptFragment = PDPDAcceptFragment.newInstance(ServiceLocator.getInstance().getPreferences().getSessionId());

        pdpdAcceptFragment.setCompleteCallback(new PDPDAcceptFragment.ConfirmCallBack() {
            @Override
            public void onConfirm() {
                unlockUi();
                getSupportFragmentManager().popBackStackImmediate();
                continueStartFlow();
            }

            @Override
            public void onError() {
                showMessage(R.string.error_common);
            }
        });

        showSingleFragment(pdpdAcceptFragment);
        showLogo(false);
        lockUi();
    }

    @Override
    protected void connectionLost() {
        // Releases the player, saving its position, and shows the no-connection dialog;
        // hideNoInternetDialog in processSyncSuccess removes it.
        Logger.debug(TAG, "Connection lost, player alive, release player and start reconnection");
        releasePlayer();
        showNoInternetDialog();
    }

    private BroadcastReceiver syncReceiver;

    private void onSync(short status) {
        // Only success is acted on: the player restarts and a top SyncHandlerView refreshes; other
        // statuses are only logged.
        Log.d(TAG, "onSync() called with: syncStatus = [" + status + "]");
        if (status == Util.SyncStatusSuccess) {
            processSyncSuccess();
            Fragment fragment = getTopFragment();
            if (fragment instanceof SyncHandlerView) {
                ((SyncHandlerView) fragment).updateViewData();
            }
        }
    }

    /**
     * Keeps a single delayed-playback listener while purchases stay on top, however many sync
     * successes arrive.
     */
    private boolean playbackDelayedOnSyncSuccess = false;

    private void processSyncSuccess() {
        // Rebuilds the player and clears progress and the no-connection dialog. Autoplay is
        // skipped when no last item is stored or its preview has just ended. With purchases on
        // top, playback waits for the next back stack change and plays the item as live only if
        // purchases closed. Favourites and profile reload whenever those first checks pass.
        showLogo(false);

        Logger.debug(TAG, "processSyncSuccess: init player");
        initPlayer();
        hideProgress();
        Logger.debug(TAG, "processSyncSuccess: remove NetworkDialog");
        hideNoInternetDialog();

        String id = preferencesManager.getLastItemId();
        if (id == null) {
            Log.d(TAG, "processSyncSuccess: last item id is null");
            return;
        }
        if (id.equals(previewFinishedIsShownForItemID)) {
            Log.d(TAG, "processSyncSuccess: id equal to previewFinishedIsShownForItemID");
            return;
        }
        previewFinishedIsShownForItemID = null;
        if (isPurchaseOpened()) {
            if (!playbackDelayedOnSyncSuccess) {
                playbackDelayedOnSyncSuccess = true;
                Log.d(TAG, "processSyncSuccess: purchase fragment show, delaying playback start");
                FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        Log.d(TAG, "onBackStackChanged() called");
                        if (!isPurchaseOpened()) {
                            lastItemPosition = preferencesManager.getLastItemPosition(id);
                            Logger.debug(TAG, "processSyncSuccess: play item" + id);
                            playbackPresenter.loadLiveVideo(id);
                        }
                        getSupportFragmentManager().removeOnBackStackChangedListener(this);
                        playbackDelayedOnSyncSuccess = false;
                    }
                };
                getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
            }
        } else {
            lastItemPosition = preferencesManager.getLastItemPosition(id);
            Logger.debug(TAG, "processSyncSuccess: play item" + id);
            playbackPresenter.loadVideo(id);
        }
        ServiceLocator.getInstance().getUserData().readFavorites(false);
        ServiceLocator.getInstance().getUserData().readUserProfile(new ReadUserProfileCallbackImpl());
    }

    private void showLogo(boolean isVisible) {
        // The logo and main view always show opposite states.
        logoView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mainActivityView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    protected boolean shouldNotify() {
        Logger.debug(TAG, "shouldNotify");
        // Reports true only while the player has never left UNDEFINED.
        return player.getPlayerState() == PlayerState.UNDEFINED;
    }

    public void showRegulation(boolean isVisible) {
        if (regulationView != null) {
            regulationView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    private final BroadcastReceiver reLoginBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clears the preview-ended marker so the item may autoplay, recovers, then runs the
            // pending follow-up.
            previewFinishedIsShownForItemID = null;
            recover();
            reloginRunnable.run();
        }
    };

    @Override
    public void updateMediaSessionId() {
        // The current time in ms, as a string, serves as the new session id.
        AnalyticsHelper.setMediaSessionId(System.currentTimeMillis() + "");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops Glide's memory cache and asks for garbage collection.
        Glide.get(this).clearMemory();
        System.gc();
    }

    private void initAdvertising() {
        // Detaches views and scenarios from old campaigns and releases them, then takes fresh ones
        // from TvApplication. Both video campaigns start unmuted and the player is unmuted,
        // ignoring failures. The home campaign gets only its scenario; startHomeAds attaches its
        // renderer later.
        if (homeZoneAdCampaign != null) {
            homeZoneAdCampaign.unregisterRenderer(adViewHomeZone);
            homeZoneAdCampaign.unregisterScenario(homeZoneAdScenario);
            homeZoneAdCampaign.release();
        }
        if (vodZoneAdCampaign != null) {
            vodZoneAdCampaign.unregisterRenderer(adViewVodZone);
            vodZoneAdCampaign.unregisterScenario(vodZoneAdScenario);
            vodZoneAdCampaign.release();
        }
        if (liveZoneAdCampaign != null) {
            liveZoneAdCampaign.unregisterRenderer(adViewLiveZone);
            liveZoneAdCampaign.unregisterScenario(liveZoneAdScenario);
            liveZoneAdCampaign.release();
        }
        TvApplication.getInstance().initHomeZoneAdCampaign();
        TvApplication.getInstance().initVodZoneAdCampaign();
        TvApplication.getInstance().initLiveZoneAdCampaign();
        homeZoneAdCampaign = TvApplication.getInstance().getHomeZoneAdCampaign();
        vodZoneAdCampaign = TvApplication.getInstance().getVodZoneAdCampaign();
        liveZoneAdCampaign = TvApplication.getInstance().getLiveZoneAdCampaign();
        vodZoneAdCampaign.onRendererUnMuted();
        liveZoneAdCampaign.onRendererUnMuted();
        try {
            unMutePlayer();
        } catch (Throwable throwable) {

        }
        homeZoneAdCampaign.registerScenario(homeZoneAdScenario);
        vodZoneAdCampaign.registerRenderer(adViewVodZone);
        vodZoneAdCampaign.registerScenario(vodZoneAdScenario);
        liveZoneAdCampaign.registerRenderer(adViewLiveZone);
        liveZoneAdCampaign.registerScenario(liveZoneAdScenario);
    }

    private void stopAdvertising() {
        // Stops all three campaigns and the progress timer, as when the activity stops;
        // stopLoadAdvertising leaves home and the timer running.
        if (vodZoneAdCampaign != null) {
            vodZoneAdCampaign.stop();
        }
        if (liveZoneAdCampaign != null) {
            liveZoneAdCampaign.stop();
        }
        if (homeZoneAdCampaign != null) {
            homeZoneAdCampaign.stop();
        }
        if (playbackProgressTimer != null) {
            playbackProgressTimer.stop();
        }
    }

    @Override
    public void stopLoadAdvertising() {
        if (vodZoneAdCampaign != null) {
            vodZoneAdCampaign.stop();
        }
        if (liveZoneAdCampaign != null) {
            liveZoneAdCampaign.stop();
        }
    }

    private void mutePlayer() {
        if (player != null) {
            player.mute();
        }
    }

    private void unMutePlayer() {
        if (player != null) {
            player.unMute();
        }
    }

    private void enableInteraction() {
        isInteractionEnabled = true;
    }

    private void disableInteraction() {
        isInteractionEnabled = false;
    }

    private void pauseMainContent() {
        // Hides the video and reports a stop, so analytics do not count the ad as content.
        videoContainer.setVisibility(View.INVISIBLE);
        player.pause(false);
        playbackPresenter.onPlayerStopped();
    }

    private void resumeMainContent() {
        // Shows and resumes; the second argument is true when a resume position above 0 is
        // pending.
        videoContainer.setVisibility(View.VISIBLE);
        player.resume(false, lastItemPosition > 0);
        playbackPresenter.onPlayerStarted(player.getPlayedItem());
    }

    private void enablePlayerControls() {
        canShowPlayBackControls = true;
    }

    private void disablePlayerControls() {
        // Also hides the UI, so no controller stays over an ad.
        canShowPlayBackControls = false;
        makeUiVisible(false);
    }

    private void notifyError(Throwable error) {
        Logger.debug(TAG, Log.getStackTraceString(error));
    }

    private boolean isAdRunning() {
        return isHomeZoneAdRunning() || isVideoZoneAdRunning();
    }

    public boolean isHomeZoneAdRunning() {
        return isHomeZoneAdRunning(false);
    }

    public boolean isHomeZoneAdRunning(boolean includePauseState) {
        // Without includePauseState only PLAYING counts; with it PAUSED counts too.
        if (!includePauseState) {
            return homeZoneAdCampaign != null && homeZoneAdCampaign.getCurrentState() == AdState.PLAYING;
        } else {
            return homeZoneAdCampaign != null &&
                    (homeZoneAdCampaign.getCurrentState() == AdState.PLAYING || homeZoneAdCampaign.getCurrentState() == AdState.PAUSED);
        }
    }

    public boolean isHomeZoneCampaignStarted() {
        return homeZoneAdScenario.isStarted;
    }

    private boolean isVideoZoneAdRunning() {
        return isVodZoneAdRunning() || isLiveZoneAdRunning();
    }

    private boolean isVodZoneAdRunning() {
        return vodZoneAdCampaign != null && vodZoneAdCampaign.getCurrentState() == AdState.PLAYING;
    }

    private boolean isLiveZoneAdRunning() {
        return liveZoneAdCampaign != null && liveZoneAdCampaign.getCurrentState() == AdState.PLAYING;
    }

    @Override
    public void onItemPrepared(Item item, boolean resumeOnly) {
        if (!startVideoZoneAdCampaign(item, resumeOnly)) {
            resumeMainContent();
        }
    }

    private void startAdMidrollPlaybackProgressTimer(AdsInfo adsInfo) {
        // Replaces the timer: each tick while playing reports elapsed seconds to the VoD or live
        // campaign with zone id and level weight, skipping items whose level is disabled; e.g.
        // 125000 ms is sent as 125. The new timer ticks every 1000 ms and is not started here;
        // player callbacks resume it.
        CountUpTimer.TickListener tickListener = millis -> {
            if (getPlayer() != null && getPlayer().isPlaying()) {
                boolean isVideoItem =
                        "item_mov_vod".equalsIgnoreCase(getCurrentPlayedItem().getType()) || "item_mov_episode".equalsIgnoreCase(getCurrentPlayedItem().getType());
                AdCampaign adCampaign = isVideoItem ? vodZoneAdCampaign : liveZoneAdCampaign;
                if (isVideoItem && isAdsDisabledVOD(getCurrentPlayedItem().getAdLevel())) {
                    return;
                }
                if (!isVideoItem && isAdsDisabledLive(getCurrentPlayedItem().getAdLevel())) {
                    return;
                }
                adCampaign.updateProgress(
                        TimeUnit.MILLISECONDS.toSeconds(millis),
                        AdvertisingInjection.getInstance().provideVideoZoneId(getCurrentPlayedItem(), adsInfo),
                        AdUtils.getLocalAdLevelWeight(getCurrentPlayedItem().getAdLevel())
                );
            }
        };
        if (playbackProgressTimer != null) {
            playbackProgressTimer.stop();
        }
        playbackProgressTimer = new CountUpTimer(true);
        playbackProgressTimer.setTickListener(1000, tickListener);
    }

    private class DefaultHomeZoneAdScenario implements Scenario {
        /**
         * Reacts to home campaign states: STARTED locks the UI and clears pending tasks, LOADED
         * shows the ad while the UI is visible, PLAYING mutes main audio and sets focus rules,
         * IDLE restores the UI and drops the renderer.
         */
        private static final String TAG = "DefaultHomeZoneAdScenario";
        private DtoArgs args;
        private volatile AdState adState;
        private boolean isStarted = false;

        @Override
        public void onNewState(AdState oldState, AdState newState) {
            adState = newState;
            Log.d(TAG, "onNewState() called with: from = [" + oldState + "], to = [" + newState + "]");
            if (newState == AdState.STARTED) {
                isStarted = true;
                // Clears every pending task on handler, so hideUITask and sendEventTask stop until
                // they are posted again.
                handler.removeCallbacksAndMessages(null);
                lockUi();
                return;
            }
            if (newState == AdState.IDLE) {
                isStarted = false;
                onAdFinished();
                homeZoneAdCampaign.unregisterRenderers();
                if (currentHomeAdVideoView != null) {
                    currentHomeAdVideoView.clearFocus();
                    currentHomeAdVideoView.setFocusable(false);
                }
                currentHomeAdVideoView = null;
                return;
            }
            if (newState == AdState.PLAYING) {
                onAdPlaying();
                if (currentHomeAdVideoView != null) {
                    // Interactive ads stay unfocusable so browsing continues; non-interactive ones
                    // become focusable and take focus after 700 ms if home is on top and the view
                    // is still attached.
                    if (isInteractionEnabled) {
                        currentHomeAdVideoView.clearFocus();
                        currentHomeAdVideoView.setFocusable(false);
                        currentHomeAdVideoView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    } else {
                        currentHomeAdVideoView.getBannerItemCardView().setShouldPreventScaling(true);
                        currentHomeAdVideoView.setFocusable(true);
                        currentHomeAdVideoView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        // keeps focus in ad view
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            if (getHomeFragmentOrNull() != null && (currentHomeAdVideoView != null && currentHomeAdVideoView.isAttachedToWindow())) {
                                currentHomeAdVideoView.requestFocus();
                            }
                        }, 700);
                    }
                }
                return;
            }
            if (newState == AdState.LOADED) {
                if (isUiVisible()) {
                    tryShowHomeAd();
                }
                return;
            }
        }

        @Override
        public void onMidrollReady(AdCampaign adCampaign, String zoneId, int level) {

        }

        @Override
        public void onAdMuted() {
            // Audio plays from one side: a muted ad unmutes the player and an unmuted ad mutes it,
            // only while the ad plays.
            if (AdState.PLAYING == homeZoneAdCampaign.getCurrentState()) {
                unMutePlayer();
            }
        }

        @Override
        public void onAdUnMuted() {
            if (AdState.PLAYING == homeZoneAdCampaign.getCurrentState()) {
                mutePlayer();
            }
        }

        @Override
        public void onArgsUpdated(DtoArgs args) {
            this.args = args;
        }

        @Override
        public void onError(Throwable cause) {
            notifyError(cause);
        }

        private void onAdPlaying() {
            // Ads with user interaction off also disable interaction and unmute their renderer;
            // the player is muted unless the campaign is muted.
            if (args != null) {
                if (!args.getUserInteractionEnable()) {
                    disableInteraction();
                    homeZoneAdCampaign.unmuteRenderer();
                }
            }
            if (!homeZoneAdCampaign.isMuted()) {
                mutePlayer();
            }
            lockUi();
        }

        private void onAdFinished() {
            // Purchases keep the UI locked. A pending campaign rebuild runs only when no ad is
            // active.
            unMutePlayer();
            enableInteraction();
            if (!isPurchaseOpened()) {
                unlockUi();
            } else {
                Log.d(TAG, "onAdFinished: purchase view opened. UI stays locked");
            }
            makeUiVisible(true);
            handler.removeCallbacks(hideUITask);
            handler.postDelayed(hideUITask, uiTimeout);
            if (TvApplication.getInstance().isNeedReInitAdvertising() && !isAdRunning()) {
                initAdvertising();
                TvApplication.getInstance().setNeedReInitAdvertising(false);
            }
        }
    }

    /**
     * Which side of a live midroll split has focus; NOTHING_IN_FOCUS before the first focus move.
     */
    private enum AdFocusState {
        PLAYER_IN_FOCUS, AD_IN_FOCUS, NOTHING_IN_FOCUS
    }

    private class DefaultVodZoneAdScenario implements Scenario {
        /**
         * Reacts to VoD campaign states: an ad loaded while home is on top is stopped, PLAYING
         * pauses content, IDLE restores it according to the ad type.
         */
        private static final String TAG = "DefaultVodZoneAdScenario";
        private DtoArgs args;
        private boolean playerIsPausedByUser = false;

        @Override
        public void onNewState(AdState oldState, AdState newState) {
            Log.d(TAG, "onNewState() called with: from = [" + oldState + "], to = [" + newState + "]");
            switch (newState) {
                case LOADED:
                    if (isHomeOnTop()) {
                        vodZoneAdCampaign.stop();
                    }
                    break;
                case IDLE:
                    onAdFinished();
                    break;
                case PLAYING:
                    onAdPlaying();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onAdMuted() {
            if (AdState.PLAYING == vodZoneAdCampaign.getCurrentState()) {
                unMutePlayer();
            }
        }

        @Override
        public void onAdUnMuted() {
            if (AdState.PLAYING == vodZoneAdCampaign.getCurrentState()) {
                mutePlayer();
            }
        }

        @Override
        public void onArgsUpdated(DtoArgs args) {
            this.args = args;
        }

        @Override
        public void onError(Throwable cause) {
            notifyError(cause);
        }

        public void setPlayerIsPausedByUser(boolean playerIsPausedByUser) {
            this.playerIsPausedByUser = playerIsPausedByUser;
        }

        @Override
        public void onMidrollReady(AdCampaign adCampaign, String zoneId, int level) {
            if (!ServiceLocator.getInstance().getPreferences().isAdvertisingVodMidrollEnabled()) {
                return;
            }
            if (!isUiVisible() || isMoviePlaybackOnTop() || isPlaybackPreferencesOpened() || isBackStackEmpty()) {
                if (vodZoneAdCampaign.getCurrentState() == AdState.IDLE) {
                    prepareAdCampaignWithTargetingParams(getCurrentPlayedItem(), vodZoneAdCampaign);
                    adCampaign.start(zoneId, level, AdType.MIDROLL, true, false);
                }
            }
        }

        private void onAdPlaying() {
            // Pauses and hides content, blocks controls, mutes the player and pops every VoD
            // controller, so none sits over the ad.
            pauseMainContent();
            disablePlayerControls();
            if (args != null) {
                if (!args.getUserInteractionEnable()) {
                    disableInteraction();
                }
            }
            mutePlayer();
            while (isMoviePlaybackOnTop()) {
                getSupportFragmentManager().popBackStackImmediate();
            }
            mainContainer.clearFocus();
            makeUiVisible(false);
            lockUi();
        }

        private void onAdFinished() {
            // POSTROLL plays the next episode or reopens details and live TV; PREROLL resumes
            // content; MIDROLL keeps details hidden. args is cleared so a later IDLE without new
            // args repeats none of this.
            enablePlayerControls();
            if (args != null) {
                switch (args.getAdType()) {
                    case POSTROLL:
                        // check if was handling next episode dialog
                        if (isEpisode(currentEpisode)) {
                            playNextVideo(currentEpisode);
                        } else {
                            clearBackStack();
                            String itemId = currentEpisode.getId();
                            showFragment(TvApplication.getInstance().createNewMovieDetailsFragment(itemId), "MovieDetailsFragment");
                            makeUiVisible(true);
                            playbackPresenter.onPlayerStopped();
                            String channelId = preferencesManager.getLastChannelId();
                            if (channelId != null) {
                                playItem(channelId);
                            } else {
                                playDefaultChannel();
                            }
                        }
                        break;
                    case PREROLL:
                        resumeMainContent();
                        if (isMovieDetailsOnTop()) {
                            makeUiVisible(false);
                        }
                        // When the player timeout equals the last option in
                        // pref_player_ui_timeout_values, the controller opens again 500 ms after
                        // the ad.
                        String[] timeoutValues = getResources().getStringArray(R.array.pref_player_ui_timeout_values);
                        if (playerUiTimeout == Long.parseLong(timeoutValues[timeoutValues.length - 1]) * 1000) {
                            Handler showMediaControllerShiftHandler = new Handler(Looper.getMainLooper());
                            showMediaControllerShiftHandler.postDelayed(() -> showMediaController(), 500);
                        }
                        break;
                    case MIDROLL:
                        if (isMovieDetailsOnTop()) {
                            makeUiVisible(false);
                        }
                        String[] timeoutValues2 = getResources().getStringArray(R.array.pref_player_ui_timeout_values);
                        if (playerUiTimeout == Long.parseLong(timeoutValues2[timeoutValues2.length - 1]) * 1000) {
                            Handler showMediaControllerShiftHandler = new Handler(Looper.getMainLooper());
                            showMediaControllerShiftHandler.postDelayed(() -> showMediaController(), 500);
                        }
                        break;
                }
                args = null;
            }
            // A user pause before the ad stays in effect: the video only becomes visible again.
            if (!playerIsPausedByUser) {
                resumeMainContent();
            } else {
                videoContainer.setVisibility(View.VISIBLE);
            }
            unlockUi();
            unMutePlayer();
            enableInteraction();
            handler.removeCallbacks(hideUITask);
            handler.postDelayed(hideUITask, !isLivePlaybackOnTop() && !isMoviePlaybackOnTop() ? uiTimeout : playerUiTimeout);
            if (TvApplication.getInstance().isNeedReInitAdvertising() && !isAdRunning()) {
                initAdvertising();
                TvApplication.getInstance().setNeedReInitAdvertising(false);
            }
        }
    }

    private class DefaultLiveZoneAdScenario implements Scenario, LiveZoneTvAdVideoView.Callback {
        /**
         * Live ads: prerolls cover the player with black and tell the player when they start and
         * end; midrolls split the screen, shrinking the video and showing the ad beside it, with
         * left and right moving focus.
         */
        private static final String TAG = "DefaultLiveZoneAdScenario";
        /**
         * Scales relative to full size: 0.495 for each half of the split, 0.53 for the focused
         * side and 0.46 for the other; resize and focus animations last 400 ms.
         */
        private static final float FULL_SCREEN_SIZE_FLOAT = 1.0f;
        private static final float HALF_SCREEN_SIZE_FLOAT = 0.495f;
        private static final float VIEW_IN_FOCUS_FLOAT = 0.53f;
        private static final float VIEW_NOT_IN_FOCUS_FLOAT = 0.46f;
        private static final long RESIZE_PLAYER_DURATION_MILLISECONDS = 400;
        private static final long MOVE_FOCUS_TO_VIEW_DURATION_MILLISECONDS = 400;
        private DtoArgs args;
        private AdFocusState adFocusState = AdFocusState.NOTHING_IN_FOCUS;
        private boolean isLiveMidrollStarted = false;
        private AdState adState = AdState.IDLE;

        @Override
        public void onNewState(AdState oldState, AdState newState) {
            Log.d(TAG, "onNewState() called with: from = [" + oldState + "], to = [" + newState + "]");
            adState = newState;
            // A preroll reaching any state but IDLE is reported to the player.
            if (args != null) {
                if (args.getAdType() == AdType.PREROLL) {
                    if (adState != AdState.IDLE) {
                        if (player != null) {
                            player.onPrerollStarted();
                        }
                    }
                }
            }

            switch (newState) {
                case LINGERING:
                    blackPlayerView.setVisibility(View.VISIBLE);
                    break;
                case IDLE:
                    // Ending straight from LINGERING runs the finish steps only when home is
                    // showing; otherwise only the black cover and focus are reset.
                    if (oldState != AdState.LINGERING || getHomeFragmentOrNull() != null) {
                        onAdFinished();
                    }
                    videoContainer.setFocusable(false);
                    blackPlayerView.setVisibility(View.INVISIBLE);
                    break;
                case PLAYING:
                    videoContainer.setFocusable(true);
                    onAdPlaying();
                    blackPlayerView.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onAdMuted() {
            // Audio is shared with the live player only for midrolls, one side muting the other.
            if (AdState.PLAYING == liveZoneAdCampaign.getCurrentState()) {
                if (args != null && args.getAdType() == AdType.MIDROLL) {
                    player.unMute();
                }
            }
        }

        @Override
        public void onAdUnMuted() {
            if (AdState.PLAYING == liveZoneAdCampaign.getCurrentState()) {
                if (args != null && args.getAdType() == AdType.MIDROLL) {
                    player.mute();
                }
            }
        }

        @Override
        public void onArgsUpdated(DtoArgs dtoArgs) {
            // A preroll announced after the campaign left IDLE is reported to the player here as
            // well.
            args = dtoArgs;
            if (args != null) {
                if (args.getAdType() == AdType.PREROLL) {
                    if (adState != AdState.IDLE) {
                        if (player != null) {
                            player.onPrerollStarted();
                        }
                    }
                }
                // Midrolls use the split: the mute button is not focusable, callbacks come here,
                // the player pauses before ad playback and focus skips on the timer. Other ads
                // show the black cover and undo those settings, ignoring failures.
                if (args.getAdType() == AdType.MIDROLL) {
                    adViewLiveZone.makeMuteButtonFocusable(false);
                    adViewLiveZone.registerCallback(this);
                    adViewLiveZone.pausePlayerBeforePlayback(true);
                    adViewLiveZone.setFocusSkipOnTimer(true);
                } else {
                    try {
                        adViewLiveZone.makeMuteButtonFocusable(true);
                        blackPlayerView.setVisibility(View.VISIBLE);
                        adViewLiveZone.registerCallback(null);
                        adViewLiveZone.pausePlayerBeforePlayback(false);
                        adViewLiveZone.setFocusSkipOnTimer(false);
                    } catch (Throwable throwable) {

                    }
                }
            }
        }

        @Override
        public void onError(Throwable cause) {
            notifyError(cause);
        }

        @Override
        public void onMidrollReady(AdCampaign adCampaign, String zoneId, int level) {
            if (!ServiceLocator.getInstance().getPreferences().isAdvertisingLiveMidrollEnabled()) {
                return;
            }
            if (!isUiVisible() || isLivePlaybackOnTop() || isPlaybackPreferencesOpened() || isBackStackEmpty()) {
                if (liveZoneAdCampaign.getCurrentState() == AdState.IDLE) {
                    prepareAdCampaignWithTargetingParams(getCurrentPlayedItem(), liveZoneAdCampaign);
                    adCampaign.start(zoneId, level, AdType.MIDROLL, true, false);
                }
            }
        }

        private void onAdPlaying() {
            // The live player resumes under the ad; the progress timer pauses whenever args are
            // known.
            player.resume(false);
            if (args != null) {
                playbackProgressTimer.pause();
            }
            disablePlayerControls();
            if (args != null) {
                if (!args.getUserInteractionEnable()) {
                    disableInteraction();
                }
            }
            mutePlayer();
            while (isMoviePlaybackOnTop()) {
                getSupportFragmentManager().popBackStackImmediate();
            }
            makeUiVisible(false);
            lockUi();
        }

        private void onAdFinished() {
            // PREROLL resets the timer and tells the player it ended; MIDROLL resumes the timer
            // unless buffering. Then controls and audio come back and the hide timer is re-armed.
            if (args != null) {
                switch (args.getAdType()) {
                    case PREROLL:
                        playbackProgressTimer.reset();
                        if (player != null) {
                            player.onPrerollFinished();
                        }
                        break;
                    case MIDROLL:
                        if (!player.isBuffering()) {
                            playbackProgressTimer.resume();
                        }
                        break;
                }
                args = null;
            }
            enablePlayerControls();
            resumeMainContent();
            unlockUi();
            String[] timeoutValues = getResources().getStringArray(R.array.pref_player_ui_timeout_values);
            if (playerUiTimeout == Long.parseLong(timeoutValues[timeoutValues.length - 1]) * 1000) {
                Handler showMediaControllerShiftHandler = new Handler(Looper.getMainLooper());
                showMediaControllerShiftHandler.postDelayed(() -> showMediaController(), 500);
            }
            unMutePlayer();
            enableInteraction();
            handler.removeCallbacks(hideUITask);
            handler.postDelayed(hideUITask, !isLivePlaybackOnTop() && !isMoviePlaybackOnTop() ? uiTimeout : playerUiTimeout);
            if (TvApplication.getInstance().isNeedReInitAdvertising() && !isAdRunning()) {
                initAdvertising();
                TvApplication.getInstance().setNeedReInitAdvertising(false);
            }
        }

        private void minimizePlayer() {
            // Shrinks the video from 1.0 to 0.495 around its left edge over 400 ms, then shows the
            // ad and moves focus to it 500 ms later.
            videoContainer.setPivotX(videoContainer.getX());
            PropertyValuesHolder propertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", FULL_SCREEN_SIZE_FLOAT, HALF_SCREEN_SIZE_FLOAT);
            PropertyValuesHolder propertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", FULL_SCREEN_SIZE_FLOAT, HALF_SCREEN_SIZE_FLOAT);
            PropertyValuesHolder propertyValuesHolderPivotX = PropertyValuesHolder.ofFloat("pivotX", videoContainer.getX());
            ObjectAnimator playerObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(videoContainer, propertyValuesHolderScaleX, propertyValuesHolderScaleY, propertyValuesHolderPivotX);
            playerObjectAnimator.setDuration(RESIZE_PLAYER_DURATION_MILLISECONDS);
            playerObjectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    adFocusState = AdFocusState.NOTHING_IN_FOCUS;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    adViewLiveZone.showSuper();
                    adViewLiveZone.getRenderView().resume();
                    new Handler(Looper.getMainLooper()).postDelayed(DefaultLiveZoneAdScenario.this::moveFocusToAd, 500);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            playerObjectAnimator.start();
        }

        private void maximizePlayer() {
            // Grows the video from 0.495 back to 1.0 around its left edge.
            videoContainer.setPivotX(videoContainer.getX());
            PropertyValuesHolder propertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", HALF_SCREEN_SIZE_FLOAT, FULL_SCREEN_SIZE_FLOAT);
            PropertyValuesHolder propertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", HALF_SCREEN_SIZE_FLOAT, FULL_SCREEN_SIZE_FLOAT);
            PropertyValuesHolder propertyValuesHolderPivotX = PropertyValuesHolder.ofFloat("pivotX", videoContainer.getX());
            ObjectAnimator playerObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(videoContainer, propertyValuesHolderScaleX, propertyValuesHolderScaleY, propertyValuesHolderPivotX);
            playerObjectAnimator.setDuration(RESIZE_PLAYER_DURATION_MILLISECONDS);
            playerObjectAnimator.start();
        }

        private void moveFocusToAd() {
            // From the plain split both sides are 0.495; from player focus the player is 0.53 and
            // the ad 0.46. Already on the ad, nothing moves.
            if (AdFocusState.NOTHING_IN_FOCUS == adFocusState) {
                moveFocusToAd(HALF_SCREEN_SIZE_FLOAT, HALF_SCREEN_SIZE_FLOAT);
            } else if (AdFocusState.PLAYER_IN_FOCUS == adFocusState) {
                moveFocusToAd(VIEW_IN_FOCUS_FLOAT, VIEW_NOT_IN_FOCUS_FLOAT);
            }
        }

        private void moveFocusToAd(float fromPlayerOldSize, float fromAdOldSize) {
            // Animates the player to 0.46 and the ad to 0.53 together, the ad pivoting on its
            // right edge; at the end the ad takes focus and sound.
            adFocusState = AdFocusState.AD_IN_FOCUS;
            videoContainer.setPivotX(videoContainer.getX());
            PropertyValuesHolder propertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", fromPlayerOldSize, VIEW_NOT_IN_FOCUS_FLOAT);
            PropertyValuesHolder propertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", fromPlayerOldSize, VIEW_NOT_IN_FOCUS_FLOAT);
            PropertyValuesHolder propertyValuesHolderPivotX = PropertyValuesHolder.ofFloat("pivotX", videoContainer.getX());
            ObjectAnimator playerObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(videoContainer, propertyValuesHolderScaleX, propertyValuesHolderScaleY, propertyValuesHolderPivotX);
            playerObjectAnimator.setDuration(MOVE_FOCUS_TO_VIEW_DURATION_MILLISECONDS);
            PropertyValuesHolder propertyValuesHolderAdScaleX = PropertyValuesHolder.ofFloat("scaleX", fromAdOldSize, VIEW_IN_FOCUS_FLOAT);
            PropertyValuesHolder propertyValuesHolderAdScaleY = PropertyValuesHolder.ofFloat("scaleY", fromAdOldSize, VIEW_IN_FOCUS_FLOAT);
            PropertyValuesHolder propertyValuesHolderAdPivotX = PropertyValuesHolder.ofFloat("pivotX", adViewLiveZone.getX() + adViewLiveZone.getWidth());
            ObjectAnimator adObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(adViewLiveZone, propertyValuesHolderAdScaleX, propertyValuesHolderAdScaleY, propertyValuesHolderAdPivotX);
            adObjectAnimator.setDuration(MOVE_FOCUS_TO_VIEW_DURATION_MILLISECONDS);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(adObjectAnimator, playerObjectAnimator);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!adViewLiveZone.isViewFocused()) {
                        adViewLiveZone.requestFocus();
                    }
                    adViewLiveZone.unmuteAdPlayer();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();
        }

        private void moveFocusToPlayer() {
            // Mirror of moveFocusToAd: starts from 0.495 each, or from ad focus with the player at
            // 0.46 and the ad at 0.53.
            if (AdFocusState.NOTHING_IN_FOCUS == adFocusState) {
                moveFocusToPlayer(HALF_SCREEN_SIZE_FLOAT, HALF_SCREEN_SIZE_FLOAT);
            } else if (AdFocusState.AD_IN_FOCUS == adFocusState) {
                moveFocusToPlayer(VIEW_NOT_IN_FOCUS_FLOAT, VIEW_IN_FOCUS_FLOAT);
            }
        }

        private void moveFocusToPlayer(float fromPlayerOldSize, float fromAdOldSize) {
            // Animates the player to 0.53 and the ad to 0.46; at the end the player takes focus
            // and the ad is muted.
            adFocusState = AdFocusState.PLAYER_IN_FOCUS;
            videoContainer.setPivotX(videoContainer.getX());
            PropertyValuesHolder propertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", fromPlayerOldSize, VIEW_IN_FOCUS_FLOAT);
            PropertyValuesHolder propertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", fromPlayerOldSize, VIEW_IN_FOCUS_FLOAT);
            PropertyValuesHolder propertyValuesHolderPivotX = PropertyValuesHolder.ofFloat("pivotX", videoContainer.getX());
            ObjectAnimator playerObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(videoContainer, propertyValuesHolderScaleX, propertyValuesHolderScaleY, propertyValuesHolderPivotX);
            playerObjectAnimator.setDuration(MOVE_FOCUS_TO_VIEW_DURATION_MILLISECONDS);

            PropertyValuesHolder propertyValuesHolderAdScaleX = PropertyValuesHolder.ofFloat("scaleX", fromAdOldSize, VIEW_NOT_IN_FOCUS_FLOAT);
            PropertyValuesHolder propertyValuesHolderAdScaleY = PropertyValuesHolder.ofFloat("scaleY", fromAdOldSize, VIEW_NOT_IN_FOCUS_FLOAT);
            PropertyValuesHolder propertyValuesHolderAdPivotX = PropertyValuesHolder.ofFloat("pivotX", adViewLiveZone.getX() + adViewLiveZone.getWidth());
            ObjectAnimator adObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(adViewLiveZone, propertyValuesHolderAdScaleX, propertyValuesHolderAdScaleY, propertyValuesHolderAdPivotX);
            adObjectAnimator.setDuration(MOVE_FOCUS_TO_VIEW_DURATION_MILLISECONDS);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(adObjectAnimator, playerObjectAnimator);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    videoContainer.requestFocus();
                    adViewLiveZone.muteAdPlayer();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();
        }

        @Override
        public void onReadyToPlay() {

        }

        @Override
        public void onShown() {
            // The flag keeps a second onShown from shrinking again; onHide clears it.
            if (!isLiveMidrollStarted) {
                isLiveMidrollStarted = true;
                minimizePlayer();
                adViewLiveZone.animateToHalfScreen(FULL_SCREEN_SIZE_FLOAT, HALF_SCREEN_SIZE_FLOAT);
            }
        }

        @Override
        public void onHide() {
            if (isLiveMidrollStarted) {
                adViewLiveZone.animateToFullScreen(HALF_SCREEN_SIZE_FLOAT, FULL_SCREEN_SIZE_FLOAT);
                maximizePlayer();
                isLiveMidrollStarted = false;
            }
        }

        @Override
        public boolean isAdInFocus() {
            return adFocusState == AdFocusState.AD_IN_FOCUS;
        }
    }

    @Override
    public void onScroll() {
        // Scrolling may reveal the ad slot, so a loaded ad is tried again.
        tryShowHomeAd();
    }

    private boolean isHomeZoneAdReady() {
        // Reads the state the home scenario last saw, not the campaign.
        return homeZoneAdScenario.adState == AdState.LOADED;
    }

    private void tryShowHomeAd() {
        // Plays the loaded ad only when a HomeFragment inside the main fragment provides a
        // renderer.
        if (isHomeZoneAdReady()) {
            findNewHomeAdVideoView();
            if (currentHomeAdVideoView != null) {
                startHomeAds();
            }
        }
    }

    private void findNewHomeAdVideoView() {
        currentHomeAdVideoView = null;
        HomeFragment fragment = getHomeFragmentOrNull();
        if (fragment != null) {
            currentHomeAdVideoView = fragment.provideHomeZoneAdRenderer();
        }
    }

    private void startHomeAds() {
        // Registers the renderer and plays only when the home level is not disabled.
        if (!isAdsDisabledHome()) {
            homeZoneAdCampaign.registerRenderer(currentHomeAdVideoView);
            homeZoneAdCampaign.playLoadedContent();
        }
    }

    //if true, ads are disabled by the advertising config. Do not show ads
    public Boolean isAdsDisabledHome() {
        // Uses the home campaign's own level.
        AdvertisingZone confHome = TvApplication.getInstance().getAdvertisingConfigGetHomeZone();
        return checkIfAdsAvailable(homeZoneAdCampaign.getCurrentLevel(), confHome);
    }

    private Boolean isAdsDisabledVOD(String videoLevel) {
        AdvertisingZone confVod = TvApplication.getInstance().getAdvertisingConfigGetVODZone();
        return checkIfAdsAvailable(getAppropriateAdsLevel(videoLevel), confVod);
    }

    private Boolean isAdsDisabledLive(String videoLevel) {
        AdvertisingZone confLive = TvApplication.getInstance().getAdvertisingConfigGetLiveZone();
        return checkIfAdsAvailable(getAppropriateAdsLevel(videoLevel), confLive);
    }

    //choose lowest level, e.g user l1, item l2 -> choose l1
    private int getAppropriateAdsLevel(String videoLevel) {
        // The live campaign's level stands for the user for both VoD and live checks; item l3 with
        // level 2 gives 2, and an unknown string gives -1, which matches no config entry, so ads
        // count as enabled.
        return Math.min(getNumberAdsLevelByString(videoLevel), liveZoneAdCampaign.getCurrentLevel());
    }

    private int getNumberAdsLevelByString(String level) {
        // Maps l1, l2 and l3 to 1 to 3; anything else, including null, gives -1.
        if (level != null) {
            if (level.equals("l1")) {
                return 1;
            } else if (level.equals("l2")) {
                return 2;
            } else if (level.equals("l3")) {
                return 3;
            }
        }
        return -1;
    }

    private boolean checkIfAdsAvailable(int level, AdvertisingZone adv) {
        // Returns the matching level's disable flag; a missing zone config or a level outside 1 to
        // 3 returns false.
        if (adv == null) {
            return false;
        }
        if (level == 1) {
            return adv.getL1Gsantv().getDisable();
        } else if (level == 2) {
            return adv.getL2Gsantv().getDisable();
        } else if (level == 3) {
            return adv.getL3Gsantv().getDisable();
        }
        return false;
    }

    private HomeFragment getHomeFragmentOrNull() {
        // Null unless the main fragment is on top and its first child is a HomeFragment.
        Fragment topFragment = getTopFragment();
        if (topFragment instanceof MainFragment) {
            Fragment firstFragment = ((MainFragment) topFragment).getMainFragment();
            if (firstFragment instanceof HomeFragment) {
                return (HomeFragment) firstFragment;
            }
        }
        return null;
    }

    private void showPreviewTimeLeftUI(long timeLeftSeconds) {
        Log.d(TAG, "showPreviewTimeLeftUI() called with: timeLeftSeconds = [" + timeLeftSeconds + "]");
        // 3700 s gives 1 whole hour, so HH:mm:ss shows 01:01:40; 125 s shows 02:05; zero or less
        // shows 00:00.
        String pattern = "mm:ss";
        if (timeLeftSeconds / TimeUnit.HOURS.toSeconds(1) > 0) { // 0 hours.. 1 hours+..
            // show as hh:mm:ss
            pattern = "HH:mm:ss";
        }
        tvPreviewTime.setText(DurationFormatUtils.formatDuration((timeLeftSeconds <= 0 ? 0 : timeLeftSeconds * 1000), pattern));
    }

    @Override
    public void onPreviewStarted(long timeLeftSeconds) {
        Log.d(TAG, "onPreviewStarted() called with: timeLeftSeconds = [" + timeLeftSeconds + "]");
        tvPreviewLayout.setVisibility(View.VISIBLE);
        // -1 blanks the time text.
        if (timeLeftSeconds != -1) {
            showPreviewTimeLeftUI(timeLeftSeconds);
        } else {
            tvPreviewTime.setText("");
        }
    }

    @Override
    public void onPreviewTimeChanged(long timeLeftSeconds) {
        Log.d(TAG, "onPreviewTimeChanged() called with: timeLeftSeconds = [" + timeLeftSeconds + "]");
        showPreviewTimeLeftUI(timeLeftSeconds);
    }

    @Override
    public void onPreviewFinished() {
        Log.d(TAG, "onPreviewFinished() called");
        // Freezes the counter at zero, picks the message by guest, non-ais or other user, opens
        // the preview screen unless purchases show, and records the id so sync success does not
        // autoplay it again.
        showPreviewTimeLeftUI(0);
        blackPreviewView.setVisibility(View.VISIBLE);
        if (TvApplication.getInstance().isGuestUser()) {
            previewOverMessage2.setText(R.string.preview_subscribe_message_guest);
        } else if ("non-ais".equals(TvApplication.getUserClassification())) {
            previewOverMessage2.setText(R.string.preview_subscribe_message_non_ais);
        } else {
            previewOverMessage2.setText(R.string.preview_subscribe_message);
        }
        previewTimeOverLayout.setVisibility(View.VISIBLE);
        boolean isPurchaseScreenOpened =
                (getTopFragment() != null && getTopFragment().getClass().getSimpleName().equals("PurchasesFragment"));
        if (!isPurchaseScreenOpened) {
            showSingleFragment(PreviewFragment.newInstance(player.getPlayedItem()));
        }
        previewFinishedIsShownForItemID = player.getPlayedItem().getId();
        makeUiVisible(true);
        lockUi();
    }

    @Override
    public void hidePreviewUI() {
        Log.d(TAG, "hidePreviewUI() called");
        blackPreviewView.setVisibility(View.INVISIBLE);
        previewTimeOverLayout.setVisibility(View.GONE);
        tvPreviewLayout.setVisibility(View.GONE);
    }

    @Override
    public void closePreviewDialog(boolean closeSinglePreviewPlayback) {
        // Pops the preview screen, and the playback screen under it when asked.
        getSupportFragmentManager().popBackStack();
        if (closeSinglePreviewPlayback) {
            if (isPlaybackOnTop()) {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    public void showVDO(final Item item) {
        // Waits 100 ms, pops the top unless live is on top, then opens purchases.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!isLivePlaybackOnTop()) {
                getSupportFragmentManager().popBackStackImmediate();
            }
            showFragment(PurchasesFragment.newInstance(item, AnalyticsDataHelper.getInstance().getAnalyticsData()));

        }, 100);

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Supplies the main container added under the tag MainFragment.
     */
    protected abstract MainFragment getNewMainFragment();

    @Override
    public void onLoginError(Throwable e) {

    }

}
