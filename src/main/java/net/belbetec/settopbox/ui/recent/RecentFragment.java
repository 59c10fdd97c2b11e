/*
 * Shows recently watched items as three fixed rows, live channels, movies and series, in a
 * leanback browse screen. On the first view creation it builds an empty rows adapter and asks
 * RecentPresenter for data. The presenter answers through RecentView, and showRecentItems sorts
 * the items into the rows and ends the entrance transition that setupUi prepared.
 */
package net.belbetec.settopbox.ui.recent;

import android.os.Bundle;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Row;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.belbetec.analytics.userdata.UserData;
import net.belbetec.api.cache.ResponseCache;
import net.belbetec.api.response.common.Item;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.leanback.presenters.ItemCardPresenterSelector;
import net.belbetec.settopbox.leanback.presenters.header.ContentHeaderItemPresenter;
import net.belbetec.settopbox.ui.common.BrandedBrowseFragment;
import net.belbetec.settopbox.ui.common.ItemViewClickedListener;
import net.belbetec.settopbox.ui.home.ForegroundListRowPresenter;
import net.belbetec.settopbox.ui.purchase.NativePurchaseInterface;
import net.belbetec.settopbox.utils.ItemUtils;

public class RecentFragment extends BrandedBrowseFragment implements RecentView, NativePurchaseInterface {

    private final static String TAG = "RecentFragment";

    private RecentPresenter presenter;

    private String liveString;
    private String movieString;
    private String seriesString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        liveString = getString(R.string.header_live);
        // The live header text is padded with six trailing spaces; the other headers are used as
        // loaded.
        liveString = liveString + "      ";
        movieString = getString(R.string.header_movies);
        seriesString = getString(R.string.header_series);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter survives view recreation, so UI setup and loading run again only while no
        // rows have been loaded for this instance.
        if (getAdapter() == null || getAdapter().size() == 0) {
            setupUi();

            ServiceLocator serviceLocator = ServiceLocator.getInstance();
            UserData userData = serviceLocator.getUserData();
            ResponseCache responseCache = serviceLocator.getResponseCache();

            presenter = new RecentPresenter(this);
            presenter.getItems(userData, responseCache);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Calls dispose on the presenter created in onViewCreated; after a view recreation that
        // skipped loading, the field still holds that earlier instance.
        presenter.dispose();
    }

    @Override
    protected void setupUi() {
        super.setupUi();

        setHeaderPresenterSelector(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object o) {
                // Every header gets its own ContentHeaderItemPresenter bound to the headers grid,
                // whatever the object is.
                return new ContentHeaderItemPresenter(getHeadersSupportFragment().getVerticalGridView());
            }
        });

        setOnItemViewClickedListener(new ItemViewClickedListener(getActivity(), this));

        getProgressBarManager().enableProgressBar();

        // Pairs with startEntranceTransition in showRecentItems, which the empty case also
        // reaches.
        prepareEntranceTransition();

        // Starts empty; rows are added only in showRecentItems.
        ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(new ForegroundListRowPresenter());

        setAdapter(rowsAdapter);
    }

    @Override
    public void showRecentItems(List<Item> result) {
        Logger.debug(TAG, "showRecentItems");

        ArrayObjectAdapter mRowsAdapter = (ArrayObjectAdapter) getAdapter();

        List<Item> vodList = new ArrayList<>();
        List<Item> channelList = new ArrayList<>();
        List<Item> episodeList = new ArrayList<>();

        for (Item item : result) {
            String itemType = item.getType();
            // Every item is tagged with the "recent" context, including items that end up in no
            // row.
            item.setContext("recent");
            // Only items with no player, or ones that ItemUtils.isHooq accepts, are placed, and
            // types other than the four listed are dropped. For example, an "item_live_virtual"
            // item with no player goes to the live row, while an "item_mov_vod" item whose player
            // isHooq rejects is skipped.
            if (item.getPlayer() == null || ItemUtils.isHooq(item)) {

                if ("item_mov_vod".equals(itemType)) {
                    vodList.add(item);
                    continue;
                }
                if ("item_mov_episode".equals(itemType)) {
                    episodeList.add(item);
                    continue;
                }
                if ("item_live".equals(itemType) || "item_live_virtual".equals(itemType)) {
                    channelList.add(item);
                    continue;
                }
            }
        }

        // All three rows are added in this fixed order, with header ids 0, 1 and 2, even when a
        // list is empty.
        mRowsAdapter.add(createRow(channelList, 0, liveString));
        mRowsAdapter.add(createRow(vodList, 1, movieString));
        mRowsAdapter.add(createRow(episodeList, 2, seriesString));

        startEntranceTransition();
    }

    private Row createRow(List<Item> itemsList, long headerId, String headerText) {
        HeaderItem header = new HeaderItem(headerId, headerText);
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new ItemCardPresenterSelector(getActivity(), Glide.with(getActivity())));
        ListRow listRow = new ListRow(header, listRowAdapter);

        // Cards keep the order of the list, which is the order the presenter delivered.
        listRowAdapter.addAll(0, itemsList);

        return listRow;
    }

    @Override
    public void showRecentEmpty() {
        // The empty case reuses the normal path, producing three empty rows and finishing the
        // entrance transition.
        showRecentItems(Collections.emptyList());
    }
}
