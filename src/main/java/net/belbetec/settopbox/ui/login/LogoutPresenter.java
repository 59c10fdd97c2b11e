/*
 * Logs the user out. It first clears the stored access token, its expiry, the private id and the
 * guest flag. It then runs a logout request on an IO thread and handles the outcome on the main
 * thread. On success it tells the application to log out and asks the LoginSource to return to
 * login. A null response becomes a NetworkRequestException, which also leads to login. An invalid
 * response only passes its error text to the optional LogoutView.
 */
package net.belbetec.settopbox.ui.login;

import android.app.Activity;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import net.belbetec.api.request.logout.LogoutRequest;
import net.belbetec.api.response.logout.LogoutResponse;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.exception.NetworkRequestException;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.ui.common.BasePresenter;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class LogoutPresenter extends BasePresenter {

    private Activity activity;
    private LogoutView logoutView;
    private LoginSource loginSource;

    public LogoutPresenter(Activity activity, LoginSource loginSource, LogoutView logoutView) {
        this.activity = activity;
        this.loginSource = loginSource;
        this.logoutView = logoutView;
    }

    /**
     * Without a LogoutView, no failure is shown to a view; only a network failure still leads back
     * to login.
     */
    public LogoutPresenter(Activity activity, LoginSource loginSource) {
        this.activity = activity;
        this.loginSource = loginSource;
    }

    public void logout() {

        // Local credentials are cleared before the request is built, so they are gone whatever the
        // server answers.
        PreferencesManager preferences = ServiceLocator.getInstance().getPreferences();

        preferences.setAccessToken(null);
        preferences.setAccessTokenExpireIn(-1L);
        preferences.setPrivateId(null);
        preferences.setIsGuestUser(false);

        Single.create(getLogoutSource())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<LogoutResponse>() {
                    @Override
                    public void onSuccess(LogoutResponse data) {
                        TvApplication.getInstance().logout();
                        login();
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a missing response (NetworkRequestException) still leads to login;
                        // an invalid server response leaves the user in place and only reports the
                        // error.
                        if(e instanceof NetworkRequestException) {
                            login();
                        }

                        // The view is null when the two-argument constructor was used, so the
                        // error is then dropped.
                        if (logoutView != null) {
                            logoutView.logoutError(e.getMessage());
                        }

                        dispose();
                    }
                });
    }

    private SingleOnSubscribe<LogoutResponse> getLogoutSource() {
        return emitter -> {

            LogoutRequest request = new LogoutRequest();
            AnalyticsHelper.amsRequest(request.getRequestString());

            long s = System.currentTimeMillis();

            LogoutResponse logoutResponse = request.performAction();

            // Timing goes to analytics only when a response with an operation came back; the
            // elapsed time covers performAction alone.
            if (logoutResponse != null && logoutResponse.getOperation() != null) {
                AnalyticsHelper.amsResponse((System.currentTimeMillis() - s), logoutResponse.getOperation().isFromCache(), request.getRequestString());
            }

            if (logoutResponse == null) {

                emitter.onError(new NetworkRequestException());
            } else {

                // An invalid response becomes a plain Exception carrying the server error text,
                // which onError does not treat as a network failure.
                if (!logoutResponse.isValid()) {
                    emitter.onError(new Exception(logoutResponse.getError()));
                    return;
                }

                emitter.onSuccess(logoutResponse);
            }
        };
    }

    private void login() {
        loginSource.login();
    }

    /**
     * Supplied by the caller to navigate to login after logout or after a network failure.
     */
    public interface LoginSource {
        void login();
    }
}
