/*
 * Card that slides an error message into view and back out on the main thread. show() sets the
 * text and queues enterTask or exitTask on a main-looper Handler; the end of the enter animation
 * schedules exitTask after SHOW_DURATION, and detaching from the window drops queued tasks.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.belbetec.settopbox.R;

public class ErrorView extends CardView {

    /**
     * Both values are milliseconds: each slide lasts 400 ms, and the message stays up 4000 ms
     * before sliding out.
     */
    public final static int ANIMATION_DURATION = 400;
    public final static int SHOW_DURATION = 4000;

    @BindView(R.id.tv_error_text)
    TextView tvError;

    /**
     * Pixel gap, added twice to the view height, that sets how far each slide moves.
     */
    private int margin;

    public ErrorView(Context context) {
        super(context);
        init();
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.error_view, this);
        ButterKnife.bind(this);
        margin = getResources().getDimensionPixelSize(R.dimen.error_view_margin);
    }

    private Handler handler = new Handler(Looper.getMainLooper());


    public void show(String errorText) {

        String lastErrorText = tvError.getText().toString();
        // Null or empty text is ignored, leaving the current message and any queued tasks as they
        // are.
        if (!TextUtils.isEmpty(errorText)) {

            tvError.setText(errorText);

            // Cancels a pending slide-out, so repeating a message restarts its full display time
            // once the enter animation ends.
            handler.removeCallbacks(exitTask);

            if (errorText.equals(lastErrorText)) {
                handler.post(enterTask);
            } else {
                if (!TextUtils.isEmpty(lastErrorText)) {
                    handler.post(exitTask);
                    // A new message replacing a shown one first slides out, then slides in 400 ms
                    // later, when the exit has ended; the new text is already visible during the
                    // exit.
                    handler.postDelayed(enterTask, ANIMATION_DURATION);
                } else {
                    handler.post(enterTask);
                }
            }
        }
    }

    private Runnable enterTask = () -> {
        // Animates from the current offset to this target; with a height of 100 px and a margin of
        // 16 px the target is -132.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", -(getHeight() + (margin * 2)));
        animator.setDuration(ANIMATION_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                handler.postDelayed(exitTask, SHOW_DURATION);
            }
        });
        animator.start();
    };

    private Runnable exitTask = () -> {
        // The same distance with a positive sign, 132 for those sizes.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", getHeight() + (margin * 2));
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(enterTask);
        handler.removeCallbacks(exitTask);
    }
}
