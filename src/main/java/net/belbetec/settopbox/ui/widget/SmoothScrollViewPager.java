/*
 * ViewPager whose scrolls, once its scroller is swapped, run for 200 ms on a decelerating curve,
 * and which can block key-driven page changes. The constructors replace the pager's private
 * mScroller with a SmoothScroller by reflection; dispatchKeyEvent consults that scroller so keys
 * are dropped while a scroll runs.
 */
package net.belbetec.settopbox.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class SmoothScrollViewPager extends ViewPager {

    private static final int SCROLL_ANIM_DURATION = 200;

    private SmoothScroller smoothScroller;
    private boolean isKeyNavigationDisabled;

    public SmoothScrollViewPager(Context context) {
        super(context);
        setSmoothScroller();
    }

    public SmoothScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSmoothScroller();
    }

    private void setSmoothScroller(){
        // On a reflection failure the stack trace is printed and the pager keeps its own scroller.
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            smoothScroller = new SmoothScroller(this.getContext());
            scroller.set(this, smoothScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While disabled, only key-down events for left, right and tab are dropped; they are
        // reported unhandled so a parent may still act, and key-ups pass through.
        if (isKeyNavigationDisabled && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                    keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                    keyCode == KeyEvent.KEYCODE_TAB) {
                return false;
            }
        }
        // While a scroll is running, every key event is reported unhandled without reaching the
        // pager or its children.
        if (smoothScroller.isFinished()) {
            return super.dispatchKeyEvent(event);
        }
        return false;
    }
    public boolean isKeyNavigationDisabled() {
        return isKeyNavigationDisabled;
    }

    public void setKeyNavigationDisabled(boolean isKeyNavigationDisabled) {
        this.isKeyNavigationDisabled = isKeyNavigationDisabled;
    }

    static class SmoothScroller extends Scroller {

        public SmoothScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The requested duration is ignored; every scroll uses SCROLL_ANIM_DURATION.
            super.startScroll(startX, startY, dx, dy, SCROLL_ANIM_DURATION);
        }
    }
}
