/*
 * Shows the screen reached when the one-time code has run out, offering either a new code or a
 * restart of the login flow. The fragment registers itself with the presenter while its view is
 * created, so setLoginPresenter must be called first. A resend then reports back through
 * onOtpRequestSuccess or onOtpRequestFailed, and success leads back to code entry. The back button
 * is swallowed for as long as the view exists, so the user can leave only through the two buttons.
 */
package net.belbetec.core.fragmets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import net.belbetec.core.ILoginView;
import net.belbetec.core.LoginActivity;
import net.belbetec.core.LoginPresenter;
import net.belbetec.login.R;

public class OtpExpiredFragment extends Fragment implements ILoginView {

    private LoginPresenter loginPresenter;

    /**
     * Set when a resend starts and cleared by either resend callback, so repeated taps on the
     * button send one request at a time.
     */
    private boolean  otpRequestInProgress = false;

    public OtpExpiredFragment() {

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
        View view = inflater.inflate(R.layout.fragment_otp_expired, container, false);

        view.findViewById(R.id.requestNewOtpButton).setOnClickListener(e -> requestNewOtp());
        view.findViewById(R.id.loginOtherButton).setOnClickListener(e -> loginOtherOptions());

        // Requires setLoginPresenter to have been called, otherwise loginPresenter is null here.
        loginPresenter.setLoginView(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.requestNewOtpButton).requestFocus();
        //Disable back button
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
            }
        });
    }

    /**
     * Shows loading and asks the activity to start the login flow again. This method does not call
     * the presenter's cleanup before doing so.
     */
    private void loginOtherOptions() {
        ((LoginActivity) requireActivity()).showLoading();
        ((LoginActivity) requireActivity()).startLoginFlow();
    }

    private void requestNewOtp() {
        if(otpRequestInProgress) return;
        otpRequestInProgress = true;

        ((LoginActivity)this.requireActivity()).showLoading();
        loginPresenter.resendOtp();
    }

    @Override
    public void onOtpRequestSuccess() {
        otpRequestInProgress = false;

        ((LoginActivity)this.requireActivity()).hideLoading();
        ((LoginActivity)this.requireActivity()).showOTPNumberLoginFragment(true);
    }

    @Override
    public void onOtpRequestFailed() {
        otpRequestInProgress = false;
        ((LoginActivity)this.requireActivity()).hideLoading();
    }
}
