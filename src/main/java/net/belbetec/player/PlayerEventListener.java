package net.belbetec.player;

import com.google.android.exoplayer2.Player;

import net.belbetec.logger.Logger;

/**
 * Base player listener of the wrappers: logs each state change; subclasses add their reaction and
 * call super.
 */
public class PlayerEventListener implements Player.Listener {

    private static final String TAG = "PlayerEventListener";

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Logger.debug(TAG, "onPlayerStateChanged: playWhenReady = " + playWhenReady
                + ", playbackState = " + playbackState);
    }
}
