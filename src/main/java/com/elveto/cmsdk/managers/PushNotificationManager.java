/*
 * Builds and posts system notifications from received push data, and holds the settings that shape
 * them. processNotification reports the receipt, then hands the message map to a background
 * NotificationTasker. That task asks the current NotificationFactory for views, may download the
 * template image, makes sure a channel exists, and either builds an expanded big-text notification
 * itself or lets the factory build it. The result is posted on the main thread under the
 * template's notification id. The singleton also keeps the default and custom factories, a default
 * PendingIntent and deep-link intents by address, and it builds the broadcast PendingIntents that
 * send taps to NotificationBroadcastReceiver.
 */
package com.elveto.cmsdk.managers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.elveto.cmsdk.R;
import com.elveto.cmsdk.logic.bitmap.workers.WorkerUtil;
import com.elveto.cmsdk.push.DefaultNotificationFactory;
import com.elveto.cmsdk.push.DefaultRichPushMessageFactory;
import com.elveto.cmsdk.push.NotificationBroadcastReceiver;
import com.elveto.cmsdk.push.NotificationBuilder;
import com.elveto.cmsdk.push.NotificationButtonTemplate;
import com.elveto.cmsdk.push.NotificationFactory;
import com.elveto.cmsdk.push.NotificationTemplate;
import com.elveto.cmsdk.push.NotificationViews;
import com.elveto.cmsdk.push.RichPushMessageFactory;
import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.logic.event.EventReporter;
import com.elveto.cmsdkCore.managers.BaseManager;
import com.elveto.cmsdkCore.util.Logger;
import com.elveto.cmsdkCore.util.Utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is responsible to handle push notifications.
 * The appearance of the notifications is delegated to a {@link NotificationFactory} and the
 * rich push messages to a {@link RichPushMessageFactory}; both can be replaced by custom ones.
 */
public class PushNotificationManager extends BaseManager {
    private static final String TAG = "NotificationViewsManager";

    /**
     * Extra keys under which the broadcast intents carry the notification template and the button
     * template to NotificationBroadcastReceiver.
     */
    public static final String EXTRA_NOTIFICATION_TEMPLATE = "extra.notification.template";
    public static final String EXTRA_NOTIFICATION_BUTTON_TEMPLATE = "extra.notification.button.template";

    /**
     * Maps a deep-link address to its PendingIntent. Registering the same address again replaces
     * the earlier intent, and an unregistered address looks up to null.
     */
    private Map<String, PendingIntent> mMapRegisteredIntents = new HashMap<>();
    private PendingIntent mPushDefaultPendingIntent;
    private NotificationFactory mDefaultNotificationFactory;
    private NotificationFactory mCustomNotificationFactory;

    private RichPushMessageFactory mDefaultRPMFactory;
    private RichPushMessageFactory mCustomRPMFactory;

    /**
     * Volatile so that the unlocked read in getInstance never sees a reference published before
     * initialize has finished.
     */
    private volatile static PushNotificationManager mInstance;

    public static PushNotificationManager getInstance()  {
        if (mInstance==null) {
            synchronized (PushNotificationManager.class) {
                if (mInstance==null) {
                    // The instance is initialized in a local and only then published, so no thread
                    // gets it with null default factories.
                    PushNotificationManager lInstance = new PushNotificationManager();
                    lInstance.initialize();
                    mInstance = lInstance;
                }}}
        return mInstance;
    }

    private void initialize() {
        mDefaultNotificationFactory = new DefaultNotificationFactory();
        mDefaultRPMFactory = new DefaultRichPushMessageFactory();
    }

    /**
     * A custom factory, when set, takes precedence over the default, and setting it back to null
     * returns to the default. The tasker calls this on every build, so a change applies to
     * notifications processed afterwards.
     */
    public NotificationFactory getNotificationFactory() {
        return mCustomNotificationFactory == null ?
                mDefaultNotificationFactory :
                    mCustomNotificationFactory;
    }

    /**
     * Same precedence rule as getNotificationFactory, applied to rich push messages.
     */
    public RichPushMessageFactory getRichPushMessageFactory() {
        return mCustomRPMFactory == null ?
                mDefaultRPMFactory :
                    mCustomRPMFactory;
    }

    public NotificationFactory getDefaultNotificationFactory() {
        return mDefaultNotificationFactory;
    }

    public RichPushMessageFactory getDefaultRPMFactory() {
        return mDefaultRPMFactory;
    }

    public void setCustomNotificationFactory(NotificationFactory pCustomFactory) {
        mCustomNotificationFactory = pCustomFactory;
    }

    public void setCustomRPMFactory(RichPushMessageFactory pCustomFactory) {
        mCustomRPMFactory = pCustomFactory;
    }

    public void registerPushDefault(PendingIntent pPendingIntent) {
        mPushDefaultPendingIntent = pPendingIntent;
    }

    public void registerPushDeepLink(String pDeepLinkAddress, PendingIntent pPendingIntent) {
        mMapRegisteredIntents.put(pDeepLinkAddress, pPendingIntent);
    }

    public PendingIntent getPushDeepLink(String pPushDeepLink) {
        return mMapRegisteredIntents.get(pPushDeepLink);
    }

    public PendingIntent getPushDefaultPendingIntent() {
        return mPushDefaultPendingIntent;
    }

    /*
     * Main flow to process the data of a received notification
     */
    public void processNotification(Context pContext, Map pMsgData) {
        // Messages without a notification_id are ignored entirely, since that id later becomes the
        // system notification id. When notifications are disabled for the app, only the receipt
        // event is skipped; the notification is still built and posted.
        if (pMsgData!=null && pMsgData.containsKey("notification_id")) {
            if (Utils.areNotificationsEnabled(pContext)) {
                EventReporter.onNotificationReceived(pContext,
                        pMsgData.get("notification_id").toString());
            } else {
                Logger.log(TAG, "areNotificationsEnabled=false");
            }
            NotificationManager lNotMan = (NotificationManager) pContext.
                    getSystemService(Context.NOTIFICATION_SERVICE);
            // Building runs off the main thread because the template image may be downloaded. The
            // task reads whichever factory is in effect when it runs.
            NotificationTasker lNotificationTasker =
                    new NotificationTasker(pContext, pMsgData, lNotMan, this);
            lNotificationTasker.execute();
        }
    }

    public PendingIntent createBroadcastPendingIntent(NotificationButtonTemplate
                                                                  pNotificationButtonTemplate) {
        // No notification template is attached, so the receiver gets a null template extra.
        return createBroadcastPendingIntent(null, pNotificationButtonTemplate);
    }

    /**
     * Same as the button variant, with the notification's template too, so that the tap is
     * reported as an open of that notification.
     */
    public PendingIntent createBroadcastPendingIntent(NotificationTemplate pTemplate, NotificationButtonTemplate
                                                                  pNotificationButtonTemplate) {

        // The button template must not be null because its id becomes the action; pTemplate may be
        // null.
        Intent lBroadcastIntent = new Intent(Configuration.GLOBALCONTEXT, NotificationBroadcastReceiver.class);
        lBroadcastIntent.putExtra(EXTRA_NOTIFICATION_TEMPLATE, pTemplate);
        lBroadcastIntent.putExtra(EXTRA_NOTIFICATION_BUTTON_TEMPLATE,
                pNotificationButtonTemplate );
        // The action carries the button id because PendingIntent matching ignores extras. With the
        // fixed request code 1 and FLAG_UPDATE_CURRENT, two buttons with the same action would
        // share one PendingIntent, and the later call would overwrite the extras of the earlier
        // one.
        lBroadcastIntent.setAction(pNotificationButtonTemplate.getButtonId());

        return PendingIntent.getBroadcast(Configuration.GLOBALCONTEXT, 1,
                lBroadcastIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public PendingIntent createBroadcastPendingIntent(NotificationTemplate
                                                                  pTemplate)  {

        Intent lBroadcastIntent = new Intent(Configuration.GLOBALCONTEXT, NotificationBroadcastReceiver.class);
        lBroadcastIntent.putExtra(EXTRA_NOTIFICATION_TEMPLATE, pTemplate);
        // Uses the notification id as the action, so each notification gets its own PendingIntent
        // under the same matching rule. The template must not be null.
        lBroadcastIntent.setAction(pTemplate.getNotificationId());
        return PendingIntent.getBroadcast(Configuration.GLOBALCONTEXT, 1,
                lBroadcastIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /*
     * Inner class responsible to handle asynchronously the building of the notification, since
     * the notification template can carry an URL for an image that is downloaded in background.
     * The notification views and the notification itself are obtained from the current
     * NotificationFactory.
     */
    private static class NotificationTasker extends AsyncTask<Void, Void, Notification> {
        /**
         * Held weakly so that a pending task does not keep the manager reachable. If the manager
         * has been collected, the task produces no notification.
         */
        private WeakReference<PushNotificationManager> pushNotificationManagerWeakReference;
        /**
         * Set in doInBackground and read in onPostExecute for the notification id, so it stays
         * null when the task returns early.
         */
        private NotificationTemplate template;
        private Map data;
        private Context context;
        private NotificationManager notificationManager;

        public NotificationTasker(Context pContext, Map pData, NotificationManager pNotificationManager, PushNotificationManager pushNotificationManager) {
            this.data = pData;
            this.notificationManager = pNotificationManager;
            this.context = pContext;
            this.pushNotificationManagerWeakReference = new WeakReference<>(pushNotificationManager);
        }

        @Override
        protected Notification doInBackground(Void... params) {

            PushNotificationManager pushNotificationManager = pushNotificationManagerWeakReference.get();
            if (pushNotificationManager == null) {
                return null;
            }

            template = new NotificationTemplate(data);
            Logger.log(TAG, template.toString());

            NotificationFactory notificationFactory = pushNotificationManager
                    .getNotificationFactory();
            NotificationViews customNotificationView = notificationFactory.
                    getNotificationViews(context,
                            template);
            Bitmap lBitmap = null;
            // The image is fetched synchronously on this background thread. An empty or missing
            // image URL skips the download and leads to the factory path below.
            if (!TextUtils.isEmpty(template.getImage())) {
                lBitmap = WorkerUtil.getBitmapFromUrl(template.getImage(), context);
            }
            Notification lNotification = null;

            String channelName = context.getString(R.string.app_name);
            // The channel id is derived from the app name. For example, an app_name of "Demo"
            // gives "notification_channel_cmsdk_Demo", so every build reuses the same channel.
            String channelId = "notification_channel_cmsdk_" + channelName;
            // Channels exist only from Android O on, and Android treats re-creating an existing
            // channel id as an update, so this runs on every build without duplicating the
            // channel.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(
                        channelId,
                        channelName,
                        importance
                );
                notificationManager.createNotificationChannel(mChannel);
            }

            // This path needs both the factory's views and a downloaded bitmap. It builds a
            // big-text notification that uses the image as its large icon and takes the tap intent
            // and small icon from the views. Otherwise the factory builds the whole notification
            // from a builder whose content intent is derived from the template.
            if ((customNotificationView != null) && (lBitmap != null)) {
                NotificationCompat.BigTextStyle lBigTextStyle = new NotificationCompat.BigTextStyle();
                lBigTextStyle.bigText(template.getText());
                lNotification = new NotificationCompat.Builder(context,
                        channelId)
                        .setLargeIcon(lBitmap)
                        .setContentTitle(template.getTitle())
                        .setContentText(template.getText())
                        .setTicker(template.getText())
                        .setWhen(System.currentTimeMillis())
                        .setContentIntent(customNotificationView.getContentPendingIntent())
                        .setSmallIcon(customNotificationView.getSmallIcon())
                        .setAutoCancel(true)
                        .setStyle(lBigTextStyle)
                        .build();
                        // The factory's views are set as the expanded layout after build, which
                        // requires NotificationViews to be assignable to RemoteViews.
                        lNotification.bigContentView = customNotificationView;
            } else {
                lNotification =
                        notificationFactory.getNotification(context, template,
                                new NotificationBuilder(context, channelId)
                                        .setContentIntent(template));
            }
            return lNotification;
        }

            @Override
        protected void onPostExecute(Notification pNotification) {
            // Runs on the main thread after doInBackground. A null result, from a collected
            // manager or from a factory that returned null, is only logged.
            if (pNotification == null) {
                Logger.log(TAG, "Error creating Notification");
            } else {
                // The id string is parsed as the system notification id, so a later message with
                // the same id replaces the shown notification. A non-numeric id throws
                // NumberFormatException here.
                notificationManager.notify(Integer.valueOf(template.getNotificationId()),
                        pNotification);
            }
        }
    }
}
