/*
 * Collects a mobile number for OTP login and filters it as it is typed. Each text change runs
 * proceedNumberChange, which checks the last character, length and prefix, shows or hides an error
 * line and drops a rejected last character. The Done key sends the number to
 * LoginPresenter.getOtp. The presenter reports back through the ILoginView methods, which hide
 * loading, re-enable the input and either move to the OTP screen or show an error.
 * setLoginPresenter must be called before the view is created, because onViewCreated registers
 * this fragment with the presenter.
 */
package net.belbetec.core.fragmets;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.belbetec.core.ILoginView;
import net.belbetec.core.LoginActivity;
import net.belbetec.core.LoginPresenter;
import net.belbetec.login.R;
import net.belbetec.utils.KeyboardUtils;
import net.belbetec.widgets.OnTextChangedWatcher;

public class MobileNumberLoginFragment extends Fragment implements ILoginView {
    private static final String TAG = "MobileNumberLoginFragment";
    private EditText etMobileNumber;

    private LoginPresenter loginPresenter;
    private TextView tvMobileIncorrect;

    /**
     * Re-entry guard for proceedNumberChange. setText in clearLastCharacterFromNumber can fire the
     * text watcher again while a check is running, and the flag makes that nested call return
     * without checking the trimmed text. The watcher resets the flag after each call.
     */
    private boolean isProceedingNumberChange = false;

    public void setLoginPresenter(final LoginPresenter loginPresenter) {
        this.loginPresenter = loginPresenter;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_enter_number_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loginPresenter.setLoginView(this);

        etMobileNumber = view.findViewById(R.id.et_mobile_input);
        tvMobileIncorrect = view.findViewById(R.id.tv_mobile_incorrect);

        etMobileNumber.addTextChangedListener(new OnTextChangedWatcher((charSequence, start, before, count) -> {
            proceedNumberChange(charSequence.toString());
            isProceedingNumberChange = false;
        }));

        etMobileNumber.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Log.i("OK", "Enter pressed");
                proceedWithPhoneNumber();
                return true;
            }
            return false;
        });

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            etMobileNumber.requestFocus();
            KeyboardUtils.showKeyboard(view);
        }, 50);
    }


    private void proceedWithPhoneNumber() {
        // After 50 ms the input is disabled, the error line is hidden and loading is shown. The
        // number is then sent exactly as typed, with no further validation here.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            setUIEnabled(false);
            processFailedUI(false);
            final String number = etMobileNumber.getText().toString();
            loginPresenter.getOtp(number);
        }, 50);
    }

    private void processFailedUI(final boolean isError) {
        processFailedUI(isError, -1);
    }

    /**
     * A messageResId of -1 keeps the error text already set. The error path hides the loading
     * indicator and the other path shows it; both need a LoginActivity host.
     */
    private void processFailedUI(final boolean isError, final int messageResId) {
        if (isError) {
            if (messageResId != -1) {
                tvMobileIncorrect.setText(messageResId);
            }
            tvMobileIncorrect.setVisibility(View.VISIBLE);
            (( LoginActivity)getActivity()).hideLoading();
        } else {
            tvMobileIncorrect.setVisibility(View.GONE);
            (( LoginActivity)getActivity()).showLoading();
        }
    }

    private void setUIEnabled(final boolean isEnabled) {
            etMobileNumber.setEnabled(isEnabled);
    }

    @Override
    public void onOtpRequestSuccess() {
        ((LoginActivity)getActivity()).hideLoading();
        ((LoginActivity)getActivity()).showOTPNumberLoginFragment();
        setUIEnabled(true);
    }

    @Override
    public void onOtpRequestFailed() {
        // Both failure callbacks show the error line with their own message and re-enable the
        // input so the number can be edited and sent again.
        processFailedUI(true, R.string.string_mobile_number_is_not_correct_please_try_again);
        setUIEnabled(true);
    }

    @Override
    public void onGeneralError() {
        processFailedUI(true, R.string.something_went_wrong);
        setUIEnabled(true);
    }

    @Override
    public void onOtpResendTimerValue(final long remainingSeconds) {

    }

    public void proceedNumberChange(final String fullInputNumber) {
        Log.d(TAG, "proceedNumberChange() called with: number = [" + fullInputNumber + "]");
        if(isProceedingNumberChange) {
            return;
        }

        // An empty field, for example after deleting the last digit, returns before the guard is
        // set and leaves the error line as it was.
        if (fullInputNumber == null || fullInputNumber.isEmpty()) {
            return;
        }

        isProceedingNumberChange = true;
        tvMobileIncorrect.setText(R.string.string_mobile_number_is_not_correct_please_try_again);

        // check wrong in get input
        if (!Character.isDigit(fullInputNumber.charAt(fullInputNumber.length() - 1)) ||
                fullInputNumber.length() > 11) {
            // A non-digit last character or more than 11 characters shows the error and removes
            // the last character; for example, 08a becomes 08.
            tvMobileIncorrect.setVisibility(View.VISIBLE);
            clearLastCharacterFromNumber(fullInputNumber);
            return;
        } else {
            // The error line is hidden for a first digit of 0, 6 or 8. With two characters it is
            // hidden only for 66, 88 or a leading 0. From three characters on it is hidden, and a
            // bad prefix is handled by trimming below.
            if (fullInputNumber.length() == 1) {
                tvMobileIncorrect.setVisibility(
                        fullInputNumber.startsWith("0") || fullInputNumber.startsWith("6") ||
                                fullInputNumber.startsWith("8") ? View.GONE : View.VISIBLE);
            } else if (fullInputNumber.length() == 2) {
                tvMobileIncorrect.setVisibility((fullInputNumber.startsWith("66") ||
                        fullInputNumber.startsWith("88") ||
                        fullInputNumber.startsWith("0")) ? View.GONE : View.VISIBLE);
            } else {
                tvMobileIncorrect.setVisibility(View.GONE);
            }

            // Input that matches none of the three prefix rules below loses its last character.
            // For example, typing 5 empties the field, and 81 becomes 8 because only 88 or a lone
            // 8 is accepted.
            String realInputNumber = fullInputNumber;


            // Numbers starting with 88 must be 10 characters long. Shorter ones wait for more
            // input, and longer ones lose their last character, so an 11-character entry is cut
            // back to 10. A lone 8 also enters this branch and waits.
            if (realInputNumber.startsWith("88") || (realInputNumber.length() == 1 && realInputNumber.startsWith("8"))) {
                // check activate number 88 and 8
                if (realInputNumber.length() < 10) {
                    return;
                }

                if (realInputNumber.length() == 10) {
                    onUserEndInput();
                } else {
                    clearLastCharacterFromNumber(fullInputNumber);
                }

                return;
            }

            // Prefix 66 needs 11 characters. A 12th character can't reach this branch, because the
            // first check already trims anything over 11.
            if (realInputNumber.startsWith("66") || (realInputNumber.length() == 1 && realInputNumber.startsWith("6"))) {
                // check activate number 66 and 6
                if (realInputNumber.length() < 11) {
                    return;
                }

                if (realInputNumber.length() == 11) {
                    onUserEndInput();
                } else {
                    clearLastCharacterFromNumber(fullInputNumber);
                }

                return;
            }

            // A leading 0 needs exactly 10 characters, so an 11th digit, which passes the first
            // check, is removed here.
            if (realInputNumber.startsWith("0")) {
                // check activate number 0
                if (realInputNumber.length() < 10) {
                    return;
                }

                if (realInputNumber.length() == 10) {
                    onUserEndInput();
                } else {
                    clearLastCharacterFromNumber(fullInputNumber);
                }

                return;
            }

            // Clear last number
            clearLastCharacterFromNumber(fullInputNumber);
        }
    }

    private void onUserEndInput() {
    }

    private void clearLastCharacterFromNumber(final String fullInputNumber) {
        // Drops exactly one character and moves the cursor to the end. Focus and the keyboard are
        // restored 100 ms later on the main looper.
        final String number = fullInputNumber.substring(0, fullInputNumber.length() - 1);
        etMobileNumber.setText(number);
        etMobileNumber.setSelection(number.length());
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            etMobileNumber.requestFocus();
            KeyboardUtils.showKeyboard(etMobileNumber);
        }, 100);
    }
}
