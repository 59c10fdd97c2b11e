package net.belbetec.api.request.screen.grid;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.screen.grid.GetScreenGridResponse;

/**
 * The grid of a screen, at the link the server gave for it (e.g. "/screen/tv/").
 */
public class GetScreenGridRequest extends BaseServerDA {

    public GetScreenGridRequest(String link) {
        super(link);
    }

    public GetScreenGridRequest(String link, boolean forceNetwork) {
        this(link);
        setForceNetwork(forceNetwork);
    }

    @Override
    public GetScreenGridResponse performAction() {
        return getRequest(GetScreenGridResponse.class);
    }
}
