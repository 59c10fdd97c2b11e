package net.belbetec.settopbox.ui.live.guide;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridView;

import net.belbetec.settopbox.R;

/**
 * The guide's vertical list of channel rows. Moving focus up or down keeps it on the programme
 * that covers the same time as the one focused before, rather than the first cell of the row.
 */
public class ProgramGrid extends VerticalGridView {

    /**
     * Told before a row takes focus: child is the row that had focus (null at first), focused the
     * row that takes it.
     */
    public interface ChildFocusListener {
        void onRequestChildFocus(View child, View focused);
    }

    private ChildFocusListener childFocusListener;

    /** Horizontal centre (window coordinates) kept for up/down moves; -1 when none. */
    private int focusRangeCentre = -1;

    private final Rect tempRect = new Rect();

    public ProgramGrid(Context context) {
        this(context, null);
    }

    public ProgramGrid(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgramGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setItemAnimator(null);
    }

    public void setChildFocusListener(ChildFocusListener childFocusListener) {
        this.childFocusListener = childFocusListener;
    }

    /**
     * Forgets the time kept for up/down moves, so the next move starts from the focused cell.
     */
    public void resetFocusState() {
        focusRangeCentre = -1;
    }

    /**
     * Called after the selection went back to the first row: the kept time no longer applies.
     */
    public void onItemSelectionReset() {
        resetFocusState();
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        if (childFocusListener != null) {
            childFocusListener.onRequestChildFocus(getFocusedChild(), child);
        }
        super.requestChildFocus(child, focused);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        if (direction != View.FOCUS_UP && direction != View.FOCUS_DOWN) {
            if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
                resetFocusState();
            }
            return next;
        }
        View fromRow = findRowOf(focused);
        View toRow = findRowOf(next);
        if (fromRow == null || toRow == null || fromRow == toRow) {
            return next;
        }
        if (focusRangeCentre < 0) {
            focusRangeCentre = centreOf(focused);
        }
        View program = findProgramAt(toRow, focusRangeCentre);
        return program != null ? program : next;
    }

    /** The child of this grid holding the view, or null. */
    private View findRowOf(View view) {
        View current = view;
        while (current != null) {
            if (current.getParent() == this) {
                return current;
            }
            if (!(current.getParent() instanceof View)) {
                return null;
            }
            current = (View) current.getParent();
        }
        return null;
    }

    private int centreOf(View view) {
        view.getGlobalVisibleRect(tempRect);
        return tempRect.centerX();
    }

    /** The focusable programme cell of the row that covers x, or the nearest one. */
    private View findProgramAt(View row, int x) {
        ViewGroup programRow = row.findViewById(R.id.row);
        if (programRow == null) {
            return null;
        }
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < programRow.getChildCount(); i++) {
            View cell = programRow.getChildAt(i);
            if (!cell.isFocusable() || cell.getVisibility() != View.VISIBLE
                    || !cell.getGlobalVisibleRect(tempRect)) {
                continue;
            }
            int distance = x < tempRect.left ? tempRect.left - x : x > tempRect.right ? x - tempRect.right : 0;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = cell;
            }
        }
        return best;
    }
}
