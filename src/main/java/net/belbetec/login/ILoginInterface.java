/*
 * Login entry point. login starts an interactive login with a config, a login-type code and a
 * build type, and loginToGuest reports a guest login. The int constants are the login-type codes,
 * and NONE is -1.
 */
package net.belbetec.login;

import android.content.Context;

import net.belbetec.core.provider.config.LoginConfig;
import net.belbetec.utils.device.DeviceUtils;

public interface ILoginInterface {
    int LOGIN_TYPE_NONE = -1;
    int LOGIN_TYPE_OTP = 10001;
    int LOGIN_TYPE_FIBRE = 10002;
    int LOGIN_TYPE_ERROR = 10003;

    void login(Context activity, ILoginCallback callback, boolean shouldCloseActivityOnLoginFinished,
               LoginConfig loginConfig, int selectedLoginType, DeviceUtils.BUILD_TYPE buildType);

    void login(Context activity, ILoginCallback loginCallback, LoginConfig loginConfig, int loginType,
               DeviceUtils.BUILD_TYPE buildType);

    void loginToGuest(Context activity, ILoginCallback loginCallback);

}
