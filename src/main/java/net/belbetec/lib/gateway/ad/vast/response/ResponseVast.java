/*
 * Root binding for the parsed document, holding its Ad element.
 */
package net.belbetec.lib.gateway.ad.vast.response;

public class ResponseVast {
    private ResponseAd Ad;

    public ResponseAd getAd() {
        return Ad;
    }
}
