/*
 * Callback for reporting whether a UI element is currently visible.
 */
package net.belbetec.settopbox.ui.main;

public interface VisibilityListener {
    void notifyUIVisibility(boolean visible);
}
