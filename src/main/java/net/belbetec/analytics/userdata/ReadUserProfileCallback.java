package net.belbetec.analytics.userdata;

/**
 * Answer of a profile read. The profile may be null when none is stored.
 */
public interface ReadUserProfileCallback {

    void onSuccess(String userProfile);

    void onError();
}
