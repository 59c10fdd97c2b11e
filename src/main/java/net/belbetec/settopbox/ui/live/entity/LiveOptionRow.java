/*
 * Leanback row for an action in the options list. Its HeaderItem id is set to the option type, and
 * the label lives only in that HeaderItem. Renaming therefore swaps in a new HeaderItem with the
 * same id. The icon and isLast flag are plain fields; the two-argument constructor leaves icon 0
 * and isLast false.
 */
package net.belbetec.settopbox.ui.live.entity;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Row;

public class LiveOptionRow extends Row {

    private int type;
    private int icon;
    private boolean isLast;

    public LiveOptionRow(int type, String name) {
        super(new HeaderItem(type, name));
        this.type = type;
    }

    public LiveOptionRow(int type, String name, int icon, boolean isLast) {
        super(new HeaderItem(type, name));
        this.type = type;
        this.icon = icon;
        this.isLast = isLast;
    }

    public void setName(String name) {
        setHeaderItem(new HeaderItem(getType(), name));
    }

    public String getName() {
        return getHeaderItem().getName();
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public int getType() {
        return type;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * These values double as HeaderItem ids and as the switch cases in the click handler.
     */
    public static class OptionType {
        public static final int PROGRAM_GUIDE = 0;
        public static final int QUALITY_PREFERENCE = 1;
        public static final int AUDIO_PREFERENCE = 2;
        public static final int FAVORITES = 3;
        public static final int PLAYER_STATS = 4;
    }
}
