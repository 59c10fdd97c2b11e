/*
 * Base fragment whose subclasses must handle the key events passed to them.
 */
package net.belbetec.settopbox.ui.common;

import android.view.KeyEvent;

public abstract class ControlFragment extends BaseFragment {

    public abstract boolean dispatchKeyEvent(KeyEvent keyEvent);
}
