package com.elveto.cmsdkCore.logic.event;

import android.content.Context;

import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.events.CMSDKInternalEventUtils;
import com.elveto.cmsdkCore.managers.CMSDKCoreManager;
import com.elveto.cmsdkCore.managers.EventManager;
import com.elveto.cmsdkCore.util.Logger;

import java.util.Random;

/**
 * Reports what happens to the SDK's notifications.
 */
public class EventReporter {

    private static final String TAG = "EventReporter";

    /**
     * Queues the receipt of a notification and schedules its sending after a random delay within
     * the notification receipt interval, so that devices do not all answer at once.
     */
    public static void onNotificationReceived(Context context, String notificationId) {
        Logger.log(TAG, "onNotificationReceived " + notificationId);
        EventManager.getInstance().reportEvent(CMSDKInternalEventUtils.createNotificationReceivedEvent(notificationId), false);

        int min = PersistentConfiguration.getInstance().getNotificationRcptMin();
        int max = PersistentConfiguration.getInstance().getNotificationRcptMax();
        long delayMs = 1000L * (min + (max > min ? new Random().nextInt(max - min + 1) : 0));
        CMSDKCoreManager.ScheduledSpecialEventsFlushJob.schedule(context, delayMs);
    }
}
