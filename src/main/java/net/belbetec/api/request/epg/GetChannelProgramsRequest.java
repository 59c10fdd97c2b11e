/*
 * Builds a request for one channel's programs between two dates. The path is a format template
 * with three positional slots, filled in order with the start date, the end date and the channel
 * id.
 */
package net.belbetec.api.request.epg;

import java.util.Date;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.epg.GetChannelProgramsResponse;
import net.belbetec.api.util.ApiTimeUtils;

/**
 * Channel programs request object
 */

public class GetChannelProgramsRequest extends BaseServerDA {

    private String id;
    private String startDate;
    private String endDate;

    @Deprecated
    public GetChannelProgramsRequest(String id, String startDate, String endDate) {
        // This form takes dates that are already formatted text and puts them into the path
        // unchanged.
        super("/epg/?start_date=%1$s&end_date=%2$s&items=%3$s");
        this.id = id;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public GetChannelProgramsRequest(String id, Date startDate, Date endDate) {
        super("/epg/?start_date=%1$s&end_date=%2$s&items=%3$s");
        this.id = id;
        // Each Date becomes yyyy-MM-dd text, a four-digit year and two-digit month and day joined
        // by hyphens.
        this.startDate = ApiTimeUtils.convertToString("yyyy-MM-dd", startDate);
        this.endDate = ApiTimeUtils.convertToString("yyyy-MM-dd", endDate);
    }

    @Override
    public GetChannelProgramsResponse performAction() {
        // The argument order follows %1$s, %2$s, %3$s, so swapping them would put the id where a
        // date belongs.
        return getRequest(GetChannelProgramsResponse.class,startDate,endDate,id);
    }

    @Override
    public String getRequestString() {
        // This uses the same template and the same order, so the reported string matches the one
        // sent.
        return actionString(startDate,endDate,id);
    }
}
