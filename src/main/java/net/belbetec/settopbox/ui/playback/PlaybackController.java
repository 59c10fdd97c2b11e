/*
 * Receives the current ExoTvPlayer; MultiLivePlaybackFragment implements it as a no-op.
 */
package net.belbetec.settopbox.ui.playback;

import net.belbetec.settopbox.player.ExoTvPlayer;

public interface PlaybackController {
    void updatePlayer(ExoTvPlayer player);
}
