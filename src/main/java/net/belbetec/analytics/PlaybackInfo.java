/*
 * Holds statistics about one playback as mutable fields read and written through getters and
 * setters, with no logic between them except on the audio language. Fields start at zero, false or
 * null until set, and setters store what they get without checks on ranges or on relations such as
 * min against max bitrate. Only setMinBitrate returns the object, so just that call can start a
 * chain.
 */
package net.belbetec.analytics;

import java.util.Locale;

public class PlaybackInfo {
    private String videoUrl;
    private long totalTraffic;
    private boolean autoplay;
    private boolean precached;
    private int bufferingNumber;
    private float bufferingTime;
    /**
     * maxBitrate, minBitrate and lastBitrate are longs, and bufferingTime and the two first times
     * are floats; the class fixes no unit for any of them.
     */
    private long maxBitrate;
    private long minBitrate;
    private long lastBitrate;
    private int bitrateSwitches;
    private float firstByteTime;
    private float firstFrameTime;
    private String viewingDevice;
    /**
     * Unlike the other String fields, this one cannot be put back to null through its setter once
     * a value is stored.
     */
    private String audioLanguage;

    public String getAudioLanguage() {
        return audioLanguage;
    }

    /**
     * A null argument is ignored and the previous value is kept. The code is lowercased with
     * Locale.ROOT, so the result does not depend on the device default locale.
     */
    public void setAudioLanguage(String language) {
        // For example, EN is stored as en and PT-BR as pt-br.
        if (language != null)
            audioLanguage = language.toLowerCase(Locale.ROOT);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        // Stored as given, null included, with no change of case or form.
        this.videoUrl = videoUrl;
    }

    public long getTotalTraffic() {
        return totalTraffic;
    }

    public void setTotalTraffic(long totalTraffic) {
        this.totalTraffic = totalTraffic;
    }

    public boolean getAutoplay() {
        return autoplay;
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public boolean getPrecached() {
        return precached;
    }

    public void setPrecached(boolean precached) {
        this.precached = precached;
    }

    public int getBufferingNumber() {
        return bufferingNumber;
    }

    public void setBufferingNumber(int bufferingNumber) {
        this.bufferingNumber = bufferingNumber;
    }

    public float getBufferingTime() {
        return bufferingTime;
    }

    public void setBufferingTime(float bufferingTime) {
        this.bufferingTime = bufferingTime;
    }

    public long getMaxBitrate() {
        return maxBitrate;
    }

    public void setMaxBitrate(long maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    public long getLastBitrate() {
        return lastBitrate;
    }

    public void setLastBitrate(long lastBitrate) {
        this.lastBitrate = lastBitrate;
    }

    public int getBitrateSwitches() {
        return bitrateSwitches;
    }

    public void setBitrateSwitches(int bitrateSwitches) {
        this.bitrateSwitches = bitrateSwitches;
    }

    public float getFirstByteTime() {
        return firstByteTime;
    }

    public void setFirstByteTime(float firstByteTime) {
        this.firstByteTime = firstByteTime;
    }

    public float getFirstFrameTime() {
        return firstFrameTime;
    }

    public void setFirstFrameTime(float firstFrameTime) {
        this.firstFrameTime = firstFrameTime;
    }

    public String getViewingDevice() {
        return viewingDevice;
    }

    public void setViewingDevice(String viewingDevice) {
        this.viewingDevice = viewingDevice;
    }

    public long getMinBitrate() {
        return minBitrate;
    }

    /**
     * Returns this, so a call such as info.setMinBitrate(0).setViewingDevice(x) works; the void
     * setters end any chain.
     */
    public PlaybackInfo setMinBitrate(long minBitrate) {
        this.minBitrate = minBitrate;
        return this;
    }
}
