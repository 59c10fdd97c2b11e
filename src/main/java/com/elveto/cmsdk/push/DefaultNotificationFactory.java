/*
 * The default NotificationFactory. It fills the builder with the template's title and text, the
 * app's icon and one action per button. It also makes expanded views from the expanded layout with
 * the title and text set. Every touch target is a broadcast pending intent from
 * PushNotificationManager, built either for the template alone or for one of its buttons.
 */
package com.elveto.cmsdk.push;

import android.app.Notification;
import android.content.Context;

import com.elveto.cmsdk.R;
import com.elveto.cmsdk.managers.PushNotificationManager;

/**
 * The SDK's notifications: title, text, the app's icon, a button per template button, and an
 * expanded layout with the image.
 */
public class DefaultNotificationFactory implements NotificationFactory {

    public DefaultNotificationFactory() {
    }

    /**
     * Falls back to a platform chat icon when the application info reports no icon (zero).
     */
    static int getSmallIcon(Context context) {
        int icon = context.getApplicationInfo().icon;
        return icon != 0 ? icon : android.R.drawable.stat_notify_chat;
    }

    @Override
    public NotificationViews getNotificationViews(Context context, NotificationTemplate template) {
        NotificationViews views = new NotificationViews(context.getPackageName(), R.layout.cmsdk_notification_expanded,
                PushNotificationManager.getInstance().createBroadcastPendingIntent(template), getSmallIcon(context));
        views.setTextViewText(R.id.cmsdk_notification_title, template.getTitle());
        views.setTextViewText(R.id.cmsdk_notification_text, template.getText());
        return views;
    }

    @Override
    public Notification getNotification(Context context, NotificationTemplate template, NotificationBuilder builder) {
        // The ticker repeats the text, and auto-cancel removes the notification once it is
        // touched.
        builder.setContentTitle(template.getTitle())
                .setContentText(template.getText())
                .setTicker(template.getText())
                .setSmallIcon(getSmallIcon(context))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        // Buttons keep template order and get no icon. Each has its own pending intent, so the
        // receiver can tell which one was touched.
        for (NotificationButtonTemplate button : template.getButtons()) {
            builder.addAction(0, button.getText(), PushNotificationManager.getInstance().createBroadcastPendingIntent(template, button));
        }
        return builder.build();
    }
}
