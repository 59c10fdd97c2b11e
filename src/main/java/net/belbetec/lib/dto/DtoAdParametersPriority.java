package net.belbetec.lib.dto;

/**
 * Records which source decides when the skip-ad button appears.
 */
public class DtoAdParametersPriority {
    private final Source skipAdTimePriority;

    public DtoAdParametersPriority(Source skipAdTimePriority) {
        this.skipAdTimePriority = skipAdTimePriority;
    }

    /**
     * It's define which source has priority for using skip ad button - default ADEX.
     * It means that we should use skipAd param only one from Gateway ad class.
     * <br/>
     * For example, if it is AdEx -> then we should use skipAt param which set in DtoZone, and ad gateway should wait tag "skipAt".
     * <br/>
     * By default -> ADEX
     *
     * @return source of controlling skip ad button
     */
    public Source getSkipAdTimePriority() {
        return skipAdTimePriority;
    }

    public enum Source {
        UNDEFINED, ADEX, VAST;

        /**
         * Matches the name without regard to case. A null or unknown value falls back to ADEX, so
         * UNDEFINED comes back only when it is named.
         */
        public static Source getByValue(String value) {
            for (Source source : Source.values()) {
                if (source.name().equalsIgnoreCase(value)) {
                    return source;
                }
            }

            return Source.ADEX;
        }
    }

}
