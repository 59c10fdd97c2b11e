/*
 * Leanback SearchBar that lets one outside listener see each key event before the input method
 * gets it. The listener is only notified and cannot consume the event, because the event always
 * continues on to SearchBar's own pre-IME handling afterwards.
 */
package net.belbetec.settopbox.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.leanback.widget.SearchBar;

public class TvSearchBar extends SearchBar {

    private TvSearchBarKeyEventPreImeListener keyEventPreImeListener;

    public TvSearchBar(Context context) {
        super(context);
    }

    public TvSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener; passing null turns notification off.
     */
    public void setKeyEventPreImeListener(TvSearchBarKeyEventPreImeListener keyEventPreImeListener) {
        this.keyEventPreImeListener = keyEventPreImeListener;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (keyEventPreImeListener != null) {
            keyEventPreImeListener.onKeyEventPreIme(event);
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public interface TvSearchBarKeyEventPreImeListener {
        void onKeyEventPreIme(KeyEvent keyEvent);
    }
}
