/*
 * Adds an item to favourites or removes it with a GET on the set_favorite path, which carries the
 * item id, and parses a SetFavoriteResponse.
 */
package net.belbetec.api.request.Mine.Favorites;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.Mine.Favorites.SetFavoriteResponse;

public class SetFavoriteDA extends BaseServerDA {

    public enum FavoriteActionType {
        ADD,
        REMOVE
    }

    private String id;

    public SetFavoriteDA(String id, FavoriteActionType type) {
        // Only ADD selects the plain path; REMOVE, and also a null type, selects the ?remove=true
        // variant.
        super(type == FavoriteActionType.ADD ? "/set_favorite/%s/" : "/set_favorite/%s/?remove=true");
        this.id = id;
    }

    @Override
    public SetFavoriteResponse performAction() {
        return getRequest(SetFavoriteResponse.class, id);
    }
}
