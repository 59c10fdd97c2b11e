/*
 * Checked exception for ad content that could not be parsed; AdvertisingLoader logs it separately,
 * then forwards it to onAdvertisingError like any other error.
 */
package net.belbetec.advertising.core.exception;

/**
 * Advertising parsing exception
 */
@Deprecated
public class AdvertisingParsingException extends Exception {

    public AdvertisingParsingException() {
        super();
    }

    public AdvertisingParsingException(String message) {
        super(message);
    }

    public AdvertisingParsingException(String message, Throwable cause) {
        super(message, cause);
    }

}
