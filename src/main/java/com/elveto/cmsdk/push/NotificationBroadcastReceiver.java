/*
 * Handles touches on push notifications. It reads the template and an optional button from the
 * intent, reports an open event when a template is present, then sends the deep link registered
 * for the touched id, or else the app's default pending intent. A button touch takes precedence
 * over the notification's own action id. When neither a deep link nor a default intent exists, the
 * touch is only logged.
 */
package com.elveto.cmsdk.push;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elveto.cmsdk.managers.CMSDKManager;
import com.elveto.cmsdk.managers.PushNotificationManager;
import com.elveto.cmsdkCore.events.CMSDKInternalEventUtils;
import com.elveto.cmsdkCore.events.MediaEvent;
import com.elveto.cmsdkCore.util.Logger;

import java.util.HashMap;

/**
 * Receives touches on push notifications and their buttons: reports the open, then fires the
 * deep link the app registered for the button (or for the notification's action), else the
 * app's default push intent.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "NotificationBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationTemplate template = (NotificationTemplate) intent.getSerializableExtra(PushNotificationManager.EXTRA_NOTIFICATION_TEMPLATE);
        NotificationButtonTemplate button = (NotificationButtonTemplate) intent.getSerializableExtra(PushNotificationManager.EXTRA_NOTIFICATION_BUTTON_TEMPLATE);

        String actionId = null;
        String action = null;
        // A button extra means a button was touched, so its id picks the deep link and the event
        // action is push_button. Otherwise the notification body was touched.
        if (button != null) {
            actionId = button.getButtonId();
            action = "push_button";
        } else if (template != null) {
            actionId = template.getActionId();
            action = "push";
        }
        // Without a template no event is reported, but a button alone still fires its deep link.
        if (template != null) {
            HashMap<String, String> options = new HashMap<>();
            options.put("action", action);
            CMSDKManager.getInstance().reportEvent(CMSDKInternalEventUtils.createCMSDKInternalNotificationMediaEvent(
                    template.getNotificationId(), MediaEvent.EventTypes.open, options));
        }

        PushNotificationManager manager = PushNotificationManager.getInstance();
        // A null or empty id skips the lookup. A notification with no action_id, for example, goes
        // straight to the default intent.
        PendingIntent target = TextUtils.isEmpty(actionId) ? null : manager.getPushDeepLink(actionId);
        if (target == null) {
            target = manager.getPushDefaultPendingIntent();
        }
        if (target == null) {
            Logger.log(TAG, "no intent registered for " + action + " " + actionId);
            return;
        }
        try {
            target.send();
        } catch (PendingIntent.CanceledException e) {
            Logger.log(TAG, "onReceive", e);
        }
    }
}
