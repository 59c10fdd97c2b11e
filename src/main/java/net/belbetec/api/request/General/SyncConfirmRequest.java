/*
 * Sends a parameterless GET to the fixed sync path with confirm=true and maps the reply to
 * SyncConfirmResponse.
 */
package net.belbetec.api.request.General;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.General.SyncConfirmResponse;

public class SyncConfirmRequest extends BaseServerDA {
    public SyncConfirmRequest() {
        super("/accounts/sync/?confirm=true");
    }

    @Override
    public SyncConfirmResponse performAction() {
        return getRequest(SyncConfirmResponse.class);
    }
}
