/*
 * Runs the main-screen load and the inbox check for a MainView, each as an Observable that does
 * the blocking request on the io scheduler and delivers results on the main thread. loadScreen
 * drops any earlier screen subscription before starting, reports request and response analytics
 * with timing, and after a failure reports the error and schedules another load two seconds later,
 * with no limit. checkInbox reduces its response to a single flag, false when the header is
 * missing or the request fails. Both subscriptions are registered through addDisposable.
 */
package net.belbetec.settopbox.ui.main;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.request.inbox.GetCheckInboxRequest;
import net.belbetec.api.request.screen.GetMainScreenRequest;
import net.belbetec.api.response.inbox.InboxResponse;
import net.belbetec.api.response.screen.GetMainScreenResponse;
import net.belbetec.settopbox.exception.NetworkRequestException;
import net.belbetec.settopbox.ui.common.BasePresenter;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class MainPresenter extends BasePresenter {

    private MainView view;
    /**
     * Kept so that a new loadScreen can remove the previous subscription first.
     */
    private DisposableObserver<GetMainScreenResponse> observer;

    public MainPresenter(MainView view) {
        this.view = view;
    }

    public void loadScreen(AnalyticsData analyticsData) {
        // Without this, an earlier load and a retry could both deliver showItems.
        if (observer != null) {
            removeDisposable(observer);
        }
        observer = Observable.create(getMainScreenSource(analyticsData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GetMainScreenResponse>() {
                    @Override
                    public void onStart() {
                        view.showProgress();
                    }

                    @Override
                    public void onNext(GetMainScreenResponse result) {
                        view.hideProgress();
                        view.showItems(result.getItems(), result.head);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.onRequestError(e);
                        view.hideProgress();

                        // retry after a short delay
                        new Handler(Looper.getMainLooper()).postDelayed(() -> loadScreen(analyticsData), 2000L);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        addDisposable(observer);
    }

    private ObservableOnSubscribe<GetMainScreenResponse> getMainScreenSource(AnalyticsData analyticsData) {
        return e -> {
            GetMainScreenRequest getMainScreenRequest = new GetMainScreenRequest();

            AnalyticsHelper.amsRequest(getMainScreenRequest.getRequestString(), analyticsData);

            // Timing covers screenRequest and performAction; a request sent at 1000 ms that
            // returns at 1450 ms reports 450 ms.
            long startTime = System.currentTimeMillis();

            AnalyticsHelper.screenRequest(analyticsData, getMainScreenRequest.getRequestString());
            GetMainScreenResponse response = getMainScreenRequest.performAction();

            // Response analytics, including whether the result came from cache, are sent only when
            // the response carries an operation.
            if (response != null && response.getOperation() != null) {
                AnalyticsHelper.amsResponse(System.currentTimeMillis() - startTime, response.getOperation().isFromCache(),
                        getMainScreenRequest.getRequestString(), analyticsData);
                AnalyticsHelper.screenResponse(analyticsData, response.getOperation().isFromCache(), getMainScreenRequest.getRequestString());
            }

            // A null response becomes a NetworkRequestException, which reaches onError and starts
            // the retry.
            if (response == null) {
                e.onError(new NetworkRequestException());
            } else {
                routeResponse(e, response);
            }
        };
    }

    public void checkInbox() {
        addDisposable(Observable.create(checkInboxRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<InboxResponse>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onNext(InboxResponse result) {
                        // A response without head_2 counts as no new messages.
                        if (result.getHead_2() != null) {
                            view.showCheckedInbox(result.getHead_2().getHasNewMessages());
                        } else {
                            view.showCheckedInbox(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.showCheckedInbox(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private ObservableOnSubscribe<InboxResponse> checkInboxRequest() {
        return emitter -> {
            GetCheckInboxRequest checkInboxRequest = new GetCheckInboxRequest();
            InboxResponse response = checkInboxRequest.performAction();

            if (response == null) {
                emitter.onError(new NetworkRequestException());
            } else {
                routeResponse(emitter, response);
            }
        };
    }

}
