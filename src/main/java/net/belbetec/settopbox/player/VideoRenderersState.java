/*
 * Holds the choices offered for playback (video resolutions, audio and subtitle languages)
 * together with the current pick of each, and can be passed through a Parcel. TrackSelectionHelper
 * fills the quality list and records the chosen audio and subtitle names.
 */
package net.belbetec.settopbox.player;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

public class VideoRenderersState implements Parcelable{

    /**
     * The lists start as immutable empty lists, and the setters store the caller's list by
     * reference. Adding to a list obtained before any setter call throws
     * UnsupportedOperationException.
     */
    private List<VideoResolution> quality = Collections.emptyList();
    private List<String> audioTracks = Collections.emptyList();
    private List<String> subtitleTracks = Collections.emptyList();
    private int currentQuality = 0;
    private String currentAudioTrack;
    private String currentSubtitleTrack;
    private int currentBitrate;

    public VideoRenderersState() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. currentBitrate is not in
     * the parcel, so a restored copy has 0.
     */
    protected VideoRenderersState(Parcel in) {
        quality = in.createTypedArrayList(VideoResolution.CREATOR);
        audioTracks = in.createStringArrayList();
        subtitleTracks = in.createStringArrayList();
        currentQuality = in.readInt();
        currentAudioTrack = in.readString();
        currentSubtitleTrack = in.readString();
    }

    public List<VideoResolution> getQuality() {
        return quality;
    }

    public void setQuality(List<VideoResolution> quality) {
        this.quality = quality;
    }

    public List<String> getAudioTracks() {
        return audioTracks;
    }

    public void setAudioTracks(List<String> audioTracks) {
        this.audioTracks = audioTracks;
    }

    public List<String> getSubtitleTracks() {
        return subtitleTracks;
    }

    public void setSubtitleTracks(List<String> subtitleTracks) {
        this.subtitleTracks = subtitleTracks;
    }

    public int getCurrentQuality() {
        return currentQuality;
    }

    public void setCurrentQuality(int currentQuality) {
        this.currentQuality = currentQuality;
    }

    public String getCurrentAudioTrack() {
        return currentAudioTrack;
    }

    public void setCurrentAudioTrack(String currentAudioTrack) {
        this.currentAudioTrack = currentAudioTrack;
    }

    public int getCurrentBitrate() {
        return currentBitrate;
    }

    public void setCurrentBitrate(int currentBitrate) {
        this.currentBitrate = currentBitrate;
    }

    public String getCurrentSubtitleTrack() {
        return currentSubtitleTrack;
    }

    public void setCurrentSubtitleTrack(String currentSubtitleTrack) {
        this.currentSubtitleTrack = currentSubtitleTrack;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order or to the set of fields must also be made in the Parcel
        // constructor, or values are read into the wrong fields.
        dest.writeTypedList(quality);
        dest.writeStringList(audioTracks);
        dest.writeStringList(subtitleTracks);
        dest.writeInt(currentQuality);
        dest.writeString(currentAudioTrack);
        dest.writeString(currentSubtitleTrack);
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<VideoRenderersState> CREATOR = new Parcelable.Creator<VideoRenderersState>() {
        @Override
        public VideoRenderersState createFromParcel(Parcel in) {
            return new VideoRenderersState(in);
        }

        @Override
        public VideoRenderersState[] newArray(int size) {
            return new VideoRenderersState[size];
        }
    };
}
