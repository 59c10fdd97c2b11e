/*
 * Loads an ad from a URL by running a VastAdvertisingSource on the io scheduler and delivering the
 * result or the error to the callback on the Android main thread. The loader is also the source's
 * callback: when the source reports a further URL through onNextUrl, the loader starts another
 * load for it, so a chain of URLs becomes a chain of subscriptions. All of these subscriptions
 * share one CompositeDisposable, and dispose cancels every pending one.
 */
package net.belbetec.advertising.core;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.belbetec.advertising.core.exception.AdvertisingLoadingException;
import net.belbetec.advertising.core.exception.AdvertisingParsingException;
import net.belbetec.advertising.vast.VastAdvertisingSource;
import net.belbetec.logger.Logger;

@Deprecated
public class AdvertisingLoader implements AdvertisingSourceCallback {

    private static final String TAG = "AdvertisingLoader";

    private AdvertisingLoaderCallback loadingCallback;

    private AdvertisingSource advertisingSource;

    private CompositeDisposable disposables = new CompositeDisposable();

    public AdvertisingLoader(AdvertisingLoaderCallback loadingCallback) {
        // The source gets this loader as its callback, which is how onNextUrl is reached.
        this.advertisingSource = new VastAdvertisingSource(this);
        this.loadingCallback = loadingCallback;
    }

    /**
     * Each call adds an independent subscription; nothing orders the calls, so several loads can
     * run at the same time and each can report to the callback.
     */
    public void load(String url) {
        DisposableObserver<Advertising> observer =
                Observable.create(advertisingSource.source(url))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Advertising>() {
                            @Override
                            public void onNext(Advertising advertising) {
                                Logger.debug(TAG, "Advertising loaded");
                                // Runs on the main thread because of the observeOn call above.
                                loadingCallback.onAdvertisingLoaded(advertising);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.debug(TAG, "Loading error: " + e.getMessage());

                                // The two exception types differ only in their log line; every
                                // error, of any type, reaches onAdvertisingError.
                                if (e instanceof AdvertisingLoadingException) {
                                    Logger.debug(TAG, "Advertising loading error: " + e.getMessage());
                                } else if (e instanceof AdvertisingParsingException) {
                                    Logger.debug(TAG, "Advertising parsing error" + e.getMessage());
                                }

                                e.printStackTrace();

                                loadingCallback.onAdvertisingError(e);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

        // A disposed CompositeDisposable disposes whatever is added to it, so a new one is created
        // here to let loads after dispose() run.
        if(disposables.isDisposed()){
            disposables = new CompositeDisposable();
        }
        disposables.add(observer);
    }

    @Override
    public void onNextUrl(String url) {
        Logger.debug(TAG, "onNextUrl: " + url);
        // Starts a load that sits alongside the one that reported this URL, tracked in the same
        // container.
        load(url);
    }

    public void dispose(){
        // Cancels all loads in flight, including those started through onNextUrl; their callbacks
        // are not delivered after this.
        disposables.dispose();
        Logger.debug(TAG, "dispose");
    }

}
