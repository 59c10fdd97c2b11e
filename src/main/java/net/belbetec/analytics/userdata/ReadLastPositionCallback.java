/*
 * Supplies the stored playback position for a given media id.
 */
package net.belbetec.analytics.userdata;

public interface ReadLastPositionCallback {
    long getLastPosition(String mediaId);
}
