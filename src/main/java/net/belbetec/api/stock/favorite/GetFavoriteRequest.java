/*
 * GETs the favorites-listing path with force-network set and parses the reply as
 * GetFavoriteResponse. The URL is the bare path: itype, start and count are only stored in fields.
 */
package net.belbetec.api.stock.favorite;

import android.net.Uri;

import net.belbetec.api.request.Common.BaseServerDA;

public class GetFavoriteRequest extends BaseServerDA {
    private String itype;
    String start;
    String count;

    public GetFavoriteRequest(String itype, String start, String count) {
        super(Uri.parse("/stk/get/favorites/").buildUpon().toString());
        setForceNetwork(true);
        this.itype = itype;
        this.start = start;
        this.count = count;
    }

    @Override
    public GetFavoriteResponse performAction() {
        setForceNetwork(true);
        return getRequest(GetFavoriteResponse.class);
    }
}
