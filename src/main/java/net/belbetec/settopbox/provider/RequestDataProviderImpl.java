/*
 * Gives the API layer its server URL, read from the shared preferences on every call, and returns
 * the same fixed text "Error" for any error code.
 */
package net.belbetec.settopbox.provider;

import net.belbetec.api.RequestDataProvider;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.preferences.PreferencesManager;

public class RequestDataProviderImpl implements RequestDataProvider {

    private ServiceLocator serviceLocator = ServiceLocator.getInstance();
    private PreferencesManager preferencesManager = serviceLocator.getPreferences();

    @Override
    public String getServerUrl() {
        return preferencesManager.getApiServerUrl();
    }

    @Override
    public String getError(int code) {
        return "Error";
    }
}
