/*
 * Holds the title, message and optional button list that InfoDialog renders. The buttons stay null
 * until setButtons is called, and InfoDialog treats null as having no buttons. The showProgress
 * flag is kept here with its own getter and setter.
 */
package net.belbetec.settopbox.ui.dialogs;

import java.util.List;

public class InfoDialogBundle {

    private String title;
    private String message;
    private List<DialogButton> buttons;
    private boolean showProgress;

    public InfoDialogBundle(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public void setButtons(List<DialogButton> buttons) {
        this.buttons = buttons;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public List<DialogButton> getButtons() {
        return buttons;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }
}
