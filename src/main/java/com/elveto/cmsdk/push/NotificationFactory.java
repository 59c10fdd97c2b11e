package com.elveto.cmsdk.push;

import android.app.Notification;
import android.content.Context;

/**
 * Builds the notifications of push messages; apps may register their own.
 */
public interface NotificationFactory {

    /**
     * @return the expanded views shown with the message's image, or null for none
     */
    NotificationViews getNotificationViews(Context context, NotificationTemplate template);

    Notification getNotification(Context context, NotificationTemplate template, NotificationBuilder builder);
}
