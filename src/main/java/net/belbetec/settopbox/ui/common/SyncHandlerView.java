package net.belbetec.settopbox.ui.common;

/**
 * Implemented by views which can update their UI data.
 */
public interface SyncHandlerView {

    /**
     * Refreshes the view from current data; takes no arguments, so implementers fetch their own
     * data.
     */
    void updateViewData();

}
