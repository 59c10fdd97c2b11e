/*
 * Gson model of one main menu entry: each annotated field is filled from the JSON key named in its
 * @SerializedName, and callers read it through the getters. Only id, type, title and link can be
 * replaced through setters; the others are set only by deserialization. The unread flag is the one
 * field with no JSON key of its own.
 */
package net.belbetec.api.response.screen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.belbetec.api.response.Live.AlternativeLanguage;
import net.belbetec.api.response.advertising.AdvertisingItem;

/**
 * One entry of the main menu (home, live TV, settings, inbox, an app, ...). The link is the path
 * of its grid; the unread flag is set on the device.
 */
public class Screen {

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * The JSON key is "itype", not "type".
     */
    @SerializedName("itype")
    @Expose
    private String type;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("link")
    @Expose
    private String link;

    @SerializedName("slug")
    @Expose
    private String slug;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("channels_link")
    @Expose
    private String channelsLink;

    @SerializedName("ads")
    @Expose
    private AdvertisingItem advertisingItem;

    @SerializedName("alt_lang")
    @Expose
    private AlternativeLanguage alternativeLanguage;

    private boolean hasUnreadMessages;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSlug() {
        return slug;
    }

    public String getIcon() {
        return icon;
    }

    public String getChannelsLink() {
        return channelsLink;
    }

    public AdvertisingItem getAdvertisingItem() {
        return advertisingItem;
    }

    public AlternativeLanguage getAlternativeLanguage() {
        return alternativeLanguage;
    }

    public boolean isHasUnreadMessages() {
        return hasUnreadMessages;
    }

    public void setHasUnreadMessages(boolean hasUnreadMessages) {
        this.hasUnreadMessages = hasUnreadMessages;
    }
}
