/*
 * A no-op EventTracker that only logs the event's name at debug level and sends no request.
 */
package net.belbetec.advertising.analytics;

import net.belbetec.logger.Logger;

@Deprecated
public class EmptyEventTracker implements EventTracker {

    private static final String TAG = "EmptyEventTracker";

    @Override
    public void sendEvent(TrackingEvent event) {
        Logger.debug(TAG, "EmptyEventTracker " + event.toString());
    }

}
