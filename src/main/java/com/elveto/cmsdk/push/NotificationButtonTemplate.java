package com.elveto.cmsdk.push;

import java.io.Serializable;

/**
 * A button of a push notification: its id (also the deep link it fires) and its text.
 */
public class NotificationButtonTemplate implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String buttonId;
    private final String text;

    public NotificationButtonTemplate(String buttonId, String text) {
        this.buttonId = buttonId;
        this.text = text;
    }

    public String getButtonId() {
        return buttonId;
    }

    public String getText() {
        return text;
    }
}
