/*
 * Adapts one onTextChanged callback to the full TextWatcher interface, forwarding that event with
 * its arguments unchanged and ignoring the before and after events.
 */
package net.belbetec.widgets;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for callers that only care about onTextChanged.
 */
public class OnTextChangedWatcher implements TextWatcher {

    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    private final OnTextChanged onTextChanged;

    public OnTextChangedWatcher(OnTextChanged onTextChanged) {
        this.onTextChanged = onTextChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null callback given to the constructor makes every text change throw
        // NullPointerException here.
        onTextChanged.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
