/*
 * Callbacks a playback screen implements so presenters can drive it: play an item, show or hide
 * progress and errors, stop playback, toggle the screensaver, and stop loading ads.
 */
package net.belbetec.settopbox.ui.playback;

import net.belbetec.api.models.LiveScreenExclusiveExtensions;
import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.ui.common.BaseView;

public interface PlaybackView extends BaseView {

    void showPlaybackProgress();

    void hidePlaybackProgress();

    void playVideo(Item item);

    void setHasNextVideo(boolean hasNext);

    void showPlaybackError();

    void stopPlayback();

    void updateMediaSessionId();

    void showExclusiveChannel(Item item, LiveScreenExclusiveExtensions exclusiveExtension);

    void showConcurrencyError(Item item);

    void setScreensaverEnabled(boolean enable);

    void stopLoadAdvertising();
}
