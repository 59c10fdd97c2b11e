/*
 * Checked exception for a failed ad load; AdvertisingLoader only gives it its own log line before
 * passing it on.
 */
package net.belbetec.advertising.core.exception;

@Deprecated
public class AdvertisingLoadingException extends Exception {

    public AdvertisingLoadingException() {
        super();
    }

    public AdvertisingLoadingException(String message) {
        super(message);
    }

    public AdvertisingLoadingException(String message, Throwable cause) {
        super(message, cause);
    }

}
