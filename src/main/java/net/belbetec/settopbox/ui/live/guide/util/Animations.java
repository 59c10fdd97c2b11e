/*
 * Builds alpha animations for views: fadeIn and fadeOut return half-second decelerating fades that
 * visible attaches only when a view's visibility actually changes, and blink starts an endless
 * pulse on a view right away.
 */
package net.belbetec.settopbox.ui.live.guide.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

public class Animations {
    public static Animation fadeIn() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(500);
        // Passing false to AnimationSet lets the child keep its own DecelerateInterpolator instead
        // of sharing one set by the set.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animation);
        return animationSet;
    }

    public static Animation fadeOut() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(500);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animation);
        return animationSet;
    }

    /**
     * Pulses between 20% and full opacity, reversing every 500 ms after a 20 ms start offset; with
     * INFINITE repeats it runs until the view's animation is cleared or replaced.
     */
    public static void blink(View view) {
        Animation animation = new AlphaAnimation(0.2f, 1f);
        animation.setDuration(500);
        animation.setStartOffset(20);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }

    /**
     * A view already VISIBLE that is asked to show, or already hidden that is asked to hide, is
     * left alone with no animation.
     */
    public static void visible(View view, boolean visible) {
        if (visible) {
            if ((view.getVisibility() == View.GONE) || (view.getVisibility() == View.INVISIBLE)) {
                view.setVisibility(View.VISIBLE);
                view.setAnimation(fadeIn());
            }
        } else {
            if (view.getVisibility() == View.VISIBLE) {
                view.setAnimation(fadeOut());
                view.setVisibility(View.GONE);
            }
        }
    }
}
