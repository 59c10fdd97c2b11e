/*
 * Sends a parameterless GET to the fixed "/about/" path and returns the reply mapped to
 * AboutResponse.
 */
package net.belbetec.api.request.General;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.General.AboutResponse;

public class AboutDA extends BaseServerDA {

    public AboutDA() {
        super("/about/");
    }

    @Override
    public AboutResponse performAction() {
        return this.getRequest(AboutResponse.class);
    }

}
