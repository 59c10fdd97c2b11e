/*
 * Static helpers for the soft keyboard and for sorting key events into digit and delete presses.
 * Both keyboard helpers get the InputMethodManager from the view's context and do nothing if that
 * service is missing.
 */
package net.belbetec.settopbox.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void showKeyboard(View view) {
        final InputMethodManager inputManager = (InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // This shows the keyboard for the view; it stays shown if it is already visible.
            inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public static void hideKeyboard(View view) {
        // A null view or a view without a context returns without doing anything.
        if (view == null || view.getContext() == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Hides through the view's window token, with flags 0 meaning no special hide
            // conditions.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Checks if given KeyEvent is direct-input number button.
     *
     * NOTE that KeyEvent.KEYCODE_0 == 7, ... , KeyEvent.KEYCODE_9 == 16.
     */
    public static boolean isNumButton(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        // The range check relies on KEYCODE_0 to KEYCODE_9 being consecutive; numeric keypad codes
        // such as KEYCODE_NUMPAD_0 fall outside it and give false.
        return keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9;
    }

    public static boolean isDelButton(KeyEvent keyEvent) {
        // KEYCODE_DEL is the backspace key; forward delete has its own code, KEYCODE_FORWARD_DEL,
        // and is not matched.
        return keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL;
    }
}
