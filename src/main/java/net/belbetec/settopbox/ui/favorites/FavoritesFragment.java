/*
 * Shows the user's favorites as three leanback rows, in the order live, movies, series. onResume
 * creates a FavoritesPresenter that reads the favorites and calls back either showFavoriteItems or
 * showFavoriteEmpty. showFavoriteItems rebuilds the root adapter from scratch and ends the
 * entrance transition that setupUi prepared. The presenter is disposed when the view is destroyed.
 * Item clicks go to an ItemViewClickedListener, which gets this fragment as its
 * NativePurchaseInterface.
 */
package net.belbetec.settopbox.ui.favorites;

import android.os.Bundle;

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
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.leanback.presenters.ItemCardPresenterSelector;
import net.belbetec.settopbox.leanback.presenters.header.ContentHeaderItemPresenter;
import net.belbetec.settopbox.ui.common.BrandedBrowseFragment;
import net.belbetec.settopbox.ui.common.ItemViewClickedListener;
import net.belbetec.settopbox.ui.home.ForegroundListRowPresenter;
import net.belbetec.settopbox.ui.purchase.NativePurchaseInterface;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class FavoritesFragment extends BrandedBrowseFragment implements FavoritesView, NativePurchaseInterface {

    private FavoritesPresenter presenter;

    /**
     * Header titles are read once in onCreate and reused by every later rebuild of the rows.
     */
    private String liveString;
    private String movieString;
    private String seriesString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        liveString = getString(R.string.header_live);
        // The live header text gets six trailing spaces; the movie and series headers are used
        // unchanged.
        liveString += "      ";
        movieString = getString(R.string.header_movies);
        seriesString = getString(R.string.header_series);

        setupUi();
    }

    @Override
    public void onResume() {
        super.onResume();

        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        UserData userData = serviceLocator.getUserData();
        ResponseCache responseCache = serviceLocator.getResponseCache();

        // A new presenter is created and starts a read on every resume. The field keeps only the
        // newest one, and that is the one onDestroyView disposes.
        presenter = new FavoritesPresenter(this);
        presenter.getItems(userData, responseCache);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        presenter.dispose();
    }

    @Override
    protected void setupUi() {
        super.setupUi();

        // Every header gets a fresh ContentHeaderItemPresenter, built on the headers fragment's
        // grid view.
        setHeaderPresenterSelector(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object o) {
                return new ContentHeaderItemPresenter(getHeadersSupportFragment().getVerticalGridView());
            }
        });

        setOnItemViewClickedListener(new ItemViewClickedListener(getActivity(), this));
        // The progress bar and the prepared entrance transition wait for showFavoriteItems, which
        // calls startEntranceTransition.
        getProgressBarManager().enableProgressBar();
        prepareEntranceTransition();
        // Root adapter of ListRows. showFavoriteItems clears it and refills it on each result.
        setAdapter(new ArrayObjectAdapter(new ForegroundListRowPresenter()));
    }

    @Override
    public void showFavoriteItems(List<Item> items) {
        ArrayObjectAdapter adapter = (ArrayObjectAdapter) getAdapter();

        adapter.clear();
        adapter.notifyArrayItemRangeChanged(0, adapter.size() - 1);

        List<Item> movieItems = new ArrayList<>();
        List<Item> liveItems = new ArrayList<>();
        List<Item> seriesItems = new ArrayList<>();

        // Sorts the items by type. item_mov_vod goes to movies, item_mov_episode to series, and
        // item_live or item_live_virtual to live. Any other type is dropped, although its context
        // is still set to favorites.
        for (Item item : items) {
            String type = item.getType();
            item.setContext("favorites");

            if ("item_mov_vod".equals(type)) {
                movieItems.add(item);
            } else if ("item_mov_episode".equals(type)) {
                seriesItems.add(item);
            } else if ("item_live".equals(type) || "item_live_virtual".equals(type)) {
                liveItems.add(item);
            }
        }

        // All three rows are always added, with ids 0 to 2, even when a row is empty. An input
        // with only one movie still gives an empty live row, a movies row with one card and an
        // empty series row.
        adapter.add(createRow(liveItems, 0, liveString));
        adapter.add(createRow(movieItems, 1, movieString));
        adapter.add(createRow(seriesItems, 2, seriesString));

        startEntranceTransition();
    }

    private Row createRow(List<Item> data, long id, String headerText) {
        HeaderItem header = new HeaderItem(id, headerText);
        // Each row has its own card adapter, using an item presenter selector tied to this
        // fragment's Glide request manager.
        ArrayObjectAdapter contentAdapter = new ArrayObjectAdapter(new ItemCardPresenterSelector(getActivity(), Glide.with(this)));
        ListRow row = new ListRow(header, contentAdapter);
        contentAdapter.addAll(0, data);
        return row;
    }

    @Override
    public void showFavoriteEmpty() {
        // The callback can arrive after the fragment is detached. getString throws in that state,
        // so nothing is done then.
        if (isAdded()) {
            // Rebuilds the screen as three empty rows, which also ends the entrance transition,
            // and then reports the error to analytics and to the main activity.
            showFavoriteItems(Collections.emptyList());
            AnalyticsHelper.appError(getString(R.string.error_live_favorites));
            getMainActivity().showError(getString(R.string.error_live_favorites));
        }
    }

}
