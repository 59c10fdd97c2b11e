package net.belbetec.player;

/**
 * Callbacks VideoPlayer sends to registered listeners: ExoPlayer state changes and periodic
 * position with duration, in milliseconds.
 */
public interface VideoPlayerListener {

    void onPlayerStateChanged(int playerState);

    void onVideoPositionChanged(long currentPosition, long duration);
}
