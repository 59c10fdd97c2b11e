package net.belbetec.api.response.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.belbetec.api.response.common.BaseResponse;

/**
 * Reply of the login and OTP calls; the account data is in "info".
 */
public class LoginResponse extends BaseResponse {

    @SerializedName("info")
    @Expose
    private LoginInfo info;

    public LoginInfo getInfo() {
        return info;
    }
}
