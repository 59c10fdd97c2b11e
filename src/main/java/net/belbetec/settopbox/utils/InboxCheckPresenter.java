/*
 * Checks on a background thread whether the inbox has new messages and reports one boolean to a
 * callback on the main thread. checkInbox builds an Observable from checkInboxRequest, which runs
 * the blocking GetCheckInboxRequest and either fails with NetworkRequestException on a null
 * response or passes the emitter and response to the inherited routeResponse. The subscription is
 * registered with addDisposable so the presenter can dispose of it. Every failure path reports
 * false, so a caller cannot tell "no new messages" from "check failed".
 */
package net.belbetec.settopbox.utils;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.belbetec.api.request.inbox.GetCheckInboxRequest;
import net.belbetec.api.response.inbox.InboxResponse;
import net.belbetec.settopbox.exception.NetworkRequestException;
import net.belbetec.settopbox.ui.common.BasePresenter;

public class InboxCheckPresenter extends BasePresenter {

    private final String TAG = InboxCheckPresenter.class.getSimpleName();

    public interface InboxCheckResultCallback {
        void onInboxChecked(boolean hasNewMessages);
    }

    public InboxCheckPresenter() {
    }

    public void checkInbox(InboxCheckResultCallback inboxCheckResultCallback) {
        Log.d(TAG, "checkInbox() called with: inboxCheckResultCallback = [" + inboxCheckResultCallback + "]");

        // The request runs on the io scheduler and the result arrives on the main thread;
        // addDisposable keeps the subscription so it is disposed along with the presenter.
        addDisposable(Observable.create(checkInboxRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                        new DisposableObserver<InboxResponse>() {
                            @Override
                            public void onStart() {
                            }
                            @Override
                            public void onNext(InboxResponse inboxResponse) {
                                // A response without head_2 is reported as no new messages rather
                                // than as an error.
                                if (inboxResponse.getHead_2() != null) {
                                    if (inboxCheckResultCallback != null) {
                                        inboxCheckResultCallback.onInboxChecked(inboxResponse.getHead_2().getHasNewMessages());
                                    }
                                } else {
                                    if (inboxCheckResultCallback != null) {
                                        inboxCheckResultCallback.onInboxChecked(false);
                                    }
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                // Errors, including the NetworkRequestException raised for a null
                                // response, are reported as false; with a null callback the result
                                // is dropped.
                                e.printStackTrace();
                                if (inboxCheckResultCallback != null) {
                                    inboxCheckResultCallback.onInboxChecked(false);
                                }
                            }
                            @Override
                            public void onComplete() {
                                // no need
                            }
                        }));
    }

    private ObservableOnSubscribe<InboxResponse> checkInboxRequest() {
        // The lambda runs only when subscribed, on the io thread chosen by subscribeOn, so the
        // blocking performAction call never runs on the main thread.
        return emitter -> {
            InboxResponse response = new GetCheckInboxRequest().performAction();
            if (response == null) {
                emitter.onError(new NetworkRequestException());
            } else {
                // Non-null responses are handed with the emitter to the inherited routeResponse,
                // which delivers the outcome to the observer.
                routeResponse(emitter, response);
            }
        };
    }
}
