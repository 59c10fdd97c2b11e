/*
 * Requests each tracking URL with a GET on the RxJava io scheduler and only logs the response
 * status message or the error, returning nothing to the caller. The observer for each request is
 * kept in one CompositeDisposable so that dispose can cancel the pending ones. After dispose, the
 * next send starts a fresh container.
 */
package net.belbetec.advertising.analytics;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.belbetec.core.ssl.RequestSSLHandler;
import net.belbetec.logger.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Deprecated
public class AnalyticsSender {

    private static final String TAG = "AnalyticsSender";

    /**
     * Not final because send replaces it once it is disposed; a disposed CompositeDisposable
     * disposes anything added to it at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    protected void send(final String trackingUrl) {
        Logger.debug(TAG, "Tracking URL: " + trackingUrl);

        DisposableObserver<String> observer = Observable.create((ObservableEmitter<String> emitter) -> {
            // The client comes from the shared RequestSSLHandler singleton on every request.
            OkHttpClient okhttpClient = RequestSSLHandler.getInstance().getOkhttpClient();
            final Request request = new Request.Builder()
                    .url(trackingUrl)
                    .build();
            // try-with-resources closes the response; only its status message is emitted and the
            // body is never read.
            try (Response response = okhttpClient.newCall(request).execute()) {
                // Skips emitting once the subscription has been disposed through dispose.
                if (!emitter.isDisposed()) {
                    emitter.onNext(response.message());
                }

            } catch (Exception e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        Logger.debug(TAG, "Response message: " + response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debug(TAG, "Error message: " + e.getMessage());
                    }

                    // Not reached, because the emitter sends one value or an error and never
                    // completes.
                    @Override
                    public void onComplete() {

                    }
                });

        // Without this swap, a send made after dispose would have its request cancelled as soon as
        // it is added.
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(observer);
    }

    protected void dispose() {
        disposables.dispose();
    }

}
