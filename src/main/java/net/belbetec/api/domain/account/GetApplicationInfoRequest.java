/*
 * Builds the application info request: the application string fills the path template and the
 * request string, and the reply is typed as GetApplicationInfoResponse.
 */
package net.belbetec.api.domain.account;

import net.belbetec.api.request.Common.BaseServerDA;

public class GetApplicationInfoRequest extends BaseServerDA
{
    private final String application;

    public GetApplicationInfoRequest(String application)
    {
        // The one %s slot is filled from application in both methods below.
        super("/accounts/app/%s/");
        this.application = application;
    }

    @Override
    public GetApplicationInfoResponse performAction()
    {
        return getRequest(GetApplicationInfoResponse.class, application);
    }

    @Override
    public String getRequestString()
    {
        return actionString(application);
    }
}
