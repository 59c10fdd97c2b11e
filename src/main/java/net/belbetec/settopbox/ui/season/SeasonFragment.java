/*
 * Shows one series screen as rows of episode cards. onCreate loads the section for the item id
 * through SectionPresenter. showSection then builds either one row for a single season (head type
 * "section_season") or one row per season item, in reversed order. Building each row also asks
 * SeasonPresenter to load that season's episodes. Those arrive later through showEpisodes, which
 * uses the shared seasons list to find the matching row by season id and inserts the cards there.
 * Both presenters are disposed when the view is destroyed.
 */
package net.belbetec.settopbox.ui.season;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Row;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.section.SectionHead;
import net.belbetec.api.response.section.SectionResponse;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.i18n.ItemLanguageAdapter;
import net.belbetec.settopbox.leanback.presenters.ItemCardPresenterSelector;
import net.belbetec.settopbox.leanback.presenters.header.ContentHeaderItemPresenter;
import net.belbetec.settopbox.ui.common.BrandedBrowseFragment;
import net.belbetec.settopbox.ui.common.ItemViewClickedListener;
import net.belbetec.settopbox.ui.home.ForegroundListRowPresenter;
import net.belbetec.settopbox.ui.purchase.NativePurchaseInterface;
import net.belbetec.settopbox.ui.section.SectionPresenter;
import net.belbetec.settopbox.ui.section.SectionView;
import net.belbetec.settopbox.utils.analytics.AnalyticsDataHelper;

public class SeasonFragment extends BrandedBrowseFragment
        implements SectionView, SeasonView,NativePurchaseInterface{


    private SectionPresenter sectionPresenter;
    private SeasonPresenter seasonPresenter;

    /**
     * Read from the analytics singleton when the fragment is constructed, and passed to every
     * section and episode request this screen makes.
     */
    private AnalyticsData analyticsData = AnalyticsDataHelper.getInstance().getAnalyticsData();
    /**
     * Set only by createRows, so it stays null after a single-season load; showEpisodes then falls
     * back to row 0.
     */
    private  List<Item> seasons;

    protected static final String ARG_ITEM_ID = "arg_item_id";

    public static SeasonFragment newInstance(String itemId) {

        SeasonFragment fragment = new SeasonFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ITEM_ID, itemId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupUi();
        // Relies on the arguments bundle written by newInstance; a fragment created another way
        // has no arguments here.
        String itemId = getArguments().getString(ARG_ITEM_ID);

        sectionPresenter = new SectionPresenter(this);
        seasonPresenter = new SeasonPresenter(this);

        // false makes SectionPresenter wrap the id as "get_section/<id>/" instead of using it as a
        // full request path.
        sectionPresenter.loadSection(itemId, analyticsData, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both presenters registered their subscriptions with addDisposable, so both are released
        // here and no load outlives the view.
        sectionPresenter.dispose();
        seasonPresenter.dispose();
    }

    @Override
    protected void setupUi() {
        super.setupUi();

        getProgressBarManager().enableProgressBar();

        setHeaderPresenterSelector(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object item) {
                // Every header, whatever the item, gets a ContentHeaderItemPresenter bound to the
                // headers grid.
                return new ContentHeaderItemPresenter(getHeadersSupportFragment().getVerticalGridView());
            }
        });
        setOnItemViewClickedListener(new ItemViewClickedListener(getActivity(), this));
    }

    /**
     * Rows are appended in list order, so row i always belongs to seasons.get(i); showEpisodes
     * depends on that index match.
     */
    private void createRows(List<Item> items) {
        seasons = items;
        // The entrance transition is prepared before the new adapter is set and started only after
        // all rows are added.
        prepareEntranceTransition();
        ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(new ForegroundListRowPresenter());
        setAdapter(rowsAdapter);

        for (Item item : items) {
            Row row = createRow(item);
            rowsAdapter.add(row);
        }
        startEntranceTransition();
    }

    private Row createRow(Item item) {
        ItemCardPresenterSelector presenterSelector = new ItemCardPresenterSelector(getActivity(), Glide.with(this));
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(presenterSelector);

        // Episode results are delivered on the main thread, and this runs on the main thread
        // inside showSection. No showEpisodes call can run until every row has been added.
        seasonPresenter.loadEpisodes(item.getId(), analyticsData);

        // The row's adapter starts empty and is filled later by showEpisodes.
        HeaderItem header = new HeaderItem(new ItemLanguageAdapter(item).getTitle());
        return new ListRow(header, listRowAdapter);
    }

    /**
     * Single-season variant: one row for the section head itself. It leaves seasons untouched, so
     * the episodes land in row 0.
     */
    private void createRow(SectionHead head) {
        prepareEntranceTransition();
        ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(new ForegroundListRowPresenter());
        setAdapter(rowsAdapter);

        ItemCardPresenterSelector presenterSelector = new ItemCardPresenterSelector(getActivity(), Glide.with(this));
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(presenterSelector);

        seasonPresenter.loadEpisodes(head.getId(), analyticsData);

        HeaderItem header = new HeaderItem(head.getTitle());
        rowsAdapter.add(new ListRow(header, listRowAdapter));

        startEntranceTransition();
    }

    @Override
    public void showSection(SectionResponse sectionResponse) {
        // Only the exact type "section_season" takes the one-row path; any other head type treats
        // the items as the list of seasons.
        if (sectionResponse.getHead().getType().equals("section_season")){
            createRow(sectionResponse.getHead());
        } else {
            List<Item> items = sectionResponse.getItems();
            // Reverses the response's own list in place; seasons listed A, B, C become rows C, B,
            // A.
            Collections.reverse(items);
            createRows(items);
        }
        setTitle(sectionResponse.getHead().getTitle());
    }

    @Override
    public FragmentActivity getBaseActivity() {
        return getActivity();
    }

    @Override
    public void onNetworkError(Throwable t) {
        getMainActivity().showMessage(R.string.error_common);
    }

    @Override
    public void onRequestError(Throwable t) {
        getMainActivity().showMessage(t.getMessage());
    }

    @Override
    public void showProgress() {
        getProgressBarManager().show();
    }

    @Override
    public void hideProgress() {
        getProgressBarManager().hide();
    }

    @Override
    public void showEpisodes(SectionHead season, List<Item> episodes) {

        // Reverses the delivered list in place before insertion, so episodes given as 1, 2, 3 show
        // as 3, 2, 1.
        Collections.reverse(episodes);

        // Row 0 is the default target, which is the only row in the single-season layout.
        ArrayObjectAdapter rowsAdapter = (ArrayObjectAdapter) getAdapter();
        ListRow row = (ListRow) rowsAdapter.get(0);

        if (seasons != null && !seasons.isEmpty()) {

            // The loop does not stop at a match, so the last matching index wins; with no match
            // the row stays row 0.
            for (int i = 0; i <= seasons.size()-1 ; i++) {

                if (seasons.get(i).getId().equals(season.getId())) {
                    row = (ListRow) rowsAdapter.get(i);
                }
            }

        }

        ArrayObjectAdapter listRowAdapter = (ArrayObjectAdapter) row.getAdapter();
        // Inserts at the front of the row, ahead of any cards already there.
        listRowAdapter.addAll(0, episodes);

        listRowAdapter.notifyArrayItemRangeChanged(0, episodes.size());

    }
}
