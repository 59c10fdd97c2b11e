/*
 * Receives Firebase Cloud Messaging callbacks. Each new registration token is passed to FCMManager
 * to be stored and uploaded, and each incoming message's data map goes to PushNotificationManager
 * with this service as the context.
 */
package com.elveto.cmsdk.logic.fcm;

import com.elveto.cmsdk.managers.PushNotificationManager;
import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.util.Logger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class CMSDKInstanceIDListenerService extends FirebaseMessagingService {

    private static final String TAG = "CMSDKInstanceIDListenerService";

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // Only the log line depends on the global context; the token is forwarded even when the
        // context is unset.
        if (Configuration.GLOBALCONTEXT != null)
            Logger.log(TAG, "onTokenRefresh:" + s);
        FCMManager.getInstance().sendTokenToServer(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        PushNotificationManager.getInstance().processNotification(this, remoteMessage.getData());
    }
}
