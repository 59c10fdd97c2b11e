package com.elveto.cmsdk.push;

import android.app.PendingIntent;
import android.widget.RemoteViews;

/**
 * Expanded views of a push notification, with the intent fired when it is touched and its small
 * icon.
 */
public class NotificationViews extends RemoteViews {

    private final PendingIntent contentPendingIntent;
    private final int smallIcon;

    public NotificationViews(String packageName, int layoutId, PendingIntent contentPendingIntent, int smallIcon) {
        super(packageName, layoutId);
        this.contentPendingIntent = contentPendingIntent;
        this.smallIcon = smallIcon;
    }

    public PendingIntent getContentPendingIntent() {
        return contentPendingIntent;
    }

    public int getSmallIcon() {
        return smallIcon;
    }
}
