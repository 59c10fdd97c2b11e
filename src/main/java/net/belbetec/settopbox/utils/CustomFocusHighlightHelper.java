/*
 * Keeps a focus callback for header grids and provides FocusAnimator, which drives an item's
 * scale, shadow and optional dim overlay from a focus level between 0 and 1. animateFocus starts a
 * TimeAnimator whose ticks call onTimeUpdate, which turns elapsed time into an interpolated level
 * and applies it through setFocusLevel. The zoom-index helpers map leanback zoom constants to
 * fraction resources.
 */
package net.belbetec.settopbox.utils;

import android.animation.TimeAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.leanback.graphics.ColorOverlayDimmer;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ShadowOverlayContainer;
import androidx.leanback.widget.ShadowOverlayHelper;
import androidx.leanback.widget.VerticalGridView;

import net.belbetec.settopbox.R;

import static androidx.leanback.widget.FocusHighlight.ZOOM_FACTOR_LARGE;
import static androidx.leanback.widget.FocusHighlight.ZOOM_FACTOR_MEDIUM;
import static androidx.leanback.widget.FocusHighlight.ZOOM_FACTOR_NONE;
import static androidx.leanback.widget.FocusHighlight.ZOOM_FACTOR_SMALL;
import static androidx.leanback.widget.FocusHighlight.ZOOM_FACTOR_XSMALL;

public class CustomFocusHighlightHelper {

    /**
     * Static, so it is shared by every instance and the last qualifying setup call decides its
     * value.
     */
    private static OnFocusListener callback;

    /**
     * Returns true if the zoom index is "none" or maps to a zoom factor resource.
     */
    static boolean isValidZoomIndex(int zoomIndex) {
        return zoomIndex == ZOOM_FACTOR_NONE || getResId(zoomIndex) > 0;
    }

    /**
     * Returns 0 for ZOOM_FACTOR_NONE and for any unknown index, so isValidZoomIndex can treat a
     * positive resource id as valid.
     */
    static int getResId(int zoomIndex) {
        switch (zoomIndex) {
            case ZOOM_FACTOR_NONE: return 0;
            case ZOOM_FACTOR_SMALL: return R.fraction.lb_focus_zoom_factor_small;
            case ZOOM_FACTOR_XSMALL: return R.fraction.lb_focus_zoom_factor_xsmall;
            case ZOOM_FACTOR_MEDIUM: return R.fraction.lb_focus_zoom_factor_medium;
            case ZOOM_FACTOR_LARGE: return R.fraction.lb_focus_zoom_factor_large;
        }
        return 0;
    }

    public CustomFocusHighlightHelper() {

    }

    /**
     * Setup focus handling for header items in given VerticalGridView.
     * @param gridView The VerticalGridView to setup with.
     */
    public void setupHeaderItemFocusHighlight(VerticalGridView gridView) {
        // Passes a null callback, which clears any stored callback when the grid qualifies.
        setupHeaderItemFocusHighlight(gridView, true, null);
    }

    /**
     * Stores the focus callback if the given VerticalGridView uses an ItemBridgeAdapter.
     *
     * @param gridView The VerticalGridView to setup with.
     * @param scale Not used.
     */
    public void setupHeaderItemFocusHighlight(VerticalGridView gridView, boolean scale, OnFocusListener callback) {
        // A null grid or one without an ItemBridgeAdapter leaves the stored callback unchanged.
        if (gridView == null || !(gridView.getAdapter() instanceof ItemBridgeAdapter)) {
            return;
        }
        CustomFocusHighlightHelper.callback = callback;
    }

    public static void setupBrowseItemFocusHighlight(ItemBridgeAdapter adapter, int zoomIndex, boolean useDimmer) {
    }

    public interface OnFocusListener {
        void onViewFocused(View view, boolean hasFocus);
    }

    /**
     * TimeAnimator dedicated to execute animation effect on scale/dim in an item
     * from level 0 to 1 or 1 to 0.
     */
    static class FocusAnimator implements TimeAnimator.TimeListener {

        private final View mView;
        private final ShadowOverlayContainer mWrapper;
        /**
         * Current level, 0 unfocused and 1 fully focused; mFocusLevelStart and mFocusLevelDelta
         * describe the running animation.
         */
        private float mFocusLevel = 0f;
        private float mFocusLevelStart;
        private float mFocusLevelDelta;
        private final int mDuration;
        private final float mScaleDiff;
        private final TimeAnimator mAnimator = new TimeAnimator();
        private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
        private final ColorOverlayDimmer mDimmer;

        /**
         * Constructor
         */
        FocusAnimator(View view, float scale, boolean useDimmer, int duration) {
            mView = view;
            mDuration = duration;
            // Stored as the growth above 1, so a scale of 1.1 gives 0.1 and a level of 0.5 later
            // yields scale 1.05.
            mScaleDiff = scale - 1f;
            // Shadow and overlay go to the ShadowOverlayContainer when the view is one, otherwise
            // to ShadowOverlayHelper's none-wrapper setters.
            if (view instanceof ShadowOverlayContainer) {
                mWrapper = (ShadowOverlayContainer) view;
            } else {
                mWrapper = null;
            }
            mAnimator.setTimeListener(this);
            if (useDimmer) {
                mDimmer = ColorOverlayDimmer.createDefault(view.getContext());
            } else {
                mDimmer = null;
            }
        }

        /**
         * Starts animation to focus or defocus.
         * @param inFocus True to start/continue animation to focus. False
         * to start/continue animation to defocus.
         * @param immediate True to skip animation. False to trigger animation.
         */
        void animateFocus(boolean inFocus, boolean immediate) {
            // Stopping first lets a reversed request start from the current partial level instead
            // of finishing the old animation.
            endAnimation();
            final float end = inFocus ? 1f : 0f;
            if (immediate) {
                setFocusLevel(end);
            } else if (mFocusLevel != end) {
                mFocusLevelStart = mFocusLevel;
                mFocusLevelDelta = end - mFocusLevel;
                mAnimator.start();
            }
        }

        /**
         * Update UI based on a new focus level.
         */
        void setFocusLevel(float level) {
            mFocusLevel = level;
            float scale = 1f + mScaleDiff * level;
            mView.setScaleX(scale);
            mView.setScaleY(scale);
            if (mWrapper != null) {
                mWrapper.setShadowFocusLevel(level);
            } else {
                ShadowOverlayHelper.setNoneWrapperShadowFocusLevel(mView, level);
            }
            if (mDimmer != null) {
                // The dimmer turns the level into an overlay color, which is read back from its
                // paint and applied to the view.
                mDimmer.setActiveLevel(level);
                int dimmedColor = mDimmer.getPaint().getColor();
                if (mWrapper != null) {
                    mWrapper.setOverlayColor(dimmedColor);
                } else {
                    ShadowOverlayHelper.setNoneWrapperOverlayColor(mView, dimmedColor);
                }
            }
        }

        /**
         * Returns focus level between 0 and 1.
         */
        float getFocusLevel() {
            return mFocusLevel;
        }

        /**
         * Cancels any ongoing animation.
         */
        void endAnimation() {
            mAnimator.end();
        }

        @Override
        public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
            float fraction;
            // Clamping at the duration ends the animator and lands exactly on the target; a
            // duration of 0 takes this branch on the first tick, so no division by zero happens.
            if (totalTime >= mDuration) {
                fraction = 1f;
                mAnimator.end();
            } else {
                fraction = (float) ((double) totalTime / mDuration);
            }
            if (mInterpolator != null) {
                fraction = mInterpolator.getInterpolation(fraction);
            }
            // Example: from level 0.2 toward 1 the delta is 0.8; halfway through, the
            // accelerate-decelerate curve maps 0.5 to 0.5, giving level 0.6.
            setFocusLevel(mFocusLevelStart + fraction * mFocusLevelDelta);
        }
    }

}
