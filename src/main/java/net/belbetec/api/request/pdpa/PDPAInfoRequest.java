/*
 * Fetches a document of the given type: performAction puts the type into the one slot of the
 * "/get_doc/%s/" template, with network forcing switched on.
 */
package net.belbetec.api.request.pdpa;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.pdpa.PDPAInfoResponse;

public class PDPAInfoRequest extends BaseServerDA {

    private String documentType;

    public PDPAInfoRequest(String documentType) {
        super("/get_doc/%s/");
        setForceNetwork(true);
        this.documentType = documentType;
    }

    @Override
    public PDPAInfoResponse performAction() {
        return getRequest(PDPAInfoResponse.class, documentType);
    }

}
