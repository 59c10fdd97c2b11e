/*
 * Adapts a plain VideoView to the AdViewGeneric playback contract. Each listener, source, seek,
 * position, start, pause and stop call goes unchanged to the view returned by getRenderView(). The
 * two styling hooks instead act on the inherited vvAd field: one sets its background color, the
 * other puts its surface on top in Z order as a media overlay.
 */
package net.belbetec.lib.ui.renderer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

public class AdViewVideo extends AdViewGeneric<VideoView> {

    public AdViewVideo(Context context) {
        super(context);
    }

    public AdViewVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdViewVideo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        getRenderView().setOnCompletionListener(onCompletionListener);
    }

    @Override
    protected void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        getRenderView().setOnPreparedListener(onPreparedListener);
    }

    @Override
    protected void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        getRenderView().setOnErrorListener(onErrorListener);
    }

    @Override
    protected void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
        getRenderView().setOnInfoListener(onInfoListener);
    }

    @Override
    protected void setVideoURI(Uri url) {
        getRenderView().setVideoURI(url);
    }

    @Override
    protected void seekTo(int pos) {
        getRenderView().seekTo(pos);
    }

    @Override
    protected int getCurrentPosition() {
        return getRenderView().getCurrentPosition();
    }

    @Override
    protected void start() {
        getRenderView().start();
    }

    @Override
    protected void pauseRenderView() {
        getRenderView().pause();
    }

    /**
     * stopPlayback releases the VideoView's MediaPlayer, so start() alone won't resume after it;
     * setVideoURI must be called again first.
     */
    @Override
    protected void stopPlayback() {
        getRenderView().stopPlayback();
    }

    @Override
    protected void setVideoViewBackgroundColor(int color) {
        vvAd.setBackgroundColor(color);
    }

    @Override
    protected void setVideoViewOverlayParameters() {
        // SurfaceView applies Z-order settings only when they are set before its window is
        // attached, so this hook has to run before the view is shown.
        vvAd.setZOrderOnTop(true);
        vvAd.setZOrderMediaOverlay(true);
    }
}
