/*
 * Logs in through the accounts login endpoint and parses a LoginResponse. A true guest flag
 * appends ?gst=1, so the path becomes /accounts/login/?gst=1. User and pass go into the posted
 * form body only when both were supplied; otherwise an empty body is posted.
 */
package net.belbetec.api.request.Login;

import java.util.ArrayList;

import net.belbetec.api.legacy.BasicNameValuePair;
import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.Login.LoginResponse;

public class LoginDA extends BaseServerDA {
    private String user, pass;

    public LoginDA(boolean guest) {
        super("/accounts/login/" + (guest ? "?gst=1" : ""));
        this.setForceNetwork(true);
    }

    public LoginDA(String user, String pass, boolean guest) {
        super("/accounts/login/" + (guest ? "?gst=1" : ""));
        this.setForceNetwork(true);
        this.user = user;
        this.pass = pass;
    }

    /**
     * Here the msisdn goes in the query string instead of the body, and unlike the other
     * constructors this one does not force a network call.
     */
    public LoginDA(String msisdn) {
        super("/accounts/login/?user=" + msisdn);
    }

    @Override
    public LoginResponse performAction() {
        ArrayList<BasicNameValuePair> body = new ArrayList<BasicNameValuePair>();

        // The guest-only and msisdn constructors leave both fields null, so their requests post an
        // empty body.
        if (user != null && pass != null) {

            body.add(new BasicNameValuePair("user", user));
            body.add(new BasicNameValuePair("pass", pass));

        }
        return postRequest(LoginResponse.class, body);
    }
}
