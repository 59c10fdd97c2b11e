/*
 * Checked exception with no fields or behaviour of its own.
 */
package net.belbetec.settopbox.player.analyzer;

public class UnstableNetworkException extends Exception {
}
