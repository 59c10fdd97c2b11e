/*
 * Receives the outcome of each AdvertisingLoader load on the main thread.
 */
package net.belbetec.advertising.core;

@Deprecated
public interface AdvertisingLoaderCallback {

    void onAdvertisingLoaded(Advertising advertising);

    void onAdvertisingError(Throwable e);

}
