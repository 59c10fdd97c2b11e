package net.belbetec.api.request.screen;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.screen.GetMainScreenResponse;

/**
 * The list of screens of the main menu. Each screen's own grid is at its link, "/screen/<slug>/".
 */
public class GetMainScreenRequest extends BaseServerDA {

    public GetMainScreenRequest() {
        super("/screen/");
    }

    @Override
    public GetMainScreenResponse performAction() {
        return getRequest(GetMainScreenResponse.class);
    }
}
