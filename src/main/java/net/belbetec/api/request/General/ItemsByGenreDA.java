/*
 * Lists the items of one type that match a genre. The type's toString fills the first placeholder
 * of the filter path and the genre id fills the second, in the same order for the GET and for the
 * request string.
 */
package net.belbetec.api.request.General;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.request.Common.iTypes;
import net.belbetec.api.response.General.ItemsByGenreResponse;

public class ItemsByGenreDA extends BaseServerDA {

    private iTypes mType;
    private String mId;

    public ItemsByGenreDA(iTypes type, String id) {
        super("/filter/%1$s/?filters=genre:%2$s");
        mId = id;
        mType = type;
    }

    @Override
    public ItemsByGenreResponse performAction() {

        // For example, a type rendering as "movie" with id "7" gives
        // "/filter/movie/?filters=genre:7".
        return getRequest(ItemsByGenreResponse.class, mType.toString(), mId);
    }

    @Override
    public String getRequestString() {
        return super.actionString(mType.toString(), mId);
    }

}
