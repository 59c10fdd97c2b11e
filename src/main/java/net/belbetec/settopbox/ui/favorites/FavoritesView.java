/*
 * Callbacks through which the favorites presenter gives results to the UI.
 */
package net.belbetec.settopbox.ui.favorites;

import java.util.List;

import net.belbetec.api.response.common.Item;

public interface FavoritesView {

    void showFavoriteItems(List<Item> items);

    void showFavoriteEmpty();

}
