/*
 * Loads the recent list for a RecentView in up to three steps. UserData.readRecent answers either
 * with items directly or with ids, which loadItems resolves through ResponseCache on an io thread
 * and delivers on the main thread. Both paths end in getPositions, which copies saved playback
 * locations onto the items before calling showRecentItems. An empty list or an error in the first
 * two steps leads to showRecentEmpty instead.
 */
package net.belbetec.settopbox.ui.recent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.analytics.userdata.EntryStateCallback;
import net.belbetec.analytics.userdata.ReadRecentCallback;
import net.belbetec.analytics.userdata.StateEntry;
import net.belbetec.analytics.userdata.UserData;
import net.belbetec.api.cache.ResponseCache;
import net.belbetec.api.response.common.Item;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.ui.common.BasePresenter;

public class RecentPresenter extends BasePresenter {

    private final static String TAG = "RecentPresenter";

    private RecentView view;

    public RecentPresenter(RecentView view) {
        this.view = view;
    }

    /**
     * Each readRecent callback ends in exactly one view call or in a further load step.
     */
    public void getItems(final UserData userData, final ResponseCache responseCache) {
        userData.readRecent(new ReadRecentCallback() {
            @Override
            public void onSuccess(List<Long> idList) {
                Logger.debug(TAG, "getItems: onSuccess");
                if (!idList.isEmpty()) {
                    loadItems(idList, userData, responseCache);
                }
                else {
                    view.showRecentEmpty();
                }
            }

            @Override
            public void onSuccessItems(List<Item> items) {
                Logger.debug(TAG, "getItems: onSuccessItems");
                if (!items.isEmpty()) {
                    getPositions(userData, items);
                }
                else {
                    view.showRecentEmpty();
                }
            }

            @Override
            public void onError() {
                Logger.debug(TAG, "getItems: onError");
                view.showRecentEmpty();
            }
        });
    }

    private void loadItems(final List<Long> idList, final UserData userData, final ResponseCache responseCache) {
        Observable<List<Item>> observable = Observable.create(emitter -> {
            // Runs on the io scheduler; an exception thrown here reaches onError below, which
            // shows the empty state.
            List<Item> items = responseCache.getItems(idList, null);
            // Skips emitting once the subscriber has been disposed.
            if (!emitter.isDisposed()) {
                // Keep the order of the recent id list
                List<Item> recentList = new ArrayList<>();
                // Rebuilds the list in id order: ids [7, 3] with cache items [3, 7] give [7, 3],
                // and ids the cache does not return are dropped.
                for (Long id : idList) {
                    for (Item item : items) {
                        if (id == item.getIntId()) {
                            recentList.add(item);
                        }
                    }
                }
                emitter.onNext(recentList);
            }
        });

        // Passed to addDisposable so the subscription is held with the presenter's other
        // disposables.
        addDisposable(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Item>>() {
            @Override
            public void onNext(List<Item> items) {
                if (!items.isEmpty()) {
                    getPositions(userData, items);
                }
                else {
                    view.showRecentEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                view.showRecentEmpty();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onStart() {
            }
        }));
    }

    private void getPositions(final UserData userData, final List<Item> items) {
        userData.readEntryState(new EntryStateCallback() {
            @Override
            public void onSuccess(List<StateEntry> entryList) {
                Logger.debug(TAG, "getPositions: onSuccess");
                // For each state entry, the first item whose numeric id as text, or whose string
                // id, equals the media id takes the entry's location, and a later entry for the
                // same item overwrites it. For example, an entry with media id "42" matches an
                // item whose getIntId is 42.
                for (StateEntry entry : entryList) {
                    for (Item item : items) {
                        if (String.valueOf(item.getIntId()).equals(entry.getMediaId()) || item.getId().equals(entry.getMediaId())) {
                            item.setVideoPosition(entry.getLocation());
                            break;
                        }
                    }
                }

                view.showRecentItems(items);
            }

            @Override
            public void onError() {
                Logger.debug(TAG, "getPositions: onError");
                // If positions cannot be read, the items are still shown, without updated
                // positions.
                view.showRecentItems(items);
            }
        });
    }
}
