/*
 * Stands in for a real playback presenter. Each load call for an item, an id or the next item only
 * logs and then, one second later on the main thread, tells the view to hide its progress
 * indicator. Live loading only logs, and the remaining callbacks do nothing. dispose cancels any
 * hide still pending.
 */
package net.belbetec.settopbox.ui.playback.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import net.belbetec.api.response.common.Item;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.ui.playback.PlaybackView;

public class EmptyPlaybackPresenter extends PlaybackPresenter {

    private static final String TAG = "EmptyPlaybackPresenter";
    private PlaybackView view;
    /**
     * Bound to the main looper, so the delayed hidePlaybackProgress calls run on the UI thread
     * whichever thread called the load method.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public EmptyPlaybackPresenter(PlaybackView view) {
        this.view = view;
    }

    @Override
    public void loadVideo(Item item) {
        Logger.debug(TAG, "load video: item");
        // Each call posts its own task, so three quick calls hide the progress three times, each
        // one second after its own call.
        handler.postDelayed(() -> view.hidePlaybackProgress(), 1000);
    }

    @Override
    public void loadVideo(String id) {
        Logger.debug(TAG, "load video: id");
        handler.postDelayed(() -> view.hidePlaybackProgress(), 1000);
    }

    @Override
    public void loadNextVideo(Item item) {
        Logger.debug(TAG, "load next video: id");
        handler.postDelayed(() -> view.hidePlaybackProgress(), 1000);
    }

    @Override
    public void loadLiveVideo(String id) {
        Log.d(TAG, "loadLiveVideo() called with: id = [" + id + "]");
    }

    @Override
    public void onPlayerStarted(Item item) {

    }

    @Override
    public void loadHasNextVideo(Item item) {

    }

    @Override
    public void onPlayerStopped() {

    }

    @Override
    public void dispose() {
        super.dispose();
        // Removing all callbacks and messages drops any hide still pending, so the view is not
        // touched after the presenter is disposed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void prepareExclusiveItem(Item item, Handler.Callback callback) {

    }
}
