/*
 * Checked exception with only the default constructor, so it carries no message.
 */
package net.belbetec.settopbox.exception;

public class IncorrectTimeException extends Exception {
}
