/*
 * Loads the side menu from a caller-supplied URL used exactly as given and maps the reply to
 * SideMenResponse.
 */
package net.belbetec.api.request.General;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.SideMenu.SideMenResponse;

public class SideMenuDA extends BaseServerDA {

    public SideMenuDA(String sideMenuUrl) {
        super(sideMenuUrl);
    }

    @Override
    public SideMenResponse performAction() {

        return getRequest(SideMenResponse.class);
    }

}
