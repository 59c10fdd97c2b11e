package net.belbetec.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * This toggles rather than shows, so calling it while the keyboard is already visible may hide
     * it.
     */
    public static void showKeyboard(View v) {
        InputMethodManager imm = ((InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
        }
    }

    /**
     * A null view or a view without a context is silently ignored.
     */
    public static void hideKeyboard(View v) {
        if (v != null && v.getContext() != null) {
            InputMethodManager imm = ((InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    /**
     * The inclusive range 7..16 covers ten consecutive key codes; a null event throws.
     */
    public static boolean isNumButton(KeyEvent keyEvent) {
        return keyEvent.getKeyCode() >= 7 && keyEvent.getKeyCode() <= 16;
    }

    public static boolean isDelButton(KeyEvent keyEvent) {
        return keyEvent.getKeyCode() == 67;
    }
}
