/*
 * Gives analytics a user-data object whose item-position lookup reads the last stored position for
 * an item id from preferences at the moment each lookup happens.
 */
package net.belbetec.settopbox.provider;

import net.belbetec.analytics.userdata.CombinedUserData;
import net.belbetec.analytics.userdata.UserData;
import net.belbetec.analytics.userdata.UserDataProvider;
import net.belbetec.settopbox.data.ServiceLocator;

public class UserDataProviderImpl implements UserDataProvider {

    @Override
    public UserData getUserData() {
        return new CombinedUserData(itemId ->
                ServiceLocator.getInstance().getPreferences().getLastItemPosition(itemId));
    }
}
