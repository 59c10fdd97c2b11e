package net.belbetec.api.metadata;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

import java.io.Serializable;
import java.util.List;

/**
 * The metadata.xml of a stream, read with Simple XML (non-strict, so unknown elements are
 * skipped):
 * <pre>
 * &lt;Metadata&gt;
 *   &lt;Error&gt;…&lt;/Error&gt;                       only when the server refuses
 *   &lt;CDNInfo&gt;&lt;Server&gt;host&lt;/Server&gt;…&lt;/CDNInfo&gt;
 *   &lt;PlaybackLinks&gt;
 *     &lt;DeliveryType&gt;HLS&lt;/DeliveryType&gt;      RTSP, HLS or DASH
 *     &lt;SmilURL&gt;url&lt;/SmilURL&gt;
 *     &lt;ResolutionLink&gt;url&lt;/ResolutionLink&gt;
 *   &lt;/PlaybackLinks&gt;
 * &lt;/Metadata&gt;
 * </pre>
 * The URL it was loaded from is kept beside it (not part of the XML).
 */
@Root(name = "Metadata", strict = false)
public class Metadata implements Serializable {

    @Element(name = "Error", required = false)
    private String error;

    @Element(name = "CDNInfo", required = false)
    private CDNInfo cdnInfo;

    @Element(name = "PlaybackLinks", required = false)
    private PlaybackLinks playbackLinks;

    private String metadataUrl;

    public String getError() {
        return error;
    }

    public CDNInfo getCDNInfo() {
        return cdnInfo;
    }

    public PlaybackLinks getPlaybackLinks() {
        return playbackLinks;
    }

    public String getMetadataUrl() {
        return metadataUrl;
    }

    public void setMetadataUrl(String metadataUrl) {
        this.metadataUrl = metadataUrl;
    }

    @Root(name = "CDNInfo", strict = false)
    public static class CDNInfo implements Serializable {

        @ElementList(entry = "Server", inline = true, required = false)
        private List<Server> servers;

        public List<Server> getServers() {
            return servers;
        }
    }

    @Root(name = "Server", strict = false)
    public static class Server implements Serializable {

        @Text(required = false)
        private String server;

        /**
         * The host name of the CDN server.
         */
        public String getServer() {
            return server;
        }
    }

    @Root(name = "PlaybackLinks", strict = false)
    public static class PlaybackLinks implements Serializable {

        @Element(name = "DeliveryType", required = false)
        private String deliveryType;

        @Element(name = "SmilURL", required = false)
        private SmilURL smilUrl;

        @Element(name = "ResolutionLink", required = false)
        private String resolutionLink;

        public String getDeliveryType() {
            return deliveryType;
        }

        public SmilURL getSmilUrl() {
            return smilUrl;
        }

        public String getResolutionLink() {
            return resolutionLink;
        }
    }

    @Root(name = "SmilURL", strict = false)
    public static class SmilURL implements Serializable {

        @Text(required = false)
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
