/*
 * Loads one item card from the server on the io scheduler and reports progress, the loaded Item or
 * a failure to an ItemInfoView on the main thread. loadItem first puts a client with 5-second
 * timeouts into the shared BaseServerDA. On success it swaps in the client from RequestSSLHandler.
 * Failures are retried at three levels: getItemResponse repeats on "timeout_error" responses and
 * socket timeouts, retryWhen hands other errors to routeError, and onError restarts loadItem on a
 * SocketTimeoutException. Each subscription is registered through addDisposable so the base
 * presenter can dispose it.
 */
package net.belbetec.settopbox.ui.movie;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.request.VoD.ItemCardDA;
import net.belbetec.api.response.General.ItemResponse;
import net.belbetec.api.response.common.Item;
import net.belbetec.core.ssl.RequestSSLHandler;
import net.belbetec.settopbox.exception.NetworkRequestException;
import net.belbetec.settopbox.exception.ServerRequestException;
import net.belbetec.settopbox.ui.common.BasePresenter;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

import okhttp3.OkHttpClient;

public class ItemInfoPresenter extends BasePresenter {

    private ItemInfoView view;

    public ItemInfoPresenter(ItemInfoView view) {
        this.view = view;
    }

    public void loadItem(String id, AnalyticsData analyticsData) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build();
        // setHttpClient is a static call, so every request made through BaseServerDA uses this
        // short-timeout client until onNext replaces it.
        BaseServerDA.setHttpClient(client);
        // routeError receives each error together with the view and returns an observable.
        // Whatever that observable emits resubscribes and runs getItemSource again.
        addDisposable(Observable.create(getItemSource(id, analyticsData))
                .retryWhen(errors -> errors.flatMap(error -> routeError(view, error)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                        new DisposableObserver<ItemResponse>() {
                            @Override
                            protected void onStart() {
                                view.showItemProgress();
                            }

                            @Override
                            public void onNext(ItemResponse itemResponse) {
                                OkHttpClient client = RequestSSLHandler.getInstance().getNewOkhttpClient();
                                BaseServerDA.setHttpClient(client);
                                view.hideItemProgress();
                                Item responseItem = itemResponse.getHead();
                                view.showItem(responseItem);
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // A socket timeout starts a whole new loadItem, with a fresh
                                // client and a second disposable, rather than ending in the error
                                // view.
                                if (e instanceof SocketTimeoutException)
                                    loadItem(id, analyticsData);
                                else {
                                    view.hideItemProgress();
                                    view.showItemError();
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        }
                )
        );
    }

    /**
     * Each emission path first checks isDisposed, so nothing reaches a disposed observer. A null
     * response becomes a NetworkRequestException and an invalid one a ServerRequestException. The
     * source never calls onComplete.
     */
    private ObservableOnSubscribe<ItemResponse> getItemSource(String id, AnalyticsData analyticsData) {
        return emitter -> {
            ItemResponse response;
            response = getItemResponse(new ItemCardDA(id), analyticsData);
            if (response != null) {
                if (response.isValid()) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(response);
                    }
                } else {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new ServerRequestException(response));
                    }
                }
            } else {
                if (!emitter.isDisposed()) {
                    emitter.onError(new NetworkRequestException());
                }
            }
        };
    }

    /**
     * The outer loop restarts only when a SocketTimeoutException is thrown. Any other exception is
     * swallowed, and the last response assigned is returned, which is null if performAction itself
     * threw on the first attempt.
     */
    private ItemResponse getItemResponse(ItemCardDA itemCardDA, AnalyticsData analyticsData) {
        ItemResponse response = null;
        while (true) {
            try {
                // This repeats on an invalid response whose error is "timeout_error"; a null
                // response ends the loop.
                do {
                    // Both analytics request events are logged on every attempt, including each
                    // timeout repeat.
                    AnalyticsHelper.amsRequest(itemCardDA.getRequestString(), analyticsData);
                    AnalyticsHelper.screenRequest(analyticsData, itemCardDA.getRequestString());
                    // The measured time covers only performAction. Response analytics are skipped
                    // when the response or its operation is null.
                    long requestStart = System.currentTimeMillis();
                    response = itemCardDA.performAction();
                    if (response != null && response.getOperation() != null) {
                        long requestTime = System.currentTimeMillis() - requestStart;
                        AnalyticsHelper.amsResponse(requestTime,
                                response.getOperation().isFromCache(), itemCardDA.getRequestString(), analyticsData);
                        AnalyticsHelper.screenResponse(analyticsData, response.getOperation().isFromCache(), itemCardDA.getRequestString());
                    }
                }
                while (response != null && !response.isValid() && response.getError().equals("timeout_error"));
            } catch (Exception e) {
                // retry the request on socket timeouts
                if (e instanceof SocketTimeoutException) {
                    continue;
                }
            }
            return response;
        }
    }
}
