/*
 * Loads the user's favorites for a FavoritesView. UserData.readFavorites may answer with full
 * items, which go straight to the view. It may instead answer with item ids, which are resolved
 * through ResponseCache on the io scheduler and delivered on the main thread. An empty result or
 * an error becomes showFavoriteEmpty. The cache lookup is registered with addDisposable, so
 * disposing the presenter (through the BasePresenter it extends) can stop a pending result from
 * reaching the view.
 */
package net.belbetec.settopbox.ui.favorites;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.belbetec.analytics.userdata.ReadFavoritesCallback;
import net.belbetec.analytics.userdata.UserData;
import net.belbetec.api.cache.ResponseCache;
import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.ui.common.BasePresenter;

public class FavoritesPresenter extends BasePresenter {

    private FavoritesView view;

    public FavoritesPresenter(FavoritesView view) {
        this.view = view;
    }

    public void getItems(final UserData userData, final ResponseCache responseCache) {
        userData.readFavorites(new ReadFavoritesCallback() {
            @Override
            public void onSuccess(List<Long> ids) {
                loadItems(ids, responseCache);
            }

            @Override
            public void onSuccessItems(List<Item> items) {
                if (!items.isEmpty()) {
                    view.showFavoriteItems(items);
                } else {
                    view.showFavoriteEmpty();
                }
            }

            @Override
            public void onError() {
                view.showFavoriteEmpty();
            }
        });

    }

    private void loadItems(List<Long> ids, ResponseCache responseCache) {
        // The cache lookup runs when subscribed, on an io thread, and passes null as the second
        // argument to getItems.
        addDisposable(Observable.create((ObservableEmitter<List<Item>> emitter) -> {
            List<Item> items = responseCache.getItems(ids, null);
            // Skips emitting when the subscriber has already been disposed, for example when the
            // fragment's view was destroyed during the lookup.
            if (emitter.isDisposed()) {
                return;
            }
            // Emits a single list and never calls onComplete. Nothing else depends on completion
            // here.
            emitter.onNext(items);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Item>>() {
                    @Override
                    protected void onStart() {

                    }

                    @Override
                    public void onNext(List<Item> value) {
                        // An empty lookup result is treated the same as having no favorites.
                        if (!value.isEmpty()) {
                            view.showFavoriteItems(value);
                        } else {
                            view.showFavoriteEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception from the lookup ends up here. The stack trace is printed
                        // and the view is shown as empty instead of the error being passed on.
                        e.printStackTrace();
                        view.showFavoriteEmpty();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

}
