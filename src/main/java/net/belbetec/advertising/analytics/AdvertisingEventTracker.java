/*
 * Turns ad playback events into tracking requests for one Advertising. sendEvent picks a URL for
 * the event, either from the ad's tracking map under a fixed key or from its error, impression or
 * click-through field, and passes it to an AnalyticsSender, which requests it in the background.
 * Events that have no URL are dropped with no request sent. The Advertising is read again on every
 * call, so changes made to it after construction affect later events.
 */
package net.belbetec.advertising.analytics;

import net.belbetec.advertising.core.Advertising;
import net.belbetec.logger.Logger;

@Deprecated
public class AdvertisingEventTracker implements EventTracker {

    private static final String TAG = "AdvertisingEventTracker";

    /**
     * Held by reference and read on each sendEvent call.
     */
    private Advertising advertising;

    /**
     * Each tracker creates its own sender, so each tracker has its own set of pending requests.
     */
    private AnalyticsSender sender;

    public AdvertisingEventTracker(Advertising advertising) {
        this.advertising = advertising;
        this.sender = new AnalyticsSender();
    }

    @Override
    public void sendEvent(TrackingEvent event) {
        // If the tracking map is null or empty, only clickthrough, inline error and impression
        // are sent, since they don't read the map.
        if ((advertising.getTrackingEvents() != null && !advertising.getTrackingEvents().isEmpty())
                || event == TrackingEvent.EVENT_CLICKTHROUGH || event == TrackingEvent.EVENT_INLINE_ERROR
                || event == TrackingEvent.EVENT_IMPRESSION) {
            // Stays null when the map lacks the key or the ad field is unset, and the null check
            // below then skips the request.
            String url = null;
            switch (event) {
                case EVENT_ERROR:
                    // Lookups are by exact, case-sensitive key; the map must use the spellings
                    // below, such as "fullScreen" and "exitFullscreen".
                    url = advertising.getTrackingEvents().get("error");
                    break;
                case EVENT_COMPLETE:
                    url = advertising.getTrackingEvents().get("complete");
                    break;
                case EVENT_CLICKTHROUGH:
                    // The click-through URL is sent as a tracking request and is not opened for
                    // the user.
                    url = advertising.getClickThrough();
                    break;
                case EVENT_FULLSCREEN:
                    url = advertising.getTrackingEvents().get("fullScreen");
                    break;
                case EVENT_EXIT_FULLSCREEN:
                    url = advertising.getTrackingEvents().get("exitFullscreen");
                    break;
                case EVENT_MUTE:
                    url = advertising.getTrackingEvents().get("mute");
                    break;
                case EVENT_UNMUTE:
                    url = advertising.getTrackingEvents().get("unmute");
                    break;
                case EVENT_PAUSE:
                    url = advertising.getTrackingEvents().get("pause");
                    break;
                case EVENT_RESUME:
                    url = advertising.getTrackingEvents().get("resume");
                    break;
                case EVENT_SKIP:
                    url = advertising.getTrackingEvents().get("skip");
                    break;
                case EVENT_START:
                    url = advertising.getTrackingEvents().get("start");
                    break;
                case EVENT_AD_LOADED:
                    url = advertising.getTrackingEvents().get("adLoaded");
                    break;
                case EVENT_INLINE_ERROR:
                    url = advertising.getError();
                    break;
                case EVENT_IMPRESSION:
                    url = advertising.getImpression();
                    break;
                case EVENT_AD_OPPORTUNITY:
                    url = advertising.getTrackingEvents().get("adOpportunity");
                    break;
                case EVENT_CREATIVE_VIEW:
                    url = advertising.getTrackingEvents().get("creativeView");
                    break;
                case EVENT_EXPAND:
                    url = advertising.getTrackingEvents().get("expand");
                    break;
                case EVENT_COLLAPSE:
                    url = advertising.getTrackingEvents().get("collapse");
                    break;
                case EVENT_MIDPOINT:
                    url = advertising.getTrackingEvents().get("midpoint");
                    break;
                case EVENT_FIRST_QUARTILE:
                    url = advertising.getTrackingEvents().get("firstQuartile");
                    break;
                case EVENT_THIRD_QUARTILE:
                    url = advertising.getTrackingEvents().get("thirdQuartile");
                    break;
                // Every current TrackingEvent constant has a case above, so this branch only logs
                // constants that have no case.
                default:
                    Logger.debug(TAG, "Wrong tracking event: " + event);
                    break;

            }

            // For example, EVENT_MIDPOINT with a map that has no "midpoint" key reaches this check
            // with null and sends nothing.
            if (url != null) {
                sender.send(url);
            }
        } else {
            // Reached by every map-based event when the map is null or empty; for example,
            // EVENT_START with an empty map logs here and sends nothing.
            Logger.debug(TAG, "Tracking events is empty");
        }
    }

}
