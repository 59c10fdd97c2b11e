package net.belbetec.settopbox.ui.live.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import net.belbetec.settopbox.ui.live.guide.ui.ProgramItemView;

/**
 * One channel's horizontal list of programme cells in the guide table. The cells keep their title
 * inside the visible part of the row while the row scrolls.
 */
public class ProgramRow extends RecyclerView {

    /**
     * Told of focus moving between views of a channel row; either view is null when it lies
     * outside the row.
     */
    public interface ChildFocusListener {
        void onChildFocus(View prevChild, View newChild);
    }

    private ChildFocusListener childFocusListener;
    private EpgGridFragment epgGridFragment;

    /**
     * Added by the row's holder after a bind scrolled the row; runs once after the next layout so
     * the cells' titles fit the visible area.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            updateChildVisibleArea();
        }
    };

    public ProgramRow(Context context) {
        this(context, null);
    }

    public ProgramRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgramRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setItemAnimator(null);
    }

    public void setChildFocusListener(ChildFocusListener childFocusListener) {
        this.childFocusListener = childFocusListener;
    }

    public void setEPGFragmentRef(EpgGridFragment epgGridFragment) {
        this.epgGridFragment = epgGridFragment;
    }

    /**
     * Focuses the cell of the programme on air now, or the first cell when none is on air.
     */
    public void focusCurrentProgram() {
        View target = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ProgramItemView) {
                ProgramItemView programView = (ProgramItemView) child;
                if (programView.getProgramEntry() != null
                        && ProgramItemView.isCurrentProgram(programView.getProgramEntry())) {
                    target = child;
                    break;
                }
                if (target == null) {
                    target = child;
                }
            }
        }
        if (target != null) {
            target.requestFocus();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        updateChildVisibleArea();
    }

    private void updateChildVisibleArea() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ProgramItemView && ((ProgramItemView) child).getProgramEntry() != null) {
                ((ProgramItemView) child).updateVisibleArea();
            }
        }
    }
}
