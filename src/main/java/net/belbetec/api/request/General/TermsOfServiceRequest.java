/*
 * Sends a parameterless GET to the fixed terms-of-service message path and maps the reply to
 * TermsOfServiceResponse.
 */
package net.belbetec.api.request.General;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.General.TermsOfServiceResponse;

public class TermsOfServiceRequest extends BaseServerDA {

    public TermsOfServiceRequest() {
        super("/get_message/tos/");
    }

    @Override
    public TermsOfServiceResponse performAction() {
        return getRequest(TermsOfServiceResponse.class);
    }

}
