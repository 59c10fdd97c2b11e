/*
 * Plays one video at a time through a MediaPlayer that draws into this view's SurfaceTexture. Both
 * setVideoURI and onSurfaceTextureAvailable call openVideo, which builds a new player only once
 * the URI and the Surface both exist. The prepared, playRequested and seekWhenPrepared fields
 * carry calls made before preparation into the prepared callback. Losing the surface releases the
 * player but keeps the URI, and the size the player reports drives onMeasure.
 */
package net.belbetec.lib.ui.renderer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Video player drawn into a TextureView, so it can fade, scale and clip like any other view. It
 * offers the VideoView calls the ad renderers use. The player is opened once both a URI and the
 * surface exist, and start or seekTo calls made before it is prepared are kept until then.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "TextureVideoView";

    private Uri uri;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    /**
     * True only from the prepared callback until the next release or playback error; every call on
     * mediaPlayer below is guarded by it.
     */
    private boolean prepared;
    private boolean playRequested;
    /**
     * Pending seek in milliseconds; zero means none, so a seek to 0 asked before preparation is
     * not kept.
     */
    private int seekWhenPrepared;
    private int videoWidth;
    private int videoHeight;

    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnInfoListener onInfoListener;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSurfaceTextureListener(this);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // A seek kept for the previous URI must not apply to the new one.
        seekWhenPrepared = 0;
        // Does nothing until the surface exists; onSurfaceTextureAvailable opens the video then.
        openVideo();
        requestLayout();
        invalidate();
    }

    public void start() {
        // Recorded even when not prepared, so the prepared callback starts the player later.
        playRequested = true;
        if (prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        playRequested = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void seekTo(int msec) {
        if (prepared) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Releases the player and forgets the URI, so nothing plays again until setVideoURI.
     */
    public void stopPlayback() {
        uri = null;
        releasePlayer();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        // Clearing playRequested here means a lost surface also cancels a pending start; openVideo
        // restores the flag itself.
        playRequested = false;
    }

    private void openVideo() {
        if (uri == null || surface == null) {
            return;
        }
        // Saved because releasePlayer clears playRequested; without this, a start called before
        // the surface appeared would be lost.
        boolean startWhenPrepared = playRequested;
        releasePlayer();
        playRequested = startWhenPrepared;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            requestLayout();
            // The caller's listener runs before the pending seek and start, so it sees the player
            // just as it was prepared.
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            if (seekWhenPrepared != 0) {
                seekTo(seekWhenPrepared);
            }
            // isPlaying avoids a second start when the caller's listener already called start; the
            // identity check starts only the player this view still holds.
            if (playRequested && mediaPlayer == mp && !mp.isPlaying()) {
                mp.start();
            }
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        });
        player.setOnCompletionListener(mp -> {
            playRequested = false;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        });
        player.setOnInfoListener((mp, what, extra) ->
                onInfoListener != null && onInfoListener.onInfo(mp, what, extra));
        // Returning true tells MediaPlayer the error is handled, so it does not call its own
        // completion listener; the completion call above stands in for it.
        player.setOnErrorListener((mp, what, extra) -> {
            Log.w(TAG, "Playback error " + what + "/" + extra + " for " + uri);
            prepared = false;
            playRequested = false;
            // An error nobody handles ends the playback, as in VideoView.
            if ((onErrorListener == null || !onErrorListener.onError(mp, what, extra))
                    && onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
            return true;
        });
        try {
            player.setDataSource(getContext(), uri);
            player.setSurface(surface);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "Unable to open " + uri, e);
            playRequested = false;
            if (onErrorListener != null) {
                onErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /**
     * Keeps the video's aspect ratio inside the space the parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Cross-multiplying compares aspect ratios without division: a 1920x1080 video offered
            // 1000x1000 gives 1920*1000 > 1000*1080, so height becomes 1000*1080/1920 = 562 after
            // integer truncation.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // The URI is kept, so a new surface reopens the video, but the cleared playRequested means
        // it will not play until start is called again.
        releasePlayer();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
