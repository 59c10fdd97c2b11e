package net.belbetec.lib.gateway.ad;

public class RequestAd {
    private final RequestParams params;
    /**
     * Boxed, so it can be null. GatewayVast unboxes it to schedule its timeout, so it must be set
     * there.
     */
    private final Double requestTimeout;

    public RequestAd(RequestParams params, Double requestTimeout) {
        this.params = params;
        this.requestTimeout = requestTimeout;
    }

    /**
     * Return request timeout in seconds
     *
     * @return return timeout in second
     */
    public Double getRequestTimeout() {
        return requestTimeout;
    }

    public RequestParams getParams() {
        return params;
    }
}
