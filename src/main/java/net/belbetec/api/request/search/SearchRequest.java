/*
 * Fills the encoded query into the search path template for a GET.
 */
package net.belbetec.api.request.search;

import android.net.Uri;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.search.SearchResponse;

/**
 * Searches the catalogue; the query is URL-encoded into q.
 */
public class SearchRequest extends BaseServerDA {

    private final String query;

    public SearchRequest(String query) {
        super("/search/?q=%s");
        // Encoded once here, so the sent URL and getRequestString carry the same text; "star wars"
        // becomes "star%20wars".
        this.query = Uri.encode(query);
    }

    @Override
    public SearchResponse performAction() {
        return getRequest(SearchResponse.class, query);
    }

    @Override
    public String getRequestString() {
        return actionString(query);
    }
}
