/*
 * Holds a share reply: a Head with title, link, picture and message text, plus an array of Items
 * whose fields keep snake_case key names. No field carries Expose or SerializedName, so Gson maps
 * them only when a field name equals its JSON key. A Gson set to require Expose would skip every
 * field.
 */
package net.belbetec.api.response.General;

import net.belbetec.api.response.common.BaseResponse;

public class ShareResponse extends BaseResponse {
    /**
     * This stays null until setHead or deserialization fills it.
     */
    private Head head;

    private Items[] items;
    @Override
    public Head getHead() {
        return head;
    }

    @Override
    public void setHead(Object head) {
        // The argument is cast, so any other type, including another response's Head, throws
        // ClassCastException, while null passes through.
        this.head = (Head) head;
    }

    /**
     * Head is an inner class, not a static one, so each instance is tied to an enclosing
     * ShareResponse, and creating one outside needs an outer instance, as in response.new Head().
     */
    public class Head {
        private String title;
        private String link;
        private String pic;
        private String msg;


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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Items is also an inner class, and every field is a String. Gson's string handling keeps JSON
     * numbers and booleans as their text, so callers that need numbers must parse them.
     */
    public class Items {
        private String itype;
        /**
         * The fields keep the JSON's snake_case names because the mapping is by name, and renaming
         * one would stop its key from loading.
         */
        private String img_disp;
        private String id;
        private String promoted;
        private String default_item;
        private String title;
        private String description;
        private String slug;
        private String synopsis;
        private String created_at;
        private String banner;
        private String expired_at;
        private String catalog;
        private String n_col;
        private String at_mod;
        private String it_pos;
        private String c_vper;
        private String i_scale;
        private String published_at;
        private String remote_id;
        private String image_server;
        private String poster;
        private String link;
        private String updated_at;
        private String i_vper;
        private String i_hper;
        private String thumbnail;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        /**
         * This getter is package-private, like those for promoted, default_item, description,
         * synopsis, expired_at, banner, it_pos and published_at. Only code in this package can
         * read those values, while their setters are public.
         */
        String getImageServer() {
            return image_server;
        }

        /**
         * The setter name uses camelCase while the field keeps image_server, so trace a key by its
         * field name, not by its accessor.
         */
        public void setImageServer(String image_server) {
            this.image_server = image_server;
        }

        public String getItype() {
            return itype;
        }

        public void setItype(String itype) {
            this.itype = itype;
        }

        public String getI_scale() {
            return i_scale;
        }

        public void setI_scale(String i_scale) {
            this.i_scale = i_scale;
        }

        public String getId() {
            return id;
        }


        /**
         * The setters assign as given with no checks, so null or empty text is stored unchanged.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        String getPromoted() {
            return promoted;
        }

        public void setPromoted(String promoted) {
            this.promoted = promoted;
        }

        String getDefaultItem() {
            return default_item;
        }

        public void setDefaultItem(String defaultItem) {
            this.default_item = defaultItem;
        }

        String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getI_vper() {
            return i_vper;
        }

        public void setI_vper(String i_vper) {
            this.i_vper = i_vper;
        }


        String getExpired_at() {
            return expired_at;
        }

        public void setExpired_at(String expired_at) {
            this.expired_at = expired_at;
        }

        String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getI_hper() {
            return i_hper;
        }

        public void setI_hper(String i_hper) {
            this.i_hper = i_hper;
        }

        public String getCatalog() {
            return catalog;
        }

        public void setCatalog(String catalog) {
            this.catalog = catalog;
        }

        public String getN_col() {
            return n_col;
        }

        public void setN_col(String n_col) {
            this.n_col = n_col;
        }

        public String getAt_mod() {
            return at_mod;
        }

        public void setAt_mod(String at_mod) {
            this.at_mod = at_mod;
        }

        String getItPos() {
            return it_pos;
        }

        public void setItPos(String itPos) {
            this.it_pos = itPos;
        }

        String getPublished_at() {
            return published_at;
        }

        public void setPublished_at(String published_at) {
            this.published_at = published_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getImg_disp() {
            return img_disp;
        }

        public void setImg_disp(String img_disp) {
            this.img_disp = img_disp;
        }

        public String getRemote_id() {
            return remote_id;
        }

        public void setRemote_id(String remote_id) {
            this.remote_id = remote_id;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getC_vper() {
            return c_vper;
        }

        public void setC_vper(String c_vper) {
            this.c_vper = c_vper;
        }
    }
}
