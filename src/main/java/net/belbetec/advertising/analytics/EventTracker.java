/*
 * Receives tracking events; each implementation decides whether and how to report them.
 */
package net.belbetec.advertising.analytics;

@Deprecated
public interface EventTracker {

    void sendEvent(TrackingEvent event);

}
