/*
 * Turns the data map of a push message into a serializable template, which notification intents
 * carry as an extra. Every field is copied as text once, in the constructor. The buttons value is
 * parsed from JSON there too, so later reads never parse.
 */
package com.elveto.cmsdk.push;

import com.elveto.cmsdkCore.util.JSONParserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The content of a push message: "notification_id" (a number), "title", "text", "image" (URL),
 * "action_id" (the deep link the notification fires) and "buttons" (JSON text of
 * {"buttons":[{"id":…,"text":…}]}).
 */
public class NotificationTemplate implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String notificationId;
    private final String title;
    private final String text;
    private final String image;
    private final String actionId;
    /**
     * Empty when the message has no buttons or they cannot be read; never null.
     */
    private final ArrayList<NotificationButtonTemplate> buttons = new ArrayList<>();

    public NotificationTemplate(Map pushData) {
        notificationId = value(pushData, "notification_id");
        title = value(pushData, "title");
        text = value(pushData, "text");
        image = value(pushData, "image");
        actionId = value(pushData, "action_id");
        String buttonsJson = value(pushData, "buttons");
        // When the buttons text is missing or parses to null, no buttons are added.
        Map<Object, Object> parsed = buttonsJson == null ? null : JSONParserUtil.parse(buttonsJson);
        Object list = parsed == null ? null : parsed.get("buttons");
        if (list instanceof List) {
            for (Object item : (List) list) {
                // Entries without an id are skipped, and a missing text becomes an empty label.
                // [{"id":"a"},{"text":"b"}] yields one button, with id a and empty text.
                if (item instanceof Map && ((Map) item).get("id") != null) {
                    Object buttonText = ((Map) item).get("text");
                    buttons.add(new NotificationButtonTemplate(((Map) item).get("id").toString(),
                            buttonText == null ? "" : buttonText.toString()));
                }
            }
        }
    }

    /**
     * Any non-null value, such as a number, is turned into its string form; an absent key gives
     * null. The map itself must not be null.
     */
    private static String value(Map data, String key) {
        Object value = data.get(key);
        return value == null ? null : value.toString();
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getActionId() {
        return actionId;
    }

    /**
     * Returns the template's own list, so changing it changes the template.
     */
    public ArrayList<NotificationButtonTemplate> getButtons() {
        return buttons;
    }

    @Override
    public String toString() {
        // Shows only the number of buttons, not their contents.
        return "NotificationTemplate{id=" + notificationId + ", title=" + title + ", text=" + text
                + ", image=" + image + ", actionId=" + actionId + ", buttons=" + buttons.size() + "}";
    }
}
