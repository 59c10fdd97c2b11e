/*
 * Extends the library ad video view with a key filter for remote-control use. Volume keys always
 * reach the parent. Other keys pass or are swallowed depending on which of the inherited ibMute,
 * llSkip or vvAd views holds focus. Returning true consumes a key, so nothing else sees it.
 * Returning false leaves Back unhandled here.
 */
package net.belbetec.settopbox.advertising;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import net.belbetec.lib.ui.renderer.AdViewVideo;

public class TvAdVideoView extends AdViewVideo {

    public TvAdVideoView(Context context) {
        super(context);
    }

    public TvAdVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvAdVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * True when any of the three views has focus; dispatchKeyEvent tests each one separately
     * instead of using this.
     */
    public boolean isAdFocused() {
        return ibMute.isFocused() || llSkip.isFocused() || vvAd.isFocused();
    }

    public boolean isMuteButtonFocused() {
        return ibMute.isFocused();
    }

    public boolean isSkipButtonFocused() {
        return llSkip.isFocused();
    }

    public boolean isVideoViewFocused() {
        return vvAd.isFocused();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // allow volume events
        if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode || KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            return super.dispatchKeyEvent(event);
        }
        // From ibMute only Right, Enter and Center reach the parent, so Left, Up and Down are
        // swallowed and focus cannot leave by those directions.
        if (isMuteButtonFocused()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back is not consumed while a child is focused, so it continues to whatever
                    // handles unconsumed keys above this view.
                    return false;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    return super.dispatchKeyEvent(event);
                default:
                    return true;
            }
        } else if (isSkipButtonFocused()) {
            // Mirrors the ibMute case with Left in place of Right.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    return false;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    return super.dispatchKeyEvent(event);
                default:
                    return true;
            }
        } else if (isVideoViewFocused()) {
            // While vvAd has focus, every key except Back and volume is swallowed, including Enter
            // and the D-pad.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    return false;
                default:
                    return true;
            }
        } else {
            return true;
        }

    }
}
