/*
 * Loads a section from a caller-supplied path and adds a leading slash when it is missing, so
 * "home" and "/home" both become "/home". A null path throws NullPointerException.
 */
package net.belbetec.api.request.General;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.section.SectionResponse;

public class GetSectionDA extends BaseServerDA {
    public GetSectionDA(String actionUrl) {
        super((actionUrl.startsWith("/")) ? actionUrl : "/" + actionUrl);
    }

    @Override
    public SectionResponse performAction() {
        return getRequest(SectionResponse.class);
    }

}
