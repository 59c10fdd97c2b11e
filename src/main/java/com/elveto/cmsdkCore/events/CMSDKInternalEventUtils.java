package com.elveto.cmsdkCore.events;

import com.elveto.cmsdkCore.CMSDKTypes;

import java.util.HashMap;

/**
 * Builds the events the SDK reports about its own notifications and messages (media kind
 * "notification", keyed by the notification id).
 */
public class CMSDKInternalEventUtils {

    public static void addExtraData(Event event, String key, String value) {
        if (event != null) {
            event.addExtraData(key, value);
        }
    }

    public static Event createCMSDKInternalNotificationMediaEventWithAppAction(String notificationId, MediaEvent.CMSDKInternalEventTypes type) {
        return new MediaEvent(notificationId, MediaEvent.NOTIFICATION_KIND, type.name(), null);
    }

    public static MediaEvent createCMSDKInternalNotificationMediaEvent(String notificationId, MediaEvent.EventTypes type, HashMap<String, String> options) {
        return new MediaEvent(notificationId, MediaEvent.NOTIFICATION_KIND, type.name(), options);
    }

    public static ConsumptionEvent createCMSDKInternalNotificationConsumptionEvent(String notificationId, CMSDKTypes.ConsumptionType consumptionType,
                                                                                   String mediaIdNamespace, HashMap<String, String> tags) {
        return new ConsumptionEvent(notificationId, MediaEvent.NOTIFICATION_KIND, consumptionType, mediaIdNamespace, tags, 0, 0);
    }

    /**
     * A receipt event, sent by the scheduled special flush rather than with the batches.
     */
    public static Event createNotificationReceivedEvent(String notificationId) {
        Event event = createCMSDKInternalNotificationMediaEventWithAppAction(notificationId, MediaEvent.CMSDKInternalEventTypes.msg_received);
        event.setSpecialFlush(true);
        return event;
    }
}
