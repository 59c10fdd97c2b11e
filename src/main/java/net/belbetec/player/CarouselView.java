/*
 * Plays a list of video URLs one after another in an inflated layout, showing a progress view
 * while each one loads. playVideo(list, recycle) stores the list and starts at index 0. The view
 * listens to its own VideoPlayer: it hides the progress view on READY, and on ENDED it moves to
 * the next URL, wrapping to the first one when recycle is set. Subclasses can swap the layout
 * through getViewId and react through the empty onViewClicked, onPlaybackStarted and
 * onPlaybackEnded hooks, while volume, pause and resume calls pass straight to the player.
 */
package net.belbetec.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.Player;

import java.util.List;

import net.belbetec.logger.Logger;

public class CarouselView extends RelativeLayout implements VideoPlayerListener {

    private static final String TAG = "CarouselView";
    /**
     * Because the inflate call attaches to this view, this holds the CarouselView itself, not the
     * layout's inner root.
     */
    protected View rootView;
    protected VideoPlayer videoPlayer;
    private View progressView;

    private List<String> links;
    private boolean recycle;
    /**
     * Index into links of the video now loading or playing.
     */
    private int playedLink;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // This runs from the constructor, before any subclass field initialisers, so an overriding
        // getViewId must not rely on subclass instance fields.
        inflate();
    }

    protected void inflate() {
        // The layout must contain a VideoPlayer with id video_view and a view with id progress;
        // findViewById leaves these fields null otherwise.
        rootView = LayoutInflater.from(getContext()).inflate(getViewId(), this, true);

        videoPlayer = findViewById(R.id.video_view);
        progressView = findViewById(R.id.progress);
        videoPlayer.setOnClickListener(view -> onViewClicked());
        videoPlayer.addEventListener(this);
    }

    protected int getViewId() {
        return R.layout.carousel_view;
    }

    public void playVideo(List<String> links, boolean recycle) {
        setVisibility(VISIBLE);

        // A null or empty list makes the view visible but starts nothing and keeps any earlier
        // list and index.
        if (links != null && !links.isEmpty()) {
            this.links = links;
            this.recycle = recycle;
            playedLink = 0;
            playVideo();
        } else {
            Logger.debug(TAG, "Links is empty, just return");
        }
    }

    private void playVideo() {
        // Stays visible until the player reports READY.
        progressView.setVisibility(VISIBLE);
        videoPlayer.playVideo(links.get(playedLink));
    }

    public void stopVideo() {
        videoPlayer.stopVideo();
    }

    public void setVolume(float volume) {
        videoPlayer.setVolume(volume);
    }

    public float getVolume() {
        return videoPlayer.getVolume();
    }

    public void pauseVideo() {
        videoPlayer.pauseVideo();
    }

    public void resumeVideo() {
        videoPlayer.resumeVideo();
    }

    public void setPlayerUserAgent(String userAgent) {
        videoPlayer.setUserAgent(userAgent);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        switch (playerState) {
            // READY can come again after rebuffering, so onPlaybackStarted may fire more than once
            // for one link.
            case Player.STATE_READY: {
                Logger.debug(TAG, "player state changed: STATE_READY");
                progressView.setVisibility(INVISIBLE);
                onPlaybackStarted();

                break;
            }
            case Player.STATE_ENDED: {
                Logger.debug(TAG, "player state changed: STATE_ENDED");

                // For example, with three links and playedLink at 2, it becomes 3, which fails the
                // bound check, so it either wraps to 0 under recycle or stops.
                playedLink++;
                if (playedLink < links.size()) {
                    playVideo();
                    // The hook runs after the next link has already been requested; true means
                    // another video is coming.
                    onPlaybackEnded(true);
                } else {
                    if (recycle) {
                        playedLink = 0;
                        playVideo();
                        onPlaybackEnded(true);
                    } else {
                        onPlaybackEnded(false);
                    }
                }

                break;
            }
        }
    }

    protected void onViewClicked() {
    }

    protected void onPlaybackStarted() {
    }

    /**
     * hasLink is false only when the last link finished and recycle is off.
     */
    protected void onPlaybackEnded(boolean hasLink) {
    }

    @Override
    public void onVideoPositionChanged(long currentPosition, long duration) {
    }

    public boolean isPlaying() {
        return videoPlayer.isPlaying();
    }
}
