/*
 * Leanback row type that marks category headers, carrying only the given HeaderItem.
 */
package net.belbetec.settopbox.ui.live.entity;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Row;

public class LiveGenreRow extends Row {

    public LiveGenreRow(HeaderItem header) {
        super(header);
    }
}
