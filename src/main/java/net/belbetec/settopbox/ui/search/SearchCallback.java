/*
 * Declares two notifications: one for when the search screen is shown, one for when it is hidden.
 */
package net.belbetec.settopbox.ui.search;

public interface SearchCallback {
    void onSearchShow();

    void onSearchHide();
}
