package com.elveto.cmsdk.listviewhelpers;

import android.content.Context;
import android.util.SparseArray;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.elveto.cmsdk.logic.campaign.Advertisement;
import com.elveto.cmsdk.managers.CMSDKManager;
import com.elveto.cmsdk.managers.CampaignManager;
import com.elveto.cmsdk.views.AdvertisementImageView;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.util.Logger;

import java.util.List;

/**
 * Extend this class to create a common base adapter for any given ListView or derivatives.
 *
 * @param <T> The data source of the Adapter
 */
public abstract class AdvertisementBaseAdapter<T> extends BaseAdapter implements AdvertisementContainer, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Rows where an ad is shown count as list positions. Item data is read through getListIndex,
     * which maps a row position back to an mList index.
     */
    private static final String TAG = "AdvertisementBaseAdapter";
    protected List<T> mList;
    protected String mZone;
    protected SparseArray<Advertisement> indexToPlacement = new SparseArray<Advertisement>();
    protected boolean advertisementDisplayed = false;
    protected boolean scrollingStarted = false;
    protected Context mContext;
    protected ListView mListView;
    protected AdapterView.OnItemClickListener mOnItemClickListener;
    protected AdapterView.OnItemLongClickListener mOnItemLongClickListener;
    protected int mLayoutToInflate;
    protected BaseViewHolder mBaseViewHolder;

    /**
     * Basic constructor. Will setup the listeners and required configurations.
     *
     * @param context         Context
     * @param listView        ListView instance being 'managed'
     * @param list            List of items from the possible datasource
     * @param zone            Advertisement zone of instance
     * @param layoutToInflate Integer layout identifier
     * @param baseViewHolder  Custom interface of the baseViewHolder
     * @param parentItemClick Listener for clicks on regular items
     * @param parentLongClick Listener for long clicks on regular items
     */
    public AdvertisementBaseAdapter(Context context, ListView listView, List<T> list, String zone, int layoutToInflate, BaseViewHolder baseViewHolder, AdapterView.OnItemClickListener parentItemClick, AdapterView.OnItemLongClickListener parentLongClick) {

        // Nothing in this class unregisters the adapter from CMSDKManager, so the registration
        // lasts for the life of the adapter.
        mListView = listView;
        mList = list;
        mZone = zone;
        mContext = context;
        mLayoutToInflate = layoutToInflate;
        mBaseViewHolder = baseViewHolder;
        // Registering lets the SDK call refreshAdvertisements on this adapter.
        CMSDKManager.getInstance().registerAdvertisementContainer(this);

        mOnItemClickListener = parentItemClick;
        mOnItemLongClickListener = parentLongClick;

        // Setup listeners
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setOnScrollListener(new AdvertisementScrollListener(this));
    }

    /**
     * Allows for updates using different data source dynamically.
     *
     * @param list New data source
     */
    public void changeDataSet(List<T> list) {
        mList = list;
        // Callers that keep a reference to the old list will not see later changes, because the
        // adapter now reads only the new list.
        super.notifyDataSetChanged();
    }

    /**
     * Fetches the current data source
     *
     * @return Data source
     */
    @SuppressWarnings("WeakerAccess")
    public List<T> getDataSet() {
        return mList;
    }

    /**
     * Overriding the BaseAdapter's method to allow for the given data source + new advertisements
     *
     * @return New size accommodating the advertisements
     */
    @Override
    public int getCount() {

        // Quick validation for campaign in zone
        Advertisement campaignExists = CampaignManager.getInstance().getPlacementByType(mZone);
        advertisementDisplayed = campaignExists != null;

        int count = 0;
        // Validation + calculation of new size
        if (mList != null) {
            count = mList.size();
            if (advertisementDisplayed) {
                // This adds one ad row per (adNumber - 1) list items. For example, 8 items with
                // adNumber 5 give 8 + 8 / 4 = 10 rows.
                int adNumber = PersistentConfiguration.getInstance().getDefaultAdNumberByZone(mZone);
                if (adNumber > 1) {
                    count += mList.size() / (adNumber - 1);
                }
            }
        }

        // Return new size
        return count;
    }

    /**
     * Overriding the BaseAdapter's method to allow for the given data source + new advertisements
     *
     * @param position Of the item in the ListView; ideal between 0->getCount()-1
     * @return T - given data type
     */
    @Override
    public T getItem(int position) {

        // Returns null for rows past the end of the list. Those rows can exist because getCount
        // adds ad rows.
        if (mList == null) {
            return null;
        }

        if (position < mList.size()) {
            return mList.get(position);
        } else {
            return null;
        }
    }

    /**
     * Overriding the AdapterView.OnItemClickListener allowing for Advertisement related listener
     * or the parent one
     *
     * @param adapterView Current AdapterView, not Adapter
     * @param view        Current view being ClickListener enabled
     * @param i           Index position
     * @param l           Row id
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // An ad row consumes the click. Its action runs only if the placement has one, and the
        // parent listener is not called.
        if (advertisementDisplayed) {
            Advertisement placement = indexToPlacement.get(i);

            if (placement != null) {

                if (placement.hasAction()) {
                    placement.onAction(mContext);
                }

                return;
            }
        }

        if (mOnItemClickListener != null) {
            // The parent listener receives the ListView and the translated list index, not the
            // adapter position it was clicked at.
            mOnItemClickListener.onItemClick(mListView, view, getListIndex(i), l);
        }
    }

    /**
     * Overriding the AdapterView.OnItemLongClickListener allowing for Advertisement related listener
     * or the parent one
     *
     * @param adapterView Current AdapterView
     * @param view        Current view being ClickListener enabled
     * @param i           Index position
     * @param l           Row id
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (advertisementDisplayed) {
            Advertisement placement = this.indexToPlacement.get(i);

            if (placement != null) {
                // Returning true marks the long click as handled, so ad rows never reach the
                // parent listener.
                return true;
            }
        }

        if (mOnItemLongClickListener != null) {
            return mOnItemLongClickListener.onItemLongClick(mListView, view, getListIndex(i), l);
        }

        return false;
    }

    /**
     * Calculates the difference between adjusted size and given index
     *
     * @param index Index position
     * @return Index given the adapted position
     */
    @SuppressWarnings("WeakerAccess")
    public int getListIndex(int index) {

        if (!advertisementDisplayed) {
            return index;
        }

        int maxElement = PersistentConfiguration.getInstance().getDefaultAdNumberByZone(mZone);

        // An ad number of one or less means no ad rows are interleaved, so positions map straight
        // through.
        if (maxElement <= 1) {
            return index;
        }

        return (int) Math.ceil((double) index * (maxElement - 1) / (double) maxElement);
    }

    /**
     * Overriding the BaseAdapter's method to allow for the given custom itemView.
     *
     * @param position Numerical value pointing to index
     * @return Parents implementation. Not really needed.
     */
    @Override
    public int getItemViewType(int position) {

        int index = position;

        // Every row reports the same view type. A recycled view can therefore hold either an ad or
        // an item, and getView resets both visibilities each time.
        return super.getItemViewType(index);
    }

    /**
     * Overriding the BaseAdapter's method to allow for the given custom itemView.
     *
     * @param position    Numerical value pointing to index
     * @param convertView Defined in the AdapterView
     * @param parent      AdapterView itself
     * @return Inflated layout
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Initialize default view
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The holder is created once per inflated view and stored as its tag. Recycled views
            // reuse it through getTag.
            convertView = inflater.inflate(mLayoutToInflate, null);

            // mBaseViewHolder only acts as a factory here. Its createViewHolder must return a new,
            // non-null holder for each inflated view.
            BaseViewHolder item = mBaseViewHolder.createViewHolder(convertView);

            if (item == null) {
                throw new InflateException("Must Override createViewHolder in BaseViewHolder");
            }

            item.adView = convertView.findViewById(mBaseViewHolder.getAdResourceContainerId());
            item.itemView = convertView.findViewById(mBaseViewHolder.getResourceContainerId());
            convertView.setTag(item);
        }

        BaseViewHolder baseViewHolder = (BaseViewHolder) convertView.getTag();

        Advertisement placementToShow = null;

        int indexDiff = PersistentConfiguration.getInstance().getDefaultAdNumberByZone(mZone);
        if (advertisementDisplayed && indexDiff > 1) {
            // Check if needs to show ads
            if ((position + 1) % indexDiff == 0) {
                baseViewHolder.adView.setVisibility(View.VISIBLE);
                baseViewHolder.itemView.setVisibility(View.GONE);

                placementToShow = CMSDKManager.getInstance().getAdvertisementByZone(mZone);
                if (placementToShow != null) {
                    // The placement is keyed by adapter position so that onItemClick can find it
                    // for the row that was tapped.
                    indexToPlacement.put(position, placementToShow);
                    bindAdToItemView(placementToShow, baseViewHolder.adView);
                    // Before the first scroll, impressions are reported as rows are bound. After
                    // that, notifyScrollingStopped reports them.
                    if (!scrollingStarted) {
                        sendReportIfNotSent(baseViewHolder.adView, false);
                    }
                }
            }
        }

        // This also covers ad rows for which no advertisement was available, so those rows show a
        // list item instead.
        if (placementToShow == null) {
            indexToPlacement.remove(position);
            baseViewHolder.adView.setVisibility(View.GONE);
            baseViewHolder.itemView.setVisibility(View.VISIBLE);

            bindItemView(this.getItem(getListIndex(position)), baseViewHolder);
        }

        return convertView;
    }

    /**
     * Spy method to reduce unwanted reportImpressions when scrolling
     */
    public void notifyScrollingStarted() {
        scrollingStarted = true;
    }

    /**
     * Spy method to enable & disable proper reportImpressions
     *
     * @param absListView AbsListView.scrollState on stop scrolling
     */
    public void notifyScrollingStopped(AbsListView absListView) {
        Logger.log(TAG, "notifyScrollingStopped");
        // findViewById returns null for children without the ad container id. The instanceof
        // checks in sendReportIfNotSent then skip them.
        for (int i = 0; i < absListView.getChildCount(); i++) {
            View view = absListView.getChildAt(i);
            sendReportIfNotSent(view.findViewById(mBaseViewHolder.getAdResourceContainerId()), true);
        }
    }

    /**
     * Detect all available valid AdvertisementImageView(s) & report impressions accordingly
     *
     * @param adView    Potential container for an AdvertisementImageView
     * @param forceSend Boolean that controls race-conditions over scroll event and visibility
     */
    private void sendReportIfNotSent(View adView, boolean forceSend) {
        if (adView instanceof AdvertisementImageView) {
            // With forceSend false the visibility check is skipped. With forceSend true a report
            // is sent only if the ad view is currently shown.
            if (!forceSend || adView.isShown()) {
                ((AdvertisementImageView) adView).sendReportIfNotSent();
            }
        } else if (adView instanceof ViewGroup) {
            AdvertisementImageView aiv = findAdvertisementImageView((ViewGroup) adView);
            if (aiv != null) {
                if (!forceSend || adView.isShown()) {
                    aiv.sendReportIfNotSent();
                }
            }
        }
    }

    /**
     * Binds advertisement to the view
     *
     * @param placement The advertisement to bind
     * @param adView    The view to put the advertisement to
     */
    protected void bindAdToItemView(Advertisement placement, View adView) {
        if (adView instanceof AdvertisementImageView) {
            AdvertisementImageView advertisementImageView = (AdvertisementImageView) adView;
            bindAdToAdvertisementImageView(placement, advertisementImageView);
        } else if (adView instanceof ViewGroup) {
            AdvertisementImageView aiv = findAdvertisementImageView((ViewGroup) adView);
            if (aiv != null) {
                bindAdToAdvertisementImageView(placement, aiv);
            }
        } else {
            // Implement your own method of binding an ad to the view here
        }
    }

    /**
     * Binds advertisement to the AdvertisementImageView.
     *
     * @param placement              The advertisement to bind
     * @param advertisementImageView The view to put the advertisement to
     */
    protected void bindAdToAdvertisementImageView(Advertisement placement, AdvertisementImageView advertisementImageView) {
        advertisementImageView.setAdvertisementInfo(placement, AdvertisementImageView.ViewType.ListViewItem);
    }

    /**
     * Looks for a AdvertisementImageView inside a ViewGroup.
     *
     * @param group to get the subviews from
     * @return null if no AdvertisementImageView was found
     */
    public static AdvertisementImageView findAdvertisementImageView(ViewGroup group) {
        // Depth-first search in child order. The first AdvertisementImageView found is returned.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AdvertisementImageView) {
                return (AdvertisementImageView) child;
            } else if (child instanceof ViewGroup) {
                AdvertisementImageView aiv = findAdvertisementImageView((ViewGroup) child);
                if (aiv != null) {
                    return aiv;
                }
            }
        }
        return null;
    }

    /**
     * Refreshes the Advertisements in this Container
     */
    @Override
    public void refreshAdvertisements() {
        // Resetting the flag makes the next binding pass report impressions directly again.
        scrollingStarted = false;
        this.notifyDataSetChanged();
    }

    /**
     * Holder used to track advertisement/item views
     */
    @SuppressWarnings("WeakerAccess")
    public static abstract class BaseViewHolder {
        /**
         * These fields are set by the enclosing adapter in getView, not by subclasses.
         */
        private View adView;
        private View itemView;

        protected abstract BaseViewHolder createViewHolder(View convertView);

        protected abstract int getAdResourceContainerId();

        protected abstract int getResourceContainerId();

    }

    /**
     * Intended to be used to set allocate each view with their data counterpart at each changed dataset
     *
     * @param item       Parameterized child
     * @param viewHolder BaseViewHolder extension
     */
    public abstract void bindItemView(T item, BaseViewHolder viewHolder);
}
