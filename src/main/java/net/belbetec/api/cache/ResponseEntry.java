/*
 * Immutable value holding one cached response row; it is filled once in the constructor and only
 * read afterwards, so an outdated entry is replaced by a new object, never changed in place.
 */
package net.belbetec.api.cache;

/**
 * A cached response body with its request URL, insertion time and the op times (milliseconds).
 */
public class ResponseEntry {

    /**
     * The request URL is the key the cache finds the entry by.
     */
    private final String request;
    private final String body;
    private final long insertTime;
    private final long cacheTime;
    private final long timeout;

    public ResponseEntry(String request, String body, long insertTime, long cacheTime, long timeout) {
        this.request = request;
        this.body = body;
        this.insertTime = insertTime;
        this.cacheTime = cacheTime;
        this.timeout = timeout;
    }

    public String getRequest() {
        return request;
    }

    public String getBody() {
        return body;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public long getTimeout() {
        return timeout;
    }
}
