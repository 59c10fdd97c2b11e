package net.belbetec.api;

/**
 * Supplies the fallback server URL and the error texts of the request layer.
 */
public interface RequestDataProvider {

    String getServerUrl();

    /**
     * The text for an HTTP status or one of the internal codes of ResponseErrorHandler.
     */
    String getError(int code);
}
