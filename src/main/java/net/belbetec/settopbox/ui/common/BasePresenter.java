/*
 * Presenter base that collects RxJava subscriptions in one CompositeDisposable and turns server
 * responses and errors into emitter events or BaseView callbacks. After dispose, the next
 * addDisposable starts a fresh container, so the presenter can be reused.
 */
package net.belbetec.settopbox.ui.common;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.exception.NetworkRequestException;
import net.belbetec.settopbox.exception.ServerRequestException;

public class BasePresenter {

    private static final String TAG = "BasePresenter";

    private CompositeDisposable disposables = new CompositeDisposable();

    protected final <T extends Disposable> void addDisposable(T disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a new one is
        // created instead.
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    protected final <T extends Disposable> void removeDisposable(T disposable) {
        if (disposables != null) {
            // CompositeDisposable.remove also disposes the item it removes.
            disposables.remove(disposable);
        }
    }

    /**
     * A valid response is emitted as the next item, an invalid one fails the stream with
     * ServerRequestException, and a null one fails it with NetworkRequestException. Nothing is
     * sent once the emitter is disposed.
     */
    protected void routeResponse(ObservableEmitter emitter, BaseResponse response) {
        if (emitter.isDisposed()) {
            Logger.debug(TAG, "disposed! :(");
        } else if (response != null) {
            Logger.debug(TAG, "response not null");
            if (response.isValid()) {
                Logger.debug(TAG, "response valid");
                emitter.onNext(response);
            } else {
                Logger.debug(TAG, "response invalid");
                emitter.onError(new ServerRequestException(response));
            }
        } else {
            Logger.debug(TAG, "response null");
            emitter.onError(new NetworkRequestException());
        }
    }

    protected final ObservableSource<?> routeError(BaseView baseView, Throwable throwable) {
        handleError(baseView, throwable);
        // Returning an empty source lets this serve as an error fallback that ends the stream
        // quietly after the view is told.
        return Observable.empty();
    }

    protected void handleError(BaseView baseView, Throwable throwable) {
        if (throwable instanceof ServerRequestException) {
            // Callbacks are posted to the UI thread; throwables of any other type are not
            // reported.
            baseView.getBaseActivity().runOnUiThread(() -> baseView.onRequestError(throwable));
        } else if (throwable instanceof NetworkRequestException) {
            baseView.getBaseActivity().runOnUiThread(() -> baseView.onNetworkError(throwable));
        }
    }

    public void dispose() {
        disposables.dispose();
    }
}
