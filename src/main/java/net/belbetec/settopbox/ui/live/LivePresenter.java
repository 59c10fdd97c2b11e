/*
 * Presenter for the live TV screen: loads the channel list, one channel's programme guide, a
 * section grid that merges server categories with a channels category and a favorites category,
 * and a filtered favorites list, and pushes each result to the LiveView on the main thread. Each
 * load runs a blocking request inside an ObservableOnSubscribe source on a background scheduler,
 * logs request and response timing to analytics, and hands the response to routeResponse. Channel
 * lists and section grids are kept in static maps shared by every presenter instance, so a cached
 * copy is shown at once and the fresh result only refreshes the cache. setExclusiveExtensions must
 * be called before loading for request links, cache keys and item extensions to reflect an
 * exclusive screen.
 */
package net.belbetec.settopbox.ui.live;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.cache.ResponseCache;
import net.belbetec.api.models.LiveScreenExclusiveExtensions;
import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.request.channels.live.GetChannelsRequest;
import net.belbetec.api.request.epg.GetChannelProgramsRequest;
import net.belbetec.api.request.screen.grid.GetScreenGridRequest;
import net.belbetec.api.response.channels.GetChannelsResponse;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.epg.GetChannelProgramsResponse;
import net.belbetec.api.response.screen.grid.GetScreenGridResponse;
import net.belbetec.api.response.screen.grid.GridCategory;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.ui.common.BasePresenter;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class LivePresenter extends BasePresenter {

    /**
     * Static, so it outlives this presenter; keyed the same way as channelsCacheMap, by exclusive
     * slug or the fixed live-screen key.
     */
    private static Map<String, List<GridCategory>> sectionsCache = new HashMap<>();

    /**
     * Cache key used when no exclusive extensions are set; slugs key the exclusive screens.
     */
    private static final String KEY_CHANNELS_CACHE_LIVE_SCREEN = "live_screen_key";

    /**
     * Written only from onNext callbacks, which run on the main thread because of observeOn.
     */
    private static Map<String, List<Item>> channelsCacheMap = new HashMap<>();
    private LiveView view;
    /**
     * Kept in its own field so the next loadEpg call can cancel a guide request still in flight;
     * it is also registered through addDisposable.
     */
    private Disposable epgLoadDisposable;
    private ResponseCache responseCache = ServiceLocator.getInstance().getResponseCache();
    /**
     * Null means the regular live screen: default links, the fixed cache key and null extensions
     * on items.
     */
    private LiveScreenExclusiveExtensions exclusiveExtensions = null;

    public LivePresenter(LiveView view) {
        this.view = view;
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    public void loadEpg(final Item channel, AnalyticsData analyticsData) {

        // Cancelling first stops a slower response for a previously selected channel from arriving
        // after the newer one and overwriting its guide.
        if (epgLoadDisposable != null && !epgLoadDisposable.isDisposed()) {
            epgLoadDisposable.dispose();
        }

        // Both bounds are the same instant, the time of the call.
        Date from = new Date();
        Date to = new Date();

        epgLoadDisposable = Observable.create(getProgramsSource(channel.getId(), from, to, analyticsData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GetChannelProgramsResponse>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete() {
                        // Do nothing
                    }

                    @Override
                    public void onNext(GetChannelProgramsResponse channelProgramsResponse) {
                        // The channel comes from the enclosing call, so the guide is shown against
                        // the channel that was requested.
                        view.showChannelEpg(channel, channelProgramsResponse.getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike loadChannels, a failed guide load shows no error message; only
                        // the progress indicator is hidden.
                        e.printStackTrace();
                        view.hideProgress();
                    }
                });

        addDisposable(epgLoadDisposable);
    }

    private ObservableOnSubscribe<GetChannelProgramsResponse> getProgramsSource(
            final String channelId, final Date dateFrom, final Date dateTo, AnalyticsData analyticsData) {
        return e -> {

            // performAction blocks, which is why this source is subscribed on the io scheduler.
            GetChannelProgramsRequest request = new GetChannelProgramsRequest(channelId, dateFrom, dateTo);
            AnalyticsHelper.amsRequest(request.getRequestString(), analyticsData);
            long time = System.currentTimeMillis();
            GetChannelProgramsResponse response = request.performAction();
            // Response timing is logged only when the response carries an operation, because
            // isFromCache is read from it.
            if (response != null && response.getOperation() != null) {
                AnalyticsHelper.amsResponse(System.currentTimeMillis() - time, response.getOperation().isFromCache(), request.getRequestString(), analyticsData);
            }

            // The response, possibly null, goes to routeResponse together with the emitter.
            routeResponse(e, response);

        };
    }

    /**
     * Shows cached channels immediately when present, then always refreshes from the network.
     */
    public void loadChannels(AnalyticsData analyticsData) {
        // Show cached channels data if exist
        List<Item> cachedChannels = getChannelsCache();
        boolean channelsShown = false;
        if (cachedChannels != null) {

            view.showChannels(cachedChannels);

            channelsShown = true;
        }

        // Captured as a final copy for the anonymous observer; when the cache was already shown,
        // the fresh list updates only the cache and default channel, so the view changes on a
        // later call.
        final boolean needShowChannels = !channelsShown;

        addDisposable(Observable.create(getChannelsSource(analyticsData))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GetChannelsResponse>() {
                    @Override
                    public void onStart() {
                        // Do nothing
                    }

                    @Override
                    public void onComplete() {
                        // Do nothing
                    }

                    @Override
                    public void onNext(GetChannelsResponse response) {

                        List<Item> channels = response.getItems();

                        // setItemsExtensions edits the items in place and returns the same list.
                        channels = setItemsExtensions(channels);

                        // Reads the response head without a null check.
                        saveDefaultChannel(response.getHead());

                        if (needShowChannels) {
                            view.showChannels(channels);
                        }

                        setChannelsCache(channels);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.showError(e.getLocalizedMessage());
                        view.hideProgress();
                    }
                }));
    }

    private void saveDefaultChannel(GetChannelsResponse.Head head) {
        // Skipped when there are no exclusive extensions or the server sent no default channel.
        if (exclusiveExtensions != null && head.getDefaultChannel() != null && !head.getDefaultChannel().isEmpty()) {
            // Only the first default channel id is stored, keyed by the exclusive slug; the live
            // screen without extensions reads the default channel from its own preference.
            ServiceLocator.getInstance().getPreferences().setDefaultExclusiveChannelId(exclusiveExtensions.getSlug(), head.getDefaultChannel().get(0));
        }
    }

    /**
     * Same slug selection as getChannelsCache; two exclusive screens with the same slug share one
     * entry.
     */
    private void setChannelsCache(List<Item> items) {
        if (exclusiveExtensions == null) {
            channelsCacheMap.put(KEY_CHANNELS_CACHE_LIVE_SCREEN, items);
        } else {
            channelsCacheMap.put(exclusiveExtensions.getSlug(), items);
        }
    }

    private List<Item> getChannelsCache() {
        if (exclusiveExtensions == null) {
            return channelsCacheMap.get(KEY_CHANNELS_CACHE_LIVE_SCREEN);
        } else {
            return channelsCacheMap.get(exclusiveExtensions.getSlug());
        }
    }

    /**
     * Stores the merged grid, including the channels and favorites categories inserted at
     * positions 0 and 1.
     */
    private void setSectionsCache(List<GridCategory> items) {
        if (exclusiveExtensions == null) {
            sectionsCache.put(KEY_CHANNELS_CACHE_LIVE_SCREEN, items);
        } else {
            sectionsCache.put(exclusiveExtensions.getSlug(), items);
        }
    }

    private List<GridCategory> getSectionsCache() {
        if (exclusiveExtensions == null) {
            return sectionsCache.get(KEY_CHANNELS_CACHE_LIVE_SCREEN);
        } else {
            return sectionsCache.get(exclusiveExtensions.getSlug());
        }
    }

    private ObservableOnSubscribe<GetChannelsResponse> getChannelsSource(AnalyticsData analyticsData) {
        return e -> {
            BaseServerDA request = getChannelsListRequest();

            AnalyticsHelper.amsRequest(request.getRequestString(), analyticsData);

            long time = System.currentTimeMillis();
            // The cast is needed because getChannelsListRequest's result is held as BaseServerDA
            // here.
            GetChannelsResponse response = (GetChannelsResponse) request.performAction();
            if (response != null && response.getOperation() != null) {
                AnalyticsHelper.amsResponse(System.currentTimeMillis() - time, response.getOperation().isFromCache(), request.getRequestString(), analyticsData);
            }

            routeResponse(e, response);
        };
    }

    /**
     * An exclusive screen's channels link picks the link constructor; otherwise the request is
     * built with its no-argument constructor.
     */
    private GetChannelsRequest getChannelsListRequest() {
        String link = getChannelsListLink();

        if (link == null) {
            return new GetChannelsRequest();
        } else {
            return new GetChannelsRequest(link);
        }
    }

    private String getChannelsListLink() {
        String result = null;

        if (exclusiveExtensions != null) {
            result = exclusiveExtensions.getChannelsLink();
        }

        return result;
    }

    private GetScreenGridRequest getScreenGridRequest() {
        String screenPath = getGridScreenPath();
        return new GetScreenGridRequest(screenPath);
    }

    private String getGridScreenPath() {
        // Default grid path for the regular screen; an exclusive screen replaces it with its grid
        // link.
        String result = "/screen/tv/";

        if (exclusiveExtensions != null) {
            result = exclusiveExtensions.getGridLink();
        }
        return result;
    }

    private ObservableOnSubscribe<GetScreenGridResponse> getSectionSource(AnalyticsData analyticsData) {
        return e -> {
            GetScreenGridRequest request = getScreenGridRequest();
            AnalyticsHelper.amsRequest(request.getRequestString(), analyticsData);

            long time = System.currentTimeMillis();
            AnalyticsHelper.screenRequest(analyticsData, request.getRequestString());
            GetScreenGridResponse response = request.performAction();
            if (response != null && response.getOperation() != null) {
                AnalyticsHelper.amsResponse(System.currentTimeMillis() - time, response.getOperation().isFromCache(), request.getRequestString(), analyticsData);
                AnalyticsHelper.screenResponse(analyticsData, response.getOperation().isFromCache(), request.getRequestString());
            }

            routeResponse(e, response);
        };
    }

    /**
     * Numbers channel ids across all categories in order: items with id 0 get the running counter,
     * and an item that already has an id resets the counter to that id. Example: categories [0, 0]
     * and [0] become 1, 2 and 3. Null items are skipped and the items are changed in place.
     */
    private List<GridCategory> setChannelsIds(List<GridCategory> items) {
        int id = 1;

        for (GridCategory category : items) {
            for (Item item : category.getItems()) {
                if (item != null && item.getChannelId() == 0) {
                    item.setChannelId(id++);
                } else if (item != null) {
                    id = item.getChannelId();
                }
            }
        }
        return items;
    }

    /**
     * Applies the current extensions to every item of every category in place.
     */
    private List<GridCategory> setCategoriesExtensions(List<GridCategory> items) {
        for (GridCategory category : items) {
            setItemsExtensions(category.getItems());
        }
        return items;
    }

    private List<Item> setItemsExtensions(List<Item> items) {
        for (Item item : items) {
            // Every item gets the same extensions object, which may be null.
            item.setLiveScreenExclusiveExtensions(exclusiveExtensions);
        }
        return items;
    }

    /**
     * sectionNames needs at least two entries: index 0 titles the channels category and index 1
     * the favorites category.
     */
    public void loadSections(final List<String> sectionNames, AnalyticsData analyticsData) {
        List<GridCategory> cachedData = getSectionsCache();
        boolean dataCached = false;
        if (cachedData != null) {
            // On a cache hit, positions 0 and 1 hold the two inserted categories, so only their
            // titles are refreshed from the new names.
            cachedData.get(0).setTitle(sectionNames.get(0));
            cachedData.get(1).setTitle(sectionNames.get(1));

            view.showSectionsList(cachedData);
            dataCached = true;
        }
        final boolean needShowSections = !dataCached;

        // zip combines the first emission of all four sources, so nothing is shown from the
        // network until the grid, channels and favorites have each produced a value.
        addDisposable(Observable.zip(
                Observable.create(getSectionSource(analyticsData)), // Grid sections
                Observable.create(getChannelsSource(analyticsData)), // Channels category
                getFavoritesResponse(), // Favorites category
                Observable.just(sectionNames), // Titles for the channels and favorites categories
                (sections, channels, favorites, sectionsTitleList) -> {

                    GridCategory tvChannels = new GridCategory();
                    tvChannels.setTitle(sectionsTitleList.get(0));
                    // Negative ids mark the inserted categories apart from server categories.
                    tvChannels.setId("-1"); // dummy
                    tvChannels.setItems(setItemsExtensions(channels.getItems()));
                    // Numbering and extensions are applied to the server categories only; the
                    // channels category is inserted afterwards at index 0 and keeps the server's
                    // channel ids.
                    sections.setItems(setCategoriesExtensions(setChannelsIds(sections.getItems())));
                    sections.getItems().add(0, tvChannels);

                    GridCategory favoritesCategory = new GridCategory();
                    favoritesCategory.setTitle(sectionsTitleList.get(1));
                    favoritesCategory.setItems(favorites);
                    favoritesCategory.setId("-2"); // dummy
                    sections.getItems().add(1, favoritesCategory);

                    return sections;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(errors -> errors.flatMap(error -> routeError(view, error)))
                .subscribeWith(new DisposableObserver<GetScreenGridResponse>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(GetScreenGridResponse response) {

                        List<GridCategory> items = response.getItems();
                        if (needShowSections) {
                            view.showSectionsList(items);
                        }

                        setSectionsCache(items);
                    }

                    // Errors passed through by routeError are dropped here; a cached grid already
                    // shown stays on screen.
                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * Looks up the favorite ids in the response cache for both live item types and emits the
     * combined list once, on the thread the zip subscribes on.
     */
    private Observable<List<Item>> getFavoritesResponse() {
        return Observable.create(observableEmitter -> {
            List<Long> favoritesIds = ServiceLocator.getInstance().getUserData().getFavorites();

            List<Item> favoriteItems = responseCache.getItems(favoritesIds, "item_live");
            favoriteItems.addAll(responseCache.getItems(favoritesIds, "item_live_virtual"));

            if (!observableEmitter.isDisposed()) {
                observableEmitter.onNext(favoriteItems);
            }
        });
    }

    /**
     * Uses the supplied cache, not the field, and asks for the ids with a null type, then keeps
     * only live or virtual live items whose id appears in liveScreenChannels.
     */
    public void loadFavorites(final List<Long> favoriteIds, final ResponseCache responseCache, final List<Item> liveScreenChannels) {
        addDisposable(Observable.create((ObservableOnSubscribe<List<Item>>) observableEmitter -> {
            List<Item> items = responseCache.getItems(favoriteIds, null);
            // If the subscription was disposed during the lookup, nothing is emitted.
            if (observableEmitter.isDisposed()) {
                return;
            }
            observableEmitter.onNext(items);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Item>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(List<Item> response) {
                        // The view gets null for no favorites at all and for errors, but an empty
                        // list when favorites exist and none are channels on this screen.
                        if (!response.isEmpty()) {
                            List<Item> favoriteChannels = new ArrayList<>();
                            for (Item item : response) {
                                // getType is called without a null check on each item.
                                if (item.getType().equals("item_live") || item.getType().equals("item_live_virtual")) {
                                    if (containsIdInItems(item, liveScreenChannels)) {
                                        favoriteChannels.add(item);
                                    }
                                }
                            }
                            view.showFavoriteItems(favoriteChannels);
                        } else {
                            view.showFavoriteItems(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.showFavoriteItems(null);
                    }
                }));
    }

    /**
     * Linear scan comparing ids with equals, so filtering costs favorites times channels
     * comparisons.
     */
    private boolean containsIdInItems(Item target, List<Item> items) {
        boolean result = false;
        for (Item item : items) {
            if (item.getId().equals(target.getId())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Affects only loads started after the call, including which cache entries they read and
     * write.
     */
    public void setExclusiveExtensions(LiveScreenExclusiveExtensions exclusiveExtensions) {
        this.exclusiveExtensions = exclusiveExtensions;
    }
}
