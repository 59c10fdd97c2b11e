/*
 * Shows one content section as stacked rows of cards, loaded by an item link or a content id.
 * onViewCreated builds the row adapter and a SectionPresenter. As this fragment's SectionView, the
 * presenter then calls showSection, onRequestError or onNetworkError. showSection sorts items into
 * three card kinds and packs each kind into rows of fixed width. Glide loading pauses while the
 * list scrolls, and onDestroyView detaches listeners, disposes the presenter and drops Glide's
 * memory cache.
 */
package net.belbetec.settopbox.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.section.SectionResponse;
import net.belbetec.settopbox.leanback.presenters.ItemCardPresenterSelector;
import net.belbetec.settopbox.ui.common.ItemViewClickedListener;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.main.MainActivity;
import net.belbetec.settopbox.ui.main.VisibilityListener;
import net.belbetec.settopbox.ui.purchase.NativePurchaseInterface;
import net.belbetec.settopbox.ui.section.SectionPresenter;
import net.belbetec.settopbox.ui.section.SectionView;
import net.belbetec.settopbox.utils.analytics.AnalyticsDataHelper;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class SeeMoreFragment extends RowsSupportFragment implements SectionView,
        VisibilityListener, NativePurchaseInterface {

    public static final String ARG_ITEM_LINK = "arg_item_link";
    private static final String ARG_ITEM_ID = "arg_item_id";

    private SectionPresenter sectionPresenter;
    private AnalyticsData analyticsData = null;

    public SeeMoreFragment() {
        // Analytics data is captured once, when the fragment object is built, and passed to its
        // section load.
        analyticsData = AnalyticsDataHelper.getInstance().getAnalyticsData();
    }

    public static SeeMoreFragment newInstance(String contentId) {
        SeeMoreFragment fragment = new SeeMoreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ITEM_ID, contentId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each factory sets only one argument key; onViewCreated prefers the link if present.
     */
    public static SeeMoreFragment newInstanceByLink(String itemLink) {
        SeeMoreFragment fragment = new SeeMoreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ITEM_LINK, itemLink);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBaseActivity().registerVisibilityListener(this);
        // Setup and loading run only when no adapter is set; onDestroyView clears the adapter, so
        // every new view rebuilds the rows and reloads the section. The visibility listener is
        // registered on each view creation.
        if (getAdapter() == null) {
            String itemLink = getArguments().getString(ARG_ITEM_LINK, null);
            String contentId = getArguments().getString(ARG_ITEM_ID, null);
            setupUi();
            sectionPresenter = new SectionPresenter(this);
            // A link is loaded with the flag true and a content id with false; with neither
            // argument set, loadSection receives a null id.
            if (itemLink != null) {
                sectionPresenter.loadSection(itemLink, analyticsData, true);
            } else {
                sectionPresenter.loadSection(contentId, analyticsData, false);
            }
        }
    }

    private void setupUi() {
        setAdapter(new ArrayObjectAdapter(new ForegroundListRowPresenter()));
        // Glide requests are paused while dragging or settling and resumed only once the list is
        // idle.
        getVerticalGridView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (recyclerView.getContext() != null) {
                    switch (newState) {

                        case RecyclerView.SCROLL_STATE_DRAGGING: {
                            Glide.with(SeeMoreFragment.this).pauseRequests();
                            break;
                        }

                        case RecyclerView.SCROLL_STATE_SETTLING: {
                            Glide.with(SeeMoreFragment.this).pauseRequests();
                            break;
                        }

                        case RecyclerView.SCROLL_STATE_IDLE: {
                            Glide.with(SeeMoreFragment.this).resumeRequests();
                            break;
                        }

                    }
                }
            }
        });
        setOnItemViewClickedListener(new ItemViewClickedListener(getActivity(), this));
    }

    @Override
    public void showSection(SectionResponse response) {

        // Rows are appended to the existing adapter without clearing it, so a second call adds
        // rows after the first set.
        ArrayObjectAdapter rowsAdapter = (ArrayObjectAdapter) getAdapter();

        List<Item> items = response.getItems();

        List<Item> promotedItemList = new ArrayList<>();
        List<Item> smallItemList = new ArrayList<>();
        List<Item> appItemList = new ArrayList<>();

        // Each item goes to a bucket by card type: promoted-style cards, app and section cards,
        // and every other type as small cards.
        for (Item item : items) {

            String type = ItemCardPresenterSelector.getItemCardType(item);

            switch (type) {

                case "item_banner":
                case "item_mov_vod_promoted":
                case "item_mov_episode_promoted":
                case "item_mov_episode":
                case "item_epg":
                    promotedItemList.add(item);
                    break;

                case "item_app":
                case "section":
                    appItemList.add(item);
                    break;

                default:
                    smallItemList.add(item);
                    break;

            }

            // A bucket becomes its own row the moment it reaches its width (3 promoted, 4 app, 6
            // small), so rows appear in the order buckets fill. For example, 7 small items give a
            // row of 6 inside the loop and a row of 1 after it.
            if (promotedItemList.size() == 3) {
                addItems(rowsAdapter, promotedItemList);
                promotedItemList = new ArrayList<>();
            }

            if (appItemList.size() == 4) {
                addItems(rowsAdapter, appItemList);
                appItemList = new ArrayList<>();
            }

            if (smallItemList.size() == 6) {
                addItems(rowsAdapter, smallItemList);
                smallItemList = new ArrayList<>();
            }

        }

        // Partial leftovers are added last, in the fixed order promoted, app, small.
        if (!promotedItemList.isEmpty()) {
            addItems(rowsAdapter, promotedItemList);
        }

        if (!appItemList.isEmpty()) {
            addItems(rowsAdapter, appItemList);
        }

        if (!smallItemList.isEmpty()) {
            addItems(rowsAdapter, smallItemList);
        }


    }

    /**
     * Each row gets an unnamed header and its own presenter selector, which picks the card view
     * per item.
     */
    private void addItems(ArrayObjectAdapter rowsAdapter, List<Item> itemList) {
        HeaderItem header = new HeaderItem(null);
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new ItemCardPresenterSelector(getActivity(),
                Glide.with(this)));
        ListRow listRow = new ListRow(header, listRowAdapter);
        listRowAdapter.addAll(0, itemList);
        rowsAdapter.add(listRow);
    }

    /**
     * Progress and visibility callbacks take no action here.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void notifyUIVisibility(boolean isVisible) {
    }

    @Override
    public MainActivity getBaseActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        getVerticalGridView().clearOnScrollListeners();
        setAdapter(null);
        setPresenterSelector(null);
        super.onDestroyView();

        getBaseActivity().unregisterVisibilityListener(this);
        if (sectionPresenter != null) {
            sectionPresenter.dispose();
        }
        // Clears all of Glide's in-memory images, not only those of this screen.
        Glide.get(getActivity()).clearMemory();
        System.gc();

    }

    @Override
    public void onRequestError(Throwable throwable) {
        // A request error is reported to analytics and its message shown; a network error shows
        // only the generic error string.
        AnalyticsHelper.appError(throwable.getLocalizedMessage());
        getBaseActivity().showError(throwable.getLocalizedMessage());
    }

    @Override
    public void onNetworkError(Throwable throwable) {
        getBaseActivity().showMessage(R.string.error_common);
    }
}
