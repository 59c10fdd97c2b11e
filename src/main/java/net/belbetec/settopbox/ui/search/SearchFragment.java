/*
 * Leanback search screen that sends each non-blank submitted query to a SearchPresenter and shows
 * the returned screen items as rows of cards. onCreate builds the row adapter, registers the
 * fragment as its own result provider and creates the presenter. onViewCreated focuses the text
 * editor, hides the speech orb, reroutes focus that would reach the orb, and hands the optional
 * pre-IME key listener to the TvSearchBar. The presenter answers through the SearchView methods:
 * showItems replaces all rows, and onRequestError reports and displays the error through the
 * hosting MainActivity. onDestroyView calls the presenter's dispose and hides the keyboard.
 */
package net.belbetec.settopbox.ui.search;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.SearchSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.SearchBar;
import androidx.leanback.widget.SpeechOrbView;
import androidx.leanback.widget.VerticalGridView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.screen.category.ScreenItem;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.leanback.presenters.ItemCardPresenterSelector;
import net.belbetec.settopbox.ui.common.ItemViewClickedListener;
import net.belbetec.settopbox.ui.home.ForegroundListRowPresenter;
import net.belbetec.settopbox.ui.main.MainActivity;
import net.belbetec.settopbox.ui.purchase.NativePurchaseInterface;
import net.belbetec.settopbox.utils.KeyboardUtils;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class SearchFragment extends SearchSupportFragment implements SearchSupportFragment.SearchResultProvider, SearchView, NativePurchaseInterface {

    public static final String TAG = "SearchFragment";

    /**
     * Holds one ListRow per ScreenItem from the latest search. It is handed to leanback through
     * getResultsAdapter and cleared at the start of every showItems call.
     */
    private ArrayObjectAdapter rowsAdapter;

    /**
     * Fixed screen id and type sent with every search, so the analytics events from this screen
     * are tagged as search.
     */
    private AnalyticsData analyticsData = new AnalyticsData
            .Builder()
            .setScreenId("search")
            .setScreenType("search")
            .build();

    private SearchPresenter searchPresenter;

    /**
     * Optional listener, null when the no-argument constructor is used. It is passed to the
     * TvSearchBar in onViewCreated, which checks it for null before each call.
     */
    private TvSearchBar.TvSearchBarKeyEventPreImeListener tvSearchBarKeyEventPreImeListener;

    /**
     * A fragment built this way has no pre-IME key listener, so the search bar notifies no one of
     * key events.
     */
    public SearchFragment() {
    }

    public SearchFragment(TvSearchBar.TvSearchBarKeyEventPreImeListener tvSearchBarKeyEventPreImeListener) {
        this.tvSearchBarKeyEventPreImeListener = tvSearchBarKeyEventPreImeListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Rows are drawn by ForegroundListRowPresenter; this adapter is what getResultsAdapter
        // returns to leanback.
        rowsAdapter = new ArrayObjectAdapter(new ForegroundListRowPresenter());

        setSearchResultProvider(this);
        // Card clicks go to ItemViewClickedListener, which receives the activity and this
        // fragment.
        setOnItemViewClickedListener(new ItemViewClickedListener(getActivity(), this));
        searchPresenter = new SearchPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View editorView = view.findViewById(R.id.lb_search_text_editor);
        editorView.requestFocus();

        SpeechOrbView speechOrbView = view.findViewById(R.id.lb_search_bar_speech_orb);
        // With the orb gone, voice input is not offered; the focus listener below keeps navigation
        // from landing on it.
        speechOrbView.setVisibility(View.GONE);

        BrowseFrameLayout browseFrameLayout = view.findViewById(R.id.lb_search_frame);
        SearchBar searchBar = browseFrameLayout.findViewById(R.id.lb_search_bar);
        // The frame's existing focus-search listener is kept and wrapped, so normal leanback
        // navigation still decides first.
        BrowseFrameLayout.OnFocusSearchListener browseFocusListener = browseFrameLayout.getOnFocusSearchListener();

        // Focus that would land on the hidden speech orb goes to the search bar instead
        browseFrameLayout.setOnFocusSearchListener((focused, direction) -> {
            View result = browseFocusListener.onFocusSearch(focused, direction);
            if (result != searchBar.findViewById(R.id.lb_search_bar_speech_orb)) {
                return result;
            }
            return searchBar;
        });

        // The layout's lb_search_bar must be a TvSearchBar, or this assignment throws a
        // ClassCastException; a null listener here is allowed.
        TvSearchBar tvSearchBar = view.findViewById(R.id.lb_search_bar);
        tvSearchBar.setKeyEventPreImeListener(tvSearchBarKeyEventPreImeListener);

        view.requestFocus();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reset selection to the first row on each start
        VerticalGridView verticalGridView = getRowsSupportFragment().getVerticalGridView();
        verticalGridView.setSelectedPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the presenter's work when the view is torn down, then hides the soft keyboard for
        // this fragment's view.
        searchPresenter.dispose();
        KeyboardUtils.hideKeyboard(getView());
    }

    @Override
    public ObjectAdapter getResultsAdapter() {
        return rowsAdapter;
    }

    @Override
    public boolean onQueryTextChange(String newQuery) {
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Whitespace-only input is ignored, for example "   " trims to empty. A query like " news
        // " is sent untrimmed.
        if (!query.trim().isEmpty()) {
            searchPresenter.search(query, analyticsData);
        }
        return true;
    }

    @Override
    public FragmentActivity getBaseActivity() {
        return getActivity();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showItems(List<ScreenItem> screenItems) {
        // Each result set replaces the previous one entirely; an empty list leaves the screen with
        // no rows.
        rowsAdapter.clear();
        for (ScreenItem item : screenItems) {
            rowsAdapter.add(createItemsRow(item));
        }
    }

    @Override
    public void onRequestError(Throwable throwable) {
        // The error is logged to analytics before it is shown. The cast assumes the fragment is
        // hosted by MainActivity and throws otherwise.
        AnalyticsHelper.appError(throwable.getLocalizedMessage());
        ((MainActivity) getActivity()).showError(throwable.getLocalizedMessage());
    }

    @Override
    public void onNetworkError(Throwable throwable) {

    }

    /**
     * Builds one titled ListRow from a ScreenItem. Each item is tagged with the "search" context
     * before it is added. A ScreenItem with no items gets a single placeholder Item of type
     * data_is_not_available, so the row is never empty.
     */
    private Row createItemsRow(ScreenItem item) {
        // A fresh presenter selector is made for each row, using a Glide request manager bound to
        // this fragment.
        ItemCardPresenterSelector presenterSelector = new ItemCardPresenterSelector(getActivity(), Glide.with(this));
        ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter(presenterSelector);

        if (item.getItems().size() > 0) {
            for (Item singleItem : item.getItems()) {
                singleItem.setContext("search");
                rowAdapter.add(singleItem);
            }
        } else {
            Item i = new Item();
            i.setType("data_is_not_available");
            rowAdapter.add(i);
        }
        HeaderItem header = new HeaderItem(item.getTitle());
        return new ListRow(header, rowAdapter);
    }
}
