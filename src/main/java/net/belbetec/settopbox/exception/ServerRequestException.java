/*
 * Checked exception that can keep the failed server response. Its message is the response's error
 * text, or a fixed text when the response is null.
 */
package net.belbetec.settopbox.exception;

import net.belbetec.api.response.common.BaseResponse;

public class ServerRequestException extends Exception {

    private BaseResponse response;

    public ServerRequestException(BaseResponse response) {
        super(response == null ? "ServerRequestException response == null" : response.getError());
        this.response = response;
    }

    /**
     * Leaves response null, so getResponse returns null for exceptions built from a message.
     */
    public ServerRequestException(String message) {
        super(message);
    }

    public BaseResponse getResponse() {
        return response;
    }
}
