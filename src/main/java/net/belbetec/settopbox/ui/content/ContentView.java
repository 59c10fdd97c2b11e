/*
 * Callbacks that ContentPresenter drives: the screen grid fills all rows, category items fill one
 * lazily loaded row, and progress is shown and hidden around requests.
 */
package net.belbetec.settopbox.ui.content;

import java.util.List;

import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.screen.grid.GetScreenGridResponse;
import net.belbetec.api.response.screen.grid.GridCategory;
import net.belbetec.settopbox.ui.common.BaseView;

public interface ContentView extends BaseView {

    void showItems(List<GridCategory> items, GetScreenGridResponse response);

    void showCategoryItems(GridCategory category, List<Item> items);

    void showProgress();

    void hideProgress();
}
