/*
 * Fragment for the home screen rows. ContentPresenter loads the screen, and showItems builds one
 * row per category. Banner rows are filled at once; other rows load when first bound, through
 * onBind, loadCategory and showCategoryItems. Recent-VOD rows also get items from RecentPresenter.
 * A main-thread handler rotates the banner row every callGap ms while the fragment is started and
 * the UI is visible. The handler also runs a one-time start of the home zone ad campaign. The
 * selected row and item are restored when rows arrive and saved in onDestroyView.
 */
package net.belbetec.settopbox.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ListRowView;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.RowPresenter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.analytics.userdata.UserData;
import net.belbetec.api.cache.ResponseCache;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.screen.grid.GetScreenGridResponse;
import net.belbetec.api.response.screen.grid.GridCategory;
import net.belbetec.lib.campaign.AdCampaign;
import net.belbetec.lib.campaign.AdState;
import net.belbetec.lib.dto.AdType;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.advertising.data.AdvertisingAnalyticsGateway;
import net.belbetec.settopbox.advertising.di.AdvertisingInjection;
import net.belbetec.settopbox.advertising.home.HomeZoneTvAdVideoView;
import net.belbetec.settopbox.advertising.targeting.AisTargetParametersProvider;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.i18n.DefaultLanguageAdapter;
import net.belbetec.settopbox.leanback.cards.BannerItemCardView;
import net.belbetec.settopbox.leanback.presenters.ItemCardPresenterSelector;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.ui.common.ItemViewClickedListener;
import net.belbetec.settopbox.ui.common.SyncHandlerView;
import net.belbetec.settopbox.ui.content.ContentPresenter;
import net.belbetec.settopbox.ui.content.ContentView;
import net.belbetec.settopbox.ui.main.MainActivity;
import net.belbetec.settopbox.ui.main.VisibilityListener;
import net.belbetec.settopbox.ui.purchase.NativePurchaseInterface;
import net.belbetec.settopbox.ui.recent.RecentPresenter;
import net.belbetec.settopbox.ui.recent.RecentView;
import net.belbetec.settopbox.utils.ItemUtils;
import net.belbetec.settopbox.utils.RecyclerViewPositionHelper;
import net.belbetec.settopbox.utils.analytics.AnalyticsDataHelper;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class HomeFragment extends RowsSupportFragment
    implements ContentView, RecentView, VisibilityListener, SyncHandlerView,
    LazyLoadingArrayObjectAdapter.LazyCallback, NativePurchaseInterface {

  private static final String TAG = "HomeFragment";

  private static final String ARG_LINK = "arg_link";
  private static final String ARG_ZONE_ID = "arg_zone_id";

  private ContentPresenter presenter;
  private RecentPresenter recentPresenter;
  /**
   * All delayed work (banner rotation, delayed ad start) goes through this handler, so
   * removeCallbacksAndMessages(null) cancels all of it at once.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  /**
   * A single Runnable instance, so removeCallbacks and postDelayed always refer to the same task.
   */
  private Runnable bannersCycleTask = this::bannersCycle;
  /**
   * Index of the first banner category; -1 means no banner row was found, which disables rotation.
   */
  private int bannersPosition = -1;
  /**
   * Row indices of every recent-VOD category; showRecentItems prepends recent items to each of
   * these rows.
   */
  private List<Integer> recentPositions = new ArrayList<>();
  /**
   * Milliseconds between banner rotations; the first banner category overrides it when its call
   * gap is non-zero.
   */
  private long callGap = 5000;
  /**
   * Index within the selected row, matched by item id in the selection listener and saved in
   * onDestroyView.
   */
  private int selectedItemIndex = 0;
  /**
   * Holds every non-banner category's adapter; showCategoryItems expects the category it receives
   * to be a key here.
   */
  private Map<GridCategory, LazyLoadingArrayObjectAdapter> adaptersMap = new HashMap<>();
  /**
   * Set at the start of every ad attempt, even one that returns early, so tryStartHomeAds tries at
   * most once per instance.
   */
  private boolean wasHomeZoneAdPlayed = false;

  private ScrollChangeListener scrollChangeListener;

  private AnalyticsData analyticsData;

  private Disposable gridItemsDisposable;

  private final CompositeDisposable gridItemsDisposables = new CompositeDisposable();

  public interface ScrollChangeListener{
    void onScroll();
  }

  /**
   * Analytics data is taken once at construction and reused for every event this fragment sends.
   */
  public HomeFragment() {
    analyticsData = AnalyticsDataHelper.getInstance().getAnalyticsData();
  }

  public static HomeFragment newInstance(String link, String zoneId) {
    HomeFragment fragment = new HomeFragment();
    Bundle args = new Bundle();
    args.putString(ARG_LINK, link);
    args.putString(ARG_ZONE_ID, zoneId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must be a MainActivity; any other context makes this cast throw ClassCastException.
    scrollChangeListener = (MainActivity) context;
  }

  @Override
  public void onDetach() {
    scrollChangeListener = null;
    super.onDetach();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getBaseActivity().registerVisibilityListener(this);
    // Tells the hosting browse fragment that this page's content is ready, which it needs before
    // showing the page.
    getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
    getVerticalGridView().setItemViewCacheSize(5);
    // The adapter is a fragment field that outlives the view, so a recreated view keeps its rows
    // and the screen is not loaded again.
    if (getAdapter() == null) {
      String link = getArguments().getString(ARG_LINK);
      setupUi();
      presenter = new ContentPresenter(this);
      presenter.loadScreen(link, analyticsData);
    }
  }

  @Override public void onStart() {
    Logger.debug(TAG, "onStart() called");
    // Rebinds every row so visible cards show current data, then schedules the next banner
    // rotation.
    updateViewData();
    handler.postDelayed(bannersCycleTask, callGap);
    super.onStart();
  }

  @Override public void onStop() {
    super.onStop();
    // Cancels both the banner rotation and any pending delayed ad start.
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * Not a Fragment lifecycle callback; it bypasses the wasHomeZoneAdPlayed check, so each call may
   * start the campaign again.
   */
  public void onRestart() {
    startHomeZoneAdIfNeeded();
  }

  private void startHomeZoneAdIfNeeded() {
    // Marked before the checks, so an attempt blocked by any check still counts as done.
    wasHomeZoneAdPlayed = true;
    if (!ServiceLocator.getInstance().getPreferences().isAdvertisingHomeEnabled()) {
      return;
    }

    if (!getBaseActivity().isUiVisible()) {
      return;
    }

    if (getBaseActivity().isAdsDisabledHome()) {
      return;
    }

    String zoneId = getArguments().getString(ARG_ZONE_ID);
    AisTargetParametersProvider parametersProvider =
        AdvertisingInjection.getInstance().provideTargetParametersProvider();
    AdCampaign campaign = TvApplication.getInstance().getHomeZoneAdCampaign();
    AdCampaign vodCampaign = TvApplication.getInstance().getVodZoneAdCampaign();
    AdCampaign liveCampaign = TvApplication.getInstance().getLiveZoneAdCampaign();
    campaign.updateTargetingParams(parametersProvider.getAsMap());
    AdvertisingAnalyticsGateway gateway = TvApplication.getInstance().getHomeAdvertisingAnalyticsGateway();
    gateway.setItemId(AnalyticsDataHelper.getInstance().getAnalyticsData().getScreenId());
    gateway.setItemType(AnalyticsDataHelper.getInstance().getAnalyticsData().getScreenType());
    // The VOD and live campaigns are stopped unless idle, so only the home campaign is left
    // running when it starts below.
    if (vodCampaign.getCurrentState() != AdState.IDLE) {
      vodCampaign.stop();
    }
    if (liveCampaign.getCurrentState() != AdState.IDLE) {
      liveCampaign.stop();
    }
    campaign.start(zoneId, -1, AdType.PREROLL, false, false);
  }

  private void loadRecent() {
    ServiceLocator servicesProvider = ServiceLocator.getInstance();
    UserData userData = servicesProvider.getUserData();
    ResponseCache responseCache = servicesProvider.getResponseCache();
    // A new RecentPresenter is created on each call; results return through showRecentItems or
    // showRecentEmpty.
    recentPresenter = new RecentPresenter(this);
    recentPresenter.getItems(userData, responseCache);
  }

  private void setupUi() {
    ArrayObjectAdapter adapter = new ArrayObjectAdapter(new ForegroundListRowPresenter() {
      @Override
      protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        RowPresenter.ViewHolder viewHolder = super.createRowViewHolder(parent);
        // Every row view gets a minimum height of 250 pixels.
        viewHolder.view.setMinimumHeight(250);
        return viewHolder;
      }
    });

    setAdapter(adapter);
    setOnItemViewClickedListener(new ItemViewClickedListener(getActivity(), this));
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (gridItemsDisposable!= null && !gridItemsDisposable.isDisposed()){
      gridItemsDisposable.dispose();
    }
    gridItemsDisposables.clear();
    handler.removeCallbacksAndMessages(null);
    getBaseActivity().unregisterVisibilityListener(this);
    if (presenter != null) {
      presenter.dispose();
    }
    if (recentPresenter != null) {
      recentPresenter.dispose();
    }
    // Selection is saved only when a row is selected; a negative position leaves the previously
    // saved values in place.
    if (getSelectedPosition() >= 0) {
      ServiceLocator.getInstance().getPreferences().setHomeScreenSelectedRowIndex(getSelectedPosition());
      ServiceLocator.getInstance().getPreferences().setHomeScreenSelectedItemIndex(selectedItemIndex);
    }

    if (ServiceLocator.getInstance().getPreferences().isAdvertisingHomeEnabled()) {
      TvApplication.getInstance().getHomeZoneAdCampaign().stop();
    }
  }

  /**
   * Network errors are not shown here; request errors go through onRequestError.
   */
  @Override public void onNetworkError(Throwable throwable) {

  }

  @Override public void showProgress() {

  }

  @Override public void hideProgress() {

  }

  @Override public void onBind(LazyLoadingArrayObjectAdapter adapter) {
    // Banner rows are marked loaded in showItems, so binding them never triggers a request; any
    // other row is requested each time it is bound until its items arrive.
    if (adapter.getCategory() != null && !adapter.isLoaded()) {
      presenter.loadCategory(adapter.getCategory());
    }
  }

  /**
   * Rows are inserted at index 0, so the stored banner and recent indices match main-adapter
   * positions only when the adapter starts empty. Example: [banners, recent, movies] gives
   * bannersPosition 0, recentPositions [1], and puts the recent and movies adapters in adaptersMap
   * for lazy loading.
   */
  @Override public void showItems(List<GridCategory> categories, GetScreenGridResponse response) {

    ArrayObjectAdapter adapter = (ArrayObjectAdapter) getAdapter();

    List<ListRow> rows = new ArrayList<>(categories.size());
    LazyLoadingArrayObjectAdapter rowAdapter;
    for (int i = 0; i < categories.size(); i++) {
      GridCategory category = categories.get(i);
      if (bannersPosition == -1
          && (category.getType().equals("area_grid_banners") || category.getType()
          .equals("banner_group"))) {
        bannersPosition = i;
        if (category.getCallGap() != 0) {
          callGap = category.getCallGap();
        }
      }
      if (category.getType().equals("area_grid_special_recent_vod")) {
        recentPositions.add(i);
      }
      DefaultLanguageAdapter titleAdapter =
          new DefaultLanguageAdapter(category.getAlternativeLanguage(), category.getTitle());

      HeaderItem headerItem = new HeaderItem(titleAdapter.getTitle());
      rowAdapter = new LazyLoadingArrayObjectAdapter(
          new ItemCardPresenterSelector(getActivity(), Glide.with(this)), this, category);
      ListRow listRow = new ListRow(headerItem, rowAdapter);
      if (category.getType().equals("area_grid_banners") || category.getType().equals("banner_group")) {
        List<Item> items = category.getItems();
        // Collections.sort is stable, so promoted items move to the front in their original order:
        // [A, B*, C, D*] becomes [B*, D*, A, C]. The category's own list is sorted in place.
        Collections.sort(items, (o1, o2) -> Boolean.compare(o2.isPromoted(), o1.isPromoted()));
        rowAdapter.addAll(0, items);
        rowAdapter.setLoaded(true);
      } else {
        adaptersMap.put(category, rowAdapter);
      }
      rows.add(listRow);
    }

    adapter.addAll(0, rows);

    if (bannersPosition != -1) {
      // Restarts rotation so it uses the call gap just read instead of the default one scheduled
      // in onStart.
      handler.removeCallbacks(bannersCycleTask);
      handler.postDelayed(bannersCycleTask, callGap);
    }

    if (!recentPositions.isEmpty()) {
      loadRecent();

    }

    getVerticalGridView().addOnLayoutChangeListener(
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
              // Layout changes notify the activity only while no home ad video view is active.
              if (MainActivity.currentHomeAdVideoView == null) {
                scrollChangeListener.onScroll();
              }
            }
    );

    getVerticalGridView().addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollChangeListener != null){
          scrollChangeListener.onScroll();
        }
      }
    });

    setOnItemViewSelectedListener((itemViewHolder, item, rowViewHolder, row) -> {
      if (scrollChangeListener != null){
        scrollChangeListener.onScroll();
      }
      // A select level of 0 is taken as a move to another row and logged as a grid position; any
      // other level as a move within the row. Both use 1-based positions, so index 2 is logged as
      // "pos_3".
      if (rowViewHolder.getSelectLevel() == 0.0F) {
        ArrayObjectAdapter arrayObjectAdapter = (ArrayObjectAdapter) getAdapter();
        for (int i = 0; i < arrayObjectAdapter.size(); i++) {
          if (arrayObjectAdapter.get(i).equals(row)) {
            //вертикальная позиция горизонтального рада
            AnalyticsHelper.userInteraction(analyticsData, "grid", "scroll", "pos_" + ((i + 1)));
            Logger.debug(TAG, "vertical " + i);
          }
        }
      } else {
        //селектед горизонтальный рад
        for (int i = 0; i < ((ListRow)row).getAdapter().size(); i++) {
            if (((ListRow)row).getAdapter().get(i).equals(item)){
              //горизонтальная позиция элемента
              AnalyticsHelper.userInteraction(analyticsData, "list", "scroll", "pos_" + ((i + 1)));
              Logger.debug(TAG, "horizon " + i);
            }
          }
      }


      // The saved item index is found by id; items without an id are skipped, and if ids repeat
      // the last match wins.
      if (row != null) {
        if (item instanceof Item) {
          if (((Item)item).getId() != null) {
            ArrayObjectAdapter arrayObjectAdapter = (ArrayObjectAdapter) ((ListRow) row).getAdapter();
            for (int i = 0; i < arrayObjectAdapter.size(); i++) {
              if (arrayObjectAdapter.get(i) != null && ((Item)arrayObjectAdapter.get(i)).getId() != null) {
                if (((Item) item).getId().equals(((Item)arrayObjectAdapter.get(i)).getId())) {
                  selectedItemIndex = i;
                }
              }
            }
          }
        }
      }
    });

    PreferencesManager preferencesManager = ServiceLocator.getInstance().getPreferences();
    int selectedRowIndex = preferencesManager.getHomeScreenSelectedRowIndex();
    // This local variable shadows the field, which is set from it after the row is selected.
    int selectedItemIndex = preferencesManager.getHomeScreenSelectedItemIndex();

    boolean repositioned = false;
    if (selectedRowIndex >= 0) {
      ListRowPresenter.SelectItemViewHolderTask task = new ListRowPresenter.SelectItemViewHolderTask(selectedItemIndex);

      // The jump is not animated; the task then selects the saved item inside the restored row.
      task.setSmoothScroll(false);
      setSelectedPosition(selectedRowIndex, false, task);
      this.selectedItemIndex = selectedItemIndex;
      repositioned = true;
    }
    // After a restored selection the ad attempt waits 600 ms on the handler, so onStop or a
    // visibility change can cancel it; otherwise it runs immediately.
    if (repositioned) {
      handler.postDelayed(this::tryStartHomeAds, 600);
    } else {
      tryStartHomeAds();
    }
  }

  private void tryStartHomeAds() {

    if (!wasHomeZoneAdPlayed) {
      startHomeZoneAdIfNeeded();
    }
  }

  public boolean areBannersCompletelyVisible() {
    return areBannersCompletelyVisible(getVerticalGridView());
  }

  /**
   * True when the first row is selected or nothing is selected (-1).
   */
  public boolean canShowSearchOrb() {
    return getSelectedPosition() < 1;
  }

  private boolean areBannersCompletelyVisible(RecyclerView rv) {
    if (rv == null) {
      return false;
    }

    // True only when row 0, the banner row, is the first fully visible row.
    return RecyclerViewPositionHelper.createHelper(rv).findFirstCompletelyVisibleItemPosition() == 0;
  }

  @Nullable
  public HomeZoneTvAdVideoView provideHomeZoneAdRenderer() {
    // Returns null unless the banner row is fully on screen and a fully visible banner card is
    // found. Otherwise the renderer comes from that card.
    if (!areBannersCompletelyVisible()) {
      return null;
    }
    getBannersHorizontalGridView().setItemViewCacheSize(30);
    BannerItemCardView view = getFirstCompletelyVisibleBanner();
    if (view != null) {
      return view.provideRenderer();
    }

    return null;
  }

  private BannerItemCardView getFirstCompletelyVisibleBanner() {
    HorizontalGridView horizontalGridView = getBannersHorizontalGridView();
    if (horizontalGridView == null) {
      return null;
    }

    int pos = RecyclerViewPositionHelper.createHelper(getBannersHorizontalGridView())
        .findFirstCompletelyVisibleItemPosition();
    // The view at that position is cast to BannerItemCardView, so the banner row must contain only
    // such cards.
    return (BannerItemCardView) horizontalGridView.getLayoutManager()
        .findViewByPosition(pos);
  }

  private HorizontalGridView getBannersHorizontalGridView() {
    // Child 0 is the first attached row view, which is the banner row only while row 0 is on
    // screen. Inside it, child 1 is taken as the ListRowView and that view's child 0 as its
    // horizontal grid.
    ViewGroup mainGridView = (ViewGroup) getVerticalGridView().getChildAt(0);
    if (mainGridView == null) {
      return null;
    }
    ListRowView row = (ListRowView) mainGridView.getChildAt(1);
    if (row == null) {
      return null;
    }
    return (HorizontalGridView) row.getChildAt(0);
  }

  @Override
  public void showCategoryItems(GridCategory category, List<Item> categoryItems) {
    LazyLoadingArrayObjectAdapter rowAdapter = adaptersMap.get(category);
    // Existing items are cleared first, so a repeated load replaces the row instead of appending
    // to it.
    rowAdapter.clear();

    // The personalized order is used only when user info exists, personal ordering is enabled, and
    // the category's sort is "personalized". Every other category uses the promoted-first sort
    // below.
    if (ServiceLocator.getInstance().getUserInfo() != null && ServiceLocator.getInstance().getUserInfo().isPersonalOrderEnabled() &&
            "personalized".equals(category.getSortBy())) {

      // Personalized order arrives asynchronously and the row is marked loaded only then. Every
      // subscription is kept for disposal.
      gridItemsDisposable = ItemUtils.sortRecommendItems(categoryItems, list -> {
        rowAdapter.addAll(0, list);
        rowAdapter.setLoaded(true);
      });
      if (gridItemsDisposable != null) {
        gridItemsDisposables.add(gridItemsDisposable);
      }

    } else {

      // Same stable promoted-first order as for banner rows, applied in place to the received
      // list.
      Collections.sort(categoryItems, (o1, o2) -> Boolean.compare(o2.isPromoted(), o1.isPromoted()));
      rowAdapter.addAll(0, categoryItems);
      rowAdapter.setLoaded(true);
    }
  }

  @Override public MainActivity getBaseActivity() {
    return (MainActivity) getActivity();
  }

  @Override public void onRequestError(Throwable throwable) {
    // Each request error is reported to analytics and also shown by the activity with its
    // localized message.
    AnalyticsHelper.appError(throwable.getLocalizedMessage());
    getBaseActivity().showError(throwable.getLocalizedMessage());
  }

  @Override public void showRecentEmpty() {
  }

  @Override public void showRecentItems(List<Item> items) {
    List<Item> recentItems = new ArrayList<>();
    for (Item item : items) {
      // Only movie VOD and episode items are kept; an item with a null type is dropped because
      // equals is called on the literal.
      String type = item.getType();
      if ("item_mov_vod".equals(type)) {
        recentItems.add(item);
      } else if ("item_mov_episode".equals(type)) {
        recentItems.add(item);
      }
    }
    if (!recentPositions.isEmpty()) {
      try {
        ArrayObjectAdapter adapter = (ArrayObjectAdapter) getAdapter();
        for (Integer pos : recentPositions) {
          ListRow row = (ListRow) adapter.get(pos);

          ArrayObjectAdapter rowAdapter = (ArrayObjectAdapter) row.getAdapter();
          // The same filtered list is prepended to every recent row, ahead of any lazily loaded
          // items; the main adapter is then told that row changed so it rebinds.
          rowAdapter.addAll(0, recentItems);
          adapter.notifyArrayItemRangeChanged(pos, 1);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  private void bannersCycle() {
    ArrayObjectAdapter adapter = (ArrayObjectAdapter) getAdapter();
    if (bannersPosition != -1) {
      ListRow row = (ListRow) adapter.get(bannersPosition);
      ArrayObjectAdapter rowAdapter = (ArrayObjectAdapter) row.getAdapter();
      // Rotation moves the first banner to the end, so [A, B, C] becomes [B, C, A]. It is skipped
      // while the home zone campaign runs, but the next rotation is still scheduled. A row with
      // one item or none stops the chain.
      if (rowAdapter.size() > 1) {
        if (!getBaseActivity().isHomeZoneCampaignStarted()) {
          Item item = (Item) rowAdapter.get(0);
          rowAdapter.removeItems(0, 1);
          rowAdapter.add(item);
        }
        handler.postDelayed(bannersCycleTask, callGap);
      }
    }
  }

  @Override public void notifyUIVisibility(boolean visible) {
    if (visible) {
      // Both branches first clear all pending tasks, including a delayed ad start; only a visible
      // UI reschedules rotation.
      handler.removeCallbacksAndMessages(null);
      handler.postDelayed(bannersCycleTask, callGap);
    } else {
      handler.removeCallbacksAndMessages(null);
    }
  }

  @Override
  public void updateViewData() {
    ObjectAdapter adapter = getAdapter();
    if (adapter != null) {
      // Marks every row changed so bound rows rebind; does nothing before the adapter exists.
      adapter.notifyItemRangeChanged(0, adapter.size());
    }
  }
}
