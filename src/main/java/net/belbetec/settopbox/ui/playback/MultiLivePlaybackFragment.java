/*
 * Overlay controller for multiview live playback: quality and resize buttons slide in from the
 * bottom, and a label container with four quadrant views fades in over the video. A main-thread
 * Handler hides everything after a timeout read from preferences, and every key-down press shows
 * the controls and restarts that timer. Clicking a quadrant hides the controls and leaves
 * main-stream mode. It then records the chosen stream's parent id and plays that stream's body
 * through the main activity. If the current item or stream cannot be resolved, a retry dialog
 * appears and reruns the same selection.
 */
package net.belbetec.settopbox.ui.playback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.animation.PathInterpolatorCompat;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Function;

import net.belbetec.api.response.Live.Streams;
import net.belbetec.api.response.Live.StreamsItem;
import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.player.ExoTvPlayer;
import net.belbetec.settopbox.player.PlayerState;
import net.belbetec.settopbox.ui.common.ControlFragment;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class MultiLivePlaybackFragment extends ControlFragment implements PlaybackController {

    private static final String ARG_ITEM = "arg_item";
    private static final int ANIMATION_DURATION = 300;
    /**
     * Bezier curves for the slide animations: slideFromBottom eases buttons into place when
     * showing, slideToBottom when hiding.
     */
    private final TimeInterpolator slideFromBottom = PathInterpolatorCompat.create(0.55f, 0.055f, 0.675f, 0.19f);
    private final TimeInterpolator slideToBottom = PathInterpolatorCompat.create(0.215f, 0.61f, 0.355f, 1f);
    /**
     * One Runnable instance is kept so removeCallbacks in hideWithDelay and onPause can find and
     * cancel the pending hide; a fresh lambda per post would never match.
     */
    private Runnable hideCallback = this::hideControls;

    @BindView(R.id.fragment_multiview_quality_button)
    ImageView qualityButton;
    @BindView(R.id.fragment_multiview_resize)
    ImageView resizeButton;

    @BindView(R.id.container_labels)
    ConstraintLayout containerLayout;
    @BindView(R.id.multi_live_controller_top_right)
    View topRightItem;
    @BindView(R.id.multi_live_controller_top_left)
    View topLeftItem;
    @BindView(R.id.multi_live_controller_bottom_right)
    View bottomRight;
    @BindView(R.id.multi_live_controller_bottom_left)
    View bottomLeft;

    private boolean isShow;
    /**
     * True until a quadrant is picked or the item type says otherwise; while true the label
     * container also shows and fades, otherwise only the two buttons animate.
     */
    private boolean isMainStream = true;
    /**
     * Milliseconds, from a preference in seconds; a value of 5 gives 5000.
     */
    private long controlsTimeout;
    /**
     * Created in onViewCreated; hideWithDelay skips its work while this is still null.
     */
    private Handler handler;

    /**
     * Last view that gained focus, read by dispatchKeyEvent; it is never cleared when focus is
     * lost.
     */
    private View focused;

    private AlertDialog alertDialog;

    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus is recorded only after ANIMATION_DURATION (300 ms), so a key pressed within
            // that window is still judged against the previously focused view.
            handler.postDelayed(() -> {
                if (hasFocus) {
                    focused = v;
                }
            }, ANIMATION_DURATION);

        }
    };

    public static MultiLivePlaybackFragment newInstance(Item item) {
        MultiLivePlaybackFragment fragment = new MultiLivePlaybackFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM, item);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(ARG_ITEM)) {
            Item item = (Item) getArguments().getSerializable(ARG_ITEM);
            if (item != null) {
                // Only an item of type "item_multiview" keeps main-stream mode; a missing argument
                // or null item leaves the default true.
                isMainStream = item.getType().equals("item_multiview");
            }
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_controller_multi_live;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler = new Handler(Looper.getMainLooper());
        // Multiplying by 1000L makes the product long, so a large seconds value cannot overflow
        // int arithmetic.
        controlsTimeout = ServiceLocator.getInstance().getPreferences().getPlayerControllerTimeout() * 1000L;

        // All six focusable controls share one listener, so focused tracks whichever of them was
        // focused last.
        topRightItem.setOnFocusChangeListener(onFocusChangeListener);
        topLeftItem.setOnFocusChangeListener(onFocusChangeListener);
        bottomRight.setOnFocusChangeListener(onFocusChangeListener);
        bottomLeft.setOnFocusChangeListener(onFocusChangeListener);
        resizeButton.setOnFocusChangeListener(onFocusChangeListener);
        qualityButton.setOnFocusChangeListener(onFocusChangeListener);

        // Passing isMainStream as the fade flag means the label container only animates in
        // main-stream mode.
        showControls(isMainStream);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            // From the bottom-right quadrant, DPAD right or down moves focus to the resize button
            // and consumes the key, so no show or timer restart happens for that press.
            if (focused != null && focused.getId() == bottomRight.getId() && event.getKeyCode() != KeyEvent.KEYCODE_DPAD_CENTER) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    resizeButton.requestFocus();
                    return true;
                }
            }
            // Every other key-down shows the container, shows the controls and restarts the hide
            // timer. Returning false still lets normal focus handling process the key. The
            // explicit hideWithDelay is needed because showControls returns early, without
            // rescheduling, when the controls are already visible.
            showMultiview(isMainStream);
            showControls(isMainStream);
            hideWithDelay();

        }

        return false;
    }

    @OnClick(R.id.fragment_multiview_quality_button)
    void onQualityPressed() {
        // The string is a preference key handed to PlaybackPreferencesFragment to choose which
        // setting it opens; resize passes a different key.
        openQualitySettings("pref_local_quality_key");
    }

    @OnClick(R.id.fragment_multiview_resize)
    void onResizePressed() {
        openQualitySettings("pref_local_resize_mode_key");
    }

    @OnClick(R.id.multi_live_controller_top_left)
    void onTopLeftSelected() {
        // Each quadrant passes a getter selecting its corner from the current item's Streams;
        // getStream does the rest.
        getStream(Streams::getTopLeft);
    }

    @OnClick(R.id.multi_live_controller_top_right)
    void onTopRightSelected() {
        getStream(Streams::getTopRight);
    }

    @OnClick(R.id.multi_live_controller_bottom_left)
    void onBottomLeftSelected() {
        getStream(Streams::getBottomLeft);
    }

    @OnClick(R.id.multi_live_controller_bottom_right)
    void onBottomRightSelected() {
        getStream(Streams::getBottomRight);
    }


    public void setControllerViewEnable(boolean state) {
        // Setting false stops showMultiview and hideControls from touching the label container.
        isMainStream = state;
    }

    private void hideControls() {
        // Cleared first so the next showControls call is not blocked by its isShow guard.
        isShow = false;
        slideControlAnimation(qualityButton, false);
        slideControlAnimation(resizeButton, false);
        if (isMainStream) {
            fadeAnimation(containerLayout, false);
        }
    }

    /**
     * The parameter shadows the field of the same name.
     */
    private void showMultiview(boolean isMainStream) {
        if (isMainStream) {
            containerLayout.setVisibility(View.VISIBLE);
        }
    }


    private void showControls(boolean fade) {

        // Guard keeps repeated key presses from restarting the slide and fade animations while
        // already shown.
        if (isShow) {
            return;
        }

        isShow = true;
        slideControlAnimation(qualityButton, true);
        slideControlAnimation(resizeButton, true);
        if (fade) {
            fadeAnimation(containerLayout, true);
        }
        hideWithDelay();
    }

    private void hideWithDelay() {
        if (handler != null) {
            // Removing before posting keeps at most one pending hide, so the timeout counts from
            // the latest call.
            handler.removeCallbacks(hideCallback);
            handler.postDelayed(hideCallback, controlsTimeout);
        }
    }


    private void openQualitySettings(String key) {
        // The preferences screen opens only with a player that is not RELEASED and has a non-empty
        // quality list; otherwise the click does nothing.
        ExoTvPlayer player = getMainActivity().getPlayer();
        if (player != null) {
            if (player.getPlayerState() != PlayerState.RELEASED) {
                if (!player.getVideoRenderersState().getQuality().isEmpty()) {
                    getMainActivity().showFragment(
                            PlaybackPreferencesFragment.newInstance(player.getVideoRenderersState(), key, player.getPlayedItem()));
                }
            }
        }
    }


    private void getStream(Function<Streams, StreamsItem> streamSelector) {
        // Controls are hidden and main-stream mode turned off before the stream is resolved, so a
        // later failure still leaves the fragment out of main-stream mode.
        if (getMainActivity() != null) {
            hideControls();
            setControllerViewEnable(false);
            Item current = getMainActivity().getCurrentPlayedItem();
            if (current != null && current.getStreams() != null) {
                // RxJava's Function.apply declares Exception, and the catch also covers a null
                // StreamsItem or body from the selector, sending both cases to the retry dialog.
                try {
                    StreamsItem streamsItem = streamSelector.apply(current.getStreams());
                    // The selected body's parent id is saved as the last multiview item before
                    // playback starts.
                    ServiceLocator.getInstance().getPreferences().setLastMultiItemId(streamsItem.getBody().getParent());
                    getMainActivity().playItem(streamsItem.getBody());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showError(streamSelector);
                }

            } else {
                showError(streamSelector);
            }
        }
    }

    private void showError(Function<Streams, StreamsItem> streamSelector) {
        // Kept in a field so onStop can dismiss it.
        alertDialog = createErrorDialog(streamSelector);
        alertDialog.show();
        AnalyticsHelper.popupShown(getActivity().getResources().getString(R.string.error_common));
    }

    private AlertDialog createErrorDialog(Function<Streams, StreamsItem> streamSelector) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.error_common_title)
                .setMessage(R.string.error_common)
                .setPositiveButton(R.string.error_common_try_again, (dialog, which) -> {
                    AnalyticsHelper.popupClicked(
                            getActivity().getResources().getString(R.string.error_common),
                            TvApplication.getInstance().getString(R.string.error_common_try_again));
                    // Retry reruns the same selector against whatever item is current at that
                    // moment; a new failure replaces alertDialog with a new dialog.
                    getStream(streamSelector);
                })
                .setNegativeButton(R.string.error_common_cancel, (dialog, which) -> {
                    AnalyticsHelper.popupClicked(
                            getActivity().getResources().getString(R.string.error_common),
                            TvApplication.getInstance().getString(R.string.error_common_cancel));
                    dialog.dismiss();
                })
                .create();
    }

    /**
     * Hiding moves the view down by its height plus the margin_xs dimension; with a 48 px view and
     * an 8 px margin it ends 56 px lower. VISIBLE is set when the animation starts and GONE when a
     * hide ends, so a hidden button takes no focus or layout space.
     */
    private void slideControlAnimation(View animateView, boolean visible) {
        animateView.animate()
                .setDuration(ANIMATION_DURATION)
                .translationY(visible ? 0F : animateView.getHeight() + getResources().getDimensionPixelSize(R.dimen.margin_xs))
                .setInterpolator(visible ? slideFromBottom : slideToBottom)
                .withEndAction(() -> {
                    if (!visible) {
                        animateView.setVisibility(View.GONE);
                    }
                })
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (visible) {
                            animateView.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .start();
    }

    /**
     * Same pattern as the slide, but on alpha: 1 when showing, 0 then GONE when hiding.
     */
    private void fadeAnimation(View animateView, boolean visible) {
        animateView.animate()
                .alpha(visible ? 1F : 0F)
                .setDuration(ANIMATION_DURATION)
                .withEndAction(() -> {
                    if (!visible) {
                        animateView.setVisibility(View.GONE);
                    }
                })
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (visible) {
                            animateView.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .start();
    }

    @Override
    public void onPause() {
        // Cancels a pending hide so it does not run on views while the fragment is paused.
        handler.removeCallbacks(hideCallback);
        super.onPause();
    }

    @Override
    public void onStop() {
        if (alertDialog != null) {
            // Dismissed so the error dialog does not outlive the fragment's visible state.
            alertDialog.dismiss();
        }
        super.onStop();
    }

    /**
     * Required by PlaybackController; this fragment fetches the player from the main activity when
     * it needs one.
     */
    @Override
    public void updatePlayer(ExoTvPlayer player) {
        //do nothing
    }
}
