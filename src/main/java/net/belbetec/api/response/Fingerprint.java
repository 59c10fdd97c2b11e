/*
 * Holds fingerprint display settings read from JSON under the named keys, with getters only.
 */
package net.belbetec.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Fingerprint {

    @Expose
    @SerializedName("on")
    private boolean on;
    @Expose
    @SerializedName("width")
    private int width = 60;
    @Expose
    @SerializedName("left")
    private int left = 20;
    @Expose
    @SerializedName("top")
    private int top = 20;
    @Expose
    @SerializedName("frequency")
    private int frequency;
    @Expose
    @SerializedName("start")
    private String start = "00:00:00";
    @Expose
    @SerializedName("duration")
    private int duration;
    /**
     * The JSON key is spelled "hight", and the annotation value must match it for the height to
     * load.
     */
    @Expose
    @SerializedName("hight")
    private int hight = 60;

    public boolean isOn() {
        return on;
    }

    public int getWidth() {
        return width;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getStart() {
        return start;
    }

    public int getDuration() {
        return duration;
    }

    public int getHight() {
        return hight;
    }
}
