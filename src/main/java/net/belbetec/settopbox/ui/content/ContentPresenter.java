/*
 * Loads a content screen and its categories for a ContentView. The screen grid is requested on an
 * io thread and handed to the view on the main thread. Each category request also runs on io, but
 * its result passes through a single-thread executor that waits 300 ms before posting it to the
 * main thread. Failures in either stream go through routeError, which decides whether the request
 * is repeated, and BasePresenter tracks both subscriptions.
 */
package net.belbetec.settopbox.ui.content;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.request.screen.grid.GetScreenGridRequest;
import net.belbetec.api.request.sub_category.GetCategoryItemsRequest;
import net.belbetec.api.response.screen.grid.GetScreenGridResponse;
import net.belbetec.api.response.screen.grid.GridCategory;
import net.belbetec.api.response.subCategory.GetCategoryItemsResponse;
import net.belbetec.settopbox.ui.common.BasePresenter;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class ContentPresenter extends BasePresenter {

    // Single worker thread: category results are handed to the UI one at a time
    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 365, TimeUnit.DAYS,
                    new LinkedBlockingQueue<>(500));

    private ContentView view;

    public ContentPresenter(ContentView contentView) {
        this.view = contentView;
    }

    /**
     * Ends the worker thread once its queued results are handed on; nothing is loaded after it.
     */
    public void shutdown() {
        executor.shutdown();
    }

    public void loadCategory(final GridCategory category) {
        addDisposable(initCategorySubscription(category));
    }

    public void loadScreen(String link, AnalyticsData analyticsData) {
        addDisposable(initScreenSubscription(link, analyticsData));
    }

    private ObservableOnSubscribe<GetCategoryItemsResponse> getCategoryItemsSource(final GridCategory category) {
        return e -> {
            GetCategoryItemsRequest request = new GetCategoryItemsRequest(category.getLink());
            routeResponse(e, request.performAction());
        };
    }

    private Disposable initCategorySubscription(final GridCategory category) {
        // Each error triggers hideProgress on the UI thread and then routeError. Under retryWhen,
        // an item from the returned observable resubscribes and repeats the request, an error ends
        // the stream in onError, and completion ends it quietly.
        return Observable.create(getCategoryItemsSource(category))
                .retryWhen(errors ->
                        errors.flatMap(error -> {
                            // The retry handler runs off the main thread, so hiding progress is
                            // posted through the activity.
                            view.getBaseActivity().runOnUiThread(view::hideProgress);
                            return routeError(view, error);
                        })
                )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(executor))
                .subscribeWith(createCategorySubscriber(category));
    }

    private Disposable initScreenSubscription(final String link, AnalyticsData analyticsData) {
        return Observable.create(getScreenSource(link, analyticsData))
                .retryWhen(errors ->
                        errors.flatMap(error -> {
                            view.getBaseActivity().runOnUiThread(view::hideProgress);
                            return routeError(view, error);
                        })
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createScreenSubscriber());

    }

    private DisposableObserver<GetScreenGridResponse> createScreenSubscriber() {
        return new DisposableObserver<GetScreenGridResponse>() {

            @Override
            protected void onStart() {
                // Progress shows when the subscription starts, before the request is sent.
                view.showProgress();
            }

            @Override
            public void onNext(GetScreenGridResponse response) {
                view.hideProgress();
                // Both the category list and the whole response are passed on, because the view
                // needs the response head for its ready event.
                view.showItems(response.getItems(), response);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.onRequestError(e);
                view.hideProgress();
            }

            @Override
            public void onComplete() {
            }
        };
    }

    private DisposableObserver<GetCategoryItemsResponse> createCategorySubscriber(final GridCategory category) {
        return new DisposableObserver<GetCategoryItemsResponse>() {

            @Override
            public void onNext(GetCategoryItemsResponse response) {
                try {
                    // This runs on the single executor thread, so each handoff holds back the
                    // next. Four categories arriving together reach the UI roughly 300, 600, 900
                    // and 1200 ms later.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The view is touched only on the main thread, so the result is posted to the main
                // looper.
                new Handler(Looper.getMainLooper()).post(() -> view.showCategoryItems(category, response.getItems()));
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                // A category error reaches the view's error handler, but progress is not hidden
                // here.
                view.onRequestError(t);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    private ObservableOnSubscribe<GetScreenGridResponse> getScreenSource(String link, AnalyticsData analyticsData) {
        return e -> {
            GetScreenGridRequest request = new GetScreenGridRequest(link, false);
            // Both request events are logged before the call, using the same request string.
            AnalyticsHelper.amsRequest(request.getRequestString(), analyticsData);

            AnalyticsHelper.screenRequest(analyticsData, request.getRequestString());

            long startAmsResponseTime = System.currentTimeMillis();
            GetScreenGridResponse response = request.performAction();
            // The timing and response events need the operation's cache flag, so they are logged
            // only when both the response and its operation exist; routeResponse is reached either
            // way. For example, a start of 1000 and an end of 1250 give 250 ms.
            if (response != null && response.getOperation() != null) {

                long amsResponseTime = System.currentTimeMillis() - startAmsResponseTime;

                AnalyticsHelper.amsResponse(
                        amsResponseTime,
                        response.getOperation().isFromCache(),
                        request.getRequestString(),
                        analyticsData);

                AnalyticsHelper.screenResponse(analyticsData, response.getOperation().isFromCache(), request.getRequestString());
            }

            routeResponse(e, response);
        };
    }


}
