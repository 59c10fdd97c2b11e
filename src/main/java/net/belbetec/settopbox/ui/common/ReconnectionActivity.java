/*
 * Gives subclasses connection-lost and connection-established callbacks from three sources: a
 * one-off internet check started in onStart, a CONNECTIVITY_ACTION receiver registered from
 * onResume to onPause, and an AvailabilityHelper that reports back through onAvailable or
 * onNotAvailable. A failed start check or a disconnect broadcast starts the helper; success from
 * the check or the helper calls connectionEstablished. shouldNotify gates both the disconnect
 * handling and the no-internet dialog.
 */
package net.belbetec.settopbox.ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.belbetec.logger.Logger;
import net.belbetec.settopbox.utils.AvailabilityHelper;
import net.belbetec.settopbox.utils.NetworkUtils;

/**
 * Base activity which monitors the connection with the Internet and notifies
 * subclasses when it is lost or established.
 */
public abstract class ReconnectionActivity extends BaseActivity implements AvailabilityHelper.AvailabilityListener {

    private static final String TAG = "ReconnectionActivity";

    /**
     * Created lazily by whichever path needs it first, and shared by the receiver and
     * checkAvailability.
     */
    private AvailabilityHelper availabilityHelper;

    /**
     * Holds the onStart check so that onPause and onStop can dispose it; null when no check is
     * held.
     */
    private DisposableObserver<Object> observable;

    private BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skip the sticky broadcast delivered right after registration
            if (isInitialStickyBroadcast()) {
                Logger.debug(ReconnectionActivity.TAG, "BroadcastReceiver initial sticky broadcast, return");
                return;
            }

            Logger.debug(TAG, "BroadcastReceiver");
            // Only disconnects are handled here; reconnection is reported by the availability
            // helper, not by this receiver.
            if (!NetworkUtils.isConnected(context)) {
                Logger.debug(TAG, "BroadcastReceiver: disconnect happens");
                if (shouldNotify()) {
                    Logger.debug(TAG, "BroadcastReceiver: disconnect happens, notify and lunch AvailabilityHelper");

                    connectionLost();

                    if (availabilityHelper == null) {
                        availabilityHelper = new AvailabilityHelper();
                    }
                    // Passes a fixed 10 instead of the WAIT_TIME that checkAvailability uses.
                    availabilityHelper.check(ReconnectionActivity.this, 10L, ReconnectionActivity.this);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs the internet check off the main thread and delivers its result on the main thread,
        // where the subclass callbacks run.
        observable = Observable.create(NetworkUtils.checkInternet(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        connectionEstablished();
                    }

                    @Override
                    public void onError(Throwable e) {
                        checkAvailability();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume, register broadcast: CONNECTIVITY_ACTION");
        IntentFilter connectivityActionFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registration lasts from onResume to onPause, so broadcasts reach the receiver only while
        // the activity is resumed.
        registerReceiver(networkStateReceiver, connectivityActionFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug(TAG, "onPause, unregister broadcast: CONNECTIVITY_ACTION");
        unregisterReceiver(networkStateReceiver);

        // Because the check is disposed here as well, a pause followed by a resume without a stop
        // does not run the start check again.
        if (observable != null) {
            observable.dispose();
            observable = null;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug(TAG, "onStop: ");
        if (observable != null) {
            observable.dispose();
            observable = null;
        }
        if (availabilityHelper != null) {
            // The helper is cleared but kept in the field, so the next check reuses the same
            // instance.
            availabilityHelper.clear();
        }
    }

    /**
     * Starts a check with the helper's default wait; the result comes back through onAvailable or
     * onNotAvailable.
     */
    protected void checkAvailability() {
        if (availabilityHelper == null) {
            availabilityHelper = new AvailabilityHelper();
        }
        availabilityHelper.check(this, AvailabilityHelper.WAIT_TIME, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called from the receiver when the device goes offline and shouldNotify returns true.
     */
    protected abstract void connectionLost();

    /**
     * Called after the start check succeeds or the helper reports the network available.
     */
    protected abstract void connectionEstablished();

    /**
     * Decides whether disconnects are reported and whether the no-internet dialog appears.
     */
    protected abstract boolean shouldNotify();

    @Override
    public void onAvailable() {
        Logger.debug(TAG, "AvailabilityHelper: onAvailable");
        connectionEstablished();
    }

    @Override
    public void onNotAvailable(Throwable e) {
        Logger.debug(TAG, "AvailabilityHelper: onNotAvailable " + e.getClass().getSimpleName());
        Logger.debug(TAG, "AvailabilityHelper: onNotAvailable " + e.getClass().getSimpleName());
        if (shouldNotify()) {
            this.showNoInternetDialog();
        }
    }

}
