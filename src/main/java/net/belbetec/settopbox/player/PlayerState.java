/*
 * Player lifecycle states: undefined, created, played, paused and released.
 */
package net.belbetec.settopbox.player;

public enum PlayerState {
    UNDEFINED, CREATED, PLAYED, PAUSED, RELEASED
}
