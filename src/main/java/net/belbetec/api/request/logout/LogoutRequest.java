/*
 * POSTs an empty field list to the logout path and parses a LogoutResponse.
 */
package net.belbetec.api.request.logout;

import java.util.ArrayList;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.logout.LogoutResponse;

/**
 * Ends the session on the server, beside /accounts/login/.
 */
public class LogoutRequest extends BaseServerDA {

    public LogoutRequest() {
        super("/accounts/logout/");
        // Forced to the network so a cached answer never stands in for the logout.
        setForceNetwork(true);
    }

    @Override
    public LogoutResponse performAction() {
        return postRequest(LogoutResponse.class, new ArrayList<>());
    }
}
