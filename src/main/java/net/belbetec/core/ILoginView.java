package net.belbetec.core;

/**
 * Every method is a no-op default, so views override only the events they handle; a general
 * error (the request itself failed) is handled as a failed OTP request unless a view says
 * otherwise.
 */
public interface ILoginView {

    default void onOtpRequestSuccess() {
    }

    default void onOtpRequestFailed() {
    }

    default void onOtpResendTimerValue(long secondsLeft) {
    }

    default void onOtpLimitReached() {
    }

    default void onOtpConfirmSuccess() {
    }

    default void onOtpConfirmFailed() {
    }

    default void onGeneralError() {
        onOtpRequestFailed();
    }

}
