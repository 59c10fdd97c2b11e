/*
 * Unchecked exception with a fixed message about a missing gateway.
 */
package net.belbetec.lib.exception;

public class GatewayNotFound extends RuntimeException {
    public GatewayNotFound() {
        super("No appropriate gateway found");
    }
}
