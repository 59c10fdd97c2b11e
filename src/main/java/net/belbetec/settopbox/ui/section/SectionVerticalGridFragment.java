/*
 * Shows one section's items as a vertical grid of cards. onCreate reads the link, type and column
 * arguments, configures the grid presenter and starts the load through SectionPresenter.
 * showSection puts promoted items first, fills the one card adapter created in onCreate and
 * reports screen-ready analytics. A selection listener reports the selected card's position. A
 * connectivity broadcast receiver, registered from onStart to onStop, refreshes the title badge.
 */
package net.belbetec.settopbox.ui.section;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.Comparator;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.section.SectionResponse;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.leanback.presenters.ItemCardPresenterSelector;
import net.belbetec.settopbox.ui.common.ItemViewClickedListener;
import net.belbetec.settopbox.ui.main.MainActivity;
import net.belbetec.settopbox.ui.purchase.NativePurchaseInterface;
import net.belbetec.settopbox.utils.TitleHelper;
import net.belbetec.settopbox.utils.analytics.AnalyticsDataHelper;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class SectionVerticalGridFragment extends VerticalGridSupportFragment
        implements SectionView, NativePurchaseInterface {

    /**
     * Column count used when none is given, and the fallback when the argument is absent.
     */
    private static final int NUM_COLUMNS = 5;
    private static final String TAG = "SectionVerticalGridFrag";
    private static final String ARG_LINK = "arg_link";
    private static final String ARG_TYPE = "arg_type";
    private static final String ARG_COLUMNS = "arg_columns";

    private ArrayObjectAdapter adapter;
    private SectionPresenter sectionPresenter;

    private AnalyticsData analyticsData = null;

    public SectionVerticalGridFragment() {

        // Analytics data is taken from the singleton once, when the fragment is constructed, and
        // reused for every later call.
        analyticsData = AnalyticsDataHelper.getInstance().getAnalyticsData();

    }

    public static SectionVerticalGridFragment newInstance(String link, String type) {

        // Convenience form that always asks for NUM_COLUMNS columns.
        return newInstance(link, type, NUM_COLUMNS);

    }

    public static SectionVerticalGridFragment newInstance(String link, String type, int columns) {

        SectionVerticalGridFragment gridFragment = new SectionVerticalGridFragment();

        Bundle args = new Bundle();

        args.putString(ARG_LINK, link);
        args.putString(ARG_TYPE, type);
        args.putInt(ARG_COLUMNS, columns);

        gridFragment.setArguments(args);

        return gridFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Progress is enabled before the load starts, so the presenter's showProgress in onStart
        // has a bar to show.
        getProgressBarManager().enableProgressBar();

        ItemCardPresenterSelector cardPresenterSelector = new ItemCardPresenterSelector(getActivity(), Glide.with(this));
        adapter = new ArrayObjectAdapter(cardPresenterSelector);
        setAdapter(adapter);

        // The entrance transition is prepared only on a fresh creation; startEntranceTransition in
        // showSection completes it.
        if (savedInstanceState == null) {
            prepareEntranceTransition();
        }

        String link = getArguments().getString(ARG_LINK);
        String type = getArguments().getString(ARG_TYPE);
        int columns = getArguments().getInt(ARG_COLUMNS, NUM_COLUMNS);
        // EPG and live sections always get 4 columns, whatever was requested; newInstance(link,
        // "section_live", 6) still yields 4.
        columns = "section_epg".equals(type) || "section_live".equals(type) ? 4 : columns;
        setupUi(columns);

        sectionPresenter = new SectionPresenter(this);
        // With isURL false, the link is treated as a section id and requested as
        // "get_section/<link>/".
        sectionPresenter.loadSection(link, analyticsData, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.requestFocus();

        // Added at index 0 so the gradient sits behind every existing child; this assumes the root
        // view is a FrameLayout.
        View gradientView = new View(view.getContext());
        gradientView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        gradientView.setBackgroundResource(R.drawable.browse_fragment_gradient);
        ((FrameLayout) view).addView(gradientView, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the load subscription along with the view.
        sectionPresenter.dispose();
    }

    private void setupUi(int columns) {
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter();
        gridPresenter.setNumberOfColumns(columns);

        setGridPresenter(gridPresenter);

        // The search button is tinted from the app's color resource, and pressing it starts the
        // activity's search.
        setSearchAffordanceColor(ContextCompat.getColor(getActivity(), R.color.search_color));
        setOnSearchClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onSearchRequested();
            }
        });

        setOnItemViewClickedListener(new ItemViewClickedListener(getActivity(), this));
        setOnItemViewSelectedListener(new ItemViewSelectedListener());

        // Title and badge come from TitleHelper; the network receiver refreshes the badge after
        // connectivity changes.
        setTitle(TitleHelper.getTitle());
        setBadgeDrawable(TitleHelper.getBadgeDrawable(getActivity()));
    }

    @Override
    public void showSection(SectionResponse sectionResponse) {


        // promoted items go first
        Collections.sort(sectionResponse.getItems(), new Comparator<Item>() {
            @Override
            public int compare(Item o1, Item o2) {
                // Reversed argument order puts true before false. Collections.sort is stable, so
                // items keep the response order inside each group: [A, B(promoted), C] becomes [B,
                // A, C].
                return Boolean.compare(o2.isPromoted(), o1.isPromoted());
            }
        });

        // Inserts at position 0, ahead of anything already in the adapter; on the first load the
        // adapter is empty.
        adapter.addAll(0, sectionResponse.getItems());
        startEntranceTransition();

        // Reports the head's type and id plus whether the operation was served from cache.
        AnalyticsHelper.screenReady(
                analyticsData,
                sectionResponse.getHead().getType(),
                sectionResponse.getHead().getId(),
                sectionResponse.getOperation().isFromCache()
                );
    }

    @Override
    public FragmentActivity getBaseActivity() {
        return getActivity();
    }

    @Override
    public void onNetworkError(Throwable t) {
        ((MainActivity)getActivity()).showMessage(R.string.error_common);
    }

    @Override
    public void onRequestError(Throwable t) {
        ((MainActivity)getActivity()).showMessage(t.getMessage());
    }

    @Override
    public void showProgress() {
        getProgressBarManager().show();
    }

    @Override
    public void hideProgress() {
        getProgressBarManager().hide();
    }

    /**
     * Reports the selected card's 1-based position for analytics; it changes no UI state.
     */
    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(
                Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {

            // Searches the grid adapter by equals, so every equal entry is reported; the third
            // card gives "pos_3".
            ArrayObjectAdapter adapter = (ArrayObjectAdapter) getAdapter();

            for (int i = 0; i < adapter.size(); i++) {
                if (adapter.get(i).equals(item)) {
                    AnalyticsHelper.userInteraction(analyticsData, "grid", "scroll" , "pos_" + (i + 1));
                    Logger.debug(TAG, "vertical " + i);
                }
            }

            ListRow listRow = (ListRow)row;


            // The null check on listRow skips this count when the selected row is null.
            for (int i = 0; listRow != null && i < listRow.getAdapter().size(); i++) {
                if (listRow.getAdapter().get(i).equals(item)) {
                    AnalyticsHelper.userInteraction(analyticsData, "list", "scroll" , "pos_" + (i + 1));

                    Logger.debug(TAG, "gorisont " + i);
                }
            }




        }
    }

    /**
     * Called on each connectivity change, it recomputes the badge from the activity's current
     * state.
     */
    private BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
        private static final String TAG = "NetworkStateReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug(TAG, "onReceive: " + intent.getAction());
            setBadgeDrawable(TitleHelper.getBadgeDrawable(getActivity()));
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Must stay paired with the unregister in onStop; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        getActivity().registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(networkStateReceiver);
    }

}
