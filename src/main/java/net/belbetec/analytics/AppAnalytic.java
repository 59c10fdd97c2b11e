/*
 * Declares what an analytics backend wrapper offers: three init variants, user identification,
 * three event senders taking a CMEvents name, configuration updates, backend toggles and
 * start/stop; AnalyticsManager implements it by forwarding each call to its delegates.
 */
package net.belbetec.analytics;

import android.app.Application;

import com.elveto.cmsdkCore.CMSDKTypes;

import net.belbetec.analytics.Belbetec.Configuration;

public interface AppAnalytic {

    void init(Application application);

    void init(Application application, boolean debugLogEnabled);

    void init(Application application, CMSDKTypes.InitializationParams params);

    void setSilentUser(String accountId);

    void setUserId(String userId);

    void sendEvent(@CMEvents.EventType String event, Parameters parameters);

    void sendMediaEvent(@CMEvents.EventType String event,
                        String id,
                        CMSDKTypes.ContentType type,
                        Parameters parameters);

    void sendAdvertisingEvent(@CMEvents.EventType String event,
                              Parameters parameters);

    void setCommonConfiguration(Configuration global);

    void updateConfiguration(@Constants.ConfigurationParams String key, String value);

    /**
     * setBelbetec and setCM switch the two backends on or off in AnalyticsManager.
     */
    void setBelbetec(boolean value);

    void setCM(boolean value);

    void stop();

    void start();
}
