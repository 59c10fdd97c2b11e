/*
 * Drives the live TV overlay that sits over playback: a scrollable strip of channels, an EPG pager
 * and current/next strips for the marked channel, a genres drawer on the left and a vertical EPG
 * list that slides in from the right. A LivePresenter loads channels, sections, EPG and favorites
 * and answers through the LiveView callbacks (showChannels, showChannelEpg, showFavoriteItems),
 * which rebuild the adapters and mark the channel to highlight. Remote keys reach
 * dispatchKeyEvent: D-pad up/down scroll the strip and schedule a delayed EPG load for the channel
 * that comes to rest, while Enter and the channel keys play through play(), which checks
 * entitlement before playing. A main-looper MessageHandler shares the fields epg, player and the
 * pager adapter with updateProgress, refreshing progress bars about once a second and running the
 * delayed EPG load. onViewCreated must run first: it sets the player, creates the genres fragment
 * and then the presenter that every later callback uses.
 */
package net.belbetec.settopbox.ui.playback;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.RecyclerViewWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.analytics.userdata.ReadFavoritesCallback;
import net.belbetec.api.models.LiveScreenExclusiveExtensions;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.screen.grid.GridCategory;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.apps.AppRunnerFactory;
import net.belbetec.settopbox.apps.ApplicationInfoPresenter;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.player.ExoTvPlayer;
import net.belbetec.settopbox.player.PlayerState;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.ui.common.ControlFragment;
import net.belbetec.settopbox.ui.common.OnBackPressHandler;
import net.belbetec.settopbox.ui.live.ChannelsListAdapter;
import net.belbetec.settopbox.ui.live.EpgListViewPagerAdapter;
import net.belbetec.settopbox.ui.live.LiveEPGExtendedView;
import net.belbetec.settopbox.ui.live.LivePresenter;
import net.belbetec.settopbox.ui.live.LiveSectionsFragment;
import net.belbetec.settopbox.ui.live.LiveView;
import net.belbetec.settopbox.ui.live.guide.EpgGridFragment;
import net.belbetec.settopbox.ui.main.VisibilityListener;
import net.belbetec.settopbox.ui.purchase.NativePurchaseInterface;
import net.belbetec.settopbox.ui.purchase.SubscribeDialog;
import net.belbetec.settopbox.utils.ImageLoader;
import net.belbetec.settopbox.utils.ItemUtils;
import net.belbetec.settopbox.utils.ProductsManager;
import net.belbetec.settopbox.utils.TimeUtils;
import net.belbetec.settopbox.utils.Utils;
import net.belbetec.settopbox.utils.analytics.AnalyticsDataHelper;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class LivePlaybackFragment extends ControlFragment implements LiveView, LiveSectionsFragment.Callback, OnBackPressHandler, PlaybackController, VisibilityListener, ExoTvPlayer.ControlCallback, NativePurchaseInterface {

    /**
     * Launch behaviors read from the arguments in onViewCreated: MENU opens the genres drawer, EPG
     * opens the grid guide after 500 ms, and DPAD makes showChannels play the saved last channel
     * straight away.
     */
    public static final int NORMAL = 0;
    public static final int MENU = 1;
    public static final int DPAD = 2;
    public static final int EPG = 3;
    private static final String TAG = "LivePlaybackFragment";
    /**
     * Message codes for MessageHandler: LOAD_PROGRAMS is the delayed EPG load posted by
     * postLoadProgramsMessage, and SHOW_PROGRESS is the progress refresh that posts itself again
     * each time it runs.
     */
    private static final int LOAD_PROGRAMS = 1;
    private static final int CHANNEL_SCROLL_ANIM_DURATION = 80;
    private static final int VERTICAL_EPG_LIST_REQUEST_CODE = 100;
    private static final int SHOW_PROGRESS = 2;

    private static final String ARG_BEHAVIOR = "arg_behavior";
    private static final String ARG_ITEM = "arg_item";
    private static final String ARG_EXCLUSIVE_EXTENSIONS = "arg_exclusive_extensions";
    /**
     * Window in playChannel within which a second request for the same channel id is ignored.
     */
    private static long CHANNEL_SWITCH_DELAY_MS = 1000;


    @BindView(R.id.video_controller_view)
    RelativeLayout videoControllerView;
    @BindView(R.id.genres_container)
    FrameLayout genresContainer;
    @BindView(R.id.live_channel_background)
    RelativeLayout channelBackground;
    @BindView(R.id.epg_list_container)
    FrameLayout epgListContainer;
    @BindView(R.id.channels_list)
    RecyclerView channelsList;
    @BindView(R.id.epg_list)
    ViewPager epgList;
    @BindView(R.id.live_channel_highlight)
    View highlightView;
    @BindView(R.id.current_epg_item)
    View currentEpgItemView;
    @BindView(R.id.next_epg_item)
    View nextEpgItemView;
    @BindView(R.id.extended_epg)
    LiveEPGExtendedView extendedEPG;
    @BindView(R.id.drawer_genres)
    DrawerLayout drawerGenres;
    @BindView(R.id.banner_logo)
    ImageView bannerLogo;

    /**
     * Read from the arguments in onViewCreated. When present, last and default channel ids are
     * looked up per slug, favorite items get it attached, and the channel adapter is built in its
     * exclusive mode.
     */
    private LiveScreenExclusiveExtensions exclusiveExtensions = null;

    /**
     * Bound to the main looper and holding the fragment only weakly, so queued messages do nothing
     * once the fragment is gone.
     */
    private Handler messageHandler = new MessageHandler(this);
    private ExoTvPlayer player;
    private LivePresenter presenter;
    private LiveSectionsFragment fragmentGenres;
    private int behavior;

    private Item epg;
    private EpgListViewPagerAdapter epgListViewPagerAdapter;
    /**
     * Channel to mark or play. It is taken from the ARG_ITEM argument only while still null, and
     * playChannel overwrites it with each channel it plays.
     */
    Item channel;
    /**
     * Full channel list from the presenter. It is null until showChannels runs, and it is the
     * reference set that favorites are filtered against.
     */
    private List<Item> channels;
    /**
     * EPG of the marked channel. setEpgList fills it when programs arrive, and markChannel and
     * hideSingleEpgViews clear it, so showVerticalEpg does nothing between a channel change and
     * the arrival of that channel's EPG.
     */
    private List<Item> markedChannelEpgList;

    private SubscribeDialog subscribeDialog;
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();
    private PreferencesManager preferencesManager = serviceLocator.getPreferences();
    private ProductsManager productsManager = serviceLocator.getProductsManager();
    /**
     * lastChannel and lastPlayTime together form the repeat guard in playChannel; -1 means nothing
     * has been played yet.
     */
    private Item lastChannel;
    private Handler handler = new Handler(Looper.getMainLooper());
    private long lastPlayTime = -1;
    /**
     * Focus inside the drawer, recorded by notifyUIVisibility and restored when the UI becomes
     * visible again.
     */
    private View focusedView;
    /**
     * Height of one channel row in pixels; each D-pad or channel key scrolls the strip by exactly
     * this much.
     */
    private int channelIconSize;
    /**
     * Set from the slide direction in drawerListener and cleared when the drawer settles. Key
     * handling checks the opening flag so that a second left press does not reopen the drawer
     * mid-slide.
     */
    private boolean isDrawerOpening = false, isDrawerClosing = false;
    private AnalyticsData analyticsData = null;
    /**
     * Kept so that the genres fragment gets the multi-audio state even when setMultiAudio arrives
     * before addGenresFragment has created it.
     */
    private boolean isItemMultiAudio;
    /**
     * Pushes the video controller right in step with the drawer: its left margin is width *
     * offset, so with a 300 px drawer at offset 0.5 the margin is 150 px.
     */
    private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        // -1 means not read yet; the dimension is loaded on the first slide and then reused.
        private int width = -1;
        private float lastDiff = 0f;
        @Override
        public void onDrawerSlide(View drawer, float offset) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoControllerView.getLayoutParams();
            if (width == -1) {
                width = getResources().getDimensionPixelSize(R.dimen.live_genres_list_width);
            }
            layoutParams.setMargins((int) (width * offset), 0, 0, 0);
            videoControllerView.setLayoutParams(layoutParams);
            // Direction comes from comparing this offset with the previous one. Equal offsets
            // clear both flags.
            isDrawerOpening = offset > lastDiff;
            isDrawerClosing = offset < lastDiff;
            lastDiff = offset;
        }

        @Override
        public void onDrawerOpened(View drawer) {
            // The focus request is posted to run on a later pass of this looper, after the open
            // callback has finished; genresContainer is checked because the view may be gone by
            // then.
            new Handler(Looper.myLooper()).post(() -> {
                if (genresContainer != null) {
                    genresContainer.requestFocus();
                }
            });
            isDrawerOpening = false;
            isDrawerClosing = false;
        }


        @Override
        public void onDrawerClosed(View drawer) {
            // Hands focus back to the controller area so the D-pad keeps working once the drawer
            // is shut.
            videoControllerView.requestFocus();
            isDrawerOpening = false;
            isDrawerClosing = false;
        }

        @Override public void onDrawerStateChanged(int newState) {

        }
    };

    /**
     * Main-thread handler for LOAD_PROGRAMS and SHOW_PROGRESS. It drops every message once the
     * fragment is collected, has no player, or is no longer alive, and this also ends the
     * self-repeating progress loop.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<LivePlaybackFragment> controllerReference;

        MessageHandler(LivePlaybackFragment controller) {
            super(Looper.getMainLooper());
            this.controllerReference = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            LivePlaybackFragment controller = controllerReference.get();
            if (controller == null || controller.player == null || !controller.isAlive()) {
                return;
            }
            switch (msg.what) {
                case LOAD_PROGRAMS:
                    controller.loadPrograms();
                    break;
                case SHOW_PROGRESS:
                    // updateProgress returns the elapsed seconds of the current program, or 0 when
                    // there is nothing to show. The next refresh comes after 1000 - (pos % 1000)
                    // ms: pos 125 gives 875 ms, and pos 0 gives 1000 ms.
                    long pos = controller.updateProgress();
                    msg = obtainMessage(SHOW_PROGRESS);
                    sendMessageDelayed(msg, 1000 - (pos % 1000));
                    break;
            }
        }
    }

    /**
     * Focus can only be restored on the vertical EPG while it occupies the container; the cast
     * assumes that whatever fragment is there is a VerticalEpgListFragment.
     */
    private void restoreFocusOnEpgList(){
        Fragment epgFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.epg_list_container);
        if (epgFragment != null) {
            ((VerticalEpgListFragment)epgFragment).onRestoreFocus();
        }
    }

    public LivePlaybackFragment() {
        // Analytics data is fetched once per instance and passed to every presenter call and
        // analytics event.
        analyticsData = AnalyticsDataHelper.getInstance().getAnalyticsData();
    }

    public static LivePlaybackFragment newInstance(LiveScreenExclusiveExtensions exclusiveExtensions) {
        return LivePlaybackFragment.newInstance(NORMAL, null, exclusiveExtensions);
    }

    public static LivePlaybackFragment newInstance(int behavior) {
        return newInstance(behavior, null, null);
    }

    /**
     * Stores the behavior, the exclusive extensions and the item to mark in the arguments; item
     * and extensions may each be null, which showChannels and the lookup methods handle.
     */
    public static LivePlaybackFragment newInstance(int behavior, Item item, LiveScreenExclusiveExtensions exclusiveExtensions) {
        Logger.debug(TAG, "newInstance: " + System.currentTimeMillis());
        LivePlaybackFragment fragment = new LivePlaybackFragment();
        Bundle args = new Bundle(3);
        args.putInt(ARG_BEHAVIOR, behavior);
        args.putSerializable(ARG_EXCLUSIVE_EXTENSIONS, exclusiveExtensions);
        args.putSerializable(ARG_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutResource() {
        return R.layout.fragment_controller_live;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registers for UI visibility changes, which reach notifyUIVisibility; onDestroyView
        // unregisters.
        getMainActivity().registerVisibilityListener(this);

        Logger.debug(TAG, "onViewCreated: " + System.currentTimeMillis());
        drawerGenres.setScrimColor(Color.TRANSPARENT);
        //for animation of video when the drawer open
        drawerGenres.addDrawerListener(drawerListener);

        // Must come before any key or progress handling, since playOrOpenEPG and the
        // MessageHandler use player.
        setPlayer(getMainActivity().getPlayer());
        extendedEPG.setCallback(this::showExtendedIfNeed);
        // A programme picked in the vertical EPG: a coming one sets a reminder, an earlier one plays.
        getMainActivity().getSupportFragmentManager().setFragmentResultListener(VerticalEpgListFragment.EPG_LIST_FRAGMENT_REQUEST_KEY,
                getViewLifecycleOwner(), (requestKey, result) -> {
                    Item program = (Item) result.getSerializable(VerticalEpgListFragment.PROGRAM_ITEM_EXTRA_KEY);
                    int code = result.getInt(VerticalEpgListFragment.RESULT_CODE_KEY_STRING);
                    if (code == VerticalEpgListFragment.SET_REMINDER_RESULT_CODE) {
                        setProgramReminder(program);
                    } else if (code == VerticalEpgListFragment.PLAY_ITEM_RESULT_CODE) {
                        getMainActivity().playItem(program);
                    }
                });
        // Created before the presenter starts loading, because showSectionsList passes results
        // straight to fragmentGenres.
        addGenresFragment();
        behavior = getArguments().getInt(ARG_BEHAVIOR);
        // Resets the stored behavior to NORMAL, so a later re-creation of the view from these
        // arguments does not reopen the menu or guide or replay the last channel.
        getArguments().putInt(ARG_BEHAVIOR, 0);
        exclusiveExtensions =
                (LiveScreenExclusiveExtensions) getArguments().getSerializable(ARG_EXCLUSIVE_EXTENSIONS);
        presenter = new LivePresenter(this);
        presenter.setExclusiveExtensions(exclusiveExtensions);
        presenter.loadChannels(analyticsData);
        presenter.loadSections(Arrays.asList(getString(R.string.live_section_all),
                getString(R.string.live_section_favorites)), analyticsData);
        // DPAD is not handled here; showChannels acts on it once the channels have arrived.
        switch (behavior) {
            case MENU:
                openSideMenu();
                break;
            case EPG:
                handler.postDelayed(this::onGuideClick, 500);
                break;
        }

        // Keeps two pages on each side attached. The right padding with clipToPadding off leaves
        // room where the next program's page shows beside the current one.
        epgList.setOffscreenPageLimit(2);
        epgList.setClipToPadding(false);
        Resources resources = getResources();
        int padding = resources.getDimensionPixelSize(R.dimen.live_controller_list_padding);
        epgList.setPadding(0, 0, padding, 0);
        channelIconSize = resources.getDimensionPixelSize(R.dimen.live_controller_channel_item_size);
    }

    /**
     * Returns null unless the activity is playing live video, so a VOD item is never taken as the
     * current channel.
     */
    private Item getCurrentPlayedChannel() {
        Item currentPlayingChannel = null;
        if(getMainActivity().isLiveVideo()) {
            currentPlayingChannel = getMainActivity().getCurrentPlayedItem();
        }
        return currentPlayingChannel;
    }

    /**
     * Refreshes the drawer options for the channel playing now before opening; the open and the
     * focus request are posted so they run after the current event.
     */
    public void openSideMenu() {
        fragmentGenres.updateOptions(getCurrentPlayedChannel());
        handler.post(() -> {
            drawerGenres.openDrawer(GravityCompat.START);
            if (genresContainer != null && !genresContainer.isFocused()) {
                genresContainer.requestFocus();
            }
        });
    }

    /**
     * Needs the marked channel's EPG to be loaded. It slides the list into the container and
     * shrinks the single current strip to make room.
     */
    private void showVerticalEpg() {
        if (markedChannelEpgList == null) return;

        Fragment verticalEpgFragment = VerticalEpgListFragment.newInstance(markedChannelEpgList);
        getMainActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.animator.enter_from_right_to_left, 0)
                .replace(R.id.epg_list_container, verticalEpgFragment)
                .commit();
        animateSingleEpgViews(false);
    }

    /**
     * The container holding any fragment is the sole test for the vertical EPG being open.
     */
    private boolean isVerticalEpgShown() {
        return getActivity().getSupportFragmentManager().findFragmentById(R.id.epg_list_container) != null;
    }


    /**
     * Every caller checks isVerticalEpgShown first, so a fragment is present to remove; the
     * current strip is widened back to full width.
     */
    private void hideVerticalEpg() {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(0, R.animator.exit_from_left_to_right)
                .remove(getActivity().getSupportFragmentManager().findFragmentById(R.id.epg_list_container))
                .commit();
        animateSingleEpgViews(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMainActivity().unregisterVisibilityListener(this);
        handler.removeCallbacksAndMessages(null);
        presenter.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dropped on pause, and showSubscribeDialog creates a new one the next time
        // it is needed.
        if (subscribeDialog != null) subscribeDialog.dismiss();
        subscribeDialog = null;
    }


    @Override
    public void showError(String message) {
        getMainActivity().showMessage(message);
    }

    @Override
    public void showChannels(List<Item> channels) {
        this.channels = channels;
        Logger.debug(TAG, "showChannels: " + System.currentTimeMillis());
        if (!channels.isEmpty()) {
            setChannelsList(channels);

            Item currentPlayedItem = getMainActivity().getCurrentPlayedItem();
            if (this.channel == null) {
                this.channel = (Item) getArguments().getSerializable(ARG_ITEM);
            }

            String lastWatchedChannelId = preferencesManager.getLastChannelId();
            Item lastItem = getChannelById(channels, lastWatchedChannelId);

            if (behavior == DPAD && lastItem != null) {
                playChannel(lastItem);
            } else if (channel != null) {

                markChannel(channel, true);
            } else if (currentPlayedItem != null && getChannelById(channels, currentPlayedItem.getId()) != null) {
                markChannel(currentPlayedItem, true);
                // The playing item takes this screen's exclusive extensions.
                currentPlayedItem.setLiveScreenExclusiveExtensions(exclusiveExtensions);
            } else {
                tryOpenLastChannel(channels);
            }

        } else {
            getMainActivity().showMessage(R.string.error_fragment_message);
        }
    }

    /**
     * Marks the last watched channel, or else the default one, without playing it. Only when
     * neither is in the list does it play the first channel; showChannels calls it only with a
     * non-empty list.
     */
    private void tryOpenLastChannel(List<Item> channels) {
        Item lastChannel = getChannelById(channels, getLastWatchedChannelId());
        Item defaultChannel = getChannelById(channels, getDefaultChannelId());

        boolean hasLastChannel = lastChannel != null;
        boolean hasDefaultChannel = defaultChannel != null;

        if (hasLastChannel) {
            markChannel(lastChannel, true);
        } else if (hasDefaultChannel) {
            markChannel(defaultChannel, true);
        } else {
            playChannel(channels.get(0));
        }

    }

    public void showSubscribeDialog(Item item) {
        // Kept in a field so onPause can dismiss it. Cancelling logs a "cancel" premium attempt
        // for the item.
        subscribeDialog = SubscribeDialog.newInstance(item, analyticsData, this);
        subscribeDialog.setCancelListener((dialog, arg1) -> {
            AnalyticsHelper.tryPlayPremium(item, "cancel", analyticsData);
        });
        subscribeDialog.show(getActivity().getSupportFragmentManager(), "SubscribeDialog");
    }

    /**
     * Linear search returning the first item whose id equals the given id; a null id or no match
     * gives null.
     */
    private Item getChannelById(List<Item> items, String lastWatchedChannelId) {
        if (lastWatchedChannelId == null) return null;

        for (Item item : items) {
            if (lastWatchedChannelId.equals(item.getId())) {
                return item;
            }
        }

        return null;
    }

    /**
     * With exclusive extensions the saved id is kept per slug, so exclusive screens and the
     * regular screen each remember their own last channel.
     */
    private String getLastWatchedChannelId() {
        Logger.debug("LiveChannelPlayDebug", "getLastWatchedChannelId() called regular");
        if (exclusiveExtensions != null) {
            return preferencesManager.getLastExclusiveChannelId(exclusiveExtensions.getSlug());
        } else {
            return preferencesManager.getLastChannelId();
        }
    }

    /**
     * Same per-slug split as the last watched id, applied to the default channel.
     */
    private String getDefaultChannelId() {
        Logger.debug("LiveChannelPlayDebug", "getDefaultChannelId() called regular");
        if (exclusiveExtensions != null) {
            return preferencesManager.getDefaultExclusiveChannelId(exclusiveExtensions.getSlug());
        } else {
            return preferencesManager.getDefaultChannel();
        }
    }

    /**
     * The callback and multi-audio flag are set on the instance right after commit, which applies
     * the transaction later, so they are in place before the fragment shows any sections.
     */
    private void addGenresFragment() {
        fragmentGenres = LiveSectionsFragment.newInstance(getCurrentPlayedChannel(), analyticsData);

        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.genres_container, fragmentGenres, "LiveGenresFragment")
                .commit();
        fragmentGenres.setCallback(this);
        fragmentGenres.setItemMultiAudio(isItemMultiAudio);
    }

    @Override
    public void showSectionsList(List<GridCategory> sections) {
        fragmentGenres.showSections(sections);
    }

    @Override
    public void showChannelEpg(Item channel, List<Item> items) {
        setEpgList(channel, items);
        extendedEPG.setPrograms(items);
    }

    @Override
    @SuppressWarnings("all")
    public void showCurrentEpg(List<Item> items) {

    }

    /**
     * Highlights the channel and requests its EPG. markedChannelEpgList is cleared until the new
     * EPG reaches setEpgList, so the vertical EPG cannot open with the previous channel's
     * programs.
     */
    private void markChannel(Item channel, boolean filterSection) {
        markCurrentItem(channel, filterSection);

        presenter.loadEpg(channel, analyticsData);
        markedChannelEpgList = null;
    }

    /**
     * Public entry that marks a channel by id. It needs showChannels to have run, and it acts on
     * the first channel in the full list with that id.
     */
    public void markChannel(String id) {
        if (channels == null || id == null) return;

        if (id != null) {
            for (Item item : channels) {
                if (item.getId().equals(id)) {
                    markCurrentItem(item, true);
                    presenter.loadEpg(item, analyticsData);
                    markedChannelEpgList = null;
                    break;
                }
            }
        }
    }

    /**
     * Ignores a request for the same channel id made within CHANNEL_SWITCH_DELAY_MS of the last
     * one played here. If channel A played at time t, A again at t+400 ms is dropped, while A at
     * t+1200 ms, or channel B at any time, goes through. Next it marks the channel, updates the
     * drawer options and asks the activity to play it.
     */
    private void playChannel(Item channel) {

        if (channel == null) return;

        if (lastChannel != null) {
            if (lastChannel.getId().equals(channel.getId())) {
                boolean isDelay = (System.currentTimeMillis() - lastPlayTime) < CHANNEL_SWITCH_DELAY_MS;
                if (isDelay) {
                    Logger.debug(TAG, "playChannel: delay");
                    return;
                }
            }
        }

        // lastChannel takes the channel played by this call, and lastPlayTime takes the time of
        // this call.
        lastChannel = channel;
        lastPlayTime = System.currentTimeMillis();
        this.channel = channel;

        markChannel(channel, true);
        presenter.loadEpg(channel,analyticsData);
        fragmentGenres.updateOptions(channel);
        getMainActivity().playChannelItem(channel);
    }


    /**
     * Plays the channel whose channel number matches the digits typed on the remote. "12" becomes
     * 12, while "12a" fails to parse and returns with no message. A match goes through play(), so
     * apps and subscriptions are handled there; no match, or no channels yet, shows a "not
     * available" error.
     */
    public void playChannelForDpad(String channelIdString) {
        Logger.debug(TAG, "play channel for dpad " + channelIdString);
        AnalyticsDataHelper.getInstance().setAutoPlayed(false);
        int channelId;
        try {
            channelId = Integer.parseInt(channelIdString);
        } catch (NumberFormatException ignore) {
            return;
        }
        if (channels != null && channels.size() > 0) {
            for (Item item : channels) {
                if (item.getChannelId() == channelId) {
                    play(item);
                    return;
                }
            }
        }

        showError(getString(R.string.channel_is_not_available));
    }

    @Override
    public void onSectionClick(GridCategory section) {
        // Favorites are recognised by comparing the section title with the localized favorites
        // label, and load through the user data store rather than from the section's items.
        if (section.getTitle().equals(getString(R.string.live_section_favorites))) {
            goFavorites();
        } else {
            // An empty section leaves the current strip unchanged.
            if(section.getItems() == null || section.getItems().size() == 0) return;

            setChannelsList(section.getItems());

            Item currentPlayedItem = getMainActivity().getCurrentPlayedItem();
            // The playing channel is highlighted only if it belongs to the chosen section.
            if(currentPlayedItem != null) {
                for(Item item: section.getItems()) {
                    if(item.getId().equals(currentPlayedItem.getId())) {
                        markCurrentItem(currentPlayedItem, true);
                        break;
                    }
                }
            }
        }
    }


    /**
     * Keeps the favorites that are also in the loaded channel list, in the order of the favorites.
     * Before channels load, the input is returned unfiltered.
     */
    private List<Item> filterFavorites(List<Item> items) {
        if (channels == null || channels.size() == 0) {
            return items;
        }
        List<Item> filteredItems = new ArrayList<>();
        for (Item item : items) {
            for (Item channel : channels) {
                if (channel.getId().equals(item.getId())) {
                    filteredItems.add(item);
                    break;
                }
            }
        }
        return filteredItems;
    }

    private void goFavorites() {
        ServiceLocator.getInstance()
                .getUserData()
                .readFavorites(new ReadFavoritesCallback() {
                    @Override
                    public void onSuccess(List<Long> items) {
                        if (items.size() > 0) {
                            presenter.loadFavorites(items,
                                    ServiceLocator.getInstance().getResponseCache(),
                                    channels);
                        } else {
                            AnalyticsHelper.appError(getString(R.string.error_live_favorites));
                            getMainActivity().showError(getString(R.string.error_live_favorites));
                        }
                    }

                    @Override
                    public void onSuccessItems(List<Item> items) {
                        // Only live and live-virtual items are kept, each taking this screen's
                        // exclusive extensions; an empty result goes to showFavoriteItems as null
                        // so it reports the error.
                        if (!items.isEmpty()) {
                            List<Item> favoriteChannels = new ArrayList<>();
                            for (Item item : items) {
                                if (item.getType().equals("item_live") || item.getType().equals("item_live_virtual")) {
                                    item.setLiveScreenExclusiveExtensions(exclusiveExtensions);
                                    favoriteChannels.add(item);
                                }
                            }
                            showFavoriteItems(favoriteChannels);
                        } else {
                            showFavoriteItems(null);
                        }
                    }


                    @Override
                    public void onError() {
                        AnalyticsHelper.appError(getString(R.string.error_live_favorites));
                        getMainActivity().showError(getString(R.string.error_live_favorites));
                    }
                });
    }

    @Override
    public void showFavoriteItems(List<Item> items) {
        if (items == null || items.size() == 0) {
            AnalyticsHelper.appError(TvApplication.getInstance().getString(R.string.error_live_favorites));
            getMainActivity().showError(R.string.error_live_favorites);
            return;
        }
        List<Item> filteredItems = filterFavorites(items);
        if (filteredItems.size() == 0) {
            AnalyticsHelper.appError(TvApplication.getInstance().getString(R.string.error_live_favorites));
            getMainActivity().showError(R.string.error_live_favorites);
            return;
        }
        setChannelsList(filterFavorites(filteredItems));

        if(items != null) {
            Item currentPlayedItem = getMainActivity().getCurrentPlayedItem();
            if (currentPlayedItem != null) {
                for (Item item : filteredItems) {
                    if (item.getId().equals(currentPlayedItem.getId())) {
                        markCurrentItem(currentPlayedItem, true);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onGuideClick() {
        closeDrawer();

        Item item = getMainActivity().getCurrentPlayedItem();
        getMainActivity().showFragment(EpgGridFragment.newInstance(
                item != null ? item.getChannelId() : 0,
                exclusiveExtensions));
    }

    @Override
    public void openSettings(String menu) {
        if (channels == null || channels.size() == 0) {
            return;
        }

        closeDrawer();

        ExoTvPlayer player = getMainActivity().getPlayer();
        if (player.getPlayerState() != PlayerState.RELEASED) {
            getMainActivity().showFragment(PlaybackPreferencesFragment.newInstance(player.getVideoRenderersState(),
                    menu,
                    player.getPlayedItem()));
        }
    }

    @Override
    public void onPlayerStatsClick() {
        getMainActivity().togglePlayerStats();
    }

    /**
     * Toggles between the extended EPG and the controller view, so exactly one of the two is
     * visible afterwards.
     */
    private void showExtendedIfNeed() {
        if (extendedEPG.getVisibility() == View.GONE) {
            extendedEPG.setVisibility(View.VISIBLE);
            videoControllerView.setVisibility(View.GONE);
        } else {
            extendedEPG.setVisibility(View.GONE);
            videoControllerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isBackPressHandled() {
        if (getMainActivity().isUiVisible() && drawerGenres.isDrawerOpen(GravityCompat.START)) {
            drawerGenres.closeDrawer(GravityCompat.START);
            return true;
        }

        return false;
    }

    private void closeDrawer() {
        drawerGenres.closeDrawer(GravityCompat.START);
    }


    /**
     * App items are launched through ApplicationInfoPresenter instead of being played. Other items
     * play only if the products manager allows it, logging an "ok" premium attempt for paid items;
     * otherwise the subscribe dialog opens.
     */
    private void play(Item item) {
        if (item == null) return;

        boolean isApp =
                "item_live_virtual_app".equals(item.getType()) || "item_app".equals(item.getType());

        if (isApp) {
            ApplicationInfoPresenter appPresenter = new ApplicationInfoPresenter(analyticsData);
            appPresenter.runApplication(getMainActivity(), item);
        } else {
            if (productsManager.canPlayItem(item)) {

                if (item != null && item.isNotFree()) {
                    AnalyticsHelper.tryPlayPremium(item, "ok", analyticsData);
                }
                playChannel(item);

            } else {
                showSubscribeDialog(item);
            }
        }
    }

    private void loadEpg(Item item) {
        if (item != null) presenter.loadEpg(item, analyticsData);
    }

    private void onProgressUpdated(int progress, int secondaryProgress) {
        // The extended EPG gets progress only while visible; the pager and strips are updated
        // separately in updateProgress.
        if (extendedEPG.getVisibility() == View.VISIBLE) {
            extendedEPG.updateProgress(progress, secondaryProgress);
        }
    }

    private void onBackPressed() {
        getMainActivity().onBackPressed();
    }

    private void onMenuPressed() {
        openSideMenu();
    }

    @Override
    public FragmentActivity getBaseActivity() {
        return getActivity();
    }

    @Override
    public void updatePlayer(ExoTvPlayer player) {
        setPlayer(player);
    }

    @Override
    public void notifyUIVisibility(boolean visible) {
        if(visible)
            restoreFocusOnEpgList();
        loadEpg();
        if(isSideMenuOpen()){
            if(visible) {
                if (focusedView != null) {
                    focusedView.requestFocus();
                    return;
                }
            }
            focusedView = drawerGenres.findFocus();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d(TAG, "dispatchKeyEvent() called with: event = [" + event + "]");
        if(event.getAction() != KeyEvent.ACTION_DOWN){
            return false;
        }

        int keyCode = event.getKeyCode();

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (isVerticalEpgShown()) {
                    hideVerticalEpg();
                    return true;
                } else if (!isDrawerOpening && !isSideMenuOpen()) {
                    openSideMenu();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (!isSideMenuOpen() && !isDrawerOpening && !isVerticalEpgShown()) {
                    showVerticalEpg();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (canScroll() && !isSideMenuOpen() && !isVerticalEpgShown()) {
                    // Up scrolls back by one row and down forward by one; the EPG of the channel
                    // that comes to rest loads 250 ms after the last press.
                    RecyclerViewWrapper.smoothScrollBy(channelsList, 0, -channelIconSize);
                    postLoadProgramsMessage();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (canScroll() && !isSideMenuOpen() && !isVerticalEpgShown()) {
                    RecyclerViewWrapper.smoothScrollBy(channelsList, 0, channelIconSize);
                    postLoadProgramsMessage();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (!isSideMenuOpen() && !isVerticalEpgShown()) {
                    playOrOpenEPG();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_CHANNEL_UP:
                if (canScroll()) {
                    onChannelUp();
                }
                return true;
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                if (canScroll()) {
                    onChannelDown();
                }
                return true;
            case KeyEvent.KEYCODE_BACK:
                if (isVerticalEpgShown()) {
                    hideVerticalEpg();
                } else {
                    onBackPressed();
                }
                return true;
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_M:
                onMenuPressed();
                return true;
            case KeyEvent.KEYCODE_F5:
            case KeyEvent.KEYCODE_GUIDE:
                onGuideClick();
                return true;
            default:
                return false;
        }
        return false;
    }

    @Override
    public void setSubtitle(boolean enabled) {

    }

    /**
     * Closes any open overlay, then scrolls one row forward with the one-shot idle listener
     * attached, so the channel reached is played when the scroll stops.
     */
    private void onChannelUp() {
        Log.d(TAG, "onChannelUp() called");
        if (isVerticalEpgShown()) {
            hideVerticalEpg();
        }
        if (isSideMenuOpen()) {
            closeDrawer();
        }
        channelsList.addOnScrollListener(channelUpDownScrollListener);
        RecyclerViewWrapper.smoothScrollBy(channelsList, 0, channelIconSize);
    }

    /**
     * Removes itself when the strip comes to rest, so only channel key scrolls play on arrival,
     * and plain D-pad scrolls merely move the highlight.
     */
    RecyclerView.OnScrollListener channelUpDownScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                channelsList.removeOnScrollListener(channelUpDownScrollListener);
                Item item = getLastVisibleChannel();

                if (item != null) {
                    play(item);
                }
            }
        }
    };

    private void onChannelDown() {
        Log.d(TAG, "onChannelDown() called");
        if (isVerticalEpgShown()) {
            hideVerticalEpg();
        }
        if (isSideMenuOpen()) {
            closeDrawer();
        }
        channelsList.addOnScrollListener(channelUpDownScrollListener);
        RecyclerViewWrapper.smoothScrollBy(channelsList, 0, -channelIconSize);
    }

    public boolean isSideMenuOpen() {
        return drawerGenres.isDrawerOpen(GravityCompat.START);
    }

    private int getBufferPercentage() {
        return player != null ? player.getBufferPercentage() : 0;
    }
    /**
     * Updates both the pager page tagged as current and the single current strip. The values are
     * per-mille, matching the max of 1000 set in initSingleEpgViews.
     */
    private void setProgress(int progress) {
        View currentView = epgList.findViewWithTag("tag_current_view");
        if (currentView != null) {
            ProgressBar progressBar = currentView.findViewById(R.id.channel_progress);
            progressBar.setProgress(progress);
        }

        if (currentEpgItemView != null) {
            ProgressBar progressBar = currentEpgItemView.findViewById(R.id.channel_progress);
            progressBar.setProgress(progress);
        }
    }

    private void setSecondaryProgress(int progress) {
        View currentView = epgList.findViewWithTag("tag_current_view");
        if (currentView != null) {
            ProgressBar progressBar = currentView.findViewById(R.id.channel_progress);
            progressBar.setSecondaryProgress(progress);
        }

        if (currentEpgItemView != null) {
            ProgressBar progressBar = currentEpgItemView.findViewById(R.id.channel_progress);
            progressBar.setSecondaryProgress(progress);
        }
    }

    /**
     * Computes elapsed and total seconds of the current program and sets the bar to their ratio in
     * per-mille. For a 20:00-21:00 program at 20:15, position is 900 s, duration is 3600 s and
     * progress is 1000*900/3600 = 250. A zero or negative duration leaves progress at 0. The
     * returned value is the elapsed seconds, which sets the next refresh delay.
     */
    private int updateProgress() {
        if (epg == null || player == null || epgListViewPagerAdapter == null) {
            return 0;
        }

        Date startTime = epg.getProgramStartTime();
        Date endTime = epg.getProgramEndTime();
        if (startTime == null || endTime == null) {
            return 0;
        }

        long now = System.currentTimeMillis();
        int position = (int) ((now - startTime.getTime()) / 1000);
        int duration = (int) ((endTime.getTime() - startTime.getTime()) / 1000);
        int progress = 0;

        if (duration > 0) {
            long pos = 1000L * position / duration;
            progress = (int) pos;
            setProgress(progress);

            // A ratio of 1000 or more means the elapsed time has reached the duration. The pager
            // then moves to whatever the adapter now reports as the current program, and epg
            // follows it, once that is another program.
            if (pos >= 1000) {
                int currentPosition = epgListViewPagerAdapter.getCurrentProgram();
                // Compares references, so the pager moves only when the adapter returns a
                // different Item object for the current position.
                if (epgListViewPagerAdapter.getItem(currentPosition) != epg) {
                    epg = epgListViewPagerAdapter.getItem(currentPosition);
                    epgList.setCurrentItem(currentPosition, true);
                    epgListViewPagerAdapter.notifyDataSetChanged();
                }
            }
        }

        // Buffer percentage times ten puts 0-100 on the same 0-1000 scale, so 40 % becomes 400.
        int percent = 10 * getBufferPercentage();
        setSecondaryProgress(percent);

        onProgressUpdated(progress, percent);

        return position;
    }

    @Override
    public void onNetworkError(Throwable throwable) {

    }

    @Override
    public void onRequestError(Throwable throwable) {

    }

    /**
     * The player must be non-null; this fragment becomes its control callback, receiving calls
     * such as setMultiAudio.
     */
    private void setPlayer(ExoTvPlayer player) {
        this.player = player;
        player.setControlCallback(this);
    }

    /**
     * Needs a channel adapter; otherwise it returns. With scrollToItem set, the adapter's
     * selection is updated before anything else. An item not in the adapter stops here. If no row
     * is fully visible yet (position -1), a pre-draw listener retries after layout. Otherwise the
     * adapter is walked forward from the last fully visible position until the mapped item has the
     * same id, and the list scrolls there: if positions 7, 8 and 9 map to items and the match is
     * at 9, it calls scrollToPosition(9).
     */
    private void markCurrentItem(Item item, boolean scrollToItem) {
        ChannelsListAdapter adapter = (ChannelsListAdapter) channelsList.getAdapter();
        if(adapter == null) return;
        if (scrollToItem) {
            adapter.setSelectedChannel(item);
        }
        final List<Item> items = adapter.getItems();
        if(!containsChannel(items, item.getId())) return;
        LinearLayoutManager lm = (LinearLayoutManager) channelsList.getLayoutManager();
        int position = lm.findLastCompletelyVisibleItemPosition();

        if (position == -1) {
            ViewTreeObserver vto = channelsList.getViewTreeObserver();

            // retry once the list has been laid out
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Returning false cancels each draw pass this listener sees, including the one
                    // where it removes itself and retries.
                    if (lm.findLastCompletelyVisibleItemPosition() != -1) {
                        channelsList.getViewTreeObserver().removeOnPreDrawListener(this);
                        markCurrentItem(item, scrollToItem);
                    }
                    return false;
                }
            });

        } else {
            // The loop ends only on a match or an exception; an exception, such as an index past
            // the list end, is logged and ends the search.
            try {
                while (true) {
                    int realPos = adapter.getRealPosition(position++);

                    Item currentItem = items.get(realPos);
                    if (item.getId().equals(currentItem.getId())) {
                        lm.scrollToPosition(position-1);
                        break;
                    }
                }
            } catch (Exception exp) {
                exp.printStackTrace();
                Log.d(TAG, "markCurrentItem: " + exp.getLocalizedMessage());
            }
        }
    }

    /**
     * id must be non-null. A null list counts as not containing the channel.
     */
    private boolean containsChannel(List<Item> items, String id) {
        if(items == null) return false;
        for (Item item : items) {
            if (id.equals(item.getId())) {
                return true;
            }
        }
        return false;
    }

    private List<Item> getCurrentSectionItems() {
        try {
             return ((ChannelsListAdapter) channelsList.getAdapter()).getItems();

        } catch (NullPointerException npe) {
        }
        return null;
    }

    /**
     * Builds a new adapter on each call, so selection and scroll state start fresh. If the adapter
     * reports Integer.MAX_VALUE items, the list starts in the middle so it can scroll far in both
     * directions. Tapping an item clears the auto-played flag before play().
     */
    private void setChannelsList(List<Item> channels) {
        ChannelsListAdapter sectionListAdapter = new ChannelsListAdapter(channels, getGlideRequestManager(), exclusiveExtensions!=null);
        channelsList.setAdapter(sectionListAdapter);

        if( sectionListAdapter.getItemCount() == Integer.MAX_VALUE ) {
            channelsList.getLayoutManager().scrollToPosition(Integer.MAX_VALUE / 2);
        }

        sectionListAdapter.setCallback((item, position) -> {
            AnalyticsDataHelper.getInstance().setAutoPlayed(false);
            play(item);
        });

        channelBackground.setVisibility(View.VISIBLE);
        highlightView.setVisibility(View.VISIBLE);

    }

    /**
     * Ignores a null channel. The strips are hidden and markedChannelEpgList is cleared first, so
     * an empty program list leaves both hidden and the vertical EPG unavailable. A non-empty list
     * sets the current program, starts the SHOW_PROGRESS loop and fills the strips.
     */
    private void setEpgList(Item channel, List<Item> items) {
        if(channel == null) return;
        epgListViewPagerAdapter = new EpgListViewPagerAdapter(items, channel, getGlideRequestManager());
        epgList.setAdapter(epgListViewPagerAdapter);
        hideSingleEpgViews();

        if (!items.isEmpty()) {
            Logger.debug(TAG, "setEpgList: items is not empty");
            int currentPosition = epgListViewPagerAdapter.getCurrentProgram();
            epg = items.get(currentPosition);
            markedChannelEpgList = items;

            epgList.setCurrentItem(currentPosition);
            Logger.debug(TAG, "setEpgList: currentProgram=" + currentPosition);

            messageHandler.sendEmptyMessage(SHOW_PROGRESS);
            initSingleEpgViews(channel, items);
        } else {
            Logger.debug(TAG, "setEpgList: items is empty");
        }
    }

    /**
     * Fills the current and next strips; the next strip is hidden when the current program is the
     * last one listed (e.g. the day's last). Missing start or end times show as "00:00".
     */
    private void initSingleEpgViews(Item channel, List<Item> items) {
        int currentProgram = ItemUtils.getCurrentProgramIndex(items);
        Item currentItem = items.get(currentProgram);

        ProgressBar channelProgress = currentEpgItemView.findViewById(R.id.channel_progress);
        TextView channelTitle = currentEpgItemView.findViewById(R.id.channel_title);
        TextView channelEpgTitle = currentEpgItemView.findViewById(R.id.channel_epg_title);
        TextView channelEpgTime = currentEpgItemView.findViewById(R.id.channel_epg_time);
        ImageView imageView = currentEpgItemView.findViewById(R.id.item_epg_image);
        String backdrop = currentItem.getBackdrop();
        if (backdrop != null) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.load(imageView, backdrop, getGlideRequestManager());
        } else {
            imageView.setVisibility(View.GONE);
        }

        // Progress is per-mille, matching the 0-1000 values from updateProgress.
        channelProgress.setMax(1000);
        currentEpgItemView.setVisibility(View.VISIBLE);
        String startTime = currentItem.getProgramStartTime() != null ? TimeUtils.PROGRAM_TIME_FORMAT.format(currentItem.getProgramStartTime()) : "00:00";
        String endTime = currentItem.getProgramEndTime() != null ? TimeUtils.PROGRAM_TIME_FORMAT.format(currentItem.getProgramEndTime()) : "00:00";
        channelEpgTitle.setText(currentItem.getTitle());
        channelEpgTime.setText(String.format("%s - %s", startTime, endTime));
        currentEpgItemView.setTag("tag_current_view");

        channelTitle.setText(String.format(getString(R.string.live_epg_time_now), channel.getTitle()));
        channelTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        channelProgress.setVisibility(View.VISIBLE);
        if (currentProgram + 1 >= items.size()) {
            nextEpgItemView.setVisibility(View.GONE);
            return;
        }
        Item nextProgram = items.get(currentProgram + 1);
        TextView nextTitle = nextEpgItemView.findViewById(R.id.channel_title);
        nextTitle.setText(getString(R.string.live_epg_time_next));
        TextView nextEpgTitle = nextEpgItemView.findViewById(R.id.channel_epg_title);
        nextEpgTitle.setText(nextProgram.getTitle());
        ProgressBar nextProgress = nextEpgItemView.findViewById(R.id.channel_progress);
        nextProgress.setVisibility(View.INVISIBLE);
        // While the vertical EPG is open the next strip stays hidden, matching
        // animateSingleEpgViews, which hides it when the list opens.
        if (!isVerticalEpgShown()) {
            nextEpgItemView.setVisibility(View.VISIBLE);
        }
    }

    private void hideSingleEpgViews() {
        markedChannelEpgList = null;
        currentEpgItemView.setVisibility(View.INVISIBLE);
        nextEpgItemView.setVisibility(View.INVISIBLE);
    }

    /**
     * Shrinks the current strip by 194 dp over 250 ms when the vertical EPG opens, or widens it by
     * the same amount when it closes; at 2x density a 1200 px strip shrinks to 812 px. After
     * widening, the width is reset to MATCH_PARENT so the strip follows its container again. The
     * next strip's visibility changes at once rather than after the animation.
     */
    private void animateSingleEpgViews(final boolean increase) {
        int margin = Utils.convertDpToPixel(getContext(), 194);
        int width = currentEpgItemView.getWidth() - margin;
        if (increase) {
            width = currentEpgItemView.getWidth() + margin;
        }
        ValueAnimator anim = ValueAnimator.ofInt(increase?currentEpgItemView.getWidth():currentEpgItemView.getWidth(), width);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartDelay(0);
        anim.setDuration(250);
        anim.addUpdateListener(valueAnimator -> {
            // Width updates are skipped when the view or its layout params are gone.
            if (checkIfEpgItemNotNull()) {
                //Update Width
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = currentEpgItemView.getLayoutParams();
                layoutParams.width = value;
                currentEpgItemView.requestLayout();
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (increase) {
                    if (checkIfEpgItemNotNull()) {
                        currentEpgItemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, currentEpgItemView.getLayoutParams().height));
                        currentEpgItemView.requestLayout();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        anim.start();
        if (increase) {
            nextEpgItemView.setVisibility(View.VISIBLE);
        } else {
            nextEpgItemView.setVisibility(View.INVISIBLE);
        }
    }

    private boolean checkIfEpgItemNotNull() {
        return currentEpgItemView != null && currentEpgItemView.getLayoutParams() != null;
    }

    /**
     * Debounces EPG loads: each call drops the pending load and schedules a new one 250 ms later,
     * so a run of quick presses loads only for the channel reached 250 ms after the last press.
     */
    private void postLoadProgramsMessage() {
        messageHandler.removeMessages(LOAD_PROGRAMS);
        messageHandler.sendEmptyMessageDelayed(LOAD_PROGRAMS, 250);
    }

    /**
     * Acts on the channel row that is fully visible last. App items show their banner from the app
     * runner, or hide the logo when they have none; other channels load their EPG and hide the
     * logo. No such row only hides the logo.
     */
    private void loadPrograms() {
        Item navigatedChannel = getLastVisibleChannel();
        if (navigatedChannel == null) {
            hideBannerLogo();
            return;
        }

        String type = navigatedChannel.getType();
        if (type.equals("item_app") || type.equals("item_live_virtual_app")) {
            Drawable drawable = AppRunnerFactory.newAppRunner(getMainActivity(), navigatedChannel).getBanner(getActivity());
            if (drawable == null) {
                hideBannerLogo();
                return;
            } else {
                bannerLogo.setImageDrawable(drawable);
                showBannerLogo();
            }
        } else {
            loadEpg(navigatedChannel);
            hideBannerLogo();
        }
    }

    private void showBannerLogo() {
        bannerLogo.setVisibility(View.VISIBLE);
    }

    private void hideBannerLogo() {
        bannerLogo.setVisibility(View.GONE);
    }

    /**
     * The highlighted channel is taken as the last fully visible row; during layout or scrolling
     * there may be none, and this returns null.
     */
    private Item getLastVisibleChannel() {
        int position = getLastVisibleChannelPosition();
        ChannelsListAdapter adapter = (ChannelsListAdapter) channelsList.getAdapter();
        if (adapter == null || position < 0) return null;
        return adapter.getItem(position);
    }

    private int getLastVisibleChannelPosition() {
        LinearLayoutManager lm = (LinearLayoutManager) channelsList.getLayoutManager();
        return lm.findLastCompletelyVisibleItemPosition();
    }

    private boolean canScroll() {
        return channelsList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
    }

    /**
     * Plays the highlighted channel unless the player is already playing that id; in that case the
     * pager's selected page is handed to onEPGExtended.
     */
    private void playOrOpenEPG() {
        Item item = getLastVisibleChannel();
        if (item == null) {
            return;
        }

        Item current = player.getPlayedItem();

        if (current == null || !current.getId().equals(item.getId())) {
            play(item);
        } else {
            onEPGExtended(item, item.getChannelId(), getSelectedProgram());
        }
    }

    private int getSelectedProgram() {
        return epgList.getCurrentItem();
    }

    private void loadEpg() {
        postLoadProgramsMessage();
    }

    @Override
    public void setMultiAudio(boolean multiAudio) {
        this.isItemMultiAudio = multiAudio;
        if (fragmentGenres != null) {
            fragmentGenres.setItemMultiAudio(multiAudio);
        }
    }

    private void setProgramReminder(Item item) {
        showReminderIsSetAlertDialog(item);
    }

    /**
     * Styling is applied in the show listener, when the dialog's buttons and message view exist.
     * The window width is set after show() from a dimension resource, with the height wrapping the
     * content.
     */
    private void showReminderIsSetAlertDialog(Item item) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.reminder_is_set_message)
                .setPositiveButton(R.string.close, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .setNegativeButton(R.string.cancel_reminder, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                }).create();
        alertDialog.setOnShowListener(dialog -> {

            float textSize = getResources().getDimension(R.dimen.lb_action_text_size);
            Button okButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            // The positive button takes focus so the remote's select key lands on it first.
            okButton.setFocusable(true);
            okButton.setFocusableInTouchMode(true);
            okButton.requestFocus();
            okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            okButton.setAllCaps(false);
            Button cancelButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            cancelButton.setAllCaps(false);

            TextView message = alertDialog.findViewById(android.R.id.message);
            message.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        });
        alertDialog.show();

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int width = (int) getResources().getDimension(R.dimen.alert_dialog_width);
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
    }

    public LiveScreenExclusiveExtensions getExclusiveExtensions() {
        return exclusiveExtensions;
    }

    private void onEPGExtended(Item item, int channelId, int position) {
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
