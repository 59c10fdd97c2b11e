/*
 * Runs two set-top-box login flows against the AIS server and reports the outcome to an optional
 * CallBack and an optional ILoginCompletedListener. Each public login method wraps a blocking
 * source in an Observable that is subscribed on the io scheduler and observed on the Android main
 * thread, and registers the subscription with BasePresenter. loginAisHBA first fetches a login
 * profile to get a public id, then sends an HBALoginDA request with the device details. loginHBA
 * sends a single LoginByB2CRequest with a fixed login type. Valid responses go to onSuccess; an
 * invalid body, a failed HTTP status, an IO error or a null result goes to onFailed.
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

import net.belbetec.api.request.Login.HBALoginDA;
import net.belbetec.api.request.Login.HBALoginRequest;
import net.belbetec.api.request.Login.LoginByB2CRequest;
import net.belbetec.api.response.Login.LoginB2B2CResponse;
import net.belbetec.api.response.Login.LoginByB2cResponse;
import net.belbetec.api.response.Login.LoginProfileResponse;
import net.belbetec.logger.Logger;
import net.belbetec.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public class HBALoginPresenter extends AisServerPresenter {

    private static final String TAG = "HBALoginPresenter";
    /**
     * Sent with every login-profile request in loginAisHBA, together with a fresh random string
     * from StringUtils.
     */
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    /**
     * Sent as the login type in every LoginByB2CRequest built by loginHBA.
     */
    private static final String LOGIN_TYPE = "auto_apple";

    /**
     * Both listeners are optional and null-checked at each use, so a result that arrives before a
     * setter is called, or after clearReference, is dropped without error.
     */
    private ILoginCompletedListener loginCompletedListener;
    private CallBack callBack;

    /**
     * Reports only whether login succeeded; the credentials themselves go to
     * ILoginCompletedListener, and only on success.
     */
    public interface CallBack {
        void onSuccess();

        void onFailed();
    }

    public void setLoginCompletedListener(ILoginCompletedListener loginCompletedListener) {
        this.loginCompletedListener = loginCompletedListener;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Pending subscriptions are not disposed here; they still run to the end, but onSuccess and
     * onFailed then find both fields null and notify nobody.
     */
    public void clearReference() {
        callBack = null;
        loginCompletedListener = null;
    }

    public HBALoginPresenter(Context context) {
        super(context);
    }

    /**
     * The source blocks on two requests on an io thread; the observer methods below run on the
     * main thread, so CallBack and the listener are invoked there.
     */
    public void loginAisHBA(String model, String macAddress, String serialNumber) {
        addDisposable(Observable.create(getAisHBALoginSource(model, macAddress, serialNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<LoginB2B2CResponse>() {

                    @Override
                    public void onStart() {
                        Logger.debug(TAG, "Attempt start login");
                    }

                    @Override
                    public void onNext(LoginB2B2CResponse resp) {
                        Logger.debug(TAG, "onNext resp " + new Gson().toJson(resp));
                        // A body that arrives but fails isValid counts as a failure, just like a
                        // transport error. LoginB2B2CResponse gives no expiry here, so the
                        // listener receives null for expireIn.
                        if (resp.isValid()) {
                            onSuccess(
                                    resp.getHead().getPrivateId(),
                                    resp.getHead().getAccessToken(),
                                    null,
                                    resp.getHead().getIdValue(),
                                    resp.getHead().getIdType()
                            );
                        } else {
                            onFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debug(TAG, "onError() called with: e = [" + e + "]");
                        // Every error the source emits ends here: an IOException, a non-successful
                        // status or a null HBALoginDA result. The throwable reaches only the log,
                        // and the CallBack sees a plain failure.
                        onFailed();
                    }

                    @Override
                    public void onComplete() {
                        Logger.debug(TAG, "Attempt login complete");
                    }
                })
        );
    }

    /**
     * Only the debug log runs when this method is called. The returned lambda runs on each
     * subscription and performs the profile call and then HBALoginDA.performAction, in that order,
     * on the subscribing io thread.
     */
    private ObservableOnSubscribe<LoginB2B2CResponse> getAisHBALoginSource(
            String model,
            String macAddress,
            String serialNumber
    ) {
        Logger.debug(TAG, "getAisHBALoginSource() called with: model = [" + model + "], macAddress = [" + macAddress + "], serialNumber = [" + serialNumber + "]");
        return emitter -> {
            // A new random string is drawn on every subscription, so each login attempt sends a
            // different value.
            Call<LoginProfileResponse> call = serverApi.stbLoginProfile(CLIENT_ID, StringUtils.randomString());
            Response<LoginProfileResponse> loginProfileResponseCallResponse;
            try {
                // execute() is synchronous and blocks the current thread; loginAisHBA subscribes
                // this source on Schedulers.io(), so it does not run on the main thread.
                loginProfileResponseCallResponse = call.execute();
            } catch (IOException e) {
                emitter.onError(e);
                // Returning right after onError stops the lambda, so the emitter gets no further
                // events.
                return;
            }

            // A non-2xx status becomes an error without reading the body.
            if (!loginProfileResponseCallResponse.isSuccessful()) {
                emitter.onError(new Exception("LoginProfileResponseCallResponse is not successful"));
                return;
            }

            LoginProfileResponse profileResponse = loginProfileResponseCallResponse.body();
            // A successful status with no body does not stop the flow; the HBA request then goes
            // out with an empty public id.
            LoginB2B2CResponse response = new HBALoginDA(
                    new HBALoginRequest(
                            profileResponse != null ? profileResponse.publicId : "",
                            model,
                            macAddress,
                            serialNumber
                    )
            ).performAction();

            // performAction may return null. RxJava 2 does not accept null items, so a null result
            // is turned into an error and the observer reports failure.
            if (response != null) {
                emitter.onNext(response);
            } else {
                emitter.onError(new Exception("response is null"));
            }
        };
    }

    /**
     * Uses the same threading and failure routing as loginAisHBA but makes only one request. Here
     * the response carries its own expiry, and that value is passed on to the listener.
     */
    public void loginHBA(String publicId, String accessToken) {
        addDisposable(Observable.create(getLoginSource(publicId, accessToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<LoginByB2cResponse>() {

                    @Override
                    public void onStart() {
                        Logger.debug(TAG, "Attempt start login");
                    }

                    @Override
                    public void onNext(LoginByB2cResponse resp) {
                        Logger.debug(TAG, "onNext resp " + new Gson().toJson(resp));
                        if (resp.isValid()) {
                            onSuccess(
                                    resp.getPrivateId(),
                                    resp.getAccessToken(),
                                    resp.getExpireIn(),
                                    resp.getIdValue(),
                                    resp.getIdType()
                            );
                        } else {
                            onFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debug(TAG, "onError() called with: e = [" + e + "]");
                        onFailed();
                    }

                    @Override
                    public void onComplete() {
                        Logger.debug(TAG, "Attempt login complete");
                    }
                })
        );
    }

    /**
     * The request object is built inside the lambda, so each subscription sends a fresh
     * LoginByB2CRequest made from the captured publicId and accessToken.
     */
    private ObservableOnSubscribe<LoginByB2cResponse> getLoginSource(String publicId, String accessToken){
        Logger.debug(TAG, "getLoginSource() called with: clientId = [" + publicId + "], commandId = [" + accessToken + "]");
        return emitter -> {
            LoginByB2CRequest requestParameters = new LoginByB2CRequest(publicId, LOGIN_TYPE, accessToken);
            // The content type is passed explicitly as JSON, together with the request body.
            Call<LoginByB2cResponse> loginByB2cResponseCall = serverApi.stbLoginByB2c(requestParameters, "application/json");
            Response<LoginByB2cResponse> loginByB2cResponseCallResponse;
            try {
                loginByB2cResponseCallResponse = loginByB2cResponseCall.execute();
            } catch (IOException e) {
                emitter.onError(e);
                return;
            }

            if (!loginByB2cResponseCallResponse.isSuccessful()) {
                emitter.onError(new Exception("loginByB2cResponseCallResponse is not successful"));
                return;
            }
            // A successful status can still have an empty body; that case becomes an error below,
            // not a null item.
            LoginByB2cResponse response = loginByB2cResponseCallResponse.body();
            if (response != null) {
                emitter.onNext(response);
            } else {
                emitter.onError(new Exception("response is null"));
            }
        };
    }


    /**
     * callBack runs before the listener, and isGuest is always false from this presenter.
     */
    private void onSuccess(String privateId, String accessToken, Integer expireIn, String idValue, String idType) {
        if (callBack != null) {
            callBack.onSuccess();
        }
        if (loginCompletedListener != null) {
            loginCompletedListener.onLoginFinished(privateId, accessToken, expireIn, idValue, idType, false);
        }
    }

    /**
     * Failures go only to the CallBack; ILoginCompletedListener is never told about a failed
     * login.
     */
    private void onFailed() {
        if (callBack != null) {
            callBack.onFailed();
        }
    }
}
