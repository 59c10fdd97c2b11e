/*
 * Models a ranking response parsed with Gson: a Head describing the ranked entity and a map of
 * Item entries, each carrying an itype and a numeric rank. Neither class has setters, so all
 * values come from deserialization. A key missing from the JSON leaves its field null, including
 * the whole items map. getHead overrides the accessor inherited from BaseResponse and returns this
 * class's own Head type.
 */
package net.belbetec.api.response.Mine.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import net.belbetec.api.response.common.BaseResponse;

public class RecommendationRankResponse extends BaseResponse {

    @SerializedName("head")
    @Expose
    private Head head;
    /**
     * Keyed by the property names of the JSON "items" object; the Java code places no rule on the
     * keys or their order.
     */
    @SerializedName("items")
    @Expose
    private Map<String, Item> items;

    public Map<String, Item> getItems() {
        return items;
    }

    @Override
    public Head getHead() {
        return head;
    }

    public static class Item {

        @SerializedName("itype")
        @Expose
        private String itype;
        /**
         * Boxed Double, so an item without "rank" reads back as null rather than 0.
         */
        @SerializedName("rank")
        @Expose
        private Double rank;

        public String getItype() {
            return itype;
        }

        public Double getRank() {
            return rank;
        }
    }

    public static class Head {

        @SerializedName("itype")
        @Expose
        private String itype;
        @SerializedName("count")
        @Expose
        private Integer count;
        /**
         * Read through getActive. A missing "is_active" key yields null rather than false, so
         * callers should check before unboxing.
         */
        @SerializedName("is_active")
        @Expose
        private Boolean isActive;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("username")
        @Expose
        private String username;

        public String getItype() {
            return itype;
        }

        public Boolean getActive() {
            return isActive;
        }

        public Integer getCount() {
            return count;
        }

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }
    }
}
