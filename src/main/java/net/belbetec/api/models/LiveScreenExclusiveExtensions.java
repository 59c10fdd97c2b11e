/*
 * Serializable holder of three strings, a grid link, a channels link and a slug, all set by the
 * constructor and each replaceable through its own setter.
 */
package net.belbetec.api.models;

import java.io.Serializable;

/**
 * Data class for contain Channels(Homes), Broadcast(Programs Grid) and Screen(their structure aka templates).
 */
public class LiveScreenExclusiveExtensions implements Serializable{

    private String gridLink;
    private String channelsLink;
    private String slug;

    /**
     * The arguments are grid link, channels link, then slug; all three are strings, so passing
     * them in the wrong order still compiles.
     */
    public LiveScreenExclusiveExtensions(String gridLink, String channelsLink, String slug){
        this.gridLink = gridLink;
        this.channelsLink = channelsLink;
        this.slug = slug;
    }

    public String getGridLink() {
        return gridLink;
    }

    public void setGridLink(String gridLink) {
        this.gridLink = gridLink;
    }

    public String getChannelsLink() {
        return channelsLink;
    }

    public void setChannelsLink(String channelsLink) {
        this.channelsLink = channelsLink;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
