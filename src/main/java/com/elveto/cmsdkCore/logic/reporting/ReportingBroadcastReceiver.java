package com.elveto.cmsdkCore.logic.reporting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.util.Logger;

/**
 * Tells the app about the SDK's reporting: a broadcast within the app's package with a category
 * (1 tags, 2 events, 4 inbox badge) and a status (0 done; for tags 1 refused, 4 deleted, 5 kept
 * for later, 6 server error). Apps register a subclass for {@link #ACTION_REPORTING}.
 */
public class ReportingBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "ReportingBroadcastReceiver";

    public static final String ACTION_REPORTING = "com.elveto.cmsdk.action.REPORTING";
    public static final String EXTRA_CATEGORY = "category";
    public static final String EXTRA_STATUS = "status";

    public static void sendBroadcast(int category, int status) {
        Context context = Configuration.GLOBALCONTEXT;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_REPORTING);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_CATEGORY, category);
        intent.putExtra(EXTRA_STATUS, status);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        onReporting(intent.getIntExtra(EXTRA_CATEGORY, 0), intent.getIntExtra(EXTRA_STATUS, 0));
    }

    protected void onReporting(int category, int status) {
        Logger.log(TAG, "category=" + category + ", status=" + status);
    }
}
