/*
 * Logs in through the b2c accounts endpoint. It serialises the HBALoginRequest given to the
 * constructor to JSON with Gson, posts it, and parses the reply as a LoginB2B2CResponse.
 */
package net.belbetec.api.request.Login;

import com.google.gson.Gson;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.Login.LoginB2B2CResponse;

public class HBALoginDA extends BaseServerDA {

    private HBALoginRequest loginRequest;

    public HBALoginDA(HBALoginRequest body) {
        super("/accounts/login_b2c/");
        this.setForceNetwork(true);
        loginRequest = body;
    }

    @Override
    public LoginB2B2CResponse performAction() {

        Gson gson = new Gson();

        // A fresh Gson with default settings is built on each call, so the request object's fields
        // are written as they are when performAction runs.
        return postRequest(LoginB2B2CResponse.class, gson.toJson(loginRequest));
    }
}
