/*
 * Plays an item by passing its video link, its title and an API key from string resources to
 * YouTubePlayerActivityStb.open. When the link is null it instead logs an analytics error and
 * shows a short toast. Every other PlaybackView callback is a no-op, so progress, error, session
 * and exclusive-channel updates from a presenter have no effect here.
 */
package net.belbetec.settopbox.ui.playback;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import net.belbetec.api.models.LiveScreenExclusiveExtensions;
import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;
import net.belbetec.youtube.YouTubePlayerActivityStb;

public class YoutubePlaybackViewStb implements PlaybackView {

    /**
     * Used to read resources, show the toast and start the player, so it must be non-null before
     * playVideo is called.
     */
    private Context context;

    public YoutubePlaybackViewStb(Context context) {
        this.context = context;
    }

    @Override
    public FragmentActivity getBaseActivity() {
        return null;
    }

    @Override
    public void showPlaybackProgress() {

    }

    @Override
    public void hidePlaybackProgress() {

    }

    @Override
    public void showPlaybackError() {

    }

    @Override
    public void playVideo(Item item) {
        // A null link is the only case checked. The same error string is both logged to analytics
        // and shown to the user, so the report and the screen match.
        if (item.getVideoLink() == null) {
            AnalyticsHelper.appError(context.getString(R.string.error_open_video));
            Toast.makeText(context, context.getString(R.string.error_open_video), Toast.LENGTH_SHORT).show();
        } else {
            String apiKey = context.getString(R.string.youtube_api_key);
            YouTubePlayerActivityStb.open(context, item.getVideoLink(), item.getTitle(), apiKey);
        }
    }

    @Override
    public void stopLoadAdvertising() {

    }

    @Override
    public void stopPlayback() {

    }

    @Override
    public void setScreensaverEnabled(boolean enable) {

    }

    @Override
    public void setHasNextVideo(boolean flag) {

    }

    @Override
    public void onRequestError(Throwable throwable) {

    }

    @Override
    public void onNetworkError(Throwable throwable) {

    }

    @Override
    public void updateMediaSessionId() {

    }

    @Override
    public void showConcurrencyError(Item item) {

    }

    @Override
    public void showExclusiveChannel(Item item, LiveScreenExclusiveExtensions extensions) {

    }
}
