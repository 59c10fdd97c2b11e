/*
 * Recognises a confirm press: true only when the D-pad centre or Enter key is released
 * (ACTION_UP), so the key-down and auto-repeat events of a held key never count.
 */
package net.belbetec.settopbox.utils;

import android.view.KeyEvent;

public class KeyPressHandler {

    public static boolean isEnterPressed(KeyEvent event) {
        final int action = event.getAction();
        final int keyCode = event.getKeyCode();
        return action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER);
    }

}
