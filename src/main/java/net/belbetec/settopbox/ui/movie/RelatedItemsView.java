/*
 * Receives the items to show as related, delivered by RelatedItemsPresenter on the main thread.
 */
package net.belbetec.settopbox.ui.movie;

import java.util.List;

import net.belbetec.api.response.common.Item;

public interface RelatedItemsView {

    void showRelated(List<Item> itemsList);
}
