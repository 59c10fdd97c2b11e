/*
 * POSTs to the favorites path with itype, op and pk query parameters and an empty parameter list,
 * then parses the reply as AddFavoriteResponse. Force-network is set in the constructor. The three
 * arguments are also kept in fields.
 */
package net.belbetec.api.stock.favorite;

import android.net.Uri;

import java.util.ArrayList;

import net.belbetec.api.request.Common.BaseServerDA;

public class AddFavoriteRequest extends BaseServerDA {

    private String itype, operation, itemId;

    public AddFavoriteRequest(String itype, String operation, String itemId) {
        // Query parameters are appended in the order itype, op, pk, each value encoded by
        // Uri.Builder.
        super(Uri.parse("/stk/favorites/").buildUpon()
                .appendQueryParameter("itype", itype)
                .appendQueryParameter("op", operation)
                .appendQueryParameter("pk", itemId).toString());
        setForceNetwork(true);

        this.itype = itype;
        this.operation = operation;
        this.itemId = itemId;

    }

    @Override
    public AddFavoriteResponse performAction() {
        return postRequest(AddFavoriteResponse.class, new ArrayList<>());
    }
}
