package net.belbetec.settopbox.ui.live.guide;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The guide's horizontal time header. It never takes focus; it is scrolled to follow the focused
 * program and remembers how far it has been scrolled from the timeline start.
 */
public class TimelineRow extends RecyclerView {

    private int scrollPosition;

    public TimelineRow(Context context) {
        this(context, null);
    }

    public TimelineRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setFocusable(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setItemAnimator(null);
    }

    public void resetScroll() {
        getLayoutManager().scrollToPosition(0);
        scrollPosition = 0;
    }

    /**
     * Pixels scrolled from the timeline start.
     */
    public int getScrollOffset() {
        return scrollPosition;
    }

    public void scrollTo(int scrollOffset, boolean smoothScroll) {
        int dx = scrollOffset - getScrollOffset();
        if (smoothScroll) {
            smoothScrollBy(dx, 0);
        } else {
            scrollBy(dx, 0);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        scrollPosition += dx;
    }
}
