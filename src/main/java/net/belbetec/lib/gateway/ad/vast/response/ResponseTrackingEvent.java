/*
 * Binds one tracking entry: the event attribute gives the event name, and the element text gives
 * the link that ResponseParser files under that name.
 */
package net.belbetec.lib.gateway.ad.vast.response;

import com.google.gson.annotations.SerializedName;

public class ResponseTrackingEvent {
    @SerializedName("@event")
    private String eventName;
    @SerializedName("$")
    private String eventNotificationLink;

    public String getEventName() {
        return eventName;
    }

    public String getEventNotificationLink() {
        return eventNotificationLink;
    }
}
