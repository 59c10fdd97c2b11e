package net.belbetec.api.request.VoD;

import net.belbetec.api.ItemType;

/**
 * Promo sections; toString gives the section= value of /promo/.
 */
public enum VoDPosterTypes {
    MOVIES(ItemType.MOVIES),
    SERIES(ItemType.SERIES);

    private final String value;

    VoDPosterTypes(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
