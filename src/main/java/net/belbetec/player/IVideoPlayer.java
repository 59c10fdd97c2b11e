package net.belbetec.player;

/**
 * Playback control contract implemented by VideoPlayer, through which CarouselView drives playback
 * and registers itself as a listener.
 */
public interface IVideoPlayer {

    void playVideo(String videoUrl);

    void stopVideo();

    void pauseVideo();

    void resumeVideo();

    void setVolume(float volume);

    void addEventListener(VideoPlayerListener listener);

    void removeEventListener(VideoPlayerListener listener);

    boolean isPlaying();
}
