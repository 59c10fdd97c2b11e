/*
 * Maps the JSON keys "TL", "TR", "BL" and "BR" onto four StreamsItem fields named for screen
 * corners. A missing key leaves its field null, and each getter returns the field as is, so
 * callers check every corner. Serializing an instance with Java serialization needs any non-null
 * StreamsItem to be Serializable as well.
 */
package net.belbetec.api.response.Live;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Streams implements Serializable {

    @Expose
    @SerializedName("TL")
    private StreamsItem topLeft;
    @Expose
    @SerializedName("BR")
    private StreamsItem bottomRight;
    @Expose
    @SerializedName("BL")
    private StreamsItem bottomLeft;
    @Expose
    @SerializedName("TR")
    private StreamsItem topRight;

    public StreamsItem getTopLeft() {
        return topLeft;
    }

    public void setTopLeft(StreamsItem topLeft) {
        this.topLeft = topLeft;
    }

    public StreamsItem getBottomRight() {
        return bottomRight;
    }

    public void setBottomRight(StreamsItem bottomRight) {
        this.bottomRight = bottomRight;
    }

    public StreamsItem getBottomLeft() {
        return bottomLeft;
    }

    public void setBottomLeft(StreamsItem bottomLeft) {
        this.bottomLeft = bottomLeft;
    }

    public StreamsItem getTopRight() {
        return topRight;
    }

    public void setTopRight(StreamsItem topRight) {
        this.topRight = topRight;
    }

}
