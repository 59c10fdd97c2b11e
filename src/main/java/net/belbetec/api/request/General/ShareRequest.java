/*
 * Fetches share data from a caller-supplied URL used exactly as given, with no slash
 * normalization, and maps the reply to ShareResponse.
 */
package net.belbetec.api.request.General;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.General.ShareResponse;

public class ShareRequest  extends BaseServerDA {
    public ShareRequest(String shareUrl) {
        super(shareUrl);
    }
    @Override
    public ShareResponse performAction() {
        return getRequest(ShareResponse.class);
    }
}
