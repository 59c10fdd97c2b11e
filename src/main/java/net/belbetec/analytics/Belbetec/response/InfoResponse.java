package net.belbetec.analytics.Belbetec.response;

/**
 * Reply of the collector's GET /info: {"head":{"time":<server time in seconds>}}.
 */
public class InfoResponse {

    private Head head;

    public Head getHead() {
        return head;
    }

    public static class Head {

        /**
         * Server clock in seconds, possibly with a fraction.
         */
        private double time;

        public double getTime() {
            return time;
        }
    }
}
