/*
 * Display contract for the live screen: progress control, the sections list, current and
 * per-channel EPG items, favorite items, channels and an error message, each pushed in as lists or
 * strings.
 */
package net.belbetec.settopbox.ui.live;

import java.util.List;

import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.screen.grid.GridCategory;
import net.belbetec.settopbox.ui.common.BaseView;

public interface LiveView extends BaseView {

    void showProgress();

    void hideProgress();

    void showSectionsList(List<GridCategory> userGenres);

    void showCurrentEpg(List<Item> currentEPG);

    void showFavoriteItems(List<Item> favoriteItems);

    void showChannels(List<Item> channels);

    void showChannelEpg(Item currentChannel, List<Item> channelEPG);

    void showError(String message);
}
