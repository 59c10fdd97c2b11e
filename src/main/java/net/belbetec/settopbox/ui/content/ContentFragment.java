/*
 * Builds a browse screen of content rows for one link. onViewCreated creates the presenter and
 * loads the screen grid, and showItems turns each category into a row, filling banner rows at once
 * and leaving the others empty. When leanback binds an empty row, onBind asks the presenter for
 * that category, and showCategoryItems fills the row, optionally through a personalized sort. The
 * listeners report positions and open items, and both teardown methods release the presenter's
 * work.
 */
package net.belbetec.settopbox.ui.content;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.bumptech.glide.Glide;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.screen.grid.GetScreenGridResponse;
import net.belbetec.api.response.screen.grid.GridCategory;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.i18n.DefaultLanguageAdapter;
import net.belbetec.settopbox.leanback.presenters.ItemCardPresenterSelector;
import net.belbetec.settopbox.leanback.presenters.header.ContentHeaderItemPresenter;
import net.belbetec.settopbox.ui.common.BrandedBrowseFragment;
import net.belbetec.settopbox.ui.common.ItemViewClickedListener;
import net.belbetec.settopbox.ui.home.ForegroundListRowPresenter;
import net.belbetec.settopbox.ui.home.LazyLoadingArrayObjectAdapter;
import net.belbetec.settopbox.ui.purchase.NativePurchaseInterface;
import net.belbetec.settopbox.utils.ItemUtils;
import net.belbetec.settopbox.utils.analytics.AnalyticsDataHelper;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class ContentFragment extends BrandedBrowseFragment
        implements ContentView, LazyLoadingArrayObjectAdapter.LazyCallback,
        NativePurchaseInterface {

    private static final String TAG = "ContentFragment";

    protected static final String ARG_LINK = "arg_link";

    private ContentPresenter presenter;

    /**
     * Holds only the lazily loaded rows, keyed by category, so showCategoryItems can find the
     * adapter that asked for the data.
     */
    private Map<GridCategory, LazyLoadingArrayObjectAdapter> adaptersMap = new HashMap<>();

    private final CompositeDisposable gridItemsDisposables = new CompositeDisposable();

    /**
     * One analytics record is shared by the screen request, the screen-ready event and every
     * scroll event of this fragment.
     */
    private AnalyticsData analyticsData = AnalyticsDataHelper.getInstance().getAnalyticsData();


    public static ContentFragment newInstance(String link) {

        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LINK, link);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An existing adapter means the rows survive from an earlier view, so setup and the screen
        // request run only for the first view.
        if (getAdapter() == null) {
            setupUi();

            String link = getArguments().getString(ARG_LINK);

            presenter = new ContentPresenter(this);
            presenter.loadScreen(link, analyticsData);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending personalized sorts so their callbacks do not fill adapters after the
        // view is gone.
        gridItemsDisposables.clear();
        presenter.dispose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter outlives the view (it loads the rows again when the view comes back), so
        // its worker thread ends with the fragment.
        presenter.shutdown();
    }

    @Override
    protected void setupUi() {
        super.setupUi();

        ForegroundListRowPresenter listPresenter = new ForegroundListRowPresenter();

        setOnItemViewClickedListener(new ItemViewClickedListener(getActivity(), this));
        setOnItemViewSelectedListener(new ItemViewSelectedListener());

        getProgressBarManager().enableProgressBar();
        // The entrance transition is prepared here and started in showItems once the rows exist.
        prepareEntranceTransition();
        setAdapter(new ArrayObjectAdapter(listPresenter));
    }

    @Override
    public void onBind(LazyLoadingArrayObjectAdapter adapter) {
        // Rows without a category, or already filled, are skipped, so rebinding a scrolled-back
        // row does not fetch it again.
        if (adapter.getCategory() != null
                && !adapter.isLoaded()) {
            presenter.loadCategory(adapter.getCategory());
        }
    }

    @Override
    public void showItems(List<GridCategory> categories, GetScreenGridResponse response) {
        ArrayObjectAdapter rowAdapter = (ArrayObjectAdapter) getAdapter();
        for (GridCategory category : categories) {

            String contentType = category.getType();
            String title = category.getTitle();
            // A category without a title is labelled with the promotions string.
            if (title == null) {
                title = getString(R.string.promotions);
            }

            // The header title comes from the language adapter, which is given the category's
            // alternative language and the fallback title.
            DefaultLanguageAdapter languageAdapter = new DefaultLanguageAdapter(category.getAlternativeLanguage(), title);

            HeaderItem headerItem = new HeaderItem(languageAdapter.getTitle());

            LazyLoadingArrayObjectAdapter adapter =
                    new LazyLoadingArrayObjectAdapter(
                            new ItemCardPresenterSelector(getActivity(), Glide.with(this)),
                            this,
                            category);
            ListRow listRow = new ListRow(headerItem, adapter);

            // Banner categories carry their items in the grid response, so they are filled now and
            // marked loaded. Every other category is registered for lazy loading on bind.
            if (contentType.equals("area_grid_banners") || contentType.equals("banner_group")) {
                List<Item> items = category.getItems();

                // Promoted items come first because the comparator puts true before false, so [a
                // (not promoted), b (promoted)] becomes [b, a]. The sort is stable, so items keep
                // their order within each group.
                Collections.sort(items, (item, item2) -> Boolean.compare(item2.isPromoted(), item.isPromoted()));

                adapter.addAll(0, items);
                adapter.setLoaded(true);
            } else {
                adaptersMap.put(category, adapter);
            }

            rowAdapter.add(listRow);
        }

        // Every header gets a fresh ContentHeaderItemPresenter bound to the headers grid view,
        // whatever object it shows.
        setHeaderPresenterSelector(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object o) {
                return new ContentHeaderItemPresenter(getHeadersSupportFragment().getVerticalGridView());
            }
        });
        startEntranceTransition();
        // Reports the screen as ready with its head type and id, and whether the response came
        // from the cache.
        AnalyticsHelper.screenReady(analyticsData, response.getHead().getType(), response.getHead().id, response.getOperation().isFromCache());
    }

    @Override
    public void showCategoryItems(GridCategory category, List<Item> items) {
        // The adapter is cleared first so a repeated load replaces its items instead of appending
        // to them.
        LazyLoadingArrayObjectAdapter adapter = adaptersMap.get(category);
        adapter.clear();
        // Personalized order applies only when user info exists, personal order is enabled for the
        // user and the category's sortBy is "personalized". Otherwise the promoted-first sort is
        // used.
        if (ServiceLocator.getInstance().getUserInfo() != null
                && ServiceLocator.getInstance().getUserInfo().isPersonalOrderEnabled()
                && "personalized".equals(category.getSortBy())) {

            // The sort completes through a callback. Every disposable is kept, for onDestroyView
            // to cancel.
            gridItemsDisposables.add(ItemUtils.sortRecommendItems(items, sortedItems -> {
                adapter.addAll(0, sortedItems);
                // The row counts as loaded only when the sorted items arrive; until then onBind
                // may request it again.
                adapter.setLoaded(true);
            }));

        } else {
            Collections.sort(items, (item, item2) -> Boolean.compare(item2.isPromoted(), item.isPromoted()));

            adapter.addAll(0, items);
            adapter.setLoaded(true);
        }
    }

    @Override
    public FragmentActivity getBaseActivity() {
        return getActivity();
    }

    @Override
    public void onNetworkError(Throwable error) {

    }

    @Override
    public void onRequestError(Throwable error) {
        // The error is reported to analytics and then shown by the main activity with the same
        // localized message.
        AnalyticsHelper.appError(error.getLocalizedMessage());
        getMainActivity().showError(error.getLocalizedMessage());
    }

    @Override
    public void showProgress() {
        getProgressBarManager().show();
    }

    @Override
    public void hideProgress() {
        getProgressBarManager().hide();
    }

    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                   RowPresenter.ViewHolder rowViewHolder, Row row) {

            // At select level 0 the event is logged as a vertical move with the row's 1-based
            // position. Otherwise it is logged as a horizontal move with the item's 1-based
            // position in its row. For example, the third row logs "pos_3".
            if (rowViewHolder.getSelectLevel() == 0) {
                ArrayObjectAdapter rowsAdapter = ((ArrayObjectAdapter) getAdapter());
                for (int i = 0; i < rowsAdapter.size(); i++) {
                    // The scan continues past a match, so every row equal to the selected one is
                    // logged.
                    if (rowsAdapter.get(i).equals(row)) {
                        AnalyticsHelper.userInteraction(analyticsData, "grid", "scroll", "pos_" + (i + 1));
                        Logger.debug(TAG, "vertical " + i);
                    }
                }

            } else {
                ListRow listRow = ((ListRow) row);
                for (int i = 0; i < listRow.getAdapter().size(); i++) {
                    if (listRow.getAdapter().get(i).equals(item)) {
                        AnalyticsHelper.userInteraction(analyticsData, "list", "scroll", "pos_" + (i + 1));
                        Logger.debug(TAG, "horizon " + i);
                    }
                }
            }
        }
    }
}
