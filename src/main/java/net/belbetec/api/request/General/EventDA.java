/*
 * Reports a playback event for one item. The constructor stores the item id, the event kind and a
 * position, and both performAction and getRequestString pass them in that order to fill the
 * numbered placeholders of the event path (id, n, sub).
 */
package net.belbetec.api.request.General;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.General.EventResponse;

public class EventDA extends BaseServerDA {

    private String id;
    private EventActions action;
    private int position;

    /**
     * Each constant carries the numeric code sent as n; 2001 and 4002 are the same values
     * StatisticsDA uses for OnPlay and User_Pause.
     */
    public enum EventActions {
        PLAY_ACTION(2001),
        PAUSE_ACTION(4002);

        private int value;

        EventActions(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    public EventDA(String id, EventActions action, int position) {
        super("/event/?id=%1$s&n=%2$s&sub=%3$s");
        this.id=id;
        this.action=action;
        this.position = position;
    }

    @Override
    public EventResponse performAction() {
        // A null action is accepted by the constructor but throws NullPointerException here.
        return getRequest(EventResponse.class, id, this.action.getValue(),this.position);
    }

    @Override
    public String getRequestString() {
        return this.actionString(id,this.action.value,this.position);
    }
}
