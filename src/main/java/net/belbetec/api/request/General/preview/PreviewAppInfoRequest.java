/*
 * Fetches the daily preview app information with a GET on the shared preview path, setting the
 * inherited force-network flag in the constructor.
 */
package net.belbetec.api.request.General.preview;

import net.belbetec.api.response.General.PreviewAppInfoResponse;

public class PreviewAppInfoRequest extends PreviewRequest {

    public PreviewAppInfoRequest() {
        setForceNetwork(true);
    }

    @Override
    public PreviewAppInfoResponse performAction() {
        return getRequest(PreviewAppInfoResponse.class);
    }

}
