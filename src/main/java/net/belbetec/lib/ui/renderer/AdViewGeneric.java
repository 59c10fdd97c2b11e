/*
 * Plays a video ad from an mp4 Uri and runs its on-screen controls: mute button, skip button with
 * a countdown, an "ad N of M" counter, a remaining-time label and a progress bar. render sets
 * MediaPlayer listeners through protected hooks, which are empty in this class, and then starts
 * playback. The prepared callback applies the volume and sizes the progress bar. The first
 * rendered frame starts RxJava interval timers and a ValueAnimator. On completion, error or skip,
 * the timers and player are stopped and the campaign is notified. Quartile events come from the
 * once-per-second position check, and focus is shared between the mute and skip controls.
 */
package net.belbetec.lib.ui.renderer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import net.belbetec.lib.ads.R;
import net.belbetec.lib.ui.widgets.AdLoadingView;

public class AdViewGeneric<T extends View> extends AdView<T> {
    /**
     * The hash code is part of the tag so log lines from different instances can be told apart.
     */
    public final String TAG = "AdViewGeneric_" + hashCode();
    private int totalAdsCount = 0;
    private int currentAdNumber = 0;
    private int skipTimerValue = 0;
    private float volumeLevel = 1.0f;

    protected MediaPlayer mediaPlayer = null;
    protected boolean canResume = true;
    private int currentAdDuration = 0;

    protected View vSkipDot;
    protected TextView tvSkip;
    protected TextView tvSkipAmount;
    protected TextView tvTimeLeft;
    protected LinearLayout llSkip;
    protected ProgressBar pbTimeLeft;
    protected LinearLayout llRBContainer;

    /**
     * Progress-bar units are 50 ms each, so a 30000 ms ad gives the bar a max of 600.
     */
    private final int durationDivider = 50;
    protected TextView tvAdLabel;
    protected ImageButton ibMute;
    protected boolean isMuted;
    private ValueAnimator pbValueAnimator;
    /**
     * Highest quartile already reported for the current ad: 0 for none, up to 3 for the third
     * quartile; reset per mp4 in renderInternal.
     */
    private int quartileCount = 0;
    protected T vvAd;
    protected AdLoadingView alvPoster;
    private String posterUrl;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Shared by every render; frees the timers and player before reporting the content as shown.
     */
    private final MediaPlayer.OnCompletionListener onCompletionListener = mediaPlayer -> {
        Log.d(TAG, "onCompletionListener() called");
        stopTimers();
        stopMediaPlayer();
        getCampaign().onContentShown();
    };
    private Uri currentContent;
    /**
     * Returning true tells MediaPlayer the error was handled, so the completion listener is not
     * also called; the campaign still gets onContentShown, so the ad flow moves on as if it had
     * finished.
     */
    private final MediaPlayer.OnErrorListener onErrorListener = (mediaPlayer, what, extra) -> {
        Log.d(TAG, "onErrorListener() called");
        stopTimers();
        stopMediaPlayer();
        if (getCampaign() != null) {
            getCampaign().onContentShown();
        } else {
            Log.d(TAG, "onErrorListener: campaign is null, onContentShown not delivered");
        }
        return true;
    };
    private int currentPosition;

    /**
     * Builds the listener that fires on player info events. The view stays black until
     * MEDIA_INFO_VIDEO_RENDERING_START, then turns transparent, and the timers start there rather
     * than at prepare so the countdown matches the visible picture.
     */
    protected MediaPlayer.OnInfoListener getOnInfoListener() {
        return (mp, what, extra) -> {
            Log.d(TAG, "onInfoListener() called");
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                setVideoViewBackgroundColor(Color.TRANSPARENT);
                if (shouldStartTimersOnRenderingStart()) {
                    startTimers();
                }
            }
            return true;
        };
    }

    /**
     * Builds the listener for when the player is prepared. It keeps a reference to the player for
     * volume, stop and position work, and sizes the progress bar from the real duration before
     * start(); for example, a duration of 15000 ms gives a max of 300.
     */
    protected MediaPlayer.OnPreparedListener getOnPreparedListener() {
        return mediaPlayer -> {
            Log.d(TAG, "onPreparedListener() called");
            alvPoster.hide();
            this.mediaPlayer = mediaPlayer;
            setMediaPlayerVolume(isMuted ? 0 : volumeLevel);
            currentAdDuration = mediaPlayer.getDuration();
            pbTimeLeft.setMax(currentAdDuration / durationDivider);
            start();
        };
    }

    public AdViewGeneric(Context context) {
        this(context, null);
    }

    public AdViewGeneric(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads mutedByDefault from the AdViewVideo styleable, then inflates the layout chosen by
     * widgetType. Only Vod gets the vod layout; every other type falls back to the home layout.
     * initWidgets must follow the inflate because it looks up views from that layout.
     */
    public AdViewGeneric(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Log.d(TAG, "AdViewVideo() called with: context = [" + context + "], attrs = [" + attrs + "], defStyleAttr = [" + defStyle + "]");

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AdViewVideo);
        isMuted = ta.getBoolean(R.styleable.AdViewVideo_mutedByDefault, false);
        ta.recycle();

        switch (widgetType) {
            case Home:
                inflate(context, R.layout.layout_adview_video_home, this);
                break;
            case Vod:
                inflate(context, R.layout.layout_adview_video_vod, this);
                break;
            default:
                inflate(context, R.layout.layout_adview_video_home, this);
                break;
        }

        // Lets children take focus before this group, so the mute and skip controls are reached
        // directly.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);

        initWidgets();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setVideoViewBackgroundColor(Color.BLACK);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return handleFocus(false);
    }

    protected void initWidgets() {
        Log.d(TAG, "initWidgets() called with: rootView = [" + getId() + "]");
        vvAd = findViewById(R.id.vv_ad);
        setVideoViewBackgroundColor(Color.BLACK);
        setVideoViewOverlayParameters();

        tvAdLabel = findViewById(R.id.tv_ad_label);
        ibMute = findViewById(R.id.ib_mute);
        tvTimeLeft = findViewById(R.id.tv_time_left);
        pbTimeLeft = findViewById(R.id.pb_time_left);
        llSkip = findViewById(R.id.ll_skip);
        llRBContainer = findViewById(R.id.ll_rb_container);
        tvSkip = findViewById(R.id.tv_skip);
        vSkipDot = findViewById(R.id.v_skip_dot);
        tvSkipAmount = findViewById(R.id.tv_skip_amount);
        alvPoster = findViewById(R.id.alv_poster);
        alvPoster.bringToFront();

        volumeLevel = 1.0f;
        // A selected mute button means sound is on, so selection is always the inverse of isMuted.
        ibMute.setSelected(!isMuted);
        ibMute.setOnClickListener(view -> onMuteClicked(true));

        // Skip starts disabled and unfocusable until startTimers or the countdown enables it.
        updateSkipState(false);

        llSkip.setOnFocusChangeListener((view, b) -> onSkipFocused(b));
        llSkip.setOnClickListener(view -> trySkip());

        setRenderView(vvAd);
    }

    /**
     * Toggles the mute flag and button state, then reapplies the volume; setMediaPlayerVolume
     * forces 0 while muted. The campaign is told the new state, and clicks pass true as the notify
     * flag.
     */
    protected void onMuteClicked(boolean shouldNotifyCampaign) {
        isMuted = !isMuted;

        ibMute.setSelected(!ibMute.isSelected());
        setMediaPlayerVolume(volumeLevel);
        if (getCampaign() != null) {
            if (isMuted) {
                getCampaign().onRendererMuted(shouldNotifyCampaign);
            } else {
                getCampaign().onRendererUnMuted(shouldNotifyCampaign);
            }
        }
    }

    protected void onSkipFocused(boolean b) {
        tvSkip.setSelected(b);
        tvSkipAmount.setSelected(b);
    }

    /**
     * Works only while the skip label is both enabled and visible. Skip is disabled before the
     * focus move, so handleFocus(true) finds llSkip unfocusable and falls through to the mute
     * button if it is shown.
     */
    protected void trySkip() {
        Log.d(TAG, "trySkip() called");
        if (tvSkip.isEnabled() && tvSkip.getVisibility() == VISIBLE) {
            Log.d(TAG, "skip called");
            updateSkipState(false);
            stopTimers();
            stopMediaPlayer();
            getCampaign().onContentSkipped();
            handleFocus(true);
        }
    }

    @Override
    public void setAdTitle() {
    }

    @Override
    public boolean render(Object content) {
        Log.d(TAG, "render() called with: content = [" + content + "]");
        currentPosition = 0;
        clearPBValueAnimator();
        stopPlayback();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }

            mediaPlayer.release();
        }

        return renderInternal(content);
    }

    /**
     * Accepts only a Uri whose last path segment ends in "mp4"; anything else returns false
     * without touching playback. The campaign hears the current mute state before playback, the
     * listeners are attached before setVideoURI, and playback seeks to currentPosition, which is 0
     * after render but the last saved position when resume re-renders.
     */
    private boolean renderInternal(Object content) {
        if (content instanceof Uri) {
            Uri contentUri = (Uri) content;
            if (contentUri.getLastPathSegment().endsWith("mp4")) {
                quartileCount = 0;

                if (getCampaign() != null) {
                    if(isMuted) {
                        getCampaign().onRendererMuted();
                    } else {
                        getCampaign().onRendererUnMuted();
                    }
                }

                this.currentContent = contentUri;
                setOnCompletionListener(onCompletionListener);
                setOnPreparedListener(getOnPreparedListener());
                setOnErrorListener(onErrorListener);
                setOnInfoListener(getOnInfoListener());
                setVideoURI(contentUri);
                seekTo(currentPosition);
                start();
                return true;
            }
        }

        return false;
    }

    @Override
    public void show() {
        Log.d(TAG, "show() called");
        // Does nothing if already visible; the poster is re-shown only when a poster url has been
        // set.
        if (getVisibility() != VISIBLE) {
            super.show();
            getRenderView().setVisibility(VISIBLE);
            handleFocus(false);
            if (posterUrl != null) {
                alvPoster.show();
            }
        }
    }

    @Override
    public void hide() {
        Log.d(TAG, "hide() called");
        super.hide();
        // Drops the player reference and returns the view to black so the next ad starts on a
        // black frame.
        mediaPlayer = null;
        setVideoViewBackgroundColor(Color.BLACK);
        getRenderView().setVisibility(GONE);
    }

    @Override
    public void pause() {
        Log.d(TAG, "pause() called");
        // While attached, playback is only paused so resume can continue in place. When detached,
        // playback is stopped and canResume is cleared, so resume rebuilds playback from
        // currentContent.
        if (isAttachedToWindow()) {
            pauseRenderView();
            stopTimers();
            canResume = true;
        } else {
            stopTimers();
            stopPlayback();
            canResume = false;
        }
    }

    @Override
    public void stop() {
        Log.d(TAG, "stop() called");
        // Listeners are detached first so no completion, error or info callback fires while
        // playback is being torn down.
        setOnCompletionListener(null);
        setOnPreparedListener(null);
        setOnErrorListener(null);
        setOnInfoListener(null);
        stopTimers();
        stopPlayback();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void resume() {
        Log.d(TAG, "resume() called");
        // After a detached pause, renderInternal replays currentContent from the position saved by
        // the progress animator.
        if (canResume) {
            start();
            startTimers();
        } else {
            renderInternal(currentContent);
        }
    }

    @Override
    public void showMuteButton() {
        Log.d(TAG, "showMuteButton() called");
        updateVisibility(ibMute, VISIBLE);
    }

    @Override
    public void hideMuteButton() {
        Log.d(TAG, "hideMuteButton() called");
        updateVisibility(ibMute, GONE);
    }

    @Override
    public int setVolume(int volume) {
        Log.d(TAG, "setVolume() called with: volumeLevel = [" + volume + "]");
        this.volumeLevel = volume / 100f;

        return 0;
    }

    @Override
    public void mute() {
        Log.d(TAG, "mute() called");
        isMuted = true;
        ibMute.setSelected(false);
    }

    @Override
    public void unMute() {
        Log.d(TAG, "unMute() called");
        isMuted = false;
        ibMute.setSelected(true);
    }

    @Override
    public void showSkipButton() {
        Log.d(TAG, "showSkipButton() called");
        updateVisibility(tvSkip, VISIBLE);
        updateDotViewVisibility();
    }

    @Override
    public void hideSkipButton() {
        Log.d(TAG, "hideSkipButton() called");
        updateVisibility(tvSkip, GONE);
        // Hiding skip also disables it, so a hidden skip cannot be triggered.
        updateSkipState(false);
        updateDotViewVisibility();
    }

    @Override
    public void setSkipTimerValue(int timeout) {
        Log.d(TAG, "setSkipTimerValue() called with: timeout = [" + timeout + "]");
        // The countdown text is cleared here and filled by startSkipProgress on its first tick.
        skipTimerValue = timeout;
        tvSkip.setText("");
    }

    @Override
    public void showAdsCount() {
        Log.d(TAG, "showAdsCount() called");
        updateVisibility(tvSkipAmount, VISIBLE);
        updateDotViewVisibility();
    }

    @Override
    public void hideAdsCount() {
        Log.d(TAG, "hideAdsCount() called");
        updateVisibility(tvSkipAmount, GONE);
        updateDotViewVisibility();
    }

    @Override
    public void setTotalAdsCount(int count) {
        Log.d(TAG, "setTotalAdsCount() called with: count = [" + count + "]");
        totalAdsCount = count;
        setTvSkipAmount();
    }

    @Override
    public void setCurrentAd(int number) {
        Log.d(TAG, "setCurrentAd() called with: number = [" + number + "]");
        currentAdNumber = number;
        setTvSkipAmount();
    }

    /**
     * The counter is shown only when there are several ads and a positive current number; for
     * example ad 2 of 3 is shown, while a single ad or number 0 hides it.
     */
    private void setTvSkipAmount() {
        Log.d(TAG, "setTvSkipAmount() called");

        if (totalAdsCount > 1 && currentAdNumber > 0) {
            Context context = getContext();
            String adsPositionText = context.getString(R.string.totalAdsCount, currentAdNumber, totalAdsCount);
            tvSkipAmount.setText(adsPositionText);
            showAdsCount();
        } else {
            hideAdsCount();
        }
    }

    @Override
    public void setPosterUrl(String posterUrl) {
        Log.d(TAG, "setPosterUrl() called with: posterUrl = [" + posterUrl + "]");
        this.posterUrl = posterUrl;
        if (posterUrl != null) {
            alvPoster.setPosterImageUrl(posterUrl);
            alvPoster.show();
        } else {
            alvPoster.hide();
        }
    }

    /**
     * Milliseconds left in the current ad: duration from the prepared player minus the position
     * from the getCurrentPosition hook.
     */
    private int getTimeDelta() {
        return currentAdDuration - getCurrentPosition();
    }

    /**
     * Formats minutes and leftover seconds; for example 75000 ms gives 1 minute and 75 - 60 = 15
     * seconds, shown as "1:15".
     */
    private void updateTimeLeft() {
        int timeDelta = getTimeDelta();
        tvTimeLeft.setText(String.format("%d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(timeDelta),
                TimeUnit.MILLISECONDS.toSeconds(timeDelta) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeDelta))
        ));
    }

    /**
     * Animates the bar linearly from the remaining units down to 0 over the remaining time. With
     * 12000 ms left it runs from 240 to 0 over 12 s, so the bar picks up from the current position
     * on resume.
     */
    private void startProgressBarAnimation() {
        int timeDelta = getTimeDelta();

        clearPBValueAnimator();

        pbValueAnimator = ValueAnimator.ofInt(timeDelta / durationDivider, 0);
        pbValueAnimator.setInterpolator(new LinearInterpolator());
        pbValueAnimator.setStartDelay(0);
        pbValueAnimator.setDuration(timeDelta);
        pbValueAnimator.addUpdateListener(valueAnimator -> {
            int animatedValue = (int) valueAnimator.getAnimatedValue();
            // Saves the playback position for a later re-render, skipping readings of 0 so an
            // earlier position is not overwritten.
            if (getCurrentPosition() != 0) {
                currentPosition = getCurrentPosition();
            }
            if (pbTimeLeft.getProgress() != animatedValue) {
                pbTimeLeft.setProgress(animatedValue);
            }
        });
        pbValueAnimator.start();
    }

    /**
     * Emits at 0 s and then every second, skipTimerValue + 1 times in total. With a value of 3 the
     * ticks show "3s", "2s" and "1s" (post-decrement), and the fourth tick sees 0 and enables
     * skip. Because the field itself counts down, a later startTimers finds 0 and enables skip at
     * once.
     */
    private Disposable startSkipProgress() {
        Log.d(TAG, "startSkipProgress() called");
        return Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(skipTimerValue + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (skipTimerValue == 0) {
                        updateSkipState(true, true);
                        if (shouldFocusSkipOnTimer()) {
                            handleFocus(false);
                        }
                    } else {
                        tvSkip.setText(String.format("%ds", skipTimerValue--));
                    }
                }, throwable -> Log.e(TAG, "startSkipProgress() called", throwable));
    }

    /**
     * Skip takes focus on its own only when the mute button is not visible.
     */
    protected boolean shouldFocusSkipOnTimer() {
        return ibMute.getVisibility() != VISIBLE;
    }

    private Disposable startTimeProgress() {
        Log.d(TAG, "startTimeProgress() called");
        // Each second it checks quartiles against the held player's position and refreshes the
        // time-left label.
        return Flowable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    onVideoPositionChanged(mediaPlayer.getCurrentPosition(), currentAdDuration);
                    updateTimeLeft();
                }, throwable -> Log.e(TAG, "startTimeProgress() called", throwable));
    }

    private void startTimers() {
        Log.d(TAG, "startTimers() called");
        // Clearing first keeps resume or a second rendering start from running duplicate timers.
        compositeDisposable.clear();
        compositeDisposable.add(startTimeProgress());

        if (skipTimerValue > 0) {
            // If skip has focus when the countdown begins, focus moves to the mute button before
            // skip becomes unfocusable.
            if (llSkip.isFocused()) {
                handleFocus(true);
            }
            updateSkipState(false);
            compositeDisposable.add(startSkipProgress());
        } else {
            updateSkipState(true, true);
        }

        startProgressBarAnimation();
    }

    protected void updateSkipState(boolean enabled) {
        updateSkipState(enabled, false);
    }

    /**
     * Disabling always applies, but enabling applies only while the skip label is visible, so a
     * hidden skip cannot become focusable. The text is replaced with the skip string only when
     * enabling with updateText.
     */
    protected void updateSkipState(boolean enabled, boolean updateText) {
        if (!enabled || tvSkip.getVisibility() == VISIBLE) {
            tvSkip.setEnabled(enabled);
            llSkip.setFocusable(enabled);
        }
        if (enabled && updateText) {
            tvSkip.setText(R.string.skip);
        }
    }

    private void stopTimers() {
        Log.d(TAG, "stopProgress() called");
        compositeDisposable.clear();
        clearPBValueAnimator();
    }

    private void clearPBValueAnimator() {
        if (pbValueAnimator != null) {
            pbValueAnimator.removeAllUpdateListeners();
            pbValueAnimator.cancel();
            pbValueAnimator = null;
        }
    }

    /**
     * The parameter is replaced by 0 while muted. Negative levels and a missing player leave the
     * volume unchanged.
     */
    private void setMediaPlayerVolume(float volumeLevel) {
        Log.d(TAG, "setMediaPlayerVolume() called with: volumeLevel = [" + volumeLevel + "] " + isMuted);
        if (isMuted) {
            volumeLevel = 0;
        }
        if (mediaPlayer != null && volumeLevel >= 0) {
            try {
                mediaPlayer.setVolume(volumeLevel, volumeLevel);
            } catch (IllegalStateException e) {
                Log.e(TAG, "Error setting mediaPlayer volume: " + e);
            }
        }
    }

    /**
     * The listener, playback and render-view hooks below do nothing in this class, and
     * getCurrentPosition returns 0 here.
     */
    protected void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
    }

    protected void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
    }

    protected void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
    }

    protected void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
    }

    protected void setVideoViewBackgroundColor(int color) {
    }

    protected void setVideoViewOverlayParameters() {
    }

    protected void stopPlayback() {
    }

    protected void pauseRenderView() {
    }

    protected void start() {
    }

    protected void seekTo(int position) {
    }

    protected int getCurrentPosition() {
        return 0;
    }

    protected void setVideoURI(Uri uri) {
    }

    /**
     * By default the timers start at the first rendered frame; see getOnInfoListener.
     */
    protected boolean shouldStartTimersOnRenderingStart() {
        return true;
    }

    /**
     * Stop errors from a player in the wrong state are ignored; the reference is cleared in either
     * case.
     */
    private void stopMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer = null;
        }
    }

    /**
     * The dot separator appears only when both the skip label and the ad counter are visible. When
     * at most one is visible, the container is shown if either is, and hidden if neither is.
     */
    private void updateDotViewVisibility() {
        if (tvSkip.getVisibility() == VISIBLE && tvSkipAmount.getVisibility() == VISIBLE) {
            updateVisibility(vSkipDot, View.VISIBLE);
        } else {
            updateVisibility(vSkipDot, GONE);
            if (tvSkip.getVisibility() == VISIBLE || tvSkipAmount.getVisibility() == VISIBLE) {
                updateVisibility(llSkip, VISIBLE);
            } else {
                updateVisibility(llSkip, GONE);
            }
        }
    }

    private void updateVisibility(View view, int visible) {
        if (view != null && view.getVisibility() != visible) {
            view.setVisibility(visible);
        }
    }

    /**
     * With skipFocused true, skip is tried before mute; with false, mute is tried first. A control
     * qualifies only if it is visible, focusable and not already focused. Returns the requestFocus
     * result, or false when neither qualifies.
     */
    protected boolean handleFocus(boolean skipFocused) {
        Log.d(TAG, "handleFocus() called with: skipClicked = [" + skipFocused + "]");
        if (skipFocused) {
            if (tvSkip.getVisibility() == VISIBLE && !llSkip.hasFocus() && llSkip.isFocusable()) {
                return llSkip.requestFocus();
            } else if (ibMute.getVisibility() == VISIBLE && !ibMute.hasFocus() && ibMute.isFocusable()) {
                return ibMute.requestFocus();
            }
        } else {
            if (ibMute.getVisibility() == VISIBLE && !ibMute.hasFocus() && ibMute.isFocusable()) {
                return ibMute.requestFocus();
            } else if (tvSkip.getVisibility() == VISIBLE && !llSkip.hasFocus() && llSkip.isFocusable()) {
                return llSkip.requestFocus();
            }
        }

        return false;
    }

    public void onVideoPositionChanged(long currentPosition, long totalDuration) {
        // Percent of the ad played; for example 30000 of 100000 ms gives 30. The else-if chain
        // sends at most one event per tick, so a jump straight to 60% sends the first quartile now
        // and the midpoint on the next tick.
        int progress = (int) ((currentPosition * 100) / totalDuration);

        if ((progress >= 25) && (quartileCount < 1)) {
            quartileCount = 1;
            getCampaign().onFirstQuartile();
        } else if ((progress >= 50) && (quartileCount < 2)) {
            quartileCount = 2;
            getCampaign().onMidpoint();
        } else if ((progress >= 75) && (quartileCount < 3)) {
            quartileCount = 3;
            getCampaign().onThirdQuartile();
        }
    }

    /**
     * INVISIBLE keeps each control's layout space, so restoring them does not shift the layout.
     */
    public void hideControls() {
        tvAdLabel.setVisibility(View.INVISIBLE);
        ibMute.setVisibility(View.INVISIBLE);
        tvTimeLeft.setVisibility(View.INVISIBLE);
        pbTimeLeft.setVisibility(View.INVISIBLE);
        llSkip.setVisibility(View.INVISIBLE);
        tvSkip.setVisibility(View.INVISIBLE);
        vSkipDot.setVisibility(View.INVISIBLE);
        tvSkipAmount.setVisibility(View.INVISIBLE);
    }

    /**
     * Every control is made visible regardless of the earlier skip, counter or mute settings.
     */
    public void showControls() {
        tvAdLabel.setVisibility(View.VISIBLE);
        ibMute.setVisibility(View.VISIBLE);
        tvTimeLeft.setVisibility(View.VISIBLE);
        pbTimeLeft.setVisibility(View.VISIBLE);
        llSkip.setVisibility(View.VISIBLE);
        tvSkip.setVisibility(View.VISIBLE);
        vSkipDot.setVisibility(View.VISIBLE);
        tvSkipAmount.setVisibility(View.VISIBLE);
    }

    /**
     * Scales from 1 to 1.3 on both axes with zero duration, so the change happens at once when the
     * animator runs.
     */
    protected ObjectAnimator getMaximiseAnimator(View view) {
        int scale = 1;
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", scale, (scale + 0.3f));
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", scale, (scale + 0.3f));

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY);
        long duration = 0;
        animator.setDuration(duration);

        return animator;
    }

    protected ObjectAnimator getMinimiseAnimator(View view) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.3f, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.3f, 1f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY);
        long duration = 0;
        animator.setDuration(duration);

        return animator;
    }

    /**
     * The right-bottom container has its pivotX set to its own width so it shrinks toward its
     * right edge. The returned set is not started.
     */
    public AnimatorSet minimizeControlsAnimatorSet() {
        AnimatorSet animatorSet = new AnimatorSet();

        AnimatorSet animatorSetScale = new AnimatorSet();
        PropertyValuesHolder ll_rbPvhX = PropertyValuesHolder.ofFloat("pivotX", llRBContainer.getWidth());

        ObjectAnimator ll_rbOAXPivotDelay = ObjectAnimator.ofPropertyValuesHolder(llRBContainer, ll_rbPvhX);
        animatorSetScale.play(ll_rbOAXPivotDelay).with(getMinimiseAnimator(llRBContainer));

        animatorSet.playTogether(
                getMinimiseAnimator(tvAdLabel),
                getMinimiseAnimator(ibMute),
                getMinimiseAnimator(tvTimeLeft),
                animatorSetScale
        );

        return animatorSet;
    }

    /**
     * Mirror of minimizeControlsAnimatorSet that grows the same views to 1.3 scale. The container
     * is pivoted on its right edge, and the returned set is not started.
     */
    public AnimatorSet maximizeControlsAnimatorSet() {
        AnimatorSet animatorSet = new AnimatorSet();

        AnimatorSet animatorSetScale = new AnimatorSet();
        PropertyValuesHolder ll_rbPvhX = PropertyValuesHolder.ofFloat("pivotX", llRBContainer.getWidth());

        ObjectAnimator ll_rbOAXPivotDelay = ObjectAnimator.ofPropertyValuesHolder(llRBContainer, ll_rbPvhX);
        animatorSetScale.play(ll_rbOAXPivotDelay).with(getMaximiseAnimator(llRBContainer));

        animatorSet.playTogether(
                getMaximiseAnimator(tvAdLabel),
                getMaximiseAnimator(ibMute),
                getMaximiseAnimator(tvTimeLeft),
                animatorSetScale
        );

        return animatorSet;
    }
}
