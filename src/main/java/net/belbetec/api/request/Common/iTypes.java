package net.belbetec.api.request.Common;

import net.belbetec.api.ItemType;

/**
 * Item types that fill the type segment of /filter/%s/ paths; toString gives the path value.
 */
public enum iTypes {
    MOVIE(ItemType.ITEM_MOV_VOD),
    SERIES(ItemType.ITEM_MOV_SERIES),
    LIVE(ItemType.ITEM_LIVE);

    private final String value;

    iTypes(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
