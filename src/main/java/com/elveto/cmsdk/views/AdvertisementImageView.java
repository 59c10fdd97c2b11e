package com.elveto.cmsdk.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.elveto.cmsdk.listviewhelpers.AdvertisementContainer;
import com.elveto.cmsdk.logic.bitmap.workers.ImageWorker;
import com.elveto.cmsdk.logic.campaign.Advertisement;
import com.elveto.cmsdk.managers.CMSDKManager;
import com.elveto.cmsdk.managers.CampaignManager;
import com.elveto.cmsdkCore.util.Logger;

import java.lang.ref.WeakReference;

/**
 * Implements a view which is meant to display an Advertisement. It has several modes or ViewTypes defined in {@link ViewType}.
 *
 * This view can be used to display those images from Advertisements with certain autonomy inside the normal UI lifecycle by
 * extending {@link VisibilityAwareImageView}.
 *
 * The three main scenarios for this kind of view are:
 *
 * 1- The Advertisement is contained in a panel (normal-size, banner, etc) which toggles it's
 *    visibility and/or updates it's content based it. This can be a slide menu, a banner, a pop-out window, etc.
 *
 * 2- The Advertisement is part of a list with many other items (in a ListView for example). Here the report state is
 *    reset whenever the placement is set, because this kind of view can be recycled in many kinds of lists.
 *
 * 3- The Advertisement is part of an scene where other elements exist (a player as an example). In this scenario the last advertisement
 *    should remain visible while it's parent is visible.
 *
 *
 */
public class AdvertisementImageView extends VisibilityAwareImageView implements AdvertisementContainer{
    /**
     * Static constants
     */
    private final static String TAG = "AdvertisementImageView";
    /**
     * Delay before refreshing a view that is not shown while its parent is. Repeated layouts keep
     * pushing it back, so a burst of layouts gives one refresh 500 ms after the last.
     */
    private final static long DELAY_REFRESH_CONTENT_MS = 500;

    /**
     * Scenario which defines the rules this AdvertisementImageView should follow for correct behaviour
     */
    public enum ViewType {ToggledPanel, ListViewItem, Banner, PlayerScreen};

    /**
     * Runnable posted after a global layout change to refresh the content of this Advertisement
     */
    private Runnable mOnRefreshContent;

    /**
     * Current active ImageWorker
     */
    private ImageWorker mImageWorker;

    /**
     * Current context
     */
    private Context mContext;

    /**
     * Current ViewType for this AdvertisementImageView
     */
    private ViewType mViewType = ViewType.ToggledPanel;

    /**
     * Handler allowing posting events to Main Thread.
     */
    private Handler mHandler;

    /**
     * Zone belonging to the current {@link ViewType}, used for retrieving placements and updating it's content
     * periodically.
     */
    private String mZoneName;

    /**
     * Placement currently shown in this AdvertisementImageView
     */
    private Advertisement mPlacement;

    /**
     * Flag which guarantees the behaviour specified in this class for making sure we don't duplicate reports on
     * views that might have persistent content.
     *
     * A report will be sent only when:
     *
     * - This view is Shown/Visible AND it's active Placement has not sent a report.
     */
    private boolean reportSent = false;

    /**
     * Weak reference to the listener for visibility callbacks
     */
    private WeakReference<VisibilityAwareListener> visibilityAwareListener;

    /**
     * Convenience color drawable for making transparent the container when unused, avoiding leaking
     * any preview images.
     */
    private ColorDrawable mTransparentColorDrawable = new ColorDrawable(Color.TRANSPARENT);

    /**** **** Constructors definition **** ****/
    public AdvertisementImageView(Context context) {
        super(context);
        mOnRefreshContent = new Runnable() {
            @Override
            public void run() {
                // Runs later on the main looper. By then the view may have been detached, which
                // clears the listener, or switched to a type that does not refresh, so both are
                // checked again.
                if (isAttachedToGlobalLayout() && shouldRefreshWhenShown()) {
                    refreshContent();
                }
            }
        };
        this.mContext = context;
    }

    public AdvertisementImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOnRefreshContent = new Runnable() {
            @Override
            public void run() {
                if (isAttachedToGlobalLayout() && shouldRefreshWhenShown()) {
                    refreshContent();
                }
            }
        };
        this.mContext = context;
    }

    public AdvertisementImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOnRefreshContent = new Runnable() {
            @Override
            public void run() {
                if (isAttachedToGlobalLayout() && shouldRefreshWhenShown()) {
                    refreshContent();
                }
            }
        };
        this.mContext = context;
    }
    /**** **** End of Constructors definition **** ****/

    /**
     * Basic version of setting the advertisement info on his view. It should be only called when the user does not
     * have a reference for the current Placement, which is almost never.
     *
     * @param zoneName
     * @param viewType
     */
    public void setAdvertisementInfo(String zoneName, ViewType viewType) {
        mZoneName = zoneName;
        mViewType = viewType;

        // Obtain an ImageWorker which wraps the active Loader
        mImageWorker = CampaignManager.getInstance().getAdvImageWorker();
        // No image is loaded here and mPlacement is kept. Panel types fetch a placement for the
        // zone when shown.
        postSetAdvertisementInfo();
    }

    /**
     * Sets a reference to the listener for visibility callbacks
     * @param visibilityAwareListener Visibility Listener
     */
    public void setVisibilityAwareListener(VisibilityAwareListener visibilityAwareListener) {
        this.visibilityAwareListener = new WeakReference<>(visibilityAwareListener);
    }

    /**
     * This is the main method that should be used by the AppCode to display an Advertisement. This kind of suggested to the user
     * as we can trust that the {@code Placement} passed in the method's signature will be used and won't put redundant calls
     * on the calls. But a user is still encouraged to clear it's reference once it is no longer needed, to avoid keeping
     * Advertisements that might be older than the ones stored in the cache and is valid according to cache's logic.
     *
     * @param placement
     * @param viewType
     */
    public void setAdvertisementInfo(final Advertisement placement, ViewType viewType) {
        // The type must be set before setPlacement, which reads it both to decide on the global
        // layout listener and to apply the list report rule.
        mViewType = viewType;

        // Obtain an ImageWorker which wraps the active Loader
        mImageWorker = CampaignManager.getInstance().getAdvImageWorker();

        // Set the new placement
        setPlacement(placement);
        // mZoneName is not changed by this overload, so a later refreshContent uses the zone from
        // an earlier call, or does nothing if none was set.
        postSetAdvertisementInfo();

        // This instruction is the one actually displaying the image.
        if (placement != null) {
            mImageWorker.loadImage(placement.getDisplayInfo(), this);
        } else {
            setImageDrawable(mTransparentColorDrawable);
        }
    }

    /**
     * Defines any common job needed to be run as a continuation of setting new Zone, ViewType or Placement.
     */
    private void postSetAdvertisementInfo() {
        // Prepare the handler that will be used to register runnables.
        // For ListViewItem type of AdImageView this handler will be useless as we just refresh when needed.
        if (mContext != null && shouldRefreshWhenShown()) {
            // Only types that refresh get a Handler. onViewInGlobalLayout returns early while it
            // is null.
            mHandler = new Handler(mContext.getMainLooper());
        }

        // Guarantee that current state of the view is set
        visibilityState = this.getVisibility() == View.VISIBLE ? VisibilityState.StateShown : VisibilityState.StateHidden;

        // List items are left out because they are rebound by their adapter rather than refreshed
        // through the container.
        if (shouldBehaveAsContainer()) {
            CMSDKManager.getInstance().registerAdvertisementContainer(this);
        }
    }

    /**
     * Forces the refresh of the content of the AdvertisementImageView. It is hinted that this should be called very sparsely.
     */
    @Override
    public void refreshAdvertisements() {
        refreshContent();
    }

    /**
     * Retrieves the corresponding placement and updates content of the image view. This method is safe in the sense that it can
     * be called withouth problems.
     *
     * @return true if placement existed, false otherwise
     */
    private boolean refreshContent() {
        CampaignManager cmManager = CampaignManager.getInstance();
        // Without an initialised manager, a zone and an ImageWorker, nothing changes and false is
        // returned.
        if (cmManager.isInit() && !TextUtils.isEmpty(mZoneName) && mImageWorker != null) {
            Logger.log(TAG, "refreshContent:" + mZoneName);
            final Advertisement placement = cmManager.getPlacementByType(mZoneName);
            if (getVisibility() == View.VISIBLE) {
                // If the placement is null or doesn't have an image, auto-hide the view.
                if (placement == null || TextUtils.isEmpty(placement.getDisplayInfo())) {
                    // The GONE view is not shown, but while its parent is shown, layouts still
                    // schedule delayed refreshes that can make it visible again.
                    this.setVisibility(View.GONE);
                }
                else {
                    mImageWorker.loadImage(placement.getDisplayInfo(),this);
                }
            }
            else if (placement != null && !TextUtils.isEmpty(placement.getDisplayInfo())) {
                mImageWorker.loadImage(placement.getDisplayInfo(), this);
                // A hidden view with a displayable placement just has to be shown.
                this.setVisibility(View.VISIBLE);
            }
            // Placement is stored after the visibility change. A different placement resets
            // reportSent, so the next show reports it.
            setPlacement(placement);
            if (getVisibility() == View.VISIBLE && placement != null) {
                if (placement.hasAction()) {
                    setClickable(true);
					// The listener captures this refresh's placement, so a tap acts on it even if
					// mPlacement changes later.
					setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placement.onAction(getContext());
                        }
                    });
                }
                else {
                    // setOnClickListener makes the view clickable even for a null listener, so
                    // setClickable(false) has to come after it.
                    setOnClickListener(null);
                    setClickable(false);
                }
                // True only when the view ends up visible with a placement. A placement that was
                // hidden for lack of an image returns false.
                return true;
            }
            else {
                setOnClickListener(null);
                setClickable(false);
            }
            return false;
        }

        return false;
    }

    /**
     * Defines whether current type of ViewType should have have a globalLayoutListener and thus monitor the visibility state
     * of this AppCompatImageView
     *
     * @return
     */
    @Override
    protected boolean shouldCreateGlobalLayoutListener() {
        // ListViewItem views get no listener, so onViewShown and onViewHidden never run for them.
        // Reports come only through sendReportIfNotSent.
        return autoSendOutReportWhenShown();
    }

    /**
     * Provides a callback for when the View is shown according to the logic established in {@link #isShown}
     */
    @Override
    protected void onViewShown() {
        Logger.log(TAG, "onViewShown:" + mZoneName);
        // Panel-like types look up the current placement every time they are shown.
        if (shouldRefreshWhenShown()) {
            // Refreshing before reporting means the report goes to the newly fetched placement. A
            // changed placement has just had reportSent reset.
            refreshContent();
        }

        // ToggledPanel, Banner and PlayerScreen *PANELS* should send looked advertisements when they're shown,
        // for list element type advertisements we should report when content has actually changed (like a recycled ListView element).
        if (autoSendOutReportWhenShown() && !reportSent) {
            fireReport();
        }

        // The listener is weakly held and may already be collected, so get() is checked before the
        // call.
        if (visibilityAwareListener != null && visibilityAwareListener.get() != null) {
            visibilityAwareListener.get().onAdvertisementImageViewShown(this);
        }
    }

    /**
     * Provides a callback for when the View is hidden
     */
    @Override
    protected void onViewHidden() {
        // Reset the reportSent flag, since this view will be checked for GlobalLaayouChange
        reportSent = false;

        if (visibilityAwareListener != null && visibilityAwareListener.get() != null) {
            visibilityAwareListener.get().onAdvertisementImageViewHidden(this);
        }

        // When the block is gone we should empty the memory leaking our bitmap
        if (shouldSetPlaceholderWhenHidden() && getDrawable() != mTransparentColorDrawable) {
            // Only ToggledPanel and PlayerScreen drop their image on hide. Banner keeps showing
            // its last image.
            setImageDrawable(mTransparentColorDrawable);
        }
    }

    /**
     * Sets the inner reference to the active placement, or nullifies it.
     * When the placement changes, the global layout listener is reattached.
     *
     * @param placement
     */
    private void setPlacement(Advertisement placement) {
        // Identity comparison: an equal but distinct Advertisement counts as a change.
        boolean placementChanged = placement != mPlacement;
        this.mPlacement = placement;

        if (placementChanged) {
            // Each distinct placement is reported at most once per show.
            reportSent = false;
            // In any situation we will have new changes on the GlobalLayout of the View, so we should reattach our globalLayoutListener if detached.
            addGlobalLayoutListener();
        }

        if (followsListViewRules()) {
            // List items reset on every bind, even with the same placement, so a recycled row
            // reports again.
            reportSent = false;
        }
    }

    /**
     * Fires the internal call for sending a report about the current Placement.
     */
    private void fireReport() {
        // Make a report out of the current Placement
        if (mPlacement == null) {
            // Without a placement nothing is reported and reportSent stays false, so a later call
            // can still report.
            return;
        }
        mPlacement.onView();

        reportSent = true;
    }

    /**
     * Public entry used by views without automatic reporting, such as list items. It reports at
     * most once until the flag is reset.
     */
    public void sendReportIfNotSent() {
        if (reportSent) {
            return;
        }
        fireReport();
    }

    /**
     * Defines the behaviour when the user wants to query if he should send out a report for the current placement.
     *
     * @return
     */
    protected boolean autoSendOutReportWhenShown() {
        return mViewType == ViewType.ToggledPanel || mViewType == ViewType.Banner || mViewType == ViewType.PlayerScreen;
    }

    /**
     * Defines whether current type of ViewType for his view should reside within the rules for recycled Views(like a ListView).
     *
     * @return
     */
    protected boolean followsListViewRules() {
        return mViewType == ViewType.ListViewItem ;
    }

    /**
     * Defines whether we should check for a new/different we should display on this view when it is shown
     *
     * @return
     */
    protected boolean shouldRefreshWhenShown() {
        // Same types as placeholder clearing, so a panel that blanked its image on hide always
        // looks up content again on show.
        return shouldSetPlaceholderWhenHidden();
    }

    /**
     * Defines whether current {@link ViewType} should clear this view's image whenever it is hidden.
     *
     * @return
     */
    protected boolean shouldSetPlaceholderWhenHidden() {
        return mViewType == ViewType.ToggledPanel || mViewType == ViewType.PlayerScreen ;
    }

    /**
     * Defines whether this view registers itself as an advertisement container.
     *
     * @return
     */
    protected boolean shouldBehaveAsContainer() {
        return !followsListViewRules();
    }

    @Override
    protected void onViewInGlobalLayout(boolean shown) {
        // Only acts when the view itself is not shown while its parent is. Views without a Handler
        // or listener are skipped.
        if (shown || mHandler == null || !isAttachedToGlobalLayout()) {
            return;
        }

        if (shouldRefreshWhenShown()) {
            // Removing the pending runnable first keeps at most one refresh queued.
            mHandler.removeCallbacks(mOnRefreshContent);
            mHandler.postDelayed(mOnRefreshContent, DELAY_REFRESH_CONTENT_MS);
        }
    }

    public interface VisibilityAwareListener {
        public void onAdvertisementImageViewShown(AdvertisementImageView view);
        public void onAdvertisementImageViewHidden(AdvertisementImageView view);
    }
}
