package net.belbetec.analytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only constants from 0 to 3. DOUBLE_ANALYTICS equals ELVETO_ANALYTICS |
 * BELBETEC_ANALYTICS.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AnalyticsType {

    int NO_ANALYTICS = 0;

    int ELVETO_ANALYTICS = 1;

    int BELBETEC_ANALYTICS = 2;

    int DOUBLE_ANALYTICS = 3;

}
