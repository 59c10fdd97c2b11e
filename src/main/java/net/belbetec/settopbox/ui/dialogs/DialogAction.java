/*
 * Callback that a dialog button runs when it is clicked.
 */
package net.belbetec.settopbox.ui.dialogs;

public interface DialogAction {

    void execute();

}
