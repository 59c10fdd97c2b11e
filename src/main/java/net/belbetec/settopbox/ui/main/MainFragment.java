/*
 * Builds the Leanback browse screen's header column from a server-sent list of screens and routes
 * header clicks to fragments, dialogs or apps. On first view creation it records "home" analytics
 * and, while no adapter exists, creates a MainPresenter whose screen load calls back showItems.
 * showItems drops banner groups, makes sure an exit entry ends the list, adds one PageRow per
 * screen, and may start playback depending on the response head's playmode. Each header id is the
 * screen's index in items, and id 0 is the home page, served by a factory that caches one
 * HomeFragment built from items[0]. showItemsList installs the header presenter and asks for an
 * inbox check, whose result flags inbox headers.
 */
package net.belbetec.settopbox.ui.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.app.HeadersSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.PageRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

import com.bumptech.glide.Glide;

import java.lang.reflect.Method;
import java.util.List;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.response.screen.GetMainScreenResponse;
import net.belbetec.api.response.screen.Screen;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.apps.ApplicationInfoPresenter;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.i18n.DefaultLanguageAdapter;
import net.belbetec.settopbox.leanback.presenters.header.HomeHeaderItemPresenter;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.ui.common.AppRouter;
import net.belbetec.settopbox.ui.common.BrandedBrowseFragment;
import net.belbetec.settopbox.ui.home.ForegroundListRowPresenter;
import net.belbetec.settopbox.ui.home.HomeFragment;
import net.belbetec.settopbox.ui.playback.LivePlaybackFragment;
import net.belbetec.settopbox.utils.analytics.AnalyticsDataHelper;

public abstract class MainFragment extends BrandedBrowseFragment implements MainView, HomeHeaderItemPresenter.SearchOrbListener {

    /**
     * Created in onCreateView only when no adapter has been set yet.
     */
    protected MainPresenter mainPresenter;
    public static final String TAG = "MainFragment";
    /**
     * Sentinel id for the exit entry; a header click on a screen with this id opens the exit
     * dialog instead of routing.
     */
    public static final String EXIT_SCREEN_ID = "/screen/exit_app_internal/";
    /**
     * Header ids are list indices, so this id is the first screen in items, whose page the factory
     * builds.
     */
    private static final int HEADER_HOME_ID = 0;
    /**
     * Screens behind the headers, index equal to header id; set by createRows, with the exit entry
     * last and banner groups already removed.
     */
    protected List<Screen> items;
    private AnalyticsData analyticsData = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The global analytics object is replaced first and then read back, so the same object is
        // handed to loadScreen and reused by its retries.
        AnalyticsDataHelper.getInstance().setAnalyticsData(new AnalyticsData.Builder().setScreenType("screen")
                .setScreenId("home").build());

        analyticsData = AnalyticsDataHelper.getInstance().getAnalyticsData();

        // A null adapter means the rows have not been built, so UI setup and the first load happen
        // only then.
        if (getAdapter() == null) {
            setupUi();
            mainPresenter = new MainPresenter(this);
            mainPresenter.loadScreen(analyticsData);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getHeadersSupportFragment().setOnHeaderClickedListener(onHeaderClickedHandler);

        getHeadersSupportFragment().setOnHeaderViewSelectedListener((viewHolder, row) -> {
            Log.d(TAG, "onHeaderSelected() called with: viewHolder = [" + viewHolder + "], row = [" + row.getHeaderItem().getName() + "]");
            // Until the home fragment exists, selecting a header moves the browse selection to it
            // so the main area follows, but only while headers are visible.
            if (pageRowFragmentFactory.getHomeFragment() == null) {
                int position = getHeadersSupportFragment().getSelectedPosition();
                if (isShowingHeaders()) {
                    setSelectedPosition(position);
                }
            }
        });

        setBrowseTransitionListener(new BrowseTransitionListener() {
            @Override
            public void onHeadersTransitionStart(boolean withHeaders) {
                super.onHeadersTransitionStart(withHeaders);

            }

            @Override
            public void onHeadersTransitionStop(boolean withHeaders) {
                super.onHeadersTransitionStop(withHeaders);
            }

        });

        // Forces the browse fragment to load the home page fragment right away
        try {
            // replaceMainFragment is private in BrowseSupportFragment, hence the reflection; any
            // failure is only printed and the page then appears through normal selection.
            Method method = BrowseSupportFragment.class.getDeclaredMethod("replaceMainFragment",
                    new Class[]{int.class});

            method.setAccessible(true);
            method.invoke(this, HEADER_HOME_ID);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A negative position means no header is selected yet, so the first one (home) is
        // selected.
        if (getHeadersSupportFragment().getSelectedPosition() < 0) {
            setSelectedPosition(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mainPresenter.dispose();
    }

    private HeadersSupportFragment.OnHeaderClickedListener onHeaderClickedHandler = new HeadersSupportFragment.OnHeaderClickedListener() {
        @Override
        public void onHeaderClicked(RowHeaderPresenter.ViewHolder viewHolder, Row row) {

            Log.d(TAG, "onHeaderClicked() called with: viewHolder = [" + viewHolder + "], row = [" + row + "]");

            // createRows uses the loop index as the header id, so the third header has id 2 and
            // maps to items.get(2).
            long id = row.getHeaderItem().getId();

            // The home page is supplied by PageRowFragmentFactory, so a click on it needs no
            // routing here.
            if (id == HEADER_HOME_ID) {
                return;
            }
            Screen currentItem = items.get((int) id);

            if (currentItem != null && currentItem.getType() != null) {
                if (currentItem.getId().equals(EXIT_SCREEN_ID)) {
                    getMainActivity().showExitDialog();
                } else {
                    // Screens with no fragment from AppRouter are launched as applications when
                    // their type is "item_app" or "item_live_virtual_app"; any other type does
                    // nothing.
                    Fragment fragment = AppRouter.getFragmentForScreen(currentItem);
                    if (fragment != null) {
                        getMainActivity().showFragment(fragment);

                        // Live playback also needs the player UI timeout refreshed after being
                        // shown.
                        if (fragment instanceof LivePlaybackFragment) {
                            getMainActivity().updatePlayerUiTimeout();
                        }

                    } else if ("item_app".equals(currentItem.getType())
                            || "item_live_virtual_app".equals(currentItem.getType())) {
                        ApplicationInfoPresenter applicationableStartPresenter = new ApplicationInfoPresenter(AnalyticsDataHelper
                                .getInstance().getAnalyticsData());
                        applicationableStartPresenter.runApplication(getMainActivity(), currentItem);
                    }
                }
            }

        }
    };

    private PageRowFragmentFactory pageRowFragmentFactory;

    @Override
    protected void setupUi() {
        super.setupUi();

        pageRowFragmentFactory = new PageRowFragmentFactory();
        // Every PageRow's main fragment is requested from this factory, so all headers share its
        // single HomeFragment.
        getMainFragmentRegistry().registerFragment(PageRow.class, pageRowFragmentFactory);

        // Paired with startEntranceTransition in showItems, which runs once the screen list has
        // arrived.
        prepareEntranceTransition();
    }

    @Override
    public void startHeadersTransition(boolean withHeaders) {
        super.startHeadersTransition(withHeaders);

        if (withHeaders) {
            showItemsList();
            // After 300 ms the search orb is hidden unless the header presenter called
            // showSearchOrb in the meantime, which sets showedOrb.
            new Handler(Looper.getMainLooper()).postDelayed(this::hideWorkAround, 300L);
        }
    }

    /**
     * An empty list gets only the exit entry, otherwise its last entry is inspected. The exit entry always ends up
     * last, either appended or retitled, and a server-sent exit entry is only retitled.
     */
    private void createRows(List<Screen> items) {
        // The caller's list is kept as is, so the exit entry appended below also lands in that
        // list.
        this.items = items;

        if (items.isEmpty() || !items.get(items.size() - 1).getId().equals(EXIT_SCREEN_ID)) {
            Screen exitScreen = new Screen();
            exitScreen.setType("item_screen");
            exitScreen.setId(EXIT_SCREEN_ID);
            exitScreen.setLink(EXIT_SCREEN_ID);
            exitScreen.setTitle(getString(R.string.exit_ais_play));
            this.items.add(exitScreen);
        } else {
            items.get(items.size() - 1).setTitle(getString(R.string.exit_ais_play));
        }

        // The cast holds because showItems sets an ArrayObjectAdapter just before calling this.
        ArrayObjectAdapter rowAdapter = (ArrayObjectAdapter) getAdapter();

        // Example: two screens plus the appended exit entry give headers with ids 0, 1 and 2, and
        // a click on id 2 finds the exit entry again.
        for (int i = 0; i < items.size(); i++) {
            Screen item = items.get(i);

            DefaultLanguageAdapter itemTitle = new DefaultLanguageAdapter(item.getAlternativeLanguage(), item.getTitle());

            HeaderItem headerItem = new HeaderItem(i, itemTitle.getTitle());
            rowAdapter.add(new PageRow(headerItem));
        }
    }

    @Override
    public FragmentActivity getBaseActivity() {
        return getActivity();
    }

    @Override
    public void showItems(List<Screen> result, GetMainScreenResponse.Head head) {
        // Removed before indexing, so banner groups get no header and do not shift the header ids.
        result.removeIf(s -> "banner_group".equals(s.getType()));

        // A fresh adapter each time means a repeated load replaces the rows instead of adding to
        // them.
        setAdapter(new ArrayObjectAdapter(new ForegroundListRowPresenter()));
        createRows(result);
        showItemsList();

        startEntranceTransition();

        String playmode = head.playmode;
        String id;
        // Autoplay needs a non-empty playmode and at least one media id, uses only the first id,
        // and is skipped once the default-channel flag is set.
        if (playmode != null && !playmode.isEmpty() && head.media != null && !head.media.isEmpty()) {
            PreferencesManager preferencesManager = ServiceLocator.getInstance().getPreferences();
            if (!preferencesManager.isDefaultChannelSetted()) {
                id = head.media.get(0);
                Logger.debug(TAG, "play " + playmode + "id: " + head.media.get(0));
                switch (playmode) {
                    // "prerole" and "recent" fall through to "preroleonce": the default channel is
                    // always stored, but playback and the flag happen only when no last item
                    // exists, so with a stored last item this branch runs again on later loads.
                    case "prerole":
                    case "recent":

                    case "preroleonce":
                        preferencesManager.setDefaultChannel(id);
                        if (preferencesManager.getLastItemId() == null) {
                            preferencesManager.setLastItemId(id);
                            getMainActivity().playItem(id);
                            preferencesManager.setDefaultChannelSeted(true);
                        }
                        break;
                    // "enforce" overwrites the last item and always plays; any other playmode does
                    // nothing.
                    case "enforce":
                        preferencesManager.setLastItemId(id);
                        preferencesManager.setDefaultChannel(id);
                        getMainActivity().playItem(id);
                        preferencesManager.setDefaultChannelSeted(true);
                        break;
                }
            }
        }
    }

    @Override
    public void showCheckedInbox(boolean checked) {
        // items stays null until the first load, so an earlier inbox result is ignored.
        if (items != null) {
            for (Screen screen : items) {
                if ("screen_inbox".equals(screen.getType())) {
                    screen.setHasUnreadMessages(checked);
                    // One row per screen means a screen's index in items is also its adapter
                    // position.
                    getAdapter().notifyItemRangeChanged(items.indexOf(screen), 1);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns -1 while the headers fragment or its grid view is not available.
     */
    public int getSelectedHeaderPosition() {
        if (getHeadersSupportFragment() != null && getHeadersSupportFragment().getVerticalGridView() != null) {
            return getHeadersSupportFragment().getVerticalGridView().getSelectedPosition();
        }

        return -1;
    }

    protected void showItemsList() {
        if (getHeadersSupportFragment() != null) {
            // Built from the current items, so this must follow createRows; the selector hands the
            // same presenter to every header.
            HomeHeaderItemPresenter homeHeaderItemPresenter = new HomeHeaderItemPresenter(items,
                    getHeadersSupportFragment().getVerticalGridView(),
                    Glide.with(TvApplication.getInstance()));

            homeHeaderItemPresenter.setSearchOrbListener(this);

            setHeaderPresenterSelector(new PresenterSelector() {
                @Override
                public Presenter getPresenter(Object item) {
                    return homeHeaderItemPresenter;
                }
            });

            // The inbox result comes back through showCheckedInbox.
            mainPresenter.checkInbox();
        }
    }

    public void hideWorkAround() {
        // Runs from the delayed post in startHeadersTransition, so it sees whatever showSearchOrb
        // or hideSearchOrb set in the last 300 ms.
        if (!showedOrb) {
            hideSearchOrb();
        }
    }

    private boolean showedOrb;

    @Override
    public void hideSearchOrb() {
        // branding only
        showTitle(2);
        showedOrb = false;
    }

    @Override
    public void showSearchOrb() {
        // branding and search orb
        showTitle(6);
        showedOrb = true;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onNetworkError(Throwable e) {

    }

    @Override
    public void onRequestError(Throwable e) {

    }

    /**
     * Returns false, so no key event is consumed here.
     */
    public boolean tryDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    private class PageRowFragmentFactory extends BrowseSupportFragment.FragmentFactory<HomeFragment> {

        private HomeFragment homeFragment;

        PageRowFragmentFactory() {
        }

        public HomeFragment getHomeFragment() {
            return homeFragment;
        }

        @Override
        public HomeFragment createFragment(Object row) {

            long headerItemId = ((Row) row).getHeaderItem().getId();

            // Once the home fragment exists, every non-home row reuses it; the home row, or the
            // first request of any row, builds a new one from items[0].
            if (headerItemId != HEADER_HOME_ID && homeFragment != null) {
                return homeFragment;
            }

            Screen screen = items.get(0);
            // A missing advertising item or zone name yields an empty zone name.
            String zoneName = screen.getAdvertisingItem() != null && screen.getAdvertisingItem().getZoneName() != null
                    ? screen.getAdvertisingItem().getZoneName()
                    : "";

            // The shared analytics data is switched to the home screen's id and type before its
            // fragment is built.
            AnalyticsDataHelper.getInstance().getAnalyticsData().setScreenId(screen.getId());
            AnalyticsDataHelper.getInstance().getAnalyticsData().setScreenType(screen.getType());

            homeFragment = HomeFragment.newInstance(screen.getLink(), zoneName);

            return homeFragment;
        }
    }
}
