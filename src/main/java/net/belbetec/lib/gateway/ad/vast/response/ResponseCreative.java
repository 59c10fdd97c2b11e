/*
 * Binds a Creative element and keeps only its Linear child, matched by field name.
 */
package net.belbetec.lib.gateway.ad.vast.response;

public class ResponseCreative {
    private ResponseLinear Linear;

    public ResponseLinear getLinear() {
        return Linear;
    }
}
