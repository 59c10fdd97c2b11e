/*
 * Three kinds of ad slot that a gateway request names.
 */
package net.belbetec.lib.dto;

public enum AdType {
    PREROLL,
    MIDROLL,
    POSTROLL
}
