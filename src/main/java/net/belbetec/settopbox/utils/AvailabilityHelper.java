/*
 * Waits a given number of seconds, then checks for a network connection and runs
 * NetworkUtils.checkInternetConnection, calling onAvailable on the main thread for each value that
 * check emits. Any failure schedules a new check after WAIT_RECHECK seconds; from that retry on,
 * failures are also reported through onNotAvailable, so the first failure is silent. Retries
 * repeat until a check succeeds or clear is called, and one CompositeDisposable holds the single
 * pending chain.
 */
package net.belbetec.settopbox.utils;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import net.belbetec.logger.Logger;
import net.belbetec.settopbox.exception.NoNetworkException;

public class AvailabilityHelper {

    private static final String TAG = "AvailabilityHelper";
    public static final long WAIT_RECHECK = 10; // seconds
    public static long WAIT_TIME;

    /**
     * Created lazily by getCompositeDisposable; clear empties it but keeps it usable for later
     * checks.
     */
    private CompositeDisposable compositeDisposable;

    public void check(final Context context, long wait, final AvailabilityListener listener) {
        check(context, wait, listener, false);
    }

    /**
     * recheck is false on the first attempt and true on every retry scheduled from the error
     * handler.
     */
    private void check(final Context context, long wait, final AvailabilityListener listener, final boolean recheck) {
        Logger.debug(TAG, "AvailabilityHelper, wait = " + wait + " notifyOnError = " + recheck);
        // Drops any earlier pending chain so only one check runs at a time; on a retry this
        // disposes the chain that just failed.
        getCompositeDisposable().clear();
        getCompositeDisposable().add(
                Observable.timer(wait, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .flatMap(aLong -> Observable.create((ObservableOnSubscribe<Boolean>) e -> {
                            if (NetworkUtils.isConnected(context)) {
                                Logger.debug(TAG, "Check connection: connected");
                                if (!e.isDisposed()) {
                                    e.onNext(true);
                                }
                            } else {
                                Logger.debug(TAG, "Check connection: no connection");
                                if (!e.isDisposed()) {
                                    // A missing connection becomes an error, so the internet check
                                    // below is skipped and the error handler schedules a retry.
                                    e.onError(new NoNetworkException());
                                }
                            }
                        }))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .flatMap(isConnected -> NetworkUtils.checkInternetConnection(context))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .flatMap(ping -> Observable.create(e -> {
                            // Whatever the internet check emits is turned into true; only its
                            // success matters.
                            if (!e.isDisposed()) {
                                e.onNext(true);
                            }
                        }))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ok -> {
                            Logger.debug(TAG, "All is ok");
                            listener.onAvailable();
                        }, throwable -> {
                            Logger.debug(TAG, "Error happens, notifyOnError = " + recheck);
                            if (recheck) {
                                listener.onNotAvailable(throwable);
                            }
                            // Example: check(ctx, 0, l) with no network fails silently, retries
                            // after 10 s, reports onNotAvailable if that fails too, and keeps
                            // retrying every 10 s.
                            check(context, WAIT_RECHECK, listener, true);
                        })
        );
    }

    private CompositeDisposable getCompositeDisposable() {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        return compositeDisposable;
    }


    public void clear() {
        Logger.debug(TAG, "clear");
        getCompositeDisposable().clear();
    }

    public interface AvailabilityListener {

        void onAvailable();

        void onNotAvailable(Throwable e);

    }

}
