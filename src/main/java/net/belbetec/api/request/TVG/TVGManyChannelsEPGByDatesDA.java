/*
 * Requests EPG data for several channels over one date range in a single GET. The start date, end
 * date and a comma-joined list of ids are the three positional template arguments, and
 * getRequestString passes the same three in the same order.
 */
package net.belbetec.api.request.TVG;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.TVG.TVGEPGResponse;

public class TVGManyChannelsEPGByDatesDA extends BaseServerDA {
	
	private String mIds = "";
	private String mStartDate, mEndDate;
	
	public TVGManyChannelsEPGByDatesDA(String[] ids, String startDate, String endDate) {
		super("/epg/?start_date=%1$s&end_date=%2$s&items=%3$s");
		
		// Builds the list with commas and no trailing comma, so ids {"1","7","9"} give "1,7,9"; an
		// empty array leaves mIds as "".
		for (int i = 0; i < ids.length; i++) {
			if(i < ids.length - 1) {
				mIds += ids[i] + ",";
			} else {
				mIds += ids[i];
			}
		}
		
		mStartDate = startDate;
		mEndDate = endDate;
	}
	
	@Override
	public TVGEPGResponse performAction() {
		return getRequest(TVGEPGResponse.class, mStartDate, mEndDate, mIds);
	}

    @Override
    public String getRequestString() {
        return actionString(mStartDate, mEndDate, mIds);
    }
}
