/*
 * Holds the client id, login type, command id and an optional private id for a b2c login; every
 * field is final, so an instance cannot change after construction.
 */
package net.belbetec.api.request.Login;

public class LoginByB2CRequest {
    public final String clientId;


    public final String loginType;
    public final String commandId;
    public final String privateId;

    /**
     * This form leaves privateId null; use the four-argument constructor when a private id must be
     * sent.
     */
    public LoginByB2CRequest(String clientId, String loginType, String commandId) {
        this.clientId = clientId;


        this.loginType = loginType;
        this.commandId = commandId;
        privateId = null;
    }

    public LoginByB2CRequest(String clientId, String loginType, String commandId, String privateId) {
        this.clientId = clientId;


        this.loginType = loginType;
        this.commandId = commandId;
        this.privateId = privateId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getCommandId() {
        return commandId;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getPrivateId() {
        return privateId;
    }
}
