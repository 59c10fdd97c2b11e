/*
 * Runs a blocking search request off the main thread and delivers the result to a SearchView.
 * search wraps the source from getSource in an Observable, subscribes on the io scheduler,
 * observes on the main thread and registers the subscription through addDisposable. Errors first
 * pass through routeError via retryWhen, and the response goes through routeResponse. Those
 * helpers therefore decide whether the view sees items, an error or a repeated request. Analytics
 * records the query when the observer starts, and records the request and its timing around the
 * network call.
 */
package net.belbetec.settopbox.ui.search;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.request.search.SearchRequest;
import net.belbetec.api.response.search.SearchResponse;
import net.belbetec.settopbox.ui.common.BasePresenter;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class SearchPresenter extends BasePresenter {

    /**
     * The screen that receives results. It is set once in the constructor and called only from the
     * observer's callbacks.
     */
    private SearchView view;

    public SearchPresenter(SearchView view) {
        this.view = view;
    }

    public void search(String query, AnalyticsData analyticsData) {
        // Each call adds a new subscription alongside any still running; none is cancelled here.
        // If the observable returned by routeError emits, the whole source is subscribed again and
        // the request is repeated. If it errors, that error reaches onError.
        addDisposable(Observable.create(getSource(query, analyticsData))
                .retryWhen(throwableObservable -> throwableObservable
                        .flatMap(throwable -> routeError(view, throwable)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SearchResponse>() {
                    @Override
                    public void onStart() {
                        AnalyticsHelper.search(query, analyticsData);
                        view.showProgress();
                    }

                    @Override
                    public void onNext(SearchResponse searchResponse) {
                        // Runs on the main thread because of observeOn, so the view may be updated
                        // here.
                        view.hideProgress();
                        view.showItems(searchResponse.getItems());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        view.onRequestError(throwable);
                        view.hideProgress();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * The returned source runs on an io thread at every subscription, retries included. A retried
     * search therefore builds a new SearchRequest and logs another request event.
     */
    private ObservableOnSubscribe<SearchResponse> getSource(String query, AnalyticsData analyticsData) {
        return emitter -> {
            final SearchRequest request = new SearchRequest(query);
            AnalyticsHelper.amsRequest(request.getRequestString(), analyticsData);
            // Timing covers only performAction. The response event is sent only when both the
            // response and its operation are non-null, but a null response is still passed on
            // below.
            long startTime = System.currentTimeMillis();
            SearchResponse response = request.performAction();
            if (response != null && response.getOperation() != null) {
                AnalyticsHelper.amsResponse(System.currentTimeMillis() - startTime, response.getOperation().isFromCache(), request.getRequestString(), analyticsData);
            }
            // The emitter is left to routeResponse; nothing here calls onNext or onComplete
            // directly.
            routeResponse(emitter, response);
        };
    }
}
