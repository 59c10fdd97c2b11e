package net.belbetec.lib.gateway.ad;

import java.util.HashMap;
import java.util.Map;

import net.belbetec.lib.dto.AdType;
import net.belbetec.lib.dto.DtoAd;
import net.belbetec.lib.gateway.CallBack;

/**
 * Base for ad sources. It keeps targeting parameters that subclasses read when building requests.
 */
public abstract class GatewayAd {

    /**
     * Starts empty rather than null, but setTargetParams can replace it with null, so every reader
     * must check.
     */
    private Map<String, String> targetingParams = new HashMap<>();

    /**
     * The method is processing of URI -> then request response with ads
     *
     * @param requestAd contain URI and request timeout
     * @param adType
     * <ul>
     *     <li>PREROLL -> play before start content</li>
     *     <li>MIDROLL -> play middle content</li>
     *     <li>POSTROLL -> play at the end of content</li>
     * </ul>
     * @param callBack successful/fail response from server
     * @return true if the request sent, otherwise false
     */
    public abstract boolean getAdvertising(RequestAd requestAd, AdType adType, CallBack<DtoAd> callBack);

    /**
     * Stores the caller's map itself, so later changes to it show up in requests.
     */
    public void setTargetParams(Map<String, String> params) {
        this.targetingParams = params;
    }

    protected Map<String, String> getTargetingParams() {
        return targetingParams;
    }
}
