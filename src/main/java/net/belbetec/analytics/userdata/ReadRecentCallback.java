/*
 * Carries a recent-list read result back: ids through onSuccess, errors through onError;
 * onSuccessItems throws unless overridden.
 */
package net.belbetec.analytics.userdata;

import java.util.List;

import net.belbetec.api.response.common.Item;

import org.apache.commons.lang3.NotImplementedException;

public interface ReadRecentCallback {

    void onSuccess(List<Long> recentList);

    default void onSuccessItems(List<Item> recentItems) {
        throw new NotImplementedException("This method should be overridden");
    }

    void onError();
}
