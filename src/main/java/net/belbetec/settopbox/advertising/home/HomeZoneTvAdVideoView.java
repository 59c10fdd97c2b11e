/*
 * Shows a video ad inside a home-screen banner card, playing it in a non-focusable texture video
 * view to which the base class's playback hooks are forwarded. The view fades itself and its
 * render view in and out over 400 ms. Extending and reducing the ad are tied to the parent
 * BannerItemCardView: extended means the card is highlighted, sound is on and the skip button is
 * emphasised, while reduced means the card shrinks and sound is muted. setParentCardView must be
 * called before hide, extend, reduce, start or any focus query, because these use the card without
 * a null check. Key handling keeps D-pad movement between the mute and skip buttons and consumes
 * most other keys.
 */
package net.belbetec.settopbox.advertising.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import net.belbetec.lib.ui.renderer.AdViewGeneric;
import net.belbetec.lib.ui.renderer.NonFocusableTexureVideoView;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.leanback.cards.BannerItemCardView;

public class HomeZoneTvAdVideoView extends AdViewGeneric<NonFocusableTexureVideoView> {

    /**
     * The hashCode suffix tells apart log lines from several ad views that exist at the same time.
     */
    public final String TAG = "HomeZoneTvAdVideoView_" + hashCode();
    /**
     * Stops a second hide call from restarting the fade-out; finalizeHideAnimation sets it back to
     * false.
     */
    boolean hideAnimationInProgress = false;
    private BannerItemCardView bannerItemCardView;
    /**
     * True while the card is highlighted; it decides the mute state and the skip button styling.
     */
    private boolean isExtended = false;
    /**
     * Assigned in setVideoViewOverlayParameters and left null if the layout has no vv_container.
     */
    protected RelativeLayout vvContainer;

    public HomeZoneTvAdVideoView(Context context) {
        super(context);
    }

    public HomeZoneTvAdVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeZoneTvAdVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setParentCardView(BannerItemCardView bannerItemCardView) {
        this.bannerItemCardView = bannerItemCardView;
    }

    /**
     * After this call, hide, extend, reduce, start and isAdFocused would use a null card, so set a
     * new card before calling any of them.
     */
    public void clearParentCardView() {
        this.bannerItemCardView = null;
    }

    public BannerItemCardView getBannerItemCardView() {
        return bannerItemCardView;
    }

    @Override
    public void show() {
        Log.d(TAG, "show() called");
        // When the view is already visible nothing happens, so repeated show calls do not restart
        // the fade-in.
        if (getVisibility() != View.VISIBLE) {
            // do init manually to add alpha animation
            setAlpha(0.0f);
            // Both this view and its render view start fully transparent before the base show
            // makes them visible, so they appear through the fade rather than at full opacity.
            getRenderView().setAlpha(0.0f);
            super.show();
            getRenderView().setVisibility(View.VISIBLE);

            animate().alpha(1.0f).setDuration(400).start();
            getRenderView().animate().alpha(1.0f).setDuration(400).start();

            handleFocus(false);
        }
    }

    /**
     * Stops both fades and puts both views back at full opacity. If a hide fade is running,
     * cancelling it calls its listener, which still finishes the hide and leaves the view gone.
     */
    public void cancelAnimations() {
        if (animate() != null) {
            animate().cancel();
            setAlpha(1.0f);

            getRenderView().animate().cancel();
            getRenderView().setAlpha(1.0f);
        }
    }

    @Override
    public void hide() {
        Log.d(TAG, "hide() called");
        // Scaling is re-enabled and the ad reduced (card shrunk, sound muted) on every call, even
        // when a fade-out is already running and the guard below returns early.
        bannerItemCardView.setShouldPreventScaling(false);
        reduce();

        if (hideAnimationInProgress) {
            return;
        }
        hideAnimationInProgress = true;

        getRenderView().animate().cancel();
        getRenderView().animate().alpha(0).setDuration(400).start();

        animate().cancel();
        // Both onAnimationEnd overloads and onAnimationCancel are overridden, so
        // finalizeHideAnimation runs whichever callback the framework uses, including when the
        // fade is cut short.
        animate().alpha(0).setDuration(400).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                finalizeHideAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                finalizeHideAnimation();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finalizeHideAnimation();
            }
        }).start();
    }

    /**
     * Blocks focus for this view and its children, hides both views and drops the media player
     * reference. The listener is removed so that a later animate() call, such as the fade-in in
     * show, does not finish a hide again. Resetting the flag lets the next hide animate.
     */
    private void finalizeHideAnimation() {
        clearFocus();
        setFocusable(false);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setVisibility(View.GONE);
        mediaPlayer = null;
        getRenderView().setVisibility(View.GONE);
        animate().setListener(null);
        hideAnimationInProgress = false;
    }

    /**
     * Counts the parent card's own focus as ad focus, so a parent card must be set.
     */
    public boolean isAdFocused() {
        return ibMute.isFocused() ||
                llSkip.isFocused() ||
                vvAd.isFocused() ||
                bannerItemCardView.isFocused();
    }

    public boolean isMuteButtonFocused() {
        return ibMute.isFocused();
    }

    public boolean isSkipButtonFocused() {
        return llSkip.isFocused();
    }

    public boolean isVideoViewFocused() {
        return vvAd.isFocused();
    }

    /**
     * Volume keys always go to the base class. Back returns false whenever one of the ad's
     * children has focus, leaving it unhandled so it reaches outer handlers. Keys not listed for
     * the focused child are consumed.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();

        if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode || KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            return super.dispatchKeyEvent(keyEvent);
        }

        // back is left unhandled, other keys outside the allowed set are consumed
        if (isMuteButtonFocused()) {
            // From the mute button only right (towards skip), Enter and D-pad centre pass through.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    return false;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    return super.dispatchKeyEvent(keyEvent);
            }
            return true;
        } else if (isSkipButtonFocused()) {
            // From the skip button only left (towards mute), D-pad centre and Enter pass through.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    return false;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    return super.dispatchKeyEvent(keyEvent);
            }
            return true;
        } else if (isVideoViewFocused()) {
            // With the video surface focused, every key except back and volume is consumed.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    return false;
            }
            return true;
        }

        // When none of the ad's children has focus, every key, back included, is consumed.
        return true;
    }

    /**
     * A click on the card is treated as a skip attempt by the base class.
     */
    public void handleClick() {
        trySkip();
    }

    public boolean isExtended() {
        return isExtended;
    }

    /**
     * Unmutes by clicking the mute button so that the base class's own toggle keeps isMuted in
     * step. The skip button is highlighted only when its text is enabled.
     */
    public void extend() {
        Log.d(TAG, "extend() called");
        isExtended = true;
        handleCurrentExtendState();
        if (isMuted) {
            ibMute.performClick();
        }
        if (tvSkip.isEnabled()) {
            llSkip.setBackgroundResource(R.drawable.bg_skip_button_highlighted);
            tvSkip.setTextColor(getContext().getColor(R.color.mine_shaft));
            tvSkipAmount.setTextColor(getContext().getColor(R.color.mine_shaft));
        }
    }

    /**
     * Mutes through the same button click when sound is on, and always resets the skip styling, so
     * the ad is audible only while extended.
     */
    public void reduce() {
        Log.d(TAG, "reduce() called");
        isExtended = false;
        handleCurrentExtendState();
        if (!isMuted) {
            ibMute.performClick();
        }

        llSkip.setBackgroundResource(R.drawable.bg_skip_button);
        tvSkip.setTextColor(getContext().getColor(R.color.white));
        tvSkipAmount.setTextColor(getContext().getColor(R.color.white));
    }

    @Override
    protected void updateSkipState(boolean isSkippable) {
        super.updateSkipState(isSkippable);
        updateSkipStateInternal(isSkippable);
    }

    @Override
    protected void updateSkipState(boolean isSkippable, boolean resetCountDown) {
        super.updateSkipState(isSkippable, resetCountDown);
        updateSkipStateInternal(isSkippable);
    }

    /**
     * Works only while the skip text is visible. If skippable and extended, it uses the
     * highlighted background with dark text; if not skippable, the plain background with white
     * text; if skippable but not extended, it changes nothing.
     */
    private void updateSkipStateInternal(boolean isSkippable) {
        if (tvSkip.getVisibility() == View.VISIBLE) {
            if (isSkippable) {
                if (isExtended()) {
                    llSkip.setBackgroundResource(R.drawable.bg_skip_button_highlighted);
                    tvSkip.setTextColor(getContext().getColor(R.color.mine_shaft));
                    tvSkipAmount.setTextColor(getContext().getColor(R.color.mine_shaft));
                }
            } else {
                llSkip.setBackgroundResource(R.drawable.bg_skip_button);
                tvSkip.setTextColor(getContext().getColor(R.color.white));
                tvSkipAmount.setTextColor(getContext().getColor(R.color.white));
            }
        }
    }

    @Override
    protected void onSkipFocused(boolean hasFocus) {
        super.onSkipFocused(hasFocus);

        if (hasFocus) {
            tvSkip.setTextColor(getContext().getColor(R.color.mine_shaft));
            tvSkipAmount.setTextColor(getContext().getColor(R.color.mine_shaft));
        } else {
            tvSkip.setTextColor(getContext().getColor(R.color.white));
            tvSkipAmount.setTextColor(getContext().getColor(R.color.white));
        }
    }

    private void handleCurrentExtendState() {
        if (isExtended) {
            bannerItemCardView.highLightAd();
        } else {
            bannerItemCardView.reduceAd();
        }
    }

    /**
     * This and the following overrides forward the base class's listener, URI, seek and position
     * calls straight to the render view.
     */
    @Override
    protected void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        getRenderView().setOnCompletionListener(listener);
    }

    @Override
    protected void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        getRenderView().setOnPreparedListener(listener);
    }

    @Override
    protected void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        getRenderView().setOnErrorListener(listener);
    }

    @Override
    protected void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        getRenderView().setOnInfoListener(listener);
    }

    @Override
    protected void setVideoURI(Uri uri) {
        getRenderView().setVideoURI(uri);
    }

    @Override
    protected void seekTo(int position) {
        getRenderView().seekTo(position);
    }

    @Override
    protected int getCurrentPosition() {
        return getRenderView().getCurrentPosition();
    }

    @Override
    protected void start() {
        // start only if the card is on screen
        if (!bannerItemCardView.isOffScreen()) {
            getRenderView().start();
        }
    }

    /**
     * Timers start only while the card is on screen, which matches start() skipping playback when
     * the card is off screen.
     */
    @Override
    protected boolean shouldStartTimersOnRenderingStart() {

        if (!bannerItemCardView.isOffScreen()) {
            return super.shouldStartTimersOnRenderingStart();
        }
        return false;
    }

    @Override
    protected void pauseRenderView() {
        getRenderView().pause();

    }

    @Override
    protected void stopPlayback() {
        getRenderView().stopPlayback();
    }

    @Override
    protected void setVideoViewBackgroundColor(int color) {
        // do nothing
    }

    @Override
    public void setSelected(boolean selected) {
        // do nothing, selected state is not set here
    }

    /**
     * On API 21 and later the container is clipped to its outline, which applies the outline's
     * shape (for example rounded corners) to the video; a missing container is skipped.
     */
    @Override
    protected void setVideoViewOverlayParameters() {
        vvContainer = findViewById(R.id.vv_container);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (vvContainer != null) {
                vvContainer.setClipToOutline(true);
            }
        }
    }

    /**
     * Moving right is allowed only from the mute button and only when the skip button can take
     * focus.
     */
    public boolean canMoveFocusRight() {
        return isMuteButtonFocused() && llSkip.isFocusable();

    }

    /**
     * Moving left is allowed only from the skip button and only when the mute button is visible.
     */
    public boolean canMoveFocusLeft(){
        return isSkipButtonFocused() && ibMute.getVisibility() == View.VISIBLE;
    }
}
