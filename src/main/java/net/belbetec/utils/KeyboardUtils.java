/*
 * Shows or hides the soft keyboard through the InputMethodManager taken from a view's context, and
 * classifies key events as digit keys or the delete key.
 */
package net.belbetec.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * Shows the keyboard for the focused view inside v (callers may pass a layout root); it stays
     * shown if it is already visible.
     */
    public static void showKeyboard(View v) {
        InputMethodManager imm = ((InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null) {
            View focused = v.findFocus();
            // Falls back to v itself when nothing inside it holds focus; SHOW_FORCED asks for the
            // keyboard even without an explicit user request.
            imm.showSoftInput(focused != null ? focused : v, InputMethodManager.SHOW_FORCED);
        }
    }

    public static void hideKeyboard(View v) {
        // A null view or context makes this a no-op; hiding goes by the window token, so any view
        // attached to the keyboard's window can be passed.
        if (v != null && v.getContext() != null) {
            InputMethodManager imm = ((InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    public static boolean isNumButton(KeyEvent keyEvent) {
        // Relies on KEYCODE_0 to KEYCODE_9 being consecutive, so the range covers exactly the ten
        // main digit keys; numeric keypad codes fall outside it.
        return keyEvent.getKeyCode() >= KeyEvent.KEYCODE_0 && keyEvent.getKeyCode() <= KeyEvent.KEYCODE_9;
    }

    public static boolean isDelButton(KeyEvent keyEvent) {
        return keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL;
    }
}
