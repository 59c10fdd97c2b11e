package net.belbetec.analytics.userdata;

/**
 * Gives the application its user-data backend.
 */
public interface UserDataProvider {

    UserData getUserData();
}
