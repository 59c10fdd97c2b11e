/*
 * Gson model of the home screen response: a Head describing the screen and a list of BannerGroup
 * entries, which getBannerGroupByType searches by the wire text of a BannerType. Head in turn
 * holds a Media with an array of Items, each with id, title, link and itype strings. getHead and
 * setHead override the no-op versions in BaseResponse, so code holding a BaseResponse can reach
 * the Head. ItemButton holds confirm and cancel strings.
 */
package net.belbetec.api.response.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.response.common.BaseResponse;

public class ViewHomeResponse extends BaseResponse {
    @Expose
    private Head head;

    @Expose
    private List<BannerGroup> items;

    {
        // Starts as an empty list, so getItems and getBannerGroupByType work when the JSON has no
        // items key; Gson builds the object through its implicit constructor, so this runs before
        // the fields are read.
        items = new ArrayList<>();
    }

    /**
     * Linear scan that returns the first group whose itype equals the type's text; for
     * VIEW_AREA_GRID it looks for view_area_grid, and it returns null when nothing matches or the
     * list is empty. Each group's itype must be non-null, since equals is called on it, and items
     * must not be null, as it would be after setItems(null).
     */
    public BannerGroup getBannerGroupByType(BannerType type) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItype().equals(type.toString())) {
                return items.get(i);
            }
        }
        return null;
    }

    public List<BannerGroup> getItems() {
        return items;
    }

    /**
     * Stores the given list reference as is, without copying it.
     */
    public void setItems(List<BannerGroup> items) {
        this.items = items;
    }

    /**
     * Covariant override returning the parsed Head rather than null.
     */
    @Override
    public Head getHead() {
        return head;
    }

    /**
     * Takes Object to match BaseResponse, then casts: any argument that is not a Head throws
     * ClassCastException, while null is stored.
     */
    @Override
    public void setHead(Object head) {
        this.head = (Head) head;
    }

    /**
     * Each constant carries the lowercase itype text used in JSON, and toString returns it; name()
     * still gives the constant name, so valueOf("view_area") fails and finding a constant from its
     * text needs a loop over values().
     */
    public enum BannerType {
        BANNER_GROUP("banner_group"),
        VIEW_AREA("view_area"),
        VIEW_AREA_GRID("view_area_grid"),
        VIEW_AREA_DYNAMIC("view_area_dynamic");

        private final String text;

        BannerType(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    public static class Head {
        @Expose
        private String id;
        @Expose
        private String itype;

        @Expose
        @SerializedName("created_at")
        private String createdAt;
        @Expose
        @SerializedName("expired_at")
        private Object expiredAt;

        @Expose
        @SerializedName("published_at")
        private Object publishedAt;
        @Expose
        @SerializedName("updated_at")
        private Object updatedAt;
        @Expose
        private String link;
        @Expose
        private String banner;
        @Expose
        private String banners;
        @Expose
        private String title;
        @Expose
        private String slug;
        @Expose
        private Object background;
        @Expose
        private Object icon;

        @Expose
        private Object ac;
        @Expose
        private Object pin;
        @Expose
        private Object tag;

        /**
         * Primitive, so an absent cfirst reads as false.
         */
        @Expose
        private boolean cfirst;

        @Expose
        @SerializedName("menu_type")
        private String menuType;

        /**
         * Keyed media, separate from the playmode string below, which sits at Head level, while
         * Media has its own play_mode.
         */
        @Expose
        @SerializedName("media")
        private Media media;

        @Expose
        @SerializedName("playmode")
        private String playmode;

        @Expose
        private List<String> titles;
        {
            // Starts empty, so getTitles does not return null when titles is absent.
            titles = new ArrayList<>();
        }

        public String getPlaymode() {
            return playmode;
        }

        public void setPlaymode(String playmode) {
            this.playmode = playmode;
        }

        public Media getMedia() {
            return media;
        }

        public void setMedia(Media media) {
            this.media = media;
        }

        public Object getAc() {
            return ac;
        }

        public void setAc(Object ac) {
            this.ac = ac;
        }

        public String getItype() {
            return itype;
        }

        public void setItype(String itype) {
            this.itype = itype;
        }

        public Object getPin() {
            return pin;
        }

        public void setPin(Object pin) {
            this.pin = pin;
        }

        public Object getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(Object updatedAt) {
            this.updatedAt = updatedAt;
        }

        public Object getPublishedAt() {
            return publishedAt;
        }

        public void setPublishedAt(Object publishedAt) {
            this.publishedAt = publishedAt;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isCfirst() {
            return cfirst;
        }

        public void setCfirst(boolean cfirst) {
            this.cfirst = cfirst;
        }

        public Object getExpiredAt() {
            return expiredAt;
        }

        public void setExpiredAt(Object expiredAt) {
            this.expiredAt = expiredAt;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public Object getBackground() {
            return background;
        }

        public void setBackground(Object background) {
            this.background = background;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getSlug() {
            return slug;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }

        public Object getIcon() {
            return icon;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public List<String> getTitles() {
            return titles;
        }

        public void setTitles(List<String> titles) {
            this.titles = titles;
        }

        public String getMenuType() {
            return menuType;
        }

        public void setMenuType(String menuType) {
            this.menuType = menuType;
        }

        public String getBanners() {
            return banners;
        }

        public void setBanners(String banners) {
            this.banners = banners;
        }
    }

    /**
     * One media entry; its fields carry no annotations, so their JSON keys follow the field names
     * id, title, link and itype.
     */
    public class Items {
        private String id;
        private String title;
        private String link;
        private String itype;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getItype() {
            return itype;
        }

        public void setItype(String itype) {
            this.itype = itype;
        }
    }

    /**
     * Holds the Items array, which is null when absent, and play_mode, whose snake-case field name
     * doubles as its JSON key and is read through getPlayMode.
     */
    public class Media {
        private Items[] items;
        private String play_mode;

        public Items[] getItems() {
            return items;
        }

        public void setItems(Items[] items) {
            this.items = items;
        }

        public String getPlayMode() {
            return play_mode;
        }

        public void setPlayMode(String play_mode) {
            this.play_mode = play_mode;
        }
    }

    /**
     * Static holder of confirm and cancel strings, keyed by their field names.
     */
    public static class ItemButton {
        @Expose
        private String confirm;

        @Expose
        private String cancel;

        public String getConfirm() {
            return confirm;
        }

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }

        public String getCancel() {
            return cancel;
        }

        public void setCancel(String cancel) {
            this.cancel = cancel;
        }
    }
}
