/*
 * Runs a login request on an IO thread and handles the LoginResponse on the main thread, reporting
 * the outcome to a LoginView. Each attempt first clears the stored session id, then builds a
 * LoginDA for either automatic login or typed credentials. A valid response pushes analytics
 * configuration, operator id, user info, session id, products, offers and classes into preferences
 * and services before view.onSuccess. An inactive user, a device-limit message, an invalid
 * response or a failed request takes an error path instead, and every error path except the
 * inactive-user one clears the stored access token and user identity. Each subscription is handed
 * to addDisposable.
 */
package net.belbetec.settopbox.ui.login;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import net.belbetec.analytics.Belbetec.Configuration;
import net.belbetec.api.models.Offer;
import net.belbetec.api.models.Product;
import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.request.Login.LoginDA;
import net.belbetec.api.response.Login.LoginInfo;
import net.belbetec.api.response.Login.LoginResponse;
import net.belbetec.api.response.UserInfo;
import net.belbetec.api.response.analytics.AnalyticsBuh;
import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.exception.NetworkRequestException;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.service.SyncService;
import net.belbetec.settopbox.ui.common.BasePresenter;
import net.belbetec.settopbox.utils.analytics.Analytic;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

@SuppressWarnings("unchecked")
public class LoginPresenter  extends BasePresenter {
    private static final String TAG = "LoginPresenter";
    private LoginView view;
    /**
     * Fallback chugap used when the response reports 0.
     */
    private static int DEFAULT_FREQUENCY = 30;
    /**
     * Fallback for the configuration's frequence, used when egap is 0.
     */
    private static int DEFAULT_MIN_NUMBER_OF_EVENTS = 80;


    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    public LoginPresenter(LoginView view, boolean isGuest) {
        this.view = view;
    }

    public void login(boolean isGuest) {
        login(null, null, isGuest);
    }

    public void login(String login, String password, boolean isGuest) {
        Logger.debug(TAG, "Attempt login usual");
        // Clearing the session id up front means a rejected or failed attempt leaves no earlier
        // session stored.
        ServiceLocator.getInstance().getPreferences().setSessionId(null);
        Logger.debug(TAG, "Attempt login usual after sid");

        DisposableObserver<LoginResponse> disposableObserver = new DisposableObserver<LoginResponse>() {
            @Override
            public void onStart() {
                Logger.debug(TAG, "Attempt start login");
            }

            @Override
            public void onNext(LoginResponse loginResponse) {
                Logger.debug(TAG, "onNext resp " + new Gson().toJson(loginResponse));
                PreferencesManager preferencesManager = ServiceLocator.getInstance().getPreferences();
                // on successful login
                if (loginResponse != null && loginResponse.isValid()) {
                    AnalyticsBuh analyticsBuh = loginResponse.getInfo().getBuh();
                    Analytic analytic = new Analytic();
                    if (analyticsBuh != null) {
                        // Null flags from the server count as false.
                        analytic.setNstk(analyticsBuh.getNstk() == null ? false : analyticsBuh.getNstk());
                        analytic.setStkwrite(analyticsBuh.getStkwrite() == null ? false : analyticsBuh.getStkwrite());
                        analytic.setElveto(analyticsBuh.getOlsy() == null ? false : analyticsBuh.getOlsy());
                        analytic.setVimmichugap(analyticsBuh.getChugap());
                        analytic.setBelbetec(analyticsBuh.getByhsy());
                        analytic.setResponse(true);
                        Configuration belbetecConfig = new Configuration();
                        belbetecConfig.setEndPoint(analyticsBuh.getEp());
                        // A zero egap falls back to 80: egap 0 gives frequence 80, while egap 15
                        // keeps 15; chugap and sysegap fall back the same way when they are 0.
                        belbetecConfig.setFrequence(analyticsBuh.getEgap() == 0 ? DEFAULT_MIN_NUMBER_OF_EVENTS : analyticsBuh.getEgap());
                        belbetecConfig.setChugap(analyticsBuh.getChugap() == 0 ? DEFAULT_FREQUENCY : analyticsBuh.getChugap());
                        belbetecConfig.setSysgap(analyticsBuh.getSysegap() == 0 ? SyncService.DEFAULT_SYSTEM_STATUS_FREQUENCY : analyticsBuh.getSysegap());
                        // Packing overrides the frequence just set with 1.
                        if (analyticsBuh.isPack()) {
                            belbetecConfig.setPack(analyticsBuh.isPack());
                            belbetecConfig.setFrequence(1);
                        }
                        belbetecConfig.setMaxNumber(100);
                        belbetecConfig.setErrorTime(30000);
                        analytic.setVimmmiConfuguration(belbetecConfig);
                    } else {
                        // Without a buh block, only elveto analytics are enabled.
                        analytic.setNstk(false);
                        analytic.setStkwrite(false);
                        analytic.setElveto(true);
                        analytic.setBelbetec(false);
                        analytic.setResponse(true);
                    }
                    // save operator id
                    ServiceLocator.getInstance().getPreferences().setOperatorId(getFormattedOperatorId(loginResponse.getInfo().getOperatorId()));
                    LoginInfo loginInfo = loginResponse.getInfo();
                    UserInfo userInfo = loginInfo.getUserInfo();
                    if (userInfo != null) {
                        preferencesManager.setAdLevel(userInfo.getAdLevel());
                        if (userInfo.getAdSetup() != null) {
                            preferencesManager.setAdsPerHour(userInfo.getAdSetup().getAdsPerHour());
                        }
                        ServiceLocator.getInstance().loadService("user_info_service", userInfo);
                        // An inactive user is reported with error text 60403, and the method
                        // returns before analytics start and before the session id is saved, so
                        // the session stays cleared.
                        if (!userInfo.isActive()) {
                            view.onRequestError(new Exception("60403"));
                            return;
                        }
                    }
                    TvApplication.setConfAnalytic(analytic);
                    TvApplication.getInstance().initAnalytics();
                    String sessionId = loginInfo.getSid();
                    Map<String, Product> products = loginInfo.getProducts();
                    Map<String, Offer> offers = loginInfo.getOffers();
                    List<String> classes = loginInfo.getClasses();
                    ServiceLocator.getInstance().loadService("fingerprint_service", loginResponse.getInfo().getFingerprint());
                    //save tokens here
                    preferencesManager.setSessionId(sessionId);
                    preferencesManager.setProductsList(products);
                    preferencesManager.setOffersList(offers);
                    preferencesManager.setClassesList(classes);

                    // Only typed logins update the private id; an automatic login leaves the
                    // stored one untouched.
                    if (login != null) {
                        preferencesManager.setPrivateId(login);
                    }
                    // go to the top activities
                    if (login == null && password == null) {
                        // Null login and password mark an automatic login, reported as fungus;
                        // typed credentials are reported as default.
                        AnalyticsHelper.authOk("fungus");
                    } else {
                        AnalyticsHelper.authOk("default");
                    }
                    view.onSuccess();
                } else {
                    // A rejected login wipes the stored access token, sets its expiry to -1,
                    // clears the user id and private id, and drops the guest flag.
                    preferencesManager.setAccessToken(null);
                    preferencesManager.setAccessTokenExpireIn(-1);
                    preferencesManager.setUserId(null);
                    preferencesManager.setPrivateId(null);
                    preferencesManager.setIsGuestUser(false);
                    // With no info or no info message, the response's error text is used; an info
                    // message without "Device limit reached" keeps "Error", as does a null
                    // response.
                    String responseMessage = "Error";
                    if (loginResponse != null) {
                        LoginInfo info = loginResponse.getInfo();
                        if (info != null && info.getMessage() != null) {
                            // Device limit shows the localized ams dialog instead of reporting an
                            // error, so the activity stays on screen.
                            if (info.getMessage().contains("Device limit reached")) {
                                String amsError = view.getContext().getString(R.string.ams_60001);
                                view.amsError(amsError);
                                return;
                            }
                        } else {
                            responseMessage = loginResponse.getError();
                        }
                    }
                    view.onRequestError(new Exception(responseMessage));
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The view is told first, then the same credentials as in a rejected login are
                // cleared.
                view.onRequestError(e);
                PreferencesManager preferencesManager = ServiceLocator.getInstance().getPreferences();
                preferencesManager.setAccessToken(null);
                preferencesManager.setAccessTokenExpireIn(-1);
                preferencesManager.setUserId(null);
                preferencesManager.setPrivateId(null);
                preferencesManager.setIsGuestUser(false);
            }

            @Override
            public void onComplete() {
                Logger.debug(TAG, "Attempt login complete");
            }
        };

        // subscribeOn moves the blocking request to the IO scheduler; observeOn delivers onNext
        // and onError on the main thread, where the view calls are made.
        addDisposable(Observable.create(getLoginSource(login, password, isGuest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver));
    }

    @Override
    protected void routeResponse(ObservableEmitter emitter, BaseResponse loginResponse) {
        // Once disposed, for example after onPause, a late response is dropped.
        if (emitter.isDisposed()) {
            return;
        }
        if (loginResponse != null) {
            emitter.onNext(loginResponse);
        } else {
            // A null response reaches the observer as a NetworkRequestException through onError.
            emitter.onError(new NetworkRequestException());
        }
    }

    private ObservableOnSubscribe<LoginResponse> getLoginSource(String login, String password, boolean isGuest) {
        Logger.debug(TAG, "get login source");
        final BaseServerDA da;
        // The automatic constructor is used only when both are null; a single null value still
        // goes to the credentials constructor.
        if (login == null && password == null) {
            da = new LoginDA(isGuest);
        } else {
            da = new LoginDA(login, password, isGuest);
        }
        // The lambda runs at subscription time on the IO thread, and performAction blocks until
        // the response is back.
        return (ObservableOnSubscribe<LoginResponse>) emitter -> {
            Logger.debug(TAG, "in e on create");
            AnalyticsHelper.amsRequest(da.getRequestString());
            long millis = System.currentTimeMillis();
            LoginResponse response = (LoginResponse) da.performAction();

            // Timing and cache origin are reported only when the response carries operation data.
            if (response != null && response.getOperation() != null) {
                AnalyticsHelper.amsResponse(System.currentTimeMillis() - millis, response.getOperation().isFromCache(), da.getRequestString());
            }

            Logger.debug(TAG, "response " + new Gson().toJson(response));
            routeResponse(emitter, response);
            Logger.debug(TAG, "request routed");
        };

    }

    /**
     * Null is stored as "default" and "awn" as "ais"; any other operator id is kept as it is.
     */
    private String getFormattedOperatorId(String operator) {
        if (operator == null) {
            return "default";
        }
        if ("awn".equals(operator)) {
            return "ais";
        }
        return operator;
    }

}
