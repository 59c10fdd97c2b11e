package net.belbetec.analytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Constants shared by the analytics backends.
 */
public class Constants {

    /**
     * Source-retained marker for the key of AppAnalytic.updateConfiguration, the name of a common
     * parameter sent with every event.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConfigurationParams {

    }
}
