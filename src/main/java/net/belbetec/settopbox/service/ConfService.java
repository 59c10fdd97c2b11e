/*
 * Fetches an advertising configuration update for a given timestamp string as a background job
 * and, if the response passes validation, installs its advertising settings on the application and
 * flags advertising for re-initialisation. start enqueues the work with the timestamp as an extra;
 * onHandleWork runs the request, reports request and response timing to analytics, and checks the
 * result through validateResponse. Missing input, an invalid response and any exception only
 * produce a debug log, leaving the current configuration unchanged.
 */
package net.belbetec.settopbox.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import net.belbetec.api.request.config.ConfigurationUpdateRequest;
import net.belbetec.api.response.advertising.Advertising;
import net.belbetec.api.response.config.ConfigurationUpdateResponse;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class ConfService extends JobIntentService {
    private static final String TAG = "ConfService";

    private static final String ARG_TIME = "arg_time";
    /**
     * Job id passed to enqueueWork; work for this service is always enqueued under this same id.
     */
    private static int CONF_SERVICE_JOB_ID = 2;

    public static void start(Context context, String timestamp) {
        Intent starter = new Intent(context, ConfService.class);
        starter.putExtra(ARG_TIME, timestamp);
        JobIntentService.enqueueWork(context, ConfService.class, CONF_SERVICE_JOB_ID, starter);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            Logger.debug(TAG, "onHandleIntent()");

            String time;
            // Without a timestamp extra no request is made and the job ends after logging.
            if (intent != null && intent.getStringExtra(ARG_TIME) != null) {
                time = intent.getStringExtra(ARG_TIME);
            } else {
                Logger.debug(TAG, "not correct data for request");
                return;
            }

            ConfigurationUpdateRequest request = new ConfigurationUpdateRequest(time);

            AnalyticsHelper.amsRequest(request.getRequestString());
            // Taken right before performAction so the reported time covers only the request; for
            // example 1000 ms before and 1250 ms after reports 250 ms.
            long requestTime = System.currentTimeMillis();

            ConfigurationUpdateResponse confResponse = request.performAction();

            if (confResponse != null && confResponse.getOperation() != null) {
                AnalyticsHelper.amsResponse(System.currentTimeMillis() - requestTime,
                        confResponse.getOperation().isFromCache(), request.getRequestString());
            }

            // Returns null when all checks pass, otherwise the message of the first failing one;
            // the order matters because each check dereferences what the earlier one confirmed
            // non-null.
            String error = validateResponse(confResponse);

            if (error != null) {
                Logger.debug(TAG, "error in response -> " + error);
                return;
            }

            Advertising newConfiguration = confResponse.getConfiguration().getAdvertising();
            TvApplication.getInstance().setAdvertisingConfig(newConfiguration);
            // The re-init flag is set only after the new configuration is in place.
            TvApplication.getInstance().setNeedReInitAdvertising(true);

        } catch (Exception e) {
            Logger.debug(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Checks run from outer to inner object: response, validity, configuration, then advertising.
     */
    private String validateResponse(ConfigurationUpdateResponse confResponse) {
        if (confResponse == null) {
            return "response is null";
        }

        if (!confResponse.isValid()) {
            return "response is not valid";
        }

        if (confResponse.getConfiguration() == null) {
            return "configuration is null";
        }

        if (confResponse.getConfiguration().getAdvertising() == null) {
            return "advertising configs are null";
        }

        return null;
    }
}
