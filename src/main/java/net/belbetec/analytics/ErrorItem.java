/*
 * Holds one error for reporting as a mutable bean with a name, code, source and description, each
 * set and read through its own accessor.
 */
package net.belbetec.analytics;

/**
 * An error as reported in media_error events: its name, numeric code, source and description.
 */
public class ErrorItem {

    private String errorName;
    /**
     * Nothing initialises the fields, so an unset code reads as 0 and unset text fields read as
     * null.
     */
    private int errorCode;
    private String errorSource;
    private String errorDescription;

    public String getErrorName() {
        return errorName;
    }

    public void setErrorName(String errorName) {
        this.errorName = errorName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorSource() {
        return errorSource;
    }

    public void setErrorSource(String errorSource) {
        this.errorSource = errorSource;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
