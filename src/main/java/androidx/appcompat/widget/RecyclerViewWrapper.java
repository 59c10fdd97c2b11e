package androidx.appcompat.widget;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Smooth scrolling of a list by a fixed distance in a short fixed time, so that one key press
 * moves the live channel strip by one channel before the next debounced load.
 */
public class RecyclerViewWrapper {

    private static final int SCROLL_DURATION_MILLIS = 200;
    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();

    private RecyclerViewWrapper() {
    }

    public static void smoothScrollBy(RecyclerView recyclerView, int dx, int dy) {
        recyclerView.smoothScrollBy(dx, dy, INTERPOLATOR, SCROLL_DURATION_MILLIS);
    }
}
