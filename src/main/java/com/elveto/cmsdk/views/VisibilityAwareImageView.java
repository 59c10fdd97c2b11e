package com.elveto.cmsdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import com.elveto.cmsdkCore.util.Utils;

/**
 * Custom ImageView that helps to determine if the view is currently being displayed or not.
 * <p>When extecding from this class, one should override at least {@link #onViewShown()} and {@link #onViewHidden()}</p>
 */
class VisibilityAwareImageView extends AppCompatImageView {
    /**
     * Visibility States:
     *
     * - StateHidden: The current view is not visible
     * - StateShown: The current view is visible
     */
    protected enum VisibilityState {
        StateHidden, StateShown;
    }

    /**
     * Global layout Listener
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;

    /**
     * Current visibility state of this view
     */
    protected VisibilityState visibilityState;

    public VisibilityAwareImageView(Context context) {
        super(context);
        // Starting hidden makes the first layout in which the view is shown fire onViewShown.
        visibilityState = VisibilityState.StateHidden;
    }

    public VisibilityAwareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        visibilityState = VisibilityState.StateHidden;
    }

    public VisibilityAwareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        visibilityState = VisibilityState.StateHidden;
    }

    /**
     * Notifies the View is visible.
     *
     * This method is called when the View is shown according to the logic established in {@link #isShown}.
     * <p>It is hinted that the user overrides this method in order to perform any actions when this
     * View is on the screen.</p>
     */
    protected void onViewShown() {

    }

    /**
     * Notifies the View is not visible.
     *
     * This method is called when the View is hidden according to the logic established in {@link #isShown}.
     * <p>It is hinted that the user overrides this method in order to perform any actions when this
     * View is off the screen.</p>
     */
    protected void onViewHidden() {

    }

    /**
     * Allows to specify a behaviour different from the usual regarding if this View should monitor visibility
     * on every global layout change.
     *
     * @return
     */
    protected boolean shouldCreateGlobalLayoutListener() {
        return true;
    }

    /**
     * Notifies class extensions that global layout change happens on a visible parent
     *
     * @param shown Defines if the view is actually in the current global layout or not
     */
    protected void onViewInGlobalLayout(boolean shown) {

    }

    /**
     * Called when the view is attached to a window.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Listening starts on attach and stops on detach, so callbacks only arrive while attached.
        addGlobalLayoutListener();
    }

    /**
     * Called when the view is detached from a window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The field is null when no listener was created, for example for list items.
        if (mGlobalLayoutListener != null) {
            removeGlobalLayoutListener(mGlobalLayoutListener);
        }
    }

    /**
     * Attaches global layout listener
     */
    protected void addGlobalLayoutListener() {
        // Removing first keeps at most one listener registered, even when called again on every
        // placement change.
        if (mGlobalLayoutListener != null) {
            removeGlobalLayoutListener(mGlobalLayoutListener);
        }

        // With the subclass opting out, the old listener has already been removed, so none
        // remains.
        if (!shouldCreateGlobalLayoutListener()) {
            return;
        }

        ViewTreeObserver observer = getViewTreeObserver();
        if (observer == null) {
            return;
        }

        observer.addOnGlobalLayoutListener(mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // isShown also requires every ancestor to be VISIBLE, so a hidden parent counts as
                // hidden.
                boolean shown = VisibilityAwareImageView.this.isShown();
                if (shown) {
                    // Callbacks fire only on a transition, not on every layout pass.
                    if (visibilityState == VisibilityState.StateHidden) {
                        VisibilityAwareImageView.this.onViewShown();
                    }
                    visibilityState = VisibilityState.StateShown;
                } else {
                    if (visibilityState == VisibilityState.StateShown) {
                        VisibilityAwareImageView.this.onViewHidden();
                    }
                    visibilityState = VisibilityState.StateHidden;
                }

                ViewParent parent = VisibilityAwareImageView.this.getParent();
                // Only a shown View parent triggers the callback. A parent that is not a View,
                // such as the window root, never does.
                if (parent instanceof View && ((View) parent).isShown()) {
                    VisibilityAwareImageView.this.onViewInGlobalLayout(shown);
                }
            }
        });
    }

    /**
     * Attempts to detach a GlobalLayoutListener from this View
     * @param listener Global layout listener
     */
    private void removeGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (listener == null) {
            return;
        }

        ViewTreeObserver observer = getViewTreeObserver();
        if (observer == null) {
            return;
        }

        // Remove and NULL global layout listener for detecting future attach calls
        if (!Utils.hasJellyBean()) {
            // removeOnGlobalLayoutListener only exists from API 16, so older levels use the older
            // method name.
            observer.removeGlobalOnLayoutListener(listener);
        } else {
            observer.removeOnGlobalLayoutListener(listener);
        }

        // A null field is what isAttachedToGlobalLayout reports as detached.
        mGlobalLayoutListener = null;
    }

    /**
     * Expose global layout listener for checking attached to window state.
     * @return {@code true} if global layout listener is not null
     */
    protected boolean isAttachedToGlobalLayout() {
        return mGlobalLayoutListener != null;
    }
}
