/*
 * Checked exception type that adds no fields, constructors or methods to Exception.
 */
package net.belbetec.login.exception;

public class LoginRequestException extends Exception {
}
