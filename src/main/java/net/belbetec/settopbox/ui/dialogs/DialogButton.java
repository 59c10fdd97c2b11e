/*
 * Pairs a button label with the action that InfoDialog runs when the button is clicked. Both are
 * fixed at construction.
 */
package net.belbetec.settopbox.ui.dialogs;

public class DialogButton {

    private String title;
    private DialogAction action;

    public DialogButton(String title, DialogAction action) {
        this.title = title;
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public DialogAction getAction() {
        return action;
    }
}
