/*
 * Runs a single MediaPlayer as a state machine driven by start intents. A set-sample request
 * releases any old player and starts an asynchronous prepare; play, pause and stop act on that
 * player; shutdown releases it and stops the service. mPrepared, mLoading and mPlayWhenPrepared
 * carry the state between requests and MediaPlayer callbacks, and release resets all three. Each
 * outcome goes to the bound manager's handler as a message code, and the Playable is told when
 * downloading and playing start and end.
 */
package com.elveto.cmsdk.logic.playback.sample;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Pair;

import com.elveto.cmsdk.logic.playback.sample.dataholder.Playable;
import com.elveto.cmsdk.managers.SamplePlaybackManager.SamplePlaybackMessages;
import com.elveto.cmsdk.managers.SamplePlaybackManager.SamplePlaybackRequests;
import com.elveto.cmsdkCore.util.Logger;
import com.elveto.cmsdkCore.util.Utils;

/**
 * Plays one sample (a {@link Playable}) with a MediaPlayer. Requests arrive as start intents
 * whose action is a request name; states are posted to the handler of the bound manager.
 */
public class SamplePlaybackService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    private static final String TAG = "SamplePlaybackService";

    /**
     * The binder hands back this instance, so a client bound in the same process calls setHandler
     * and the getters directly.
     */
    private final IBinder mBinder = new PlaybackServiceBinder();
    /**
     * Null until setHandler is called; until then, post drops every message.
     */
    private Handler mHandler;
    private MediaPlayer mMediaPlayer;
    private Playable mPlayable;
    /**
     * Start, pause, seek, duration and position calls are only made on a prepared player; the
     * getters return 0 until then.
     */
    private boolean mPrepared = false;
    private boolean mLoading = false;
    /**
     * Set when play arrives during preparation; onPrepared then runs play.
     */
    private boolean mPlayWhenPrepared = false;

    public class PlaybackServiceBinder extends Binder {
        public SamplePlaybackService getService() {
            return SamplePlaybackService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Sends only the pair's code, as an empty message.
     */
    private void post(Pair<Integer, String> msg) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(msg.first);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an unknown action is only logged; nothing else happens.
        String action = intent == null ? null : intent.getAction();
        Logger.log(TAG, "onStartCommand " + action);
        // Actions are matched against the second element of each request pair, which holds the
        // request name.
        if (SamplePlaybackRequests.ACTION_SET_PLAYLIST_SAMPLE.second.equals(action)) {
            Playable playable = intent.getParcelableExtra("data");
            setPlayable(playable);
        } else if (SamplePlaybackRequests.ACTION_PLAY_SAMPLE.second.equals(action)) {
            play();
        } else if (SamplePlaybackRequests.ACTION_PAUSE_SAMPLE.second.equals(action)) {
            pause();
        } else if (SamplePlaybackRequests.ACTION_STOP_SAMPLE.second.equals(action)) {
            stop();
        } else if (SamplePlaybackRequests.ACTION_SHUTDOWN_SAMPLE.second.equals(action)) {
            release();
            stopSelf();
        }
        // If the process is killed, the service is not recreated until a new request arrives.
        return START_NOT_STICKY;
    }

    private void setPlayable(Playable playable) {
        // Releasing first means switching samples never leaves two players, and it cancels any
        // deferred play.
        release();
        // Stored even when it has no URL, so getCurrentPlayable reports the sample that was asked
        // for.
        mPlayable = playable;
        if (playable == null || TextUtils.isEmpty(playable.getURL())) {
            post(SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_MEDIAHANDLE_ERROR_SAMPLE);
            return;
        }
        if (!Utils.isDeviceOnline()) {
            post(SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_CONNECTION_ERROR_SAMPLE);
            return;
        }
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA).build());
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setDataSource(playable.getURL());
            // The loading state is set and posted before prepareAsync, so the client sees LOADING
            // before the PREPARED message that onPrepared posts.
            mLoading = true;
            post(SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_LOADING_SAMPLE);
            playable.onStartedDownloading();
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.log(TAG, "setPlayable", e);
            release();
            post(SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_MEDIAHANDLE_ERROR_SAMPLE);
        }
    }

    private void play() {
        if (mMediaPlayer == null) {
            post(SamplePlaybackMessages.ACTION_PLAY_FAILED_SAMPLE);
        } else if (!mPrepared) {
            // Preparation is still running, so play is deferred until onPrepared.
            mPlayWhenPrepared = true;
        } else {
            mMediaPlayer.start();
            post(SamplePlaybackMessages.ACTION_PLAY_SUCCESSFUL_SAMPLE);
            post(SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_PLAYING_SAMPLE);
            // Runs on every start, including a resume after pause.
            mPlayable.onStartedPlaying();
        }
    }

    private void pause() {
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            post(SamplePlaybackMessages.ACTION_PAUSE_SUCCESSFUL_SAMPLE);
        } else {
            // A pause that lands during loading also cancels the deferred play, so the sample does
            // not start once prepared.
            mPlayWhenPrepared = false;
            post(SamplePlaybackMessages.ACTION_PAUSE_FAILED_SAMPLE);
        }
    }

    private void stop() {
        if (mMediaPlayer != null) {
            // Stop frees the player entirely; a new set-sample request is needed before play can
            // succeed again.
            release();
            post(SamplePlaybackMessages.ACTION_STOP_SUCCESSFUL_SAMPLE);
            post(SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_IDLE_SAMPLE);
        } else {
            post(SamplePlaybackMessages.ACTION_STOP_FAILED_SAMPLE);
        }
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // The flags are reset even when there is no player, so no stale deferred play survives.
        mPrepared = false;
        mLoading = false;
        mPlayWhenPrepared = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        mLoading = false;
        // Example order: set-sample posts LOADING; a play during loading sets the flag; here
        // PREPARED is posted, then play posts PLAY_SUCCESSFUL and PLAYING.
        mPlayable.onCompletedDownloading();
        post(SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_PREPARED_SAMPLE);
        if (mPlayWhenPrepared) {
            mPlayWhenPrepared = false;
            play();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mPlayable.onCompletedPlaying();
        post(SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_COMPLETION_SAMPLE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.log(TAG, "onError " + what + "/" + extra);
        release();
        post(SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_ERROR_SAMPLE);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (mHandler != null) {
            // The message code goes in what and the buffered percentage, from 0 to 100, as an
            // Integer in obj.
            mHandler.obtainMessage(SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_BUFFER_SAMPLE.first, Integer.valueOf(percent)).sendToTarget();
        }
    }

    public int getDuration() {
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    public int getCurrentTimePlaying() {
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public Playable getCurrentPlayable() {
        return mPlayable;
    }

    public void seekTo(long time) {
        if (mMediaPlayer != null && mPrepared) {
            // MediaPlayer.seekTo takes int milliseconds, so the long is narrowed.
            mMediaPlayer.seekTo((int) time);
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public void onDestroy() {
        // The player is released before super, so destroying the service without a shutdown
        // request still frees it.
        release();
        super.onDestroy();
    }
}
