/*
 * Finds the adapter position of the first child lying wholly between the list's start and end
 * padding. It measures along the vertical axis when the layout manager can scroll vertically, and
 * along the horizontal axis otherwise. The layout manager is read once at creation, so a helper
 * made before a manager was set keeps answering NO_POSITION.
 */
package net.belbetec.settopbox.utils;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds adapter positions of visible children for any LayoutManager, measured along the axis the
 * list scrolls on.
 */
public class RecyclerViewPositionHelper {

    private final RecyclerView recyclerView;
    private final RecyclerView.LayoutManager layoutManager;

    private RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Captured here and never read again from the list, so a later setLayoutManager on the
        // list is not seen by this helper.
        this.layoutManager = recyclerView.getLayoutManager();
    }

    public static RecyclerViewPositionHelper createHelper(RecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new NullPointerException("RecyclerView is null");
        }
        return new RecyclerViewPositionHelper(recyclerView);
    }

    /**
     * The adapter position of the first child lying wholly inside the list, or
     * RecyclerView.NO_POSITION when there is none.
     */
    public int findFirstCompletelyVisibleItemPosition() {
        if (layoutManager == null) {
            return RecyclerView.NO_POSITION;
        }
        View child = findFirstCompletelyVisibleChild();
        return child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
    }

    private View findFirstCompletelyVisibleChild() {
        // A list that can scroll vertically is measured top to bottom. Any other list, including
        // one that scrolls neither way, is measured left to right.
        OrientationHelper helper = layoutManager.canScrollVertically()
                ? OrientationHelper.createVerticalHelper(layoutManager)
                : OrientationHelper.createHorizontalHelper(layoutManager);
        int start = helper.getStartAfterPadding();
        int end = helper.getEndAfterPadding();
        // Children are checked in child-index order using decorated bounds, which include item
        // decorations, and the first fit wins. With start 0 and end 500, a child spanning -20..80
        // is skipped and one spanning 80..180 is returned.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (helper.getDecoratedStart(child) >= start && helper.getDecoratedEnd(child) <= end) {
                return child;
            }
        }
        return null;
    }
}
