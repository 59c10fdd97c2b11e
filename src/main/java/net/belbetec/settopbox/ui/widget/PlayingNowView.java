/*
 * Shows a playing-now card with title, video name and poster that slides in, stays for
 * SHOW_DURATION and slides out. Timing runs on a main-looper Handler that posts enterTask and
 * exitTask; the end of the enter animation schedules the exit, and show first drops any pending
 * exit so a new video restarts the display period.
 */
package net.belbetec.settopbox.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.utils.ImageLoader;

public class PlayingNowView extends RelativeLayout {

    @BindView(R.id.playing_now_title)
    TextView titleView;
    @BindView(R.id.playing_now_video_name)
    TextView videoNameView;
    @BindView(R.id.playing_now_video_poster)
    ImageView videoPosterView;

    public static final int ANIMATION_DURATION = 500;
    public static final int SHOW_DURATION = 7000;
    private Handler handler = new Handler(Looper.getMainLooper());
    private ObjectAnimator enterAnimator;
    /**
     * Animates translationX from its current value to minus the width over 500 ms, for example to
     * -300 for a width of 300; its end listener replaces any pending exit with one due 7000 ms
     * later.
     */
    private Runnable enterTask = () -> {
        ObjectAnimator animator = ObjectAnimator.ofFloat(PlayingNowView.this, "translationX", -getWidth());
        animator.setDuration(ANIMATION_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                handler.removeCallbacks(exitTask);
                handler.postDelayed(exitTask, SHOW_DURATION);
            }
        });
        enterAnimator = animator;
        animator.start();
    };
    /**
     * Animates translationX to plus the width; from -300 that travels 600 px in 500 ms.
     */
    private Runnable exitTask = () -> {
        ObjectAnimator animator = ObjectAnimator.ofFloat(PlayingNowView.this, "translationX", getWidth());
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
    };

    public PlayingNowView(Context context) {
        super(context);
        init();
    }

    public PlayingNowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayingNowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Binding must follow inflation, because the bound views exist only once the layout is
     * inflated into this view.
     */
    private void init() {
        inflate(getContext(), R.layout.playing_now_view, this);
        ButterKnife.bind(this);
    }

    public void show(String title, String videoName, String videoPosterUrl) {
        titleView.setText(title);
        videoNameView.setText(videoName);
        ImageLoader.load(videoPosterView, videoPosterUrl, Glide.with(getContext()));
        // An empty or null video name still updates the texts and poster but starts no animation.
        if (!TextUtils.isEmpty(videoName)){
            handler.removeCallbacks(exitTask);
            handler.post(enterTask);
        }
    }

    public void show(String videoName, String videoPosterUrl) {
        show(getContext().getString(R.string.playing_now_toast), videoName, videoPosterUrl);
    }

    public void hide() {
        // Posts the exit at once without cancelling a running slide-in or an exit already queued.
        handler.post(exitTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a running slide-in and removes the queued tasks.
        if (enterAnimator != null) {
            enterAnimator.cancel();
        }
        // These removals must follow the cancel: Animator.cancel runs onAnimationEnd, which posts
        // a fresh exitTask that is cleared here.
        handler.removeCallbacks(enterTask);
        handler.removeCallbacks(exitTask);
    }
}
