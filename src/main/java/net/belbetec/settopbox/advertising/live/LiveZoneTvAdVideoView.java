/*
 * Extends the base ad video view for the live zone. It forwards show, hide and ready events to a
 * registered Callback, and adds animations that rescale the view and restyle its label and
 * countdown between half-screen and full-screen layouts. When a Callback is registered, show()
 * only notifies it, and the actual display goes through showSuper(). The prepared listener can
 * hold the player paused after preparation. The skip-focus decision uses a local flag only while
 * the callback reports the ad as focused.
 */
package net.belbetec.settopbox.advertising.live;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import net.belbetec.settopbox.advertising.TvAdVideoView;

public class LiveZoneTvAdVideoView extends TvAdVideoView {

    /**
     * Optional listener. While it is null, each override keeps the base class behaviour and sends
     * no notifications.
     */
    private Callback callback;
    /**
     * Returned by shouldFocusSkipOnTimer, but only while a callback exists and reports the ad as
     * in focus.
     */
    private boolean focusSkipOnTimer;
    /**
     * When true, the prepared listener pauses the player right after the base preparation
     * handling.
     */
    private boolean pauseBeforePlayback;

    public LiveZoneTvAdVideoView(Context context) {
        super(context);
    }

    public LiveZoneTvAdVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveZoneTvAdVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void registerCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected MediaPlayer.OnPreparedListener getOnPreparedListener() {
        // Wraps the base listener in a fixed order: base handling, then the optional pause, then
        // onReadyToPlay. The callback therefore sees an already paused player when
        // pauseBeforePlayback is set.
        return mediaPlayer -> {
            super.getOnPreparedListener().onPrepared(mediaPlayer);
            if (pauseBeforePlayback) {
                mediaPlayer.pause();
            }
            if (callback != null) {
                callback.onReadyToPlay();
            }

        };
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        // Anchors the container's horizontal pivot at its right edge, using the width it has when
        // the widgets are initialised.
        llRBContainer.setPivotX(llRBContainer.getWidth());
    }

    @Override
    public void show() {
        // With a callback registered, only onShown fires and the base show() is not run here.
        if (callback != null) {
            callback.onShown();
        } else {
            super.show();
        }
    }

    /**
     * Runs the base class show() directly, skipping the callback branch of the overridden show().
     */
    public void showSuper() {
        super.show();
    }

    public void pausePlayerBeforePlayback(boolean pause) {
        this.pauseBeforePlayback = pause;
    }

    public void setFocusSkipOnTimer(boolean focusSkipOnTimer) {
        this.focusSkipOnTimer = focusSkipOnTimer;
    }

    @Override
    public void hide() {
        // Base hide runs before onHide, so the callback is notified after the view has been
        // hidden.
        super.hide();
        if (callback != null) {
            callback.onHide();
        }
    }

    public void animateToHalfScreen(float scaleXStart, float scaleXEnd) {
        // Pivot at the right edge, so scaling shrinks or grows the view while its right side stays
        // in place.
        this.setPivotX(this.getWidth());
        ObjectAnimator propAnim = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(View.SCALE_X, scaleXStart, scaleXEnd),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleXStart, scaleXEnd),
                PropertyValuesHolder.ofFloat("pivotX", this.getWidth()));
        // Zero duration makes the scale change apply at once; the controls animation is chained
        // after it.
        propAnim.setDuration(0);
        AnimatorSet animatorSet = new AnimatorSet();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvAdLabel.getLayoutParams();
        // Converts 12 dp to pixels with densityDpi / 160 as the scale factor, e.g. at 320 dpi 12 *
        // 2 = 24 px.
        params.leftMargin = (int) (12 * (getContext().getResources().getDisplayMetrics().densityDpi / 160f));
        params.rightMargin = (int) (12 * (getContext().getResources().getDisplayMetrics().densityDpi / 160f));
        tvAdLabel.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) tvTimeLeft.getLayoutParams();
        params.leftMargin = (int) (12 * (getContext().getResources().getDisplayMetrics().densityDpi / 160f));
        // Smaller countdown text for the half-screen layout; animateToFullScreen restores 28 sp
        // and zero margins.
        tvTimeLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvTimeLeft.setLayoutParams(params);

        AnimatorSet controlsSet = maximizeControlsAnimatorSet();
        // The controls animation starts only after the instant scale animation has finished.
        animatorSet.play(controlsSet).after(propAnim);
        animatorSet.start();
    }

    public void animateToFullScreen(float scaleXStart, float scaleXEnd) {
        // Here the pivot is the view's x position plus its width, whereas the half-screen case
        // uses the width alone.
        this.setPivotX(getX() + this.getWidth());
        ObjectAnimator propAnim = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(View.SCALE_X, scaleXStart, scaleXEnd),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleXStart, scaleXEnd),
                PropertyValuesHolder.ofFloat("pivotX", getX() + this.getWidth()));
        propAnim.setDuration(0);
        AnimatorSet animatorSet = new AnimatorSet();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvAdLabel.getLayoutParams();
        params.leftMargin = 0;
        params.rightMargin = 0;
        tvAdLabel.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) tvTimeLeft.getLayoutParams();
        params.leftMargin = 0;
        tvTimeLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        tvTimeLeft.setLayoutParams(params);

        AnimatorSet controlsSet = minimizeControlsAnimatorSet();
        animatorSet.play(controlsSet).after(propAnim);
        animatorSet.start();
    }

    public void makeMuteButtonFocusable(Boolean focusable) {
        ibMute.setFocusable(focusable);
    }

    public void muteAdPlayer() {
        if (!isMuted) {
            // Toggles through the mute button's own click handling, so state changes follow the
            // same path as a user press. The isMuted check means a call when already muted does
            // nothing.
            ibMute.performClick();
        }
    }

    public void unmuteAdPlayer() {
        if (isMuted) {
            ibMute.performClick();
        }
    }

    public boolean isViewFocused() {
        // True when focus is on the view itself or on its skip or mute control.
        return super.isFocused() || llSkip.isFocused() || ibMute.isFocused();
    }

    @Override
    protected boolean shouldFocusSkipOnTimer() {
        // The local flag replaces the base decision only when a callback exists and says the ad is
        // in focus.
        if (callback != null && callback.isAdInFocus()) {
            return focusSkipOnTimer;
        } else {
            return super.shouldFocusSkipOnTimer();
        }
    }

    public interface Callback {
        boolean isAdInFocus();

        void onHide();

        void onReadyToPlay();

        void onShown();
    }
}
