package net.belbetec.player.exo;

import com.google.android.exoplayer2.DefaultLoadControl;

/**
 * The player's default load control, run through LoadControlManager for its buffer log.
 */
public class BelbetecLoadControl extends LoadControlManager {

    public BelbetecLoadControl() {
        super(new DefaultLoadControl(), null, null);
    }
}
