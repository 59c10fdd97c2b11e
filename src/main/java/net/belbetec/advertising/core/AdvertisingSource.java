/*
 * Supplies the emission logic that AdvertisingLoader wraps with Observable.create.
 */
package net.belbetec.advertising.core;

import io.reactivex.ObservableOnSubscribe;

@Deprecated
public interface AdvertisingSource {

    ObservableOnSubscribe<Advertising> source(String url);

}
