/*
 * Immutable pair of an Item and its TimeLinePosition, which is PREVIOUS, NOW, NEXT or LATER; Java
 * serialization of a TimeLineItem also needs the Item to be serializable.
 */
package net.belbetec.api.response.common;

import java.io.Serializable;

public class TimeLineItem implements Serializable {

    private final Item item;

    private final TimeLinePosition timeLinePosition;

    /**
     * Neither argument is checked, so null values are stored as given.
     */
    public TimeLineItem(Item item, TimeLinePosition timeLinePosition) {
        this.item = item;
        this.timeLinePosition = timeLinePosition;
    }

    public Item getItem() {
        return item;
    }

    public TimeLinePosition getTimeLinePosition() {
        return timeLinePosition;
    }

    public enum TimeLinePosition {
        PREVIOUS,
        NOW,
        NEXT,
        LATER
    }

}
