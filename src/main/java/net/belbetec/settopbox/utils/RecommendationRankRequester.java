/*
 * Fetches recommendation ranks through a default interface method: RecommendationRankRequest runs
 * on the io scheduler and the result reaches the callback on the main thread. Implementers need no
 * methods of their own, so an empty anonymous class is enough, as in ItemUtils. The returned
 * Disposable lets the caller cancel the request.
 */
package net.belbetec.settopbox.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.belbetec.api.request.Mine.info.RecommendationRankRequest;
import net.belbetec.api.response.Mine.info.RecommendationRankResponse;
import net.belbetec.logger.Logger;

public interface RecommendationRankRequester {

    /**
     * As an interface field, TAG is implicitly public, static and final.
     */
    String TAG = RecommendationRankRequester.class.getSimpleName();

    interface RecommendationRankRequesterCallback {
        void onSuccess(RecommendationRankResponse response);
        void onFailure(Throwable throwable);
    }

    default Disposable sendGetRecommendationRankRequest(RecommendationRankRequesterCallback callback) {
        // Emits one response and never completes; an exception thrown while the request runs goes
        // to the error handler below.
        return Observable.<RecommendationRankResponse>create(emitter -> {
                    RecommendationRankRequest request = new RecommendationRankRequest();
                    RecommendationRankResponse response = request.performAction();
                    Logger.debug(TAG, "sendGetRecommendationRankRequest: " + response.toString());
                    emitter.onNext(response);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response -> {
                    if (callback == null) {
                        return;
                    }
                    // A present head means success; a null response or a missing head calls
                    // onFailure with a plain Exception that has no message.
                    if (response != null && response.getHead() != null) {
                        callback.onSuccess(response);
                    } else {
                        Logger.debug(TAG, "sendGetRecommendationRankRequest(): response with null head: ");
                        callback.onFailure(new Exception());
                    }
                }), (throwable -> {
                    Logger.debug(TAG, "sendGetRecommendationRankRequest(): error: " + throwable.getMessage());
                    // With a null callback the error is only logged.
                    if (callback != null) {
                        callback.onFailure(throwable);
                    }
                }));
    }
}
