/*
 * Shows the on-screen controls for video-on-demand playback and turns remote-control input into
 * player actions. The fragment binds its controls and connects to the activity's ExoTvPlayer in
 * onViewCreated, then reconnects in each onResume, where it also restores saved focus and slides
 * the panel in. A MessageHandler on the main looper calls updateProgress repeatedly to redraw the
 * seek bar and time labels, and onPause and onDestroyView stop that loop. Holding left or right
 * while the seek bar has focus triggers accelerated seeks whose size grows through a resource
 * array. Buttons open settings screens, switch episodes and seek by a fixed interval.
 */
package net.belbetec.settopbox.ui.playback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

import net.belbetec.api.response.common.Item;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.R2;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.player.ExoTvPlayer;
import net.belbetec.settopbox.player.NextEpisodeListener;
import net.belbetec.settopbox.player.PlayerState;
import net.belbetec.settopbox.player.VideoRenderersState;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.ui.common.ControlFragment;
import net.belbetec.settopbox.utils.ProductsManager;

/**
 * Registers with the player as its ControlCallback, so the player can turn the audio and subtitle
 * buttons on or off while the panel is shown.
 */
public class VoDPlaybackFragment extends ControlFragment implements NextEpisodeListener,
        PlaybackController, View.OnFocusChangeListener, ExoTvPlayer.ControlCallback {

    public static final String TAG = VoDPlaybackFragment.class.getSimpleName();
    /**
     * Two key-downs less than 150 ms apart count as a held key, which catches auto-repeat. It is
     * also the delay before the seek state is reset after the key is released.
     */
    private static final int USER_PRESS_INTERVAL = 150;
    private static final String ARG_ITEM = "arg_item";
    private static final int ANIMATION_DURATION = 200;
    /**
     * Serves as the progress polling period and also as the minimum gap between two accelerated
     * seek steps.
     */
    private static final int UPDATE_PROGRESS_PERIOD = 750;
    /**
     * Message code used for the progress loop. It is removed on pause and re-queued by
     * updateProgress and by MessageHandler.
     */
    private static final int ACTION_SHOW_PROGRESS = 2;

    /**
     * These keys are written into the fragment's own arguments bundle by saveControllerFocus and
     * read back by restoreControllerFocus on the next onResume.
     */
    public static final String ARG_FOCUSED_VIEW = "ARG_FOCUSED_VIEW";
    public static final String ARG_TOTAL_DURATION = "ARG_TOTAL_DURATION";
    public static final String ARG_CURRENT_DURATION = "ARG_CURRENT_DURATION";

    @BindView(R2.id.container) RelativeLayout container;

    @BindView(R2.id.layout_play_pause) FrameLayout layoutPlayPause;
    @BindView(R2.id.btn_play_next) FrameLayout btnPlayNext;
    @BindView(R2.id.btn_play_prev) FrameLayout btnPlayPrev;
    @BindView(R2.id.btn_play_pause) ImageView btnPlayPause;

    @BindView(R2.id.fast_forward) TextView fastForward;
    @BindView(R2.id.fast_rewind) TextView fastRewind;

    @BindView(R2.id.btn_audio_track) FrameLayout btnAudioTrack;
    @BindView(R2.id.btn_statistics) FrameLayout btnStatistics;
    @BindView(R2.id.btn_quality) FrameLayout btnQuality;
    @BindView(R2.id.btn_subtitles) FrameLayout btnSubtitles;
    @BindView(R2.id.btn_ratio) FrameLayout btnRatio;

    @BindView(R2.id.tv_title) TextView tvTitle;
    @BindView(R2.id.tv_sub_title) TextView tvSubTitle;

    @BindView(R2.id.playback_bar) RelativeLayout playbackBar;
    @BindView(R2.id.progress_bar) SeekBar progressBar;
    @BindView(R2.id.current_time) TextView currentTimeView;
    @BindView(R2.id.time_separator) TextView timeSeparatorView;
    @BindView(R2.id.duration) TextView durationView;
    @BindView(R2.id.iv_ratio) ImageView ivRatio;

    private StringBuilder formatBuilder;
    private Formatter formatter;

    private Item item;
    private PreferencesManager preferencesManager;
    private ExoTvPlayer player;
    /**
     * Step sizes read from R.array.vod_seek_steps. calculateStep indexes them by currentSeekStep /
     * 2, and the values are passed to the seek methods as milliseconds.
     */
    int[] seeksSteps;

    /**
     * Held in milliseconds, while setSeekInterval receives seconds.
     */
    private int seekInterval;

    /**
     * Number of accelerated steps taken during the current hold. longPressRunnable sets it back to
     * 0 after release.
     */
    private int currentSeekStep;
    private Handler handler;
    /**
     * Time of the last key-down. setBtnPressed compares the next key-down against it to detect
     * auto-repeat.
     */
    private long longPressTime;
    private boolean isLongPress;
    private boolean isBtnPressed;
    private Handler longPressHandler = new Handler(Looper.myLooper());
    /**
     * Time of the last accelerated seek step, or 0 when no hold is in progress. handleSeek
     * measures the 750 ms gap from it.
     */
    private long userPressTime;
    // Resets the accelerated seek state once the key has been released
    private Runnable longPressRunnable = () -> {
        if (!isBtnPressed) {
            isLongPress = false;
            longPressTime = 0;
            userPressTime = 0;
            currentSeekStep = 0;
        }
    };

    /**
     * Id of the control that had focus, as recorded by getFocusedView or setPlayPauseBtnFocused. A
     * non-zero value makes the slide-in animation focus play/pause when it ends.
     */
    private int lastFocusedView;

    /**
     * Stores the item as a Serializable in the arguments. onCreate reads it back, so create the
     * fragment through this factory and not the bare constructor.
     */
    public static VoDPlaybackFragment newInstance(Item item) {
        VoDPlaybackFragment fragment = new VoDPlaybackFragment();

        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_ITEM, item);

        fragment.setArguments(arguments);
        return fragment;
    }

    public VoDPlaybackFragment() {
        // The preferences are fetched when the fragment is constructed. setupPrefButtons later
        // reads the resize mode from them.
        preferencesManager = ServiceLocator.getInstance().getPreferences();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_controller_vod;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Relies on newInstance having set the arguments. A fragment created without them gets
        // null here.
        item = (Item) arguments.getSerializable(ARG_ITEM);
    }

    @Override
    public void onResume() {
        Logger.debug(TAG, "onResume() called");
        super.onResume();
        // Order matters. initPlayer builds a fresh handler and starts polling before focus and
        // time text are restored, and the focus listener is attached again because onPause removed
        // it.
        onHasPrevious(!getMainActivity().isFirstEpisode());
        initPlayer(ServiceLocator.getInstance().getPreferences());
        restoreControllerFocus();
        runInAnimation();
        progressBar.setOnFocusChangeListener(this);
    }

    /**
     * Switches the displayed item without recreating the fragment and refreshes the
     * previous-episode button for the new position.
     */
    public void updateItem(Item item) {
        this.item = item;
        showItemInfo(item);
        onHasPrevious(!getMainActivity().isFirstEpisode());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Logger.debug(TAG, "onViewCreated: ");
        super.onViewCreated(view, savedInstanceState);
        // A maximum of 1000 makes progress per-mille, and updateProgress scales both the position
        // and the buffer to that range.
        progressBar.setMax(1_000);
        progressBar.setPadding(0, 0, 0, 0);
        progressBar.setOnFocusChangeListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setSplitTrack(false);
        }
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        seeksSteps = getResources().getIntArray(R.array.vod_seek_steps);
        showItemInfo(item);
        // setPlayer has to run before setupPrefButtons, which reads the video renderer state from
        // the player field.
        setPlayer(getMainActivity().getPlayer());
        setupPrefButtons();
    }

    public void onBackPressed() {
        if (getMainActivity() != null) {
            getMainActivity().onBackPressed();
        }
    }

    /**
     * Does nothing once the player is RELEASED. Otherwise it opens the preferences screen on the
     * given preference key, passing the current renderer state and item.
     */
    public void openSettings(String preference) {
        if (getMainActivity() != null) {
            ExoTvPlayer player = getMainActivity().getPlayer();
            if (player.getPlayerState() == PlayerState.RELEASED) {
                return;
            }
            getMainActivity().showFragment(PlaybackPreferencesFragment.newInstance(
                    player.getVideoRenderersState(), preference, player.getPlayedItem()));
        }
    }

    public void playNext() {
        if (getMainActivity() != null) {
            // The position is saved before the next video starts, so the item being left can
            // resume from where it stopped.
            getMainActivity().savePlayerPosition();
            ExoTvPlayer player = getMainActivity().getPlayer();
            if (player.getPlayedItem() != null) {
                getMainActivity().playNextVideo(player.getPlayedItem());
            }
        }
    }

    public void playPrev() {
        if (getMainActivity() != null) {
            ExoTvPlayer player = getMainActivity().getPlayer();
            if (player.getPlayedItem() != null) {
                getMainActivity().playPrevVideo(player.getPlayedItem().getId());
            }
        }
    }

    /**
     * Runs on every resume, reconnecting to the activity's current player, reapplying the seek
     * interval preference and starting the progress loop.
     */
    private void initPlayer(PreferencesManager preferencesManager) {
        setPlayer(getMainActivity().getPlayer());
        setSeekInterval(preferencesManager.getSeekInterval());
        updateProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending progress message, so the loop no longer touches views that are gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        Logger.debug(TAG, "onPause() called");
        super.onPause();
        saveControllerFocus();
        // Only progress messages are removed here. The handler itself is replaced on the next
        // resume by setPlayer.
        handler.removeMessages(ACTION_SHOW_PROGRESS);
        runOutAnimation();
        progressBar.setOnFocusChangeListener(null);
    }

    @Override
    public void onHasNext(boolean hasNext) {
        if (btnPlayNext == null) {
            return;
        }
        if (hasNext) {
            showNextControl();
        } else {
            hideNextControl();
        }
    }

    @Override
    public void onHasPrevious(boolean hasPrevious) {
        if (btnPlayPrev == null) {
            return;
        }
        if (hasPrevious) {
            showPrevControl();
        } else {
            hidePrevControl();
        }
    }

    /**
     * Records the focused control id and the current and total time text, so the panel can show
     * them again straight away on resume before the first progress update arrives.
     */
    private void saveControllerFocus() {
        getArguments().putInt(ARG_FOCUSED_VIEW, getFocusedView());
        getArguments().putString(ARG_CURRENT_DURATION, currentTimeView.getText().toString());
        getArguments().putString(ARG_TOTAL_DURATION, durationView.getText().toString());

    }

    private void restoreControllerFocus() {
        // 0 means nothing was focused when the panel paused, so the default focus is kept.
        int lastFocusedViewId = getArguments().getInt(ARG_FOCUSED_VIEW, 0);
        if (lastFocusedViewId != 0) {
            restoreFocus(lastFocusedViewId);
        }

        String currentDuration = getArguments().getString(ARG_CURRENT_DURATION);
        if (currentDuration != null) {
            currentTimeView.setText(currentDuration);
            timeSeparatorView.setVisibility(View.VISIBLE);
        }

        String totalDuration = getArguments().getString(ARG_TOTAL_DURATION);
        if (totalDuration != null) {
            durationView.setText(totalDuration);
        }
    }

    @Override
    public void updatePlayer(ExoTvPlayer player) {
        setPlayer(player);
        if (btnPlayPause != null) {
            updateProgress();
        }
    }

    private void setupPrefButtons() {
        // The resize mode is stored as a string and parsed into the index that picks the ratio
        // icon.
        updateResizeMode(Integer.parseInt(preferencesManager.getResizeMode()));

        VideoRenderersState videoRenderersState = player.getVideoRenderersState();
        if (videoRenderersState != null) {
            btnQuality.setVisibility(View.VISIBLE);
            // Audio and subtitle buttons are shown only when the renderer state lists two or more
            // tracks of that kind. Quality and ratio are shown whenever the state exists.
            btnAudioTrack.setVisibility(videoRenderersState.getAudioTracks().isEmpty()
                    || videoRenderersState.getAudioTracks().size() <= 1 ? View.GONE : View.VISIBLE);
            btnSubtitles.setVisibility(videoRenderersState.getSubtitleTracks().isEmpty()
                    || videoRenderersState.getSubtitleTracks().size() <= 1 ? View.GONE : View.VISIBLE);
            btnRatio.setVisibility(View.VISIBLE);
        }
    }

    private void updateResizeMode(int mode) {
        int drawableId;
        // Values 0, 1 and 2 pick crop, width and height icons. Any other value, including 3 and 4,
        // falls through to the fill icon.
        switch (mode) {
            case 0:
                drawableId = R.drawable.ic_ar_crop;
                break;
            case 1:
                drawableId = R.drawable.ic_ar_width;
                break;
            case 2:
                drawableId = R.drawable.ic_ar_height;
                break;
            default:
            case 3:
            case 4:
                drawableId = R.drawable.ic_ar_fill;
                break;
        }
        ivRatio.setImageDrawable(ContextCompat.getDrawable(getActivity(), drawableId));
    }

    public void showItemInfo(Item item) {
        tvTitle.setText(item.getTitle());
        tvSubTitle.setText(item.getDescription());

        // The next button is shown only for an episode that has a successor. The first branch
        // leaves the previous button as it is, so onHasPrevious decides its visibility.
        if ("item_mov_episode".equals(item.getType()) && getMainActivity().hasNext()) {
            btnPlayNext.setVisibility(View.VISIBLE);
        } else {
            btnPlayPrev.setVisibility(View.INVISIBLE);
            btnPlayNext.setVisibility(View.INVISIBLE);
        }

        ProductsManager productsManager = ServiceLocator.getInstance().getProductsManager();
        // Any playback mode other than NORMAL hides the bar that holds the seek bar and time
        // labels.
        if (productsManager != null && productsManager.getItemPlaybackMode(item) != ProductsManager.PlaybackMode.NORMAL) {
            playbackBar.setVisibility(View.INVISIBLE);
        }
    }

    public void setSeekInterval(int seekInterval) {
        // The seconds are converted to milliseconds for seeking, while the labels keep seconds.
        // For example, 10 gives 10,000 ms and the labels "-10" and "+10".
        this.seekInterval = seekInterval * 1000;
        String seek = String.valueOf(seekInterval);
        String fb = "-" + seek;
        String ff = "+" + seek;
        fastRewind.setText(fb);
        fastForward.setText(ff);
    }

    private void runOutAnimation() {
        // Fades the container out while moving it down by its own height, the reverse of
        // runInAnimation.
        container.animate()
                .alpha(0.0f)
                .translationY(container.getHeight())
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }
                }).start();
    }

    private void runInAnimation() {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(container, "alpha", 0.0f, 1.0f);
        // Starts one container height below the resting position and slides up to 0 while fading
        // in, both over 200 ms.
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(container, "translationY", container.getHeight(), 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeIn, moveUp);
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Focus is requested only after the animation ends, and only if a control was
                // focused earlier.
                if (lastFocusedView != 0 && layoutPlayPause != null) {
                    layoutPlayPause.requestFocus();
                }
            }
        });
        animatorSet.start();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getBufferPercentage() {
        // Returns 0 without a player. The value is treated as 0–100, since updateProgress
        // multiplies it by 10 for the per-mille bar.
        return player != null ? player.getBufferPercentage() : 0;
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setSecondaryProgress(int progress) {
        progressBar.setSecondaryProgress(progress);
    }

    public void setPlayer(ExoTvPlayer player) {
        // Pending messages of the old handler are removed before it is replaced, so two progress
        // loops never run at once.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.handler = new VoDPlaybackFragment.MessageHandler(this);
        this.player = player;
        player.setControlCallback(this);
        if (btnPlayPause != null) {
            // Selected means playback is stopped, and the image then shows the play state.
            btnPlayPause.setSelected(!isPlaying());
        }
    }

    public void updateProgress() {
        // Any queued update is removed first, so calling this directly restarts the polling timer
        // without adding a second message.
        handler.removeMessages(ACTION_SHOW_PROGRESS);
        if (player == null) {
            return;
        }
        btnPlayPause.setSelected(!isPlaying());

        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        // Duration 0 means it is not yet known. Returning here avoids a division by zero; a
        // delayed message is queued so polling continues every 750 ms.
        if (duration == 0L) {
            handler.sendEmptyMessageDelayed(ACTION_SHOW_PROGRESS, UPDATE_PROGRESS_PERIOD);
            return;
        }

        // The position is multiplied as a long before dividing. For example, 90,000 ms of
        // 3,600,000 ms gives 1000 × 90,000 / 3,600,000 = 25 on the 0–1000 bar.
        setProgress((int) (1_000L * position / duration));
        setSecondaryProgress(getBufferPercentage() * 10);
        timeSeparatorView.setVisibility(View.VISIBLE);
        durationView.setText(stringToTime(duration));
        currentTimeView.setText(stringToTime(position));

        // The current time label is clamped into 0..duration when the player reports a position
        // past either end.
        if (position >= duration) {
            currentTimeView.setText(stringToTime(duration));
        }
        if (position <= 0L) {
            currentTimeView.setText(stringToTime(0L));
        }

        handler.sendEmptyMessageDelayed(ACTION_SHOW_PROGRESS, UPDATE_PROGRESS_PERIOD);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (action) {
            case KeyEvent.ACTION_DOWN:
                setBtnPressed(true);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (container != null && container.findFocus() instanceof SeekBar) {
                        handleSeek(event.getKeyCode());
                        return true;
                    }
                }
                break;
            case KeyEvent.ACTION_UP:
                // Falls through to default, which only breaks.
                setBtnPressed(false);
            default:
                break;
        }
        return false;

    }

    public void setPlayPauseBtnFocused() {
        lastFocusedView = btnPlayPause.getId();
    }

    /**
     * A key-down cancels the pending reset and marks a long press if it comes within 150 ms of the
     * previous key-down. For example, auto-repeat downs at 0, 50 and 100 ms give false, true and
     * true. A key-up schedules longPressRunnable 150 ms later, and it resets the state only if no
     * new key-down has arrived by then.
     */
    private void setBtnPressed(boolean isPressed) {
        isBtnPressed = isPressed;
        if (isPressed) {
            long currentPressTime = System.currentTimeMillis();
            isLongPress = currentPressTime - longPressTime < USER_PRESS_INTERVAL;
            longPressTime = currentPressTime;

            longPressHandler.removeCallbacks(longPressRunnable);
        } else {
            longPressHandler.postDelayed(longPressRunnable, USER_PRESS_INTERVAL);
        }
    }

    /**
     * A single tap never seeks, because isLongPress is false on the first key-down. While the key
     * is held, a step fires only when more than 750 ms have passed since userPressTime. The first
     * call of a hold only sets that time, so the first step comes about 750 ms later.
     */
    private void handleSeek(int keyCode) {
        long currentTime = System.currentTimeMillis();
        if (userPressTime == 0) {
            userPressTime = currentTime;
        }
        long timeDelta = currentTime - userPressTime;
        if (timeDelta > UPDATE_PROGRESS_PERIOD && isLongPress) {
            userPressTime = currentTime;
            currentSeekStep++;
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                seekForward(calculateStep());
            } else {
                seekBack(calculateStep());
            }
        }
    }

    private int calculateStep() {
        // The counter is halved, so each array value is used for two consecutive steps. With four
        // values, step 1 uses index 0, steps 2–3 use index 1, steps 4–5 use index 2, and step 6
        // onward uses the last value.
        if (currentSeekStep / 2 >= seeksSteps.length - 1) {
            return seeksSteps[seeksSteps.length - 1];
        }
        return seeksSteps[currentSeekStep / 2];
    }

    private String stringToTime(long streamPosition) {
        // Milliseconds are truncated to whole seconds. For example, 3,725,000 ms gives "1:02:05"
        // and 65,000 ms gives "01:05", and hours appear only when they are non-zero.
        long totalSeconds = streamPosition / 1_000;

        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        // The Formatter appends to the shared builder, so it is cleared before each call to keep
        // earlier output from being prepended.
        formatBuilder.setLength(0);

        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Swaps the thumb and track drawables so a focused seek bar looks highlighted. It is
        // registered only on the seek bar.
        int sliderDrawable = hasFocus ? R.drawable.vod_progress_thumb_focused : R.drawable.vod_progress_thumb;
        int draw = hasFocus ? R.drawable.vod_progress_background_focused : R.drawable.vod_progress_background;
        progressBar.setThumb(ContextCompat.getDrawable(getActivity(), sliderDrawable));
        progressBar.setProgressDrawable(ContextCompat.getDrawable(getActivity(), draw));
    }

    public void showNextControl() {
        btnPlayNext.setVisibility(View.VISIBLE);
    }

    public void hideNextControl() {
        btnPlayNext.setVisibility(View.INVISIBLE);
    }

    public void showPrevControl() {
        btnPlayPrev.setVisibility(View.VISIBLE);
    }

    public void hidePrevControl() {
        btnPlayPrev.setVisibility(View.INVISIBLE);
    }

    @OnClick(R2.id.btn_seek_back)
    void seekBack() {
        seekBack(seekInterval);
    }

    private void seekBack(int seekInterval) {
        long currentPosition = player.getCurrentPosition();
        // The position is clamped to 0 when the interval would go before the start.
        if (currentPosition > seekInterval) {
            player.seekTo(currentPosition - seekInterval);
        } else {
            player.seekTo(0);
        }
        resumePlayer();
    }

    /**
     * Playback is resumed if it was paused, and the bar is redrawn at once so the new position
     * shows before the next poll.
     */
    private void resumePlayer() {
        if (!isPlaying()) {
            btnPlayPause.setSelected(false);
            player.resume(true);
        }
        updateProgress();
    }

    @OnClick(R2.id.layout_play_pause)
    void playPause() {
        // The selection flips before the player state is checked, so the icon reflects the action
        // about to be taken.
        btnPlayPause.setSelected(!btnPlayPause.isSelected());
        if (isPlaying()) {
            player.pause(true);
        } else {
            player.resume(true);
        }
    }

    @OnClick(R2.id.btn_play_next)
    void playNextItem() {
        if (btnPlayNext != null) {
            // The button is disabled before the switch starts so that repeated clicks do not start
            // more than one switch.
            btnPlayNext.setEnabled(false);
        }
        playNext();
    }

    @OnClick(R2.id.btn_play_prev)
    void playPrevItem() {
        if (btnPlayPrev != null) {
            btnPlayPrev.setEnabled(false);
        }
        playPrev();
    }

    @OnClick(R2.id.btn_seek_forward)
    void seekForward() {
        seekForward(seekInterval);
    }

    private void seekForward(int seekInterval) {
        player.seekTo(player.getCurrentPosition() + seekInterval);
        resumePlayer();
    }

    @OnClick(R2.id.btn_statistics)
    void togglePlayerStats() {
        getMainActivity().togglePlayerStats();
    }

    @OnClick(R2.id.btn_quality)
    void openQualitySettings() {
        openSettings("pref_local_quality_key");
    }

    @OnClick(R2.id.btn_audio_track)
    void openAudioSettings() {
        openSettings("pref_local_audio_language_key");
    }

    @OnClick(R2.id.btn_subtitles)
    void openSubtitleSettings() {
        openSettings("pref_local_subtitle_language_key");
    }

    @OnClick(R2.id.btn_ratio)
    void openResizeSettings() {
        openSettings("pref_local_resize_mode_key");
    }

    /**
     * Has the side effect of updating lastFocusedView. It returns 0 when nothing inside the
     * container has focus.
     */
    public int getFocusedView() {
        View focusedChild = container.findFocus();
        if (focusedChild != null) {
            lastFocusedView = focusedChild.getId();
            return lastFocusedView;
        }
        return 0;
    }

    public void restoreFocus(int lastFocusedViewId) {
        View viewById = container.findViewById(lastFocusedViewId);
        // Focus saved on the seek bar is moved to play/pause, and any other saved control gets
        // focus back directly.
        if (viewById instanceof SeekBar) {
            layoutPlayPause.requestFocus();
        } else {
            viewById.requestFocus();
        }
    }

    @Override
    public void setMultiAudio(boolean enabled) {
        if (btnAudioTrack != null) {
            btnAudioTrack.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setSubtitle(boolean enabled) {
        if (btnSubtitles != null) {
            btnSubtitles.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Holds the fragment through a WeakReference, so queued progress messages do not keep it
     * alive. It runs on the main looper because it updates views.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<VoDPlaybackFragment> controllerReference;

        MessageHandler(VoDPlaybackFragment playbackOverlayFragment) {
            super(Looper.getMainLooper());
            controllerReference = new WeakReference<>(playbackOverlayFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            VoDPlaybackFragment controller = controllerReference.get();
            // Messages are ignored once the fragment has been collected, has no player, or isAlive
            // reports false, and no new message is then queued.
            if (controller != null && controller.player != null && controller.isAlive()) {
                switch (msg.what) {
                    case ACTION_SHOW_PROGRESS:
                        controller.updateProgress();
                        sendMessageDelayed(obtainMessage(ACTION_SHOW_PROGRESS), UPDATE_PROGRESS_PERIOD);
                        break;
                }
            }
        }
    }

}
