/*
 * Groups a named zone with the request parameters used to fetch its ads, a map of rules keyed by
 * an Integer, and a timeout poster string. The map is stored and returned as given, not copied.
 */
package net.belbetec.lib.dto;

import java.util.Map;

import net.belbetec.lib.gateway.ad.RequestParams;

public class DtoZone {
    private final String name;
    private final RequestParams requestAd;
    private final Map<Integer, DtoRule> rules;
    private final String timeoutPoster;

    public DtoZone(String name, RequestParams requestAd, Map<Integer, DtoRule> rules, String timeoutPoster) {
        this.name = name;
        this.requestAd = requestAd;
        this.rules = rules;
        this.timeoutPoster = timeoutPoster;
    }

    public String getName() {
        return name;
    }

    public RequestParams getRequestAd() {
        return requestAd;
    }

    public Map<Integer, DtoRule> getRules() {
        return rules;
    }

    public String getTimeoutPoster() {
        return timeoutPoster;
    }
}
