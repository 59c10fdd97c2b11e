/*
 * Runs two background server checks and reports each result as a boolean to a listener on the main
 * thread: a login-profile lookup for a client ID and command ID, and a configuration lookup that
 * reads the TV app's guest-mode flag. Each public check method builds an Observable from a private
 * source lambda, subscribes it on the io scheduler, observes on the Android main thread and hands
 * the subscription to addDisposable. The source does the blocking work and emits one response or
 * an error. The observer reports the start, then routes both outcomes through a notify helper,
 * which receives null on error so that a failure reads as false.
 */
package net.belbetec.core;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import net.belbetec.api.request.config.ConfigurationRequest;
import net.belbetec.api.response.Login.LoginProfileResponse;
import net.belbetec.api.response.config.ConfigurationResponse;
import net.belbetec.logger.Logger;

import retrofit2.Call;
import retrofit2.Response;

class UserProfilePresenter extends AisServerPresenter {

    private static final String TAG = "UserProfilePresenter";

    /**
     * Set through the setters below. The notify helpers skip a null listener, but each observer's
     * onStart calls its listener directly, so the matching listener must be set before its check
     * method runs.
     */
    private UserProfilePresenter.FibreCheckCallBack fibreCheckCallBack;
    private GuestModeCheckCallback guestModeCheckCallback;

    public UserProfilePresenter(final Context context) {
        super(context);
    }

    public void setFibreCheckCallBack(final UserProfilePresenter.FibreCheckCallBack fibreCheckCallBack) {
        this.fibreCheckCallBack = fibreCheckCallBack;
    }

    public void setGuestModeCheckCallback(final GuestModeCheckCallback guestModeCheckCallback) {
        this.guestModeCheckCallback = guestModeCheckCallback;
    }

    public interface FibreCheckCallBack {
        void onNetworkCheckStart();

        void onNetworkChecked(Boolean networkAvailable, final String message);
    }

    public interface GuestModeCheckCallback {
        void onGuestModeCheckStart();

        void onGuestModeChecked(Boolean isGuestModeEnabled);
    }

    /**
     * Success needs a non-null response whose resultCode equals the string "20000"; any other
     * code, or the null passed after an error, gives false. The message is the response's public
     * ID, or an empty string when there is no response. So an error reports (false, ""), while a
     * response with another code still carries its public ID.
     */
    private void notifyFibreCheck(final LoginProfileResponse profileResponse) {
        if(fibreCheckCallBack != null) {
            final boolean success = profileResponse != null && profileResponse.resultCode.equals("20000");
            fibreCheckCallBack.onNetworkChecked(success, profileResponse == null ? "" : profileResponse.getPublicId());
        }
    }

    /**
     * The flag is read through the configuration, app config and TV app config only after the
     * response is non-null and isValid() returns true. A null response from onError, or an invalid
     * one, reports false.
     */
    private void notifyGuestCheck(final ConfigurationResponse configurationResponse) {
        if(guestModeCheckCallback != null) {
            final boolean success = configurationResponse != null && configurationResponse.isValid() && configurationResponse.getConfiguration().getAppConfig().getTvAppConfig().getGuestMode();
            guestModeCheckCallback.onGuestModeChecked(success);
        }
    }

    public void checkFibre(final String clientId, final String commandId) {
        Logger.debug(TAG, "checkUserProfile() called with: clientId = [" + clientId + "], commandId = [" + commandId + "]");

        // The request runs on an io thread, and start, result and error all reach the listener on
        // the main thread. Calling this again starts another independent request; nothing here
        // cancels earlier ones.
        addDisposable(Observable.create(getProfileSource(clientId, commandId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<LoginProfileResponse>() {
                    @Override
                    public void onStart() {
                        Logger.debug(TAG, "checkUserProfile() -> Attempt check profile");

                        fibreCheckCallBack.onNetworkCheckStart();
                    }

                    @Override
                    public void onNext(final LoginProfileResponse profileResponse) {
                        Logger.debug(TAG, "checkUserProfile() -> onNext resp " + new Gson().toJson(profileResponse));
                        notifyFibreCheck(profileResponse);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        Logger.debug(TAG, "checkUserProfile() -> onError() called with: e = [" + e + "]");
                        // Network failures, non-2xx replies and empty bodies all arrive here and
                        // are reported as a failed check with an empty message.
                        notifyFibreCheck(null);
                    }

                    @Override
                    public void onComplete() {
                        Logger.debug(TAG, "checkUserProfile() -> Attempt fibre check complete");
                    }
                }));
    }

    private ObservableOnSubscribe<LoginProfileResponse> getProfileSource(final String clientId, final String commandId) {
        Logger.debug(TAG, "getProfileSource() called with: clientId = [" + clientId + "], commandId = [" + commandId + "]");
        // The lambda is built when checkFibre runs but executes only on subscription, on the io
        // thread. execute() is a blocking Retrofit call, which is why the pipeline subscribes on
        // Schedulers.io(). Each run emits either one onNext or one onError.
        return emitter -> {
            final Call<LoginProfileResponse> stbLoginProfile = serverApi.stbLoginProfile(clientId, commandId);
            Response<LoginProfileResponse> loginProfileResponseCallResponse;

            try {
                loginProfileResponseCallResponse = stbLoginProfile.execute();
            } catch (IOException e) {
                emitter.onError(e);
                return;
            }

            // isSuccessful() is false for HTTP codes outside 200–299. Such a reply becomes an
            // error even if it has a body.
            if (!loginProfileResponseCallResponse.isSuccessful()) {
                emitter.onError(new Exception("LoginProfileResponseCallResponse is not successful"));
                return;
            }

            final LoginProfileResponse loginProfileResponse = loginProfileResponseCallResponse.body();

            if (loginProfileResponse != null) {
                emitter.onNext(loginProfileResponse);
            } else {
                emitter.onError(new Exception("response is null"));
            }
        };
    }

    public void checkGuestModeEnabled() {
        Logger.debug(TAG, "checkGuestModeEnabled() called");

        addDisposable(Observable.create(getGuestModeCheckSource())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ConfigurationResponse>() {
                    @Override
                    public void onStart() {
                        Logger.debug(TAG, "checkGuestModeEnabled() -> Attempt check guest");

                        guestModeCheckCallback.onGuestModeCheckStart();
                    }

                    @Override
                    public void onNext(final ConfigurationResponse configurationResponse) {
                        Logger.debug(TAG, "checkGuestModeEnabled() -> onNext resp " + new Gson().toJson(configurationResponse));
                        notifyGuestCheck(configurationResponse);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        Logger.debug(TAG, "checkGuestModeEnabled() -> onError() called with: e = [" + e + "]");
                        notifyGuestCheck(null);
                    }

                    @Override
                    public void onComplete() {
                        Logger.debug(TAG, "checkGuestModeEnabled() -> Attempt check complete");
                    }
                }));
    }

    private ObservableOnSubscribe<ConfigurationResponse> getGuestModeCheckSource() {
        Logger.debug(TAG, "getGuestModeCheckSource() called");
        return emitter -> {
            // performAction() runs synchronously on the io thread. Only a null result is an error
            // here; whether a non-null result is valid is checked later in notifyGuestCheck.
            final ConfigurationResponse configurationResponse = new ConfigurationRequest().performAction();

            if (configurationResponse != null) {
                emitter.onNext(configurationResponse);
            } else {
                emitter.onError(new Exception("response is null"));
            }
        };
    }
}
