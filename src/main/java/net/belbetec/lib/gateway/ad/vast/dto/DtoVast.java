/*
 * Holds the parsed result of one ad response: its id, the playable media URLs, tracking links
 * grouped by event name, an optional redirect URL, an optional skip offset in seconds and an error
 * link. The constructor keeps the references it is given.
 */
package net.belbetec.lib.gateway.ad.vast.dto;

import java.util.List;
import java.util.Map;

public class DtoVast {

    private final String id;
    private final List<String> media;
    private final Map<String, List<String>> tracking;
    private final String redirect;
    /**
     * Null when ResponseParser found no skip offset or could not read it as HH:MM:SS.
     */
    private final Short skipOffset;
    private final String errorLink;

    public DtoVast(String id, List<String> media, Map<String, List<String>> tracking, String redirect, Short skipOffset, String errorLink) {
        this.id = id;
        this.media = media;
        this.tracking = tracking;
        this.redirect = redirect;
        this.skipOffset = skipOffset;
        this.errorLink = errorLink;
    }

    public String getId() {
        return id;
    }

    public List<String> getMedia() {
        return media;
    }

    public Map<String, List<String>> getTracking() {
        return tracking;
    }

    public String getRedirect() {
        return redirect;
    }

    /**
     * True for any non-null redirect, which ResponseParser sets from the first ".xml" media URL.
     */
    public boolean hasRedirect() {
        return (redirect != null);
    }

    public Short getSkipOffset() {
        return skipOffset;
    }

    public String getErrorLink() {
        return errorLink;
    }
}
