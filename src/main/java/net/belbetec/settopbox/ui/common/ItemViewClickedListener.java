/*
 * Sends clicks on leanback rows to the screen or player that fits each clicked Item. onItemClicked
 * drops the click when the host activity is gone or the item is a placeholder, and logs related
 * and banner analytics. It then calls processItemClick directly, or, for most banners, fetches the
 * full item from the banner's link on an IO thread and passes the result to processItemClick on
 * the main thread. processItemClick stores analytics for the item in the shared
 * AnalyticsDataHelper singleton and branches on the player and type strings to play, open a
 * fragment or show a subscribe dialog. Navigation goes through the host MainActivity, held by a
 * weak reference so the listener does not keep it alive.
 */
package net.belbetec.settopbox.ui.common;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.request.banner.GetInformationDA;
import net.belbetec.api.response.banner.GetInformationResponse;
import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.apps.ApplicationInfoPresenter;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.exception.NetworkRequestException;
import net.belbetec.settopbox.exception.ServerRequestException;
import net.belbetec.settopbox.ui.browser.BrowserFragment;
import net.belbetec.settopbox.ui.home.SeeMoreFragment;
import net.belbetec.settopbox.ui.main.MainActivity;
import net.belbetec.settopbox.ui.movie.MovieDetailsFragment;
import net.belbetec.settopbox.ui.playback.YoutubePlaybackViewStb;
import net.belbetec.settopbox.ui.playback.presenter.AmsPlaybackPresenter;
import net.belbetec.settopbox.ui.purchase.NativePurchaseInterface;
import net.belbetec.settopbox.ui.purchase.SubscribeDialog;
import net.belbetec.settopbox.utils.ProductsManager;
import net.belbetec.settopbox.utils.analytics.AnalyticsConverter;
import net.belbetec.settopbox.utils.analytics.AnalyticsDataHelper;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class ItemViewClickedListener implements OnItemViewClickedListener {

    /**
     * Each use calls get() again, because the activity may have been collected at any point
     * between clicks.
     */
    private WeakReference<MainActivity> activity;
    /**
     * Passed to SubscribeDialog when a live item may not be played with the current products.
     */
    private NativePurchaseInterface nativePurchaseInterface;
    /**
     * Its canPlayItem decides whether a live item starts at once or needs a subscription first.
     */
    private ProductsManager productsManager;

    /**
     * The activity must be a MainActivity; any other Activity fails the cast here, when the
     * listener is built, not later at click time.
     */
    public ItemViewClickedListener(Activity activity,
                                   NativePurchaseInterface nativePurchaseInterface) {
        productsManager = ServiceLocator.getInstance().getProductsManager();

        this.nativePurchaseInterface = nativePurchaseInterface;
        this.activity = new WeakReference<>((MainActivity) activity);
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object currentItem, RowPresenter.ViewHolder rowViewHolder,
                              Row row) {

        // A click that arrives after the activity was collected is ignored.
        if (activity.get() == null) {
            return;
        }

        // Clicks on anything that is not an Item do nothing.
        if (currentItem instanceof Item) {

            Item item = (Item) currentItem;

            // Placeholder cards of type data_is_not_available do nothing when clicked.
            if (item.getType().equals("data_is_not_available")) {
                return;
            }

            // This runs before processItemClick replaces the stored analytics data, so the related
            // event is logged against the screen the click came from.
            if (item.isRelated()) {
                AnalyticsHelper.itemRelated(AnalyticsDataHelper.getInstance().getAnalyticsData(),
                        item.getRelatedIndex(), item, AnalyticsDataHelper.getInstance().getRelatedMethod());
            }

            // Banners of these types are opened directly, others need their info loaded first
            if (item.isBanner() && !item.getType().equals("item_app")
                    && !item.getType().equals("item")
                    && !item.getType().equals("category_series")
                    && !item.getType().equals("section")) {
                // Only the exact type section is excluded, so a banner of type section_link or
                // item_mov_vod takes this path.
                AnalyticsHelper.bannerClick(item, AnalyticsDataHelper.getInstance().getAnalyticsData());
                // The banner's own fields are not used for routing; the Item fetched from its link
                // is routed in its place.
                getItemInfoAndProcessClick(item);
            } else {
                processItemClick(item);
            }
        }
    }

    /**
     * Converted analytics are stored first, so they stay in the helper for any branch that sets no
     * analytics of its own; several branches overwrite them with screen-specific data.
     */
    private void processItemClick(Item item) {
        AnalyticsData analyticsData = AnalyticsConverter.convertToAnalyticsData(item);
        AnalyticsDataHelper.getInstance().setAnalyticsData(analyticsData);

        // The player field is checked before the type, so any youtube item is loaded by a
        // presenter whatever its type; the UI is locked before the load starts.
        if ("youtube".equals(item.getPlayer())) {
            activity.get().lockUi();

            // A new presenter and view are built for each click, using the application context.
            AmsPlaybackPresenter youtubeVideoPresenter = new AmsPlaybackPresenter(
                    new YoutubePlaybackViewStb(activity.get().getApplicationContext()));
            youtubeVideoPresenter.loadVideo(item);
        } else {
            String type = item.getType();
            switch (type) {
                // Both app types are launched through ApplicationInfoPresenter with the item's
                // converted analytics.
                case "item_app":
                case "item_live_virtual_app":
                    ApplicationInfoPresenter applicationInfoPresenter = new ApplicationInfoPresenter(analyticsData);
                    applicationInfoPresenter.runApplication(activity.get(), item);
                    break;
                case "item_epg":
                    // EPG entries play their parent rather than their own id.
                    activity.get().playItem(item.getParent());
                    break;
                // A series category opens a season screen keyed by the item id, with analytics
                // naming that screen.
                case "category_series":
                    AnalyticsData analytics = new AnalyticsData.Builder()
                            .setScreenType("category_series")
                            .setScreenId(item.getId())
                            .build();
                    AnalyticsDataHelper.getInstance().setAnalyticsData(analytics);
                    activity.get().showFragment(TvApplication.getInstance()
                            .createNewSeasonFragment(item.getId()));
                    break;
                case "item_webview":
                    // Uses the web URL field with no empty check, unlike the item case below,
                    // which reads the link field.
                    String url = item.getWebUrl();
                    Fragment fragment = BrowserFragment.newInstance(url);
                    activity.get().showFragment(fragment);
                    break;
                // A plain item opens its link in the browser; a null or empty link leaves the
                // screen unchanged, although the WebView analytics are already stored.
                case "item":
                    AnalyticsData webViewAnalytics = new AnalyticsData.Builder()
                            .setScreenType("WebView")
                            .setScreenId("WebView")
                            .build();
                    AnalyticsDataHelper.getInstance().setAnalyticsData(webViewAnalytics);
                    String webLink = item.getLink();
                    if (webLink != null && !webLink.isEmpty()) {
                        fragment = BrowserFragment.newInstance(webLink);
                        activity.get().showFragment(fragment);
                    }
                    break;
                case "item_live":
                case "item_live_virtual":
                    // Marks playback as started by the user before the channel analytics are
                    // stored.
                    AnalyticsDataHelper.getInstance().setAutoPlayed(false);
                    AnalyticsData channelsAnalytics = new AnalyticsData.Builder()
                            .setScreenType("get_channels")
                            .setScreenId(item.getId())
                            .build();
                    AnalyticsDataHelper.getInstance().setAnalyticsData(channelsAnalytics);
                    // When the products manager refuses, a subscribe dialog opens with the item's
                    // converted analytics, not the channel analytics, and cancelling it logs a
                    // cancel event for the premium attempt.
                    if (productsManager.canPlayItem(item)) {
                        activity.get().playLiveItem(item);
                    } else {
                        SubscribeDialog dialog = SubscribeDialog.newInstance(item, analyticsData, nativePurchaseInterface);
                        dialog.setCancelListener((dialogInterface, i) -> {
                            AnalyticsHelper.tryPlayPremium(item, "cancel", analyticsData);
                        });
                        dialog.show(activity.get().getSupportFragmentManager(), "SubscribeDialog");
                    }
                    break;
                case "item_multiview":
                    AnalyticsData multiviewAnalytics = new AnalyticsData.Builder()
                            .setScreenId(item.getId())
                            .setScreenType("multiview")
                            .build();
                    AnalyticsDataHelper.getInstance().setAnalyticsData(multiviewAnalytics);
                    AnalyticsDataHelper.getInstance().setAutoPlayed(false);
                    // Plays by the item's own id, unlike item_epg, which plays its parent.
                    activity.get().playItem(item.getId());
                    break;
                default:
                    // The remaining types are matched in order, so section_link is tested before
                    // the section prefix; any other type starting with section opens a see-more
                    // grid by id.
                    if (type.equals("section_link")) {
                        SeeMoreFragment seeMoreFragment = SeeMoreFragment.newInstanceByLink(item.getLink());
                        activity.get().showFragment(seeMoreFragment);
                    } else if (type.startsWith("area_grid") ||
                            type.startsWith("section") ||
                            type.startsWith("category")) {
                        // Takes the third '/'-separated part of the link: "/section/42" splits
                        // into "", "section", "42", giving the id "42". The link needs at least
                        // three parts.
                        String sectionId = item.getLink().split("/")[2];

                        SeeMoreFragment seeMoreFragment = SeeMoreFragment.newInstance(sectionId);
                        activity.get().showFragment(seeMoreFragment);
                    } else if (type.startsWith("screen")) {
                        // The screen id is cut from the link the same way, while the full link is
                        // passed to the content fragment.
                        AnalyticsData screenAnalytics = new AnalyticsData.Builder()
                                .setScreenType("screen")
                                .setScreenId(item.getLink().split("/")[2])
                                .build();
                        AnalyticsDataHelper.getInstance().setAnalyticsData(screenAnalytics);
                        activity.get().showFragment(TvApplication.getInstance()
                                .createNewContentFragment(item.getLink()));
                    } else if (type.equals("item_mov_episode") || type.equals("item_mov_vod")) {
                        MovieDetailsFragment movieDetailsFragment;
                        // Items that carry a banner id open details built from the id alone; all
                        // others pass the whole item.
                        if (item.getBannerId() != null) {
                            movieDetailsFragment = TvApplication.getInstance().createNewMovieDetailsFragment(item.getId());
                        } else {
                            movieDetailsFragment = TvApplication.getInstance().createNewMovieDetailsFragment(item);
                        }

                        activity.get().showFragment(movieDetailsFragment, "MovieDetailsFragment");
                    } else {
                        // Any other type shows its name in a message instead of navigating.
                        activity.get().showMessage("Unsupported type: " + type);
                    }
                    break;
            }
        }

    }

    /**
     * The returned Disposable is not stored, so nothing here cancels the request; the handlers
     * check the activity again because it may have been collected by the time the result reaches
     * the main thread.
     */
    private void getItemInfoAndProcessClick(Item item) {
        Observable.create(getInformationObservable(item.getLink())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Item>() {
                    @Override
                    public void onNext(Item item) {
                        if (activity.get() == null) {
                            return;
                        }
                        // The fetched item, not the clicked banner, is routed, so it may turn out
                        // to be a youtube item or any other type.
                        processItemClick(item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Server and network failures both show the same common error message.
                        if (activity.get() != null) {
                            activity.get().showMessage(R.string.error_common);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The request runs synchronously on the subscribing IO thread. A null response becomes
     * NetworkRequestException, an invalid response or one without a head becomes
     * ServerRequestException, and otherwise the head item is emitted once; onComplete is never
     * called.
     */
    private ObservableOnSubscribe<Item> getInformationObservable(String infoUrl) {
        return emitter -> {
            GetInformationResponse response = new GetInformationDA(infoUrl).performAction();

            // If the subscriber was disposed during the blocking call, the result is dropped
            // rather than emitted.
            if (emitter.isDisposed()) {
                return;
            }

            if (response != null) {
                if (!response.isValid() || response.getHead() == null) {
                    emitter.onError(new ServerRequestException(response));
                } else {
                    emitter.onNext(response.getHead());
                }
            } else {
                emitter.onError(new NetworkRequestException());
            }
        };
    }
}
