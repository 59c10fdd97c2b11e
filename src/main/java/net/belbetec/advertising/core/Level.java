package net.belbetec.advertising.core;

/**
 * Defines the different advertising levels
 */
@Deprecated
public enum Level {
    L0, L1, L2, L3
}
