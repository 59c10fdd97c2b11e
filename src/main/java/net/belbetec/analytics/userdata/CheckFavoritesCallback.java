package net.belbetec.analytics.userdata;

/**
 * Answer of a favorite or recent check.
 */
public interface CheckFavoritesCallback {

    void onSuccess(boolean result);

    void onError();
}
