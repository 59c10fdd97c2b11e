/*
 * GETs the recent-listing path and parses the reply as GetRecentResponse. Force-network is set
 * inside performAction rather than in the constructor.
 */
package net.belbetec.api.stock.recent;

import android.net.Uri;

import net.belbetec.api.request.Common.BaseServerDA;

public class GetRecentRequest extends BaseServerDA {
    public GetRecentRequest() {
        super(Uri.parse("/stk/get/recent/").buildUpon().toString());
    }

    @Override
    public GetRecentResponse performAction() {
        setForceNetwork(true);
        return getRequest(GetRecentResponse.class);
    }
}
