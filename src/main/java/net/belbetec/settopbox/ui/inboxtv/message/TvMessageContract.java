/*
 * Defines the calls between the inbox message screen and its presenter: the presenter receives
 * lifecycle and user events, and the view opens a loaded Item and reports isElveto.
 */
package net.belbetec.settopbox.ui.inboxtv.message;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.ui.common.BaseView;
import net.belbetec.settopbox.ui.inboxtv.viewmodel.InboxViewModel;

public interface TvMessageContract {
  interface Presenter {

    void onPause();

    void onResume();

    void onMessageOpened(InboxViewModel messageModel);

    void onMessageDeleted(InboxViewModel messageModel);

    void onChannelAction(InboxViewModel messageModel);
  }

  interface View extends BaseView {
    void openChannel(Item item);

    @Deprecated
    boolean isElveto();
  }
}
