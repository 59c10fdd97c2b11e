/*
 * Stores the user profile string from a successful analytics profile read in the shared
 * preferences; on error nothing is written, so any previously stored profile is kept.
 */
package net.belbetec.settopbox.provider;

import net.belbetec.analytics.userdata.ReadUserProfileCallback;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.preferences.PreferencesManager;

public class ReadUserProfileCallbackImpl implements ReadUserProfileCallback {

    private PreferencesManager preferencesManager = ServiceLocator.getInstance().getPreferences();

    @Override
    public void onSuccess(String userProfile) {
        preferencesManager.setUserProfile(userProfile);
    }

    @Override
    public void onError() {
        // do nothing
    }
}
