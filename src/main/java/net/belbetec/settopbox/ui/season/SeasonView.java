/*
 * Callback through which SeasonPresenter hands one season's episodes, tagged with that season's
 * SectionHead, to the screen on the main thread.
 */
package net.belbetec.settopbox.ui.season;

import java.util.List;

import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.section.SectionHead;
import net.belbetec.settopbox.ui.common.BaseView;

public interface SeasonView extends BaseView {
    void showEpisodes(SectionHead season, List<Item> episodes);
}
