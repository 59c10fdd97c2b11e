/*
 * Reads and writes a view's layout-param height, and builds a ValueAnimator that drives that
 * height frame by frame and switches visibility at zero.
 */
package net.belbetec.settopbox.ui.live.guide.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Returns the animator unstarted, so the caller sets the duration and calls start. A frame
     * value of 0 only makes the view GONE, so collapsing from 200 to 0 ends GONE with the height
     * still at the last non-zero frame; any other value makes it VISIBLE and applies the height.
     */
    public static Animator createHeightAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                if (value == 0) {
                    if (view.getVisibility() != View.GONE) {
                        view.setVisibility(View.GONE);
                    }
                } else {
                    if (view.getVisibility() != View.VISIBLE) {
                        view.setVisibility(View.VISIBLE);
                    }
                    ViewUtils.setLayoutHeight(view, value);
                }
            }
        });
        return animator;
    }

    public static int getLayoutHeight(View view) {
        return view.getLayoutParams().height;
    }

    public static void setLayoutHeight(View view, int value) {
        ViewGroup.LayoutParams layout = view.getLayoutParams();
        // Skipping an equal value avoids a setLayoutParams call and the layout pass it requests.
        if (value != layout.height) {
            layout.height = value;
            view.setLayoutParams(layout);
        }
    }
}
