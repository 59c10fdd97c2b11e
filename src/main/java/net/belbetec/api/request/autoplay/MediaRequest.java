/*
 * Fetches playback data from a path supplied by the caller and parses it as a PlayResponse. The
 * same string serves as the path template and is passed again as the argument to getRequest and
 * actionString.
 */
package net.belbetec.api.request.autoplay;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.General.PlayResponse;

public class MediaRequest extends BaseServerDA {
	private String mediaRequest;

	public MediaRequest(String mediaRequest) {
		super(mediaRequest);
		this.mediaRequest = mediaRequest;
	}
	
	@Override
	public PlayResponse performAction() {
		return getRequest(PlayResponse.class, mediaRequest);
	}

    @Override
    public String getRequestString() {
        return actionString(mediaRequest);
    }
}
