/*
 * Gives an AppAnalytic whose every method has an empty body, so a caller can hold it in place of a
 * working analytics object, and all configuration, lifecycle and send calls do nothing. It keeps
 * no state, so calls may come in any order, init need not precede start or sendEvent, and null
 * arguments are never read.
 */
package net.belbetec.analytics;

import android.app.Application;

import com.elveto.cmsdkCore.CMSDKTypes;

import net.belbetec.analytics.Belbetec.Configuration;

public class NoAppAnalytic implements AppAnalytic {
    @Override
    public void setUserId(String userId) {

    }

    @Override
    public void setCM(boolean isCMEnable) {

    }

    @Override
    public void setBelbetec(boolean isBelbetecEnable) {

    }

    @Override
    public void setCommonConfiguration(Configuration configuration) {

    }

    @Override
    public void setSilentUser(String userId) {

    }

    @Override
    public void updateConfiguration(String name, String propId) {

    }

    @Override
    public void init(Application application) {

    }

    @Override
    public void init(Application context, boolean isTest) {

    }

    @Override
    public void init(Application application, CMSDKTypes.InitializationParams initializationParams) {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void sendEvent(String eventName, Parameters parameters) {

    }

    @Override
    public void sendMediaEvent(String eventName, String id, CMSDKTypes.ContentType type, Parameters parameters) {

    }

    @Override
    public void sendAdvertisingEvent(String eventName, Parameters parameters) {

    }
}
