package net.belbetec.advertising.core;

/**
 * Callback for loading the next advertising URL
 */
@Deprecated
public interface AdvertisingSourceCallback {

    /**
     * AdvertisingLoader implements this by starting a new load of the given URL.
     */
    void onNextUrl(String url);

}
