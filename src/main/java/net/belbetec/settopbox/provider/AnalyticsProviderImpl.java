package net.belbetec.settopbox.provider;

import net.belbetec.analytics.AnalyticsManager;
import net.belbetec.analytics.AnalyticsProvider;
import net.belbetec.analytics.AnalyticsType;
import net.belbetec.analytics.AppAnalytic;
import net.belbetec.analytics.BelbetecAnalytics;
import net.belbetec.analytics.ElveToAnalytic;
import net.belbetec.analytics.NoAppAnalytic;

/**
 * Builds a new analytics backend for each call: ElveTo, Belbetec, both through AnalyticsManager,
 * or none for any other value.
 */
public class AnalyticsProviderImpl implements AnalyticsProvider {

    @Override
    public AppAnalytic getAppAnalytic(@AnalyticsType int type) {
        switch (type) {
            case AnalyticsType.ELVETO_ANALYTICS:
                return new ElveToAnalytic();
            case AnalyticsType.BELBETEC_ANALYTICS:
                return new BelbetecAnalytics();
            case AnalyticsType.DOUBLE_ANALYTICS:
                return new AnalyticsManager();
            default:
                return new NoAppAnalytic();
        }
    }
}
