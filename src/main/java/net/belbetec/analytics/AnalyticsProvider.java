package net.belbetec.analytics;

/**
 * Gives the application its analytics backend.
 */
public interface AnalyticsProvider {

    /**
     * @param type one of the AnalyticsType values
     */
    AppAnalytic getAppAnalytic(@AnalyticsType int type);
}
