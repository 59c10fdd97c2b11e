/*
 * The presenter uses this callback interface to deliver grid categories and per-channel programs,
 * keyed by channel id, on the main thread.
 */
package net.belbetec.settopbox.ui.live.guide;

import java.util.HashMap;
import java.util.List;

import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.screen.grid.GridCategory;

public interface EpgGridView {

    void showGuide(List<GridCategory> items);

    void filter(HashMap<String, List<Item>> programs);

}
