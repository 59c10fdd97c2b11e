/*
 * Contract the search presenter drives: turning progress on and off, and showing the result rows.
 */
package net.belbetec.settopbox.ui.search;

import java.util.List;

import net.belbetec.api.response.screen.category.ScreenItem;
import net.belbetec.settopbox.ui.common.BaseView;

public interface SearchView extends BaseView {
    void showProgress();
    void hideProgress();
    void showItems(List<ScreenItem> screenItems);
}
