package com.elveto.cmsdk.push;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.elveto.cmsdk.managers.PushNotificationManager;

/**
 * Notification builder of push messages: touching the notification goes through the SDK's
 * receiver.
 */
public class NotificationBuilder extends NotificationCompat.Builder {

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    public NotificationBuilder setContentIntent(NotificationTemplate template) {
        setContentIntent(PushNotificationManager.getInstance().createBroadcastPendingIntent(template));
        return this;
    }
}
