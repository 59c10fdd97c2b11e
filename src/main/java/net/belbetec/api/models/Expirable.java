package net.belbetec.api.models;

/**
 * Something the user holds until a date, given as "yyyy-MM-dd HH:mm:ss".
 */
public interface Expirable {

    String getExpiredAt();
}
