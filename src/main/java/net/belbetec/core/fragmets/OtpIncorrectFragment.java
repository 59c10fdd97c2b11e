/*
 * Shows the wrong-code screen with two ways out: enter a code again or ask for a new one. Like the
 * other screens, it registers with the presenter during onCreateView, so the presenter must be set
 * before the view is created. Both ways end at the code-entry screen, either directly from
 * tryAgain or after onOtpRequestSuccess.
 */
package net.belbetec.core.fragmets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import net.belbetec.core.ILoginView;
import net.belbetec.core.LoginActivity;
import net.belbetec.core.LoginPresenter;
import net.belbetec.login.R;

public class OtpIncorrectFragment extends Fragment implements ILoginView {

    private LoginPresenter loginPresenter;

    public OtpIncorrectFragment() {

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
        View view = inflater.inflate(R.layout.fragment_otp_incorrect, container, false);

        view.findViewById(R.id.tryAgainButton).setOnClickListener(e -> tryAgain());
        view.findViewById(R.id.requestNewOtpButton).setOnClickListener(e -> requestNewOtp());

        loginPresenter.setLoginView(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tryAgainButton).requestFocus();
    }

    /**
     * popBackStackImmediate runs synchronously, so the entry count and top name read afterwards
     * already reflect the removal. If the entry on top after the first pop is named
     * "OTPNumberLoginFragment", it is popped as well before code entry is shown. With an empty
     * back stack nothing is popped.
     */
    private void tryAgain() {
        LoginActivity activity = ((LoginActivity)OtpIncorrectFragment.this.requireActivity());

        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager()
                    .popBackStackImmediate();
            // Also pop the OTP entry screen if it is now on top of the back stack
            if(activity.getSupportFragmentManager().getBackStackEntryCount() > 0 && Objects.equals(activity.getSupportFragmentManager()
                    .getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName(), "OTPNumberLoginFragment")) {
                activity.getSupportFragmentManager()
                        .popBackStackImmediate();
            }
        }

        activity.showOTPNumberLoginFragment();
    }

    /**
     * The answer arrives through onOtpRequestSuccess, which returns to code entry, or
     * onOtpRequestFailed, which leaves this screen showing.
     */
    private void requestNewOtp() {
        ((LoginActivity)this.requireActivity()).showLoading();
        loginPresenter.resendOtp();
    }

    @Override
    public void onOtpRequestFailed() {
        ((LoginActivity)this.requireActivity()).hideLoading();
    }

    @Override
    public void onOtpRequestSuccess() {
        ((LoginActivity)this.requireActivity()).hideLoading();
        ((LoginActivity)this.requireActivity()).showOTPNumberLoginFragment();
    }
}
