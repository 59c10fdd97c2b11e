/*
 * Requests live listings. A LiveType picks a fixed navigation path by ordinal, or a caller path is
 * used as given. performAction and getRequestString always pass mGenre as the single format
 * argument.
 */
package net.belbetec.api.request.Live;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.Live.LiveResponse;

public class LiveDA extends BaseServerDA {

    /**
     * Order must match LiveType, because the constructor indexes this array by ordinal. Only
     * Genres (ordinal 3) has a placeholder that mGenre fills.
     */
    private static final String[] ACTIONS_DEFAULT_RES_KEYS = {
            "/nav/to/playingnow/",
            "/nav/to/playingnow/?filter=popular",
            "/nav/to/playingnow/?filter=favorites",
            "/nav/to/playingnow/?genre=%s",
            "/nav/to/all_channels/"
    };

    public enum LiveType {
        All,
        Popular,
        Favorites,
        Genres,
        Only_Channels
    }

    private String mGenre;

    public LiveDA(LiveType type) {
        super(ACTIONS_DEFAULT_RES_KEYS[type.ordinal()]);
        mGenre = null;
    }

    /**
     * This constructor leaves mGenre at its default null, so null is passed as the format
     * argument.
     */
    public LiveDA(String path) {
        super(path);
    }

    public LiveDA(LiveType type, String genre) {
        // The path is chosen by type first; the genre is stored afterwards for later formatting.
        this(type);
        mGenre = genre;
    }

    @Override
    public LiveResponse performAction() {
        return getRequest(LiveResponse.class, mGenre);
    }

    @Override
    public String getRequestString() {
        return super.actionString(mGenre);
    }

}
