/*
 * Declares what a playback screen asks of its presenter. This covers loading by item, by id, the
 * next item or a live stream, checking whether a next item exists, preparing an exclusive item
 * with a callback, and reporting player start and stop. Subclasses supply every one of these on
 * top of BasePresenter.
 */
package net.belbetec.settopbox.ui.playback.presenter;

import android.os.Handler;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.ui.common.BasePresenter;

public abstract class PlaybackPresenter extends BasePresenter {

    public abstract void loadVideo(Item item);

    public abstract void loadVideo(String id);

    public abstract void loadNextVideo(Item item);

    public abstract void loadLiveVideo(String id);

    public abstract void onPlayerStarted(Item item);

    public abstract void loadHasNextVideo(Item item);

    public abstract void prepareExclusiveItem(Item item, Handler.Callback callback);

    public abstract void onPlayerStopped();
}
