/*
 * Callbacks through which RecentPresenter delivers either the recent items or the empty state.
 */
package net.belbetec.settopbox.ui.recent;

import java.util.List;

import net.belbetec.api.response.common.Item;

public interface RecentView {
    void showRecentItems(List<Item> result);
    void showRecentEmpty();
}
