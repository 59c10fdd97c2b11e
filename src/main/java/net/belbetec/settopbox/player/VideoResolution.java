/*
 * Describes one selectable video quality. It is either a real track with width, height and track
 * id, named by its height, or a labelled entry such as automatic quality with zero size and track
 * id "-1". Instances can be passed through a Parcel.
 */
package net.belbetec.settopbox.player;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoResolution implements Parcelable {

    private int width;
    private int height;
    private String name;
    private String trackId;
    private boolean isSupportedOnDevice;

    public VideoResolution(int width, int height, String trackId, boolean isSupportedOnDevice) {
        this.width = width;
        this.height = height;
        this.trackId = trackId;
        // The display name is the height alone, so a 1920x1080 track is named "1080".
        this.name = String.valueOf(height);
        this.isSupportedOnDevice = isSupportedOnDevice;
    }

    /**
     * An entry without a real track: zero size, track id "-1", and always marked supported.
     */
    public VideoResolution(String name) {
        this.width = 0;
        this.height = 0;
        this.trackId = "-1";
        this.name = name;
        this.isSupportedOnDevice = true;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Parses trackId with Integer.valueOf, which throws NumberFormatException when the id is not a
     * decimal integer; the labelled entry gives -1.
     */
    public int getIntTrackId() {
        return Integer.valueOf(trackId);
    }

    public String getTrackId() {
        return trackId;
    }

    public String getStringWidth() {
        return String.valueOf(width);
    }

    public String getStringHeight() {
        return String.valueOf(height);
    }

    public boolean isSupportedOnDevice() {
        return isSupportedOnDevice;
    }

    public void setSupportedOnDevice(boolean supportedOnDevice) {
        isSupportedOnDevice = supportedOnDevice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.trackId);
        dest.writeString(this.name);
        // The boolean is written as one byte, 1 for true, and any non-zero byte is read back as
        // true.
        dest.writeByte(this.isSupportedOnDevice ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read the fields in the same order writeToParcel writes them.
     */
    protected VideoResolution(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.trackId = in.readString();
        this.name = in.readString();
        this.isSupportedOnDevice = in.readByte() != 0;
    }

    public static final Parcelable.Creator<VideoResolution> CREATOR = new Parcelable.Creator<VideoResolution>() {
        @Override
        public VideoResolution createFromParcel(Parcel source) {
            return new VideoResolution(source);
        }

        @Override
        public VideoResolution[] newArray(int size) {
            return new VideoResolution[size];
        }
    };
}
