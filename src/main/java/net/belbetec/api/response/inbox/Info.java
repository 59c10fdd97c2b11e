package net.belbetec.api.response.inbox;

/**
 * The "info" object of an inbox reply; no key of it is read.
 */
public class Info {
}
