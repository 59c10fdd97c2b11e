package net.belbetec.settopbox.ui.main;

import java.util.List;

import net.belbetec.api.response.screen.GetMainScreenResponse;
import net.belbetec.api.response.screen.Screen;
import net.belbetec.settopbox.ui.common.BaseView;

/**
 * Callbacks MainPresenter uses to push the screen list, progress state and inbox flag to the UI.
 */
public interface MainView extends BaseView {

    void showItems(List<Screen> items, GetMainScreenResponse.Head head);

    void showProgress();

    void hideProgress();

    void showCheckedInbox(boolean has);

}
