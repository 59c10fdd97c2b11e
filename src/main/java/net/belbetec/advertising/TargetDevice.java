/*
 * Lists two target device kinds, mobile and play box.
 */
package net.belbetec.advertising;

@Deprecated
public enum TargetDevice {
    MOBILE,
    PLAY_BOX
}
