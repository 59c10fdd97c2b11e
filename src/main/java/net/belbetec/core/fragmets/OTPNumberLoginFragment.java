/*
 * Drives the one-time-code entry screen of the login flow. It registers itself as the presenter's
 * view, takes a four-character code from the pin field and hands it to the presenter. It then
 * reacts to the presenter's callbacks by hiding the activity's loading indicator and asking the
 * activity to switch screens. Remaining validity is shown as a countdown fed through
 * onOtpResendTimerValue, and once the elapsed seconds reach the presenter's resend delay the
 * activity is sent to the expired screen. setLoginPresenter must be called before the view is
 * created, since the countdown and code confirmation use the presenter without a null check.
 */
package net.belbetec.core.fragmets;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.poovam.pinedittextfield.LinePinField;

import java.util.Objects;

import net.belbetec.core.ILoginView;
import net.belbetec.core.LoginActivity;
import net.belbetec.core.LoginPresenter;
import net.belbetec.logger.Logger;
import net.belbetec.login.R;
import net.belbetec.utils.KeyboardUtils;

public class OTPNumberLoginFragment extends Fragment implements ILoginView {

    private static final String TAG = "OTPNumberLoginFragment";

    private TextView                    otpIsValidTextView;

    private LinePinField etOTPNumber;

    private LoginPresenter loginPresenter;

    public OTPNumberLoginFragment() {

    }

    public void setLoginPresenter(LoginPresenter loginPresenter) {
        this.loginPresenter = loginPresenter;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_login_enter_otp_page, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registers this fragment as the target of presenter callbacks. It is skipped when no
        // presenter was set, and the phone number text further down then falls back to an empty
        // string.
        if(loginPresenter != null) loginPresenter.setLoginView(this);

        etOTPNumber = view.findViewById(R.id.et_otp_input);
        etOTPNumber.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/DBHeavent-MedCond.ttf"));
        etOTPNumber.setOnTextCompleteListener(e -> {
            return false;
        });

        etOTPNumber.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Only a code of exactly four characters is submitted. Otherwise the action is
                // left unconsumed, so for example "123" followed by Done sends nothing.
                if (etOTPNumber.getText() == null || etOTPNumber.getText().toString().length() != 4) return false;
                Log.i("OK", "Enter pressed");
                proceedWithOtp();
                return true;
            } else if (actionId == EditorInfo.IME_ACTION_NONE) {
                return true;
            }
            return false;
        });

        // Passing the full delay as the elapsed time makes onOtpResendTimerValue take its expired
        // branch at once (delay 60 gives 60 >= 60). That branch never touches otpIsValidTextView,
        // which is only looked up further down.
        if(loginPresenter != null && !loginPresenter.isOTPValid()) {
            onOtpResendTimerValue(loginPresenter.getResendDelayValue());
        }

        TextView yourNumber = view.findViewById(R.id.your_number);
        yourNumber.setText(String.format(getString(R.string.your_number), loginPresenter != null ? loginPresenter.getFormattedUserMobileNumber() : ""));

        otpIsValidTextView = view.findViewById(R.id.otp_valid_for);

        // Focus and the soft keyboard are requested 50 ms later on the main thread rather than
        // immediately during view setup.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            etOTPNumber.requestFocus();
            KeyboardUtils.showKeyboard(etOTPNumber);
        }, 50);
    }

    private void proceedWithOtp() {
        // Used by the Done action, which has already checked the text for null and for length
        // four.
        proceedWithOtp(Objects.requireNonNull(etOTPNumber.getText()).toString());
    }

    /**
     * Hides the keyboard and shows the activity's loading indicator before asking the presenter to
     * check the code. The answer comes back through onOtpConfirmSuccess, onOtpConfirmFailed or
     * onGeneralError.
     */
    private void proceedWithOtp(String otp) {
        setUIEnabled(false);
        processFailedUI(false);
        KeyboardUtils.hideKeyboard(etOTPNumber);

        ((LoginActivity)this.requireActivity()).showLoading();
        loginPresenter.confirmOtp(otp);
    }

    private void setUIEnabled(boolean enabled) {
    }

    @Override
    public void onOtpResendTimerValue(long secondsFromVisibility) {
        // Elapsed seconds are compared with the presenter's resend delay. For example, delay 120
        // with 45 elapsed shows 75 remaining as "01:15", while 120 or more hides the keyboard and
        // switches to the expired screen.
        long validationTimer = this.loginPresenter.getResendDelayValue();
        if(secondsFromVisibility >= validationTimer) {
            KeyboardUtils.hideKeyboard(etOTPNumber);

            ((LoginActivity)this.requireActivity()).showOTPExpiredFragment();
        } else {
            otpIsValidTextView.setText(String.format(getString(R.string.otp_is_valid), getTimer(validationTimer - secondsFromVisibility)));
        }
    }

    /**
     * Formats a second count as two-digit minutes and seconds within the hour. 75 gives 75 % 3600
     * / 60 = 1 and 75 % 60 = 15, so "01:15", and 3675 wraps to the same "01:15".
     */
    private String getTimer(long validationSeconds) {
        long hours = validationSeconds % 3600 / 60;
        long seconds = validationSeconds % 60;
        return String.format("%02d:%02d", hours, seconds);
    }

    private void processFailedUI(boolean proceed) {
        processFailedUI(proceed, -1);
    }

    /**
     * Only hides the loading indicator, and only when proceed is true.
     */
    private void processFailedUI(boolean proceed, int resourceString) {
        if(proceed) {
            ((LoginActivity)this.requireActivity()).hideLoading();
        }
    }

    /**
     * A resend reported as successful only hides loading, and the entry screen stays as it is.
     */
    @Override
    public void onOtpRequestSuccess() {
        ((LoginActivity)this.requireActivity()).hideLoading();
        Logger.debug(TAG, "onSuccess() called");
    }

    @Override
    public void onOtpRequestFailed() {
        ((LoginActivity)this.requireActivity()).hideLoading();
        //Do not show any error, just keep waiting for user input
    }

    /**
     * Too many code requests: after loading is hidden, the activity replaces this screen's flow
     * with the limit screen.
     */
    @Override
    public void onOtpLimitReached() { //OTP Spam
        ((LoginActivity)this.requireActivity()).hideLoading();
        ((LoginActivity)this.requireActivity()).showOTPLimitFragment();
    }

    /**
     * A correct code hides loading and hands control back to the activity to finish the login.
     */
    @Override
    public void onOtpConfirmSuccess() {
        ((LoginActivity)this.requireActivity()).hideLoading();
        setUIEnabled(true);
        ((LoginActivity)this.requireActivity()).onLoginFinished();
    }

    /**
     * A wrong code leads to the incorrect-code screen instead of an inline error. The pin field is
     * cleared by onResume if this screen is shown again.
     */
    @Override
    public void onOtpConfirmFailed() {
        ((LoginActivity)this.requireActivity()).hideLoading();
        Logger.debug(TAG, "onFailed() called");
        ((LoginActivity)this.requireActivity()).showOTPIncorrectFragment();
    }

    @Override
    public void onGeneralError() {
        Log.d(TAG, "onGeneralError() called");
        ((LoginActivity)this.requireActivity()).hideLoading();
        // A general error leaves the user on this screen with the loading indicator hidden.
        processFailedUI(true, R.string.something_went_wrong);

        setUIEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any previously typed code each time the fragment resumes, for example when
        // returning here from another screen.
        etOTPNumber.setText("");
    }
}
