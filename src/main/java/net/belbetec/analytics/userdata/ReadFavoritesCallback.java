/*
 * Carries a favorites read result back: ids through onSuccess, errors through onError, items only
 * where onSuccessItems is overridden.
 */
package net.belbetec.analytics.userdata;

import java.util.List;

import net.belbetec.api.response.common.Item;

import org.apache.commons.lang3.NotImplementedException;

public interface ReadFavoritesCallback {

    void onSuccess(List<Long> favoriteList);

    default void onSuccessItems(List<Item> favoriteItems) {
        throw new NotImplementedException("This method should be overridden");
    }

    void onError();
}
