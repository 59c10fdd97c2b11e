/*
 * Holds one snapshot of playback statistics that a producer fills through setters and a display
 * reads through getters. The string getters return "N/A" when their field is null, so readers get
 * no null for codec, session, user or host. Only the three byte-counter setters return the
 * instance, which lets those calls be chained. The bitrate-switch map and host list are handed out
 * as the objects held here, so changes made through them show up in later reads.
 */
package net.belbetec.stats;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class PlayerStats {

    /**
     * Placeholder that the string getters return when their field is null.
     */
    private static final String NOT_AVAILABLE = "N/A";

    private int clickToPlayTime;
    private int bitrate;
    private long bufferedDuration;
    private long bitrateEstimate;
    private long connectionTime;
    private String currentHost;
    private long totalBytes;
    private long bytesOne;
    private long bytesTwo;
    private String sessionId;
    private String userId;
    private String audioCodec;
    private String videoCodec;

    /**
     * Starts as an immutable empty list, so readers get an empty list rather than null until one
     * is set; adding to this default would throw.
     */
    private List<String> availableHosts = Collections.emptyList();
    /**
     * No setter exists, so entries can only be added through the map returned by
     * getBitrateChanging; insertion order is kept.
     */
    private LinkedHashMap<Integer, Integer> bitrateChanging = new LinkedHashMap<>();

    public PlayerStats() {

    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public String getVideoCodec() {
        return videoCodec != null ? videoCodec : NOT_AVAILABLE;
    }

    public void setVideoCodec(String videoCodec) {
        this.videoCodec = videoCodec;
    }

    public String getAudioCodec() {
        return audioCodec != null ? audioCodec : NOT_AVAILABLE;
    }

    public void setAudioCodec(String audioCodec) {
        this.audioCodec = audioCodec;
    }

    public int getClickToPlayTime() {
        return clickToPlayTime;
    }

    public void setClickToPlayTime(int clickToPlayTime) {
        this.clickToPlayTime = clickToPlayTime;
    }

    public String getCurrentHost() {
        // Cuts everything from the first "?" onward and writes the result back into the field, so
        // later calls find nothing to cut; "cdn.host/live?token=1" becomes "cdn.host/live".
        if (currentHost != null && !currentHost.isEmpty() && currentHost.contains("?")) {
            currentHost = currentHost.substring(0, currentHost.indexOf("?"));
        }
        return currentHost != null ? currentHost : NOT_AVAILABLE;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public PlayerStats setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
        return this;
    }

    public long getBytesOne() {
        return bytesOne;
    }

    public PlayerStats setBytesOne(long bytesOne) {
        this.bytesOne = bytesOne;
        return this;
    }

    public long getBytesTwo() {
        return bytesTwo;
    }

    public PlayerStats setBytesTwo(long bytesTwo) {
        this.bytesTwo = bytesTwo;
        return this;
    }

    public void setCurrentHost(String currentHost) {
        // Null is stored as an empty string, so after this call getCurrentHost returns "" rather
        // than N/A; N/A appears only while the host has never been set.
        this.currentHost = currentHost == null ? "" : currentHost;
    }

    public List<String> getAvailableHosts() {
        return availableHosts;
    }

    public void setAvailableHosts(List<String> availableHosts) {
        this.availableHosts = availableHosts;
    }

    public String getSessionId() {
        return sessionId != null ? sessionId : NOT_AVAILABLE;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserId() {
        return userId != null ? userId : NOT_AVAILABLE;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the map itself, so writes made by callers land directly in this object.
     */
    public LinkedHashMap<Integer, Integer> getBitrateChanging() {
        return bitrateChanging;
    }

    public long getBufferedDuration() {
        return bufferedDuration;
    }

    public void setBufferedDuration(long bufferedDuration) {
        this.bufferedDuration = bufferedDuration;
    }

    public long getBitrateEstimate() {
        return bitrateEstimate;
    }

    public void setBitrateEstimate(long bitrateEstimate) {
        this.bitrateEstimate = bitrateEstimate;
    }

    public long getConnectionTime() {
        return connectionTime;
    }

    public void setConnectionTime(long connectionTime) {
        this.connectionTime = connectionTime;
    }
}
