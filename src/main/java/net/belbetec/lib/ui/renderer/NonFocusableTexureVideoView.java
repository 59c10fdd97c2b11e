/*
 * TextureVideoView that scales itself to its parent's width and refuses focus. The superclass
 * measures first, then the same scale is applied to X and Y. The three focus overrides drop their
 * calls, so the view stays out of focus navigation.
 */
package net.belbetec.lib.ui.renderer;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class NonFocusableTexureVideoView extends TextureVideoView {

    public NonFocusableTexureVideoView(final Context context) {
        super(context);
    }

    public NonFocusableTexureVideoView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NonFocusableTexureVideoView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The parent must be a View. getWidth() is the size from the last layout, not from this
        // pass, so the first pass reports 1x1. Once laid out, a width of 640 in a 1280-wide parent
        // gives a scale of 2.0 on both axes.
        final float parentWidthSpec = ((View) getParent()).getWidth();
        if (getWidth() > 0 && parentWidthSpec > 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            final float scale = parentWidthSpec / getWidth();
            setScaleX(scale);
            setScaleY(scale);
        } else {
            setMeasuredDimension(1, 1);
        }
    }

    @Override
    public void setFocusable(final int focusable) {

    }

    /**
     * View's shorter requestFocus overloads end up here, so they also return false.
     */
    @Override
    public boolean requestFocus(final int direction, final Rect previouslyFocusedRect) {
        return false;
    }

    @Override
    public void setFocusableInTouchMode(final boolean focusableInTouchMode) {
    }
}
