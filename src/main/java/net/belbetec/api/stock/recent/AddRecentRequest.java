/*
 * POSTs the item id as the "pk" query parameter to the recent path with an empty parameter list,
 * and parses the reply as AddRecentResponse.
 */
package net.belbetec.api.stock.recent;

import android.net.Uri;

import java.util.ArrayList;

import net.belbetec.api.request.Common.BaseServerDA;

public class AddRecentRequest extends BaseServerDA {

    public AddRecentRequest(String itemId) {
        super(Uri.parse("/stk/recent/").buildUpon()
                .appendQueryParameter("pk", itemId).toString());
        setForceNetwork(true);
    }

    @Override
    public AddRecentResponse performAction() {
        return postRequest(AddRecentResponse.class, new ArrayList<>());
    }
}
