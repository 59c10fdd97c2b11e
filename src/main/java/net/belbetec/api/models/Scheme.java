package net.belbetec.api.models;

/**
 * The "scheme" object of the configuration; no key of it is read.
 */
public class Scheme {
}
