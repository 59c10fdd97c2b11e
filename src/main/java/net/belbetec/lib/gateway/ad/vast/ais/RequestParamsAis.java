/*
 * Holds the request URI together with an authorization string and a set of three per-position ids,
 * and maps an ad position to its matching id through getAuIDParam.
 */
package net.belbetec.lib.gateway.ad.vast.ais;

import android.net.Uri;

import net.belbetec.lib.dto.AdType;
import net.belbetec.lib.gateway.ad.RequestParams;

public class RequestParamsAis extends RequestParams {

    private final AuId auId;
    private final String authorization;

    public RequestParamsAis(Uri uri, AuId auId, String authorization) {
        super(uri);
        this.auId = auId;
        this.authorization = authorization;
    }

    public String getAuthorization() {
        return authorization;
    }

    public AuId getAuId() {
        return auId;
    }

    /**
     * Returns the id stored in auId for PREROLL, MIDROLL or POSTROLL, and "" for any other type. A
     * null adType throws NullPointerException when the switch is evaluated, and so does a null
     * auId for the three listed types.
     */
    public String getAuIDParam(AdType adType) {
        String auId;
        switch (adType) {
            case PREROLL:
                auId = this.auId.getAuIdPre();
                break;
            case MIDROLL:
                auId = this.auId.getAuIdMid();
                break;
            case POSTROLL:
                auId = this.auId.getAuIdPost();
                break;
            default:
                auId = "";
        }
        return auId;
    }

    /**
     * Holds one id per ad position. Each value is stored as given, null included.
     */
    public static class AuId {
        private final String auIdPre;
        private final String auIdMid;
        private final String auIdPost;

        public AuId(String auIdPre, String auIdMid, String auIdPost) {
            this.auIdPre = auIdPre;
            this.auIdMid = auIdMid;
            this.auIdPost = auIdPost;
        }

        public String getAuIdPre() {
            return auIdPre;
        }

        public String getAuIdMid() {
            return auIdMid;
        }

        public String getAuIdPost() {
            return auIdPost;
        }
    }
}
