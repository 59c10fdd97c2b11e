/*
 * Holds a result code, a developer message and a public id, each exposed both as a public field
 * and through a getter.
 */
package net.belbetec.api.response.Login;

public class LoginProfileResponse {

    public String resultCode;

    public String developerMessage;

    public String publicId;


    public String getResultCode() {
        return resultCode;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public String getPublicId() {
        return publicId;
    }
}
