/*
 * Drives a phone-number OTP login. getOtp normalises the number and requests a code, confirmOtp
 * sends the code back, and the results go to an ILoginView and, on a confirmed login, to
 * ILoginCompletedListener. Both requests run as Observables on the io scheduler, deliver on the
 * main thread and are registered with BasePresenter. Call order matters: confirmOtp sends the
 * userNumber and transactionID stored by the last successful getOtp. A successful request starts a
 * one-second resend timer that counts up to the resend delay, and isOTPValid reports whether that
 * timer is running. A count of confirmation attempts decides when to report the OTP limit.
 */
package net.belbetec.core;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import net.belbetec.api.request.Login.OTPLoginConfirmDA;
import net.belbetec.api.request.Login.OTPLoginDA;
import net.belbetec.api.response.Login.LoginResponse;
import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.logger.Logger;
import net.belbetec.login.exception.LoginRequestException;

public class LoginPresenter extends BasePresenter {

    /**
     * TAG for logging
     */
    private static final String TAG = LoginPresenter.class.getSimpleName();

    /**
     * User's phone number validation
     */
    public static final int FBBID_NUMBER_MAX_LENGTH = 10;
    /**
     * After normalisation, a number starting with this prefix is handled as an FBB id, and its
     * mobile number is then taken from the OTP request response.
     */
    public static final String FBBID_NUMBER_PREFIX = "88";
    public static final int MOBILE_NUMBER_MAX_LENGTH = 10;
    /**
     * A leading 0 in the entered number is replaced with this prefix. For example, 0812345678
     * becomes 66812345678.
     */
    public static final String MOBILE_NUMBER_PREFIX = "66";

    /**
     * OTP values
     */
    public static final int OTP_MAX_LENGTH = 4;

    /**
     * When a failed confirmation carries no BSS code, the limit is reported once otpRetries
     * reaches this value. For example, the fourth failed attempt without a code calls
     * onOtpLimitReached.
     */
    public static final int DEFAULT_OTP_RETRY_COUNT = 4;
    /**
     * The resend timer stops on the tick whose value reaches this number. Ticks start at 0 and
     * come one per second, so the timer runs about 300 seconds.
     */
    private static final int DEFAULT_RESEND_DELAY_VALUE = 300;

    /**
     * Bss error codes
     */
    private static final int BSS_CODE_AUTHEN_FAIL = 2014;
    /**
     * A failed confirmation carrying this code reports the limit, whatever the local retry count
     * is.
     */
    private static final int BSS_CODE_HACK_TIME_MORETHAN_3 = 2017;

    /**
     * Callback for completed login
     */
    private ILoginCompletedListener loginCompletedListener;

    /**
     * User's number
     */
    private String userNumber;
    /**
     * Recomputed from the normalised number on each non-null getOtp. It decides whether
     * getUserMobileNumber returns the number taken from the response.
     */
    private boolean isFbbNumber = false;
    /**
     * Filled only for FBB numbers, from the info of a valid OTP request response.
     */
    private String userMobileNumber;

    /**
     * OTP
     */
    private String transactionID;
    /**
     * Incremented before each confirm request. Only cleanup() resets it, and resendOtp calls
     * cleanup; a plain getOtp does not.
     */
    private int otpRetries = 0;

    /**
     * OTP resend timer
     */
    private ILoginView loginView;

    /**
     * Non-null exactly while the countdown runs. It is cleared when the countdown expires, when a
     * new OTP request is subscribed and when a confirmation succeeds.
     */
    private Disposable resendTimerDisposable;

    public void setLoginView(ILoginView loginView) {
        this.loginView = loginView;
    }

    public void setLoginCompletedListener(ILoginCompletedListener loginCompletedListener) {
        this.loginCompletedListener = loginCompletedListener;
    }

    /**
     * Resets only the retry count. The number, the transaction id and the timer are left as they
     * are.
     */
    public void cleanup() {
        otpRetries = 0;
    }

    /**
     * Sends again to the stored number, which is already normalised, and resets the retries so the
     * new code gets the full count.
     */
    public void resendOtp() {
        cleanup();
        getOtp(userNumber);
    }

    public void getOtp(String number) {

        this.userNumber = number;

        // The order of the two checks matters. For example, 8812345678 is left unchanged and
        // starts with 88, so it is treated as FBB. But 0812345678 becomes 66812345678 and is not.
        // A null number skips both checks and is passed on to OTPLoginDA as is.
        if (userNumber != null) {
            if (userNumber.startsWith("0")) {
                userNumber = userNumber.replaceFirst("0", MOBILE_NUMBER_PREFIX);
            }
        }

        if (userNumber != null) {
            // When the number is null, the flag keeps its value from the previous call.
            isFbbNumber = userNumber.startsWith(FBBID_NUMBER_PREFIX);
        }

        addDisposable(Observable.create(getLoginSource(userNumber)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                        new DisposableObserver<LoginResponse>() {

                            @Override
                            public void onStart() {
                                // Any countdown from an earlier request stops as soon as the new
                                // request is subscribed, so isOTPValid is false until this request
                                // succeeds.
                                clearResendTimer();
                                Logger.debug(TAG, "Attempt start login");
                            }

                            @Override
                            public void onNext(LoginResponse resp) {
                                Logger.debug(TAG, "onNext resp " + new Gson().toJson(resp));
                                if (resp != null && resp.isValid()) {
                                    // Stores the id that getConfirmSource will send; a later
                                    // confirmation uses the id from whichever request succeeded
                                    // last.
                                    transactionID = resp.getInfo().getTransactionID();
                                    if (isFbbNumber) {
                                        userMobileNumber = resp.getInfo().getMobileNo();
                                    }
                                    onOtpRequestSuccess();
                                } else {
                                    onOtpRequestFailed();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Transport errors, and a null response that routeResponse turns
                                // into a LoginRequestException, both go to the view's
                                // general-error handler.
                                onGeneralError();
                            }

                            @Override
                            public void onComplete() {
                                Logger.debug(TAG, "Attempt login complete");
                            }
                        }));
    }

    public void confirmOtp(String otp) {

        // The attempt is counted before the request is sent, so the count includes the request in
        // flight, and attempts that end in an error count too.
        otpRetries++;

        addDisposable(Observable.create(getConfirmSource(otp)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                        new DisposableObserver<LoginResponse>() {

                            @Override
                            public void onStart() {
                                Logger.debug(TAG, "Attempt start login");
                            }

                            @Override
                            public void onNext(LoginResponse resp) {
                                Logger.debug(TAG, "onNext resp " + new Gson().toJson(resp));
                                // Success needs a valid response with a non-empty private id. A
                                // valid response without one is handled as a failed confirmation.
                                if (resp != null
                                        && resp.isValid()
                                        && resp.getInfo().getPrivateId() != null
                                        && resp.getInfo().getPrivateId().length() > 0) {
                                    onOtpConfirmSuccess();
                                    if (loginCompletedListener != null) {
                                        loginCompletedListener.onLoginFinished(resp.getInfo().getPrivateId(),
                                                resp.getInfo().getAccessToken(),
                                                resp.getInfo().getExpireIn(),
                                                resp.getInfo().getIdValue(),
                                                resp.getInfo().getIdType(),
                                                false);
                                    }
                                } else {
                                    // A server BSS code takes precedence over the local count: the
                                    // limit code reports the limit, and any other code reports a
                                    // plain failure even after many attempts. Only when no code is
                                    // present does otpRetries decide.
                                    if (resp != null && resp.getInfo() != null && resp.getInfo().getBssCode() != null) {
                                        if (resp.getInfo().getBssCode() == BSS_CODE_HACK_TIME_MORETHAN_3) {
                                            onOtpLimitReached();
                                        } else {
                                            onOtpConfirmFailed();
                                        }
                                    } else {
                                        if (otpRetries >= DEFAULT_OTP_RETRY_COUNT) {
                                            onOtpLimitReached();
                                        } else {
                                            onOtpConfirmFailed();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                onGeneralError();
                            }

                            @Override
                            public void onComplete() {
                                Logger.debug(TAG, "Attempt login complete");
                            }
                        }));
    }

    /**
     * OTPLoginDA is built when this method is called; its performAction runs inside the lambda on
     * every subscription, on the io thread.
     */
    private ObservableOnSubscribe<LoginResponse> getLoginSource(String phoneNumber) {
        Log.d(TAG, "getLoginSource() called with: phoneNumber = [" + phoneNumber + "]");
        OTPLoginDA loginRequest = new OTPLoginDA(phoneNumber);

        return emitter -> {
            LoginResponse resp = loginRequest.performAction();

            Logger.debug(TAG, "response " + new Gson().toJson(resp));
            routeResponse(emitter, resp);
            Logger.debug(TAG, "request routed");
        };
    }

    private ObservableOnSubscribe<LoginResponse> getConfirmSource(String otp) {
        Log.d(TAG, "getConfirmSource() called with: otp = [" + otp + "]");
        // userNumber and transactionID are read now, when confirmOtp is called, so a later getOtp
        // does not change the values this request sends.
        OTPLoginConfirmDA loginConfirmRequest =
                new OTPLoginConfirmDA(userNumber, otp, transactionID);
        return emitter -> {

            LoginResponse resp = loginConfirmRequest.performAction();

            Logger.debug(TAG, "response " + new Gson().toJson(resp));
            routeResponse(emitter, resp);
            Logger.debug(TAG, "request routed");
        };
    }

    /**
     * If the subscription was disposed while the blocking request ran, for example by
     * clearDisposable, the result is dropped. Otherwise a null response becomes an error, because
     * RxJava 2 does not accept null items.
     */
    protected void routeResponse(ObservableEmitter emitter, BaseResponse response) {
        if (emitter.isDisposed()) {
            return;
        }

        if (response != null) {
            emitter.onNext(response);
        } else {
            emitter.onError(new LoginRequestException());
        }
    }

    /**
     * True from a successful OTP request until the countdown reaches the delay, a new request is
     * subscribed or a confirmation succeeds.
     */
    public boolean isOTPValid() {
        return resendTimerDisposable != null;
    }

    public int getResendDelayValue() {
        return DEFAULT_RESEND_DELAY_VALUE;
    }

    private void clearResendTimer() {
        if (resendTimerDisposable != null) {
            resendTimerDisposable.dispose();
            resendTimerDisposable = null;
        }
    }

    private void startResendTimer() {

        if (resendTimerDisposable == null) {
            // interval emits 0 at once, then 1, 2, 3 one second apart. This subscription is not
            // added to the composite, so only clearResendTimer stops it. The null check above
            // keeps a second timer from starting.
            resendTimerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onUpdateResendTimerValue);
        }
    }

    private void onUpdateResendTimerValue(long secondsLeft) {
        if (loginView != null) {
            try {
                // If the view throws IllegalStateException, its reference is dropped and later
                // events reach no view, but the timer keeps running until it expires.
                loginView.onOtpResendTimerValue(secondsLeft);
            } catch (IllegalStateException e) {
                loginView = null;
            }
        }
        // The values count up. For example, at tick 300 the timer is disposed and isOTPValid turns
        // false.
        if (secondsLeft >= getResendDelayValue()) {
            clearResendTimer();
        }
    }

    private void onOtpRequestSuccess() {
        // The view gets a 0 value right away, on the main thread. The timer's own first tick, also
        // 0, arrives shortly after through observeOn. onStart has already cleared any earlier
        // timer, so a new one starts here.
        onUpdateResendTimerValue(0);
        startResendTimer();
        if (loginView != null) {
            loginView.onOtpRequestSuccess();
        }
    }

    private void onOtpLimitReached() {
        if (loginView != null) {
            loginView.onOtpLimitReached();
        }
    }

    private void onOtpRequestFailed() {
        if (loginView != null) {
            loginView.onOtpRequestFailed();
        }
    }

    private void onOtpConfirmSuccess() {
        // Stopping the countdown here makes isOTPValid false once the login is confirmed.
        clearResendTimer();
        if (loginView != null) {
            loginView.onOtpConfirmSuccess();
        }
    }

    private void onOtpConfirmFailed() {
        if (loginView != null) {
            loginView.onOtpConfirmFailed();
        }
    }

    private void onGeneralError() {
        if (loginView != null) {
            loginView.onGeneralError();
        }
    }

    public String getUserMobileNumber() {
        // For an FBB id, the mobile number returned by the OTP request is used when present;
        // otherwise the stored, normalised number is returned.
        return (isFbbNumber && userMobileNumber != null) ? userMobileNumber : userNumber;
    }

    public String getFormattedUserMobileNumber() {
        // Reverses the normalisation for display. For example, 66812345678 becomes 0812345678, and
        // a number without the prefix is returned as is.
        return (getUserMobileNumber().startsWith("66"))
                ? getUserMobileNumber().replaceFirst("66", "0")
                : getUserMobileNumber();
    }
}
