/*
 * Immutable holder of five display strings for an EPG entry. The constructor's previewUrl argument
 * is what getBadgeUrl returns, and no value is checked or parsed.
 */
package net.belbetec.settopbox.ui.live.entity;

public class LiveEPGRelated {

    private String badgeUrl;
    private String title;
    private String description;
    private String time;
    private String date;

    public LiveEPGRelated(String previewUrl, String title, String description, String time, String date) {
        this.badgeUrl = previewUrl;
        this.title = title;
        this.description = description;
        this.time = time;
        this.date = date;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }
}
