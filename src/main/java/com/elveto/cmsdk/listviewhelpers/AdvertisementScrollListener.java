package com.elveto.cmsdk.listviewhelpers;

import android.widget.AbsListView;

/**
 * Tells an advertisement adapter when its list starts and stops scrolling, so that impressions
 * are reported only for rows that stay in view.
 */
public class AdvertisementScrollListener implements AbsListView.OnScrollListener {

    private final AdvertisementBaseAdapter<?> mAdapter;

    public AdvertisementScrollListener(AdvertisementBaseAdapter<?> adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            mAdapter.notifyScrollingStopped(view);
        } else {
            mAdapter.notifyScrollingStarted();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
