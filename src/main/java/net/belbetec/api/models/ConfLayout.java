package net.belbetec.api.models;

/**
 * The "Layout" object of the configuration; no key of it is read.
 */
public class ConfLayout {
}
