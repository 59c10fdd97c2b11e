/*
 * Asks the promo endpoint for count=5 posters of one section. The section is the poster type's
 * toString, which is the single template argument for both the GET and getRequestString.
 */
package net.belbetec.api.request.VoD;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.VoD.VodPosterResponse;

public class VoDPosterDA extends BaseServerDA {
	
	private VoDPosterTypes mType;
	
	public VoDPosterDA(VoDPosterTypes type) {
		super("/promo/?count=5&section=%s&itype=section");
		mType = type;
	}
	
	@Override
	public VodPosterResponse performAction() {
		return getRequest(VodPosterResponse.class, mType.toString());
	}

    @Override
    public String getRequestString() {
        return super.actionString(mType.toString());
    }
}
