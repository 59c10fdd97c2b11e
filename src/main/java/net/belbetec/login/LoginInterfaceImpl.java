/*
 * Runs a login by launching LoginActivity with the request packed into intent extras, then passing
 * the result on to the caller's callback. The callback from the latest login call is kept in a
 * field. This object is registered as the LoginPresenter's completion listener, and
 * onLoginFinished hands the result to the stored callback and returns its answer. Guest login
 * skips the activity and calls the callback at once with the device guest id.
 */
package net.belbetec.login;

import android.content.Context;
import android.content.Intent;

import net.belbetec.core.ILoginCompletedListener;
import net.belbetec.core.LoginActivity;
import net.belbetec.core.LoginPresenter;
import net.belbetec.core.provider.config.LoginConfig;
import net.belbetec.utils.device.DeviceUtils;

public class LoginInterfaceImpl implements ILoginInterface, ILoginCompletedListener {

    private static final Object TAG = "LoginInterfaceImpl";
    private LoginPresenter loginPresenter = new LoginPresenter();
    private ILoginCallback loginCallback;

    public LoginInterfaceImpl() {
        // Registers this object as the presenter's completion listener, since
        // getLoginCompletedListener returns this.
        loginPresenter.setLoginCompletedListener(getLoginCompletedListener());
    }

    @Override
    public void loginToGuest(Context activity, ILoginCallback callback) {
        if (callback != null) {
            // This runs synchronously and does not store the callback, so onLoginFinished won't
            // reach it.
            callback.onLoginSuccess(DeviceUtils.getGuestUserUdId(activity), null,
                                    null, null,
                                    null, true);
        }
    }

    @Override
    public void login(Context activity, ILoginCallback callback, boolean shouldCloseActivityOnLoginFinished,
                      LoginConfig loginConfig, int selectedLoginType, DeviceUtils.BUILD_TYPE buildType) {
        // Replaces any earlier callback, so when logins overlap only the latest caller gets the
        // result.
        this.loginCallback = callback;
        Intent intent = new Intent(activity, LoginActivity.class);
        // The receiving side must read these same key strings.
        intent.putExtra("PARAM_LOGIN_CONFIG", loginConfig);
        intent.putExtra("PARAM_LOGIN_TYPE", selectedLoginType);
        intent.putExtra("PARAM_BUILD_TYPE", buildType);
        intent.putExtra("PARAM_CLOSE_ON_LOGIN_FINISHED", shouldCloseActivityOnLoginFinished);
        activity.startActivity(intent);
    }

    @Override
    public void login(Context activity, ILoginCallback loginCallback, LoginConfig loginConfig, int loginType, DeviceUtils.BUILD_TYPE buildType) {
        login(activity, loginCallback, false, loginConfig, loginType, buildType);
    }

    public LoginPresenter getLoginPresenter() {
        return loginPresenter;
    }

    @Override
    public boolean onLoginFinished(String privateId, String accessToken, Integer expiresIn, String userId,
                                   String idType, boolean isGuest) {
        if (loginCallback != null) {
            return loginCallback.onLoginSuccess(privateId, accessToken, expiresIn, userId, idType, isGuest);
        }
        // If no login has been started there is no callback, and the result is false.
        return false;
    }

    public ILoginCompletedListener getLoginCompletedListener() {
        return this;
    }
}
