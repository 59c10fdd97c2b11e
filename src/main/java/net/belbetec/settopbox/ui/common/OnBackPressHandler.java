package net.belbetec.settopbox.ui.common;

/**
 * Implemented by screens that may consume a back press before default navigation runs.
 */
public interface OnBackPressHandler {

    /**
     * @return true if back press was handled
     */
    boolean isBackPressHandled();

}
