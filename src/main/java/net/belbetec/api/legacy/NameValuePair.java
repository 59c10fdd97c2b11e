package net.belbetec.api.legacy;

/**
 * A name and a value, as sent in request headers and form fields.
 */
public interface NameValuePair {

    String getName();

    String getValue();
}
