package com.elveto.cmsdkCore.managers.comm;

import com.elveto.cmsdkCore.configuration.Configuration;

/**
 * Creates the retry state of a failed request: how many attempts were made and how long to wait
 * before the next one. Delays double from {@link #FIRST_DELAY_MS} up to {@link #MAX_DELAY_MS}.
 */
public class RequestContextFactory {

    static final long FIRST_DELAY_MS = 500;
    static final long MAX_DELAY_MS = 30 * 1000;

    /**
     * @param key the request, as "ws.method"
     */
    public static RequestContext createRequestContext(String key) {
        return new RequestContext(key, Configuration.getEventMaxDeliveryAttemptsOn500());
    }

    public static class RequestContext {

        private final String key;
        private final int maxAttempts;
        private int attempts = 0;
        private long nextDelayMs = FIRST_DELAY_MS;

        RequestContext(String key, int maxAttempts) {
            this.key = key;
            this.maxAttempts = maxAttempts;
        }

        /**
         * Counts one more failed attempt.
         *
         * @return true when no attempt is left
         */
        public boolean incrementAndCheckIfExceedsMaxAttempts() {
            return ++attempts >= maxAttempts;
        }

        /**
         * @return the delay before the next attempt; each call doubles the following one
         */
        public long getNextDelayMs() {
            long delay = nextDelayMs;
            nextDelayMs = Math.min(nextDelayMs * 2, MAX_DELAY_MS);
            return delay;
        }

        @Override
        public String toString() {
            return "RequestContext{key=" + key + ", attempts=" + attempts + "/" + maxAttempts
                    + ", nextDelayMs=" + nextDelayMs + "}";
        }
    }
}
