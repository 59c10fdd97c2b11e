package net.belbetec.api.request.banner;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.banner.GetInformationResponse;

/**
 * The item behind a banner, at the banner's information link.
 */
public class GetInformationDA extends BaseServerDA {

    public GetInformationDA(String infoUrl) {
        super(infoUrl.startsWith("/") ? infoUrl : "/" + infoUrl);
    }

    @Override
    public GetInformationResponse performAction() {
        return getRequest(GetInformationResponse.class);
    }
}
