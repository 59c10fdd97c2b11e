/*
 * Carries autoplay settings from JSON: a media value, a delay, a duration and a nested precache
 * block read from mc_-prefixed keys. Both classes are Serializable, so Precache has to stay
 * Serializable for an AutoPlayInfo with precache set to serialize.
 */
package net.belbetec.api.response.General;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AutoPlayInfo implements Serializable {

    /**
     * This field has no SerializedName, so Gson matches it to the JSON key "media" by the field
     * name.
     */
    private String media;

    @SerializedName(value = "ap_delay")
    private long delay;
    @SerializedName(value = "ap_duration")
    private long duration;
    /**
     * This stays null when the JSON has no precache key.
     */
    @SerializedName(value = "precache")
    private Precache precache;


    public long getDuration() {
        return duration;
    }

    public String getMedia() {
        return media;
    }

    public long getDelay() {
        return delay;
    }

    public Precache getPrecache() {
        return precache;
    }


   /**
    * The class is static nested, so it holds no reference to an enclosing AutoPlayInfo and can be
    * created on its own.
    */
   public static class Precache implements Serializable {
       @SerializedName(value = "mc_amount")
       private long amount;
       @SerializedName(value = "mc_post")
       private boolean post;
       @SerializedName(value = "mc_full")
       private boolean full;
       @SerializedName(value = "mc_time")
       private long time;
       @SerializedName(value = "mc_priority")
       private long priority;

       public long getAmount() {
           return amount;
       }

       public boolean isPost() {
           return post;
       }

       public boolean isFull() {
           return full;
       }

       public long getTime() {
           return time;
       }

       public long getPriority() {
           return priority;
       }
   }
}
