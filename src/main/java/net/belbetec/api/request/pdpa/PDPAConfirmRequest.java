/*
 * Sends an agreement for a document type. The type fills the single slot of the path template, the
 * session id travels in an "sid" header, and network forcing is switched on.
 */
package net.belbetec.api.request.pdpa;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.legacy.BasicNameValuePair;
import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.pdpa.PDPAConfirmResponse;

public class PDPAConfirmRequest extends BaseServerDA {

    private String type;

    public PDPAConfirmRequest(String type, String sid) {
        super("/accounts/doc/?dtype=%s&act=agree");
        this.type = type;
        // The list is sized for its single header.
        List<BasicNameValuePair> nameValuePairs = new ArrayList<>(1);
        nameValuePairs.add(new BasicNameValuePair("sid", sid));
        setSpecificHeaders(nameValuePairs);
        setForceNetwork(true);
    }

    @Override
    public PDPAConfirmResponse performAction() {
        return getRequest(PDPAConfirmResponse.class,type);
    }

}
