/*
 * Unchecked exception with a fixed message about a missing renderer.
 */
package net.belbetec.lib.exception;

public class RendererNotFoundException extends RuntimeException {
    public RendererNotFoundException() {
        super("No appropriate render found");
    }
}
