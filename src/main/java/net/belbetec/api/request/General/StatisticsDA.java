/*
 * Sends a statistics event. The enum constant picks an event path by ordinal, and the sub value
 * fills its one placeholder; the one-argument constructor sends "0".
 */
package net.belbetec.api.request.General;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.General.StatisticsResponse;

public class StatisticsDA extends BaseServerDA {

    /**
     * Entries must stay in the same order as StatisticType, because the constructors index this
     * array by ordinal; for example, OnStop has ordinal 3 and selects "n=2003". Adding a constant
     * without an entry throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] ACTIONS_DEFAULT_RES_KEYS = {
            "/event/?n=1001&sub=%s",
            "/event/?n=1002&sub=%s",
            "/event/?n=2002&sub=%s",
            "/event/?n=2003&sub=%s",
            "/event/?n=2001&sub=%s",
            "/event/?n=4002&sub=%s",
    };

    public enum StatisticType {
        Open_App,
        Close_App,
        OnPause,
        OnStop,
        OnPlay,
        User_Pause
    }

    private String mSub;

    public StatisticsDA(StatisticType type) {
        super(ACTIONS_DEFAULT_RES_KEYS[type.ordinal()]);
        mSub="0";
    }

    public StatisticsDA(StatisticType type, String sub) {
        super(ACTIONS_DEFAULT_RES_KEYS[type.ordinal()]);
        mSub=sub;
    }

    @Override
    public StatisticsResponse performAction() {
        return getRequest(StatisticsResponse.class,mSub);
    }

}
