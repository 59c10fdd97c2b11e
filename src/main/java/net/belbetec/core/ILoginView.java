package net.belbetec.core;

/**
 * Every method is a no-op default, so views override only the events they handle.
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
    }

}
