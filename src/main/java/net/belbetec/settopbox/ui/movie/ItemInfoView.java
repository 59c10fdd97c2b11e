package net.belbetec.settopbox.ui.movie;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.ui.common.BaseView;

/**
 * Callbacks through which ItemInfoPresenter reports load progress, the loaded Item or a failure,
 * delivered on the main thread.
 */
public interface ItemInfoView extends BaseView {
    void showItemError();

    void showItemProgress();

    void hideItemProgress();

    void showItem(Item item);
}
