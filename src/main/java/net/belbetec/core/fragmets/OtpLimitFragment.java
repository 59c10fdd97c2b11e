/*
 * Shows the screen reached when too many code requests were made, with the back button swallowed
 * for the lifetime of the view. It registers with the presenter during onCreateView, so
 * setLoginPresenter must come first. The user can ask for a new code through the presenter or
 * restart login. Restarting first calls the presenter's cleanup and then has the activity start
 * the flow again.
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

public class OtpLimitFragment extends Fragment implements ILoginView {

    private LoginPresenter loginPresenter;

    public OtpLimitFragment() {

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
        View view = inflater.inflate(R.layout.fragment_otp_limit, container, false);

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
     * The presenter's cleanup is called before loading is shown and the activity restarts the
     * login flow.
     */
    private void loginOtherOptions() {
        loginPresenter.cleanup();
        ((LoginActivity) requireActivity()).showLoading();
        ((LoginActivity) requireActivity()).startLoginFlow();
    }

    /**
     * Shows loading and asks the presenter for another code. The outcome arrives through the two
     * callbacks below.
     */
    private void requestNewOtp() {
        ((LoginActivity)this.requireActivity()).showLoading();
        loginPresenter.resendOtp();
    }

    /**
     * A successful resend returns to OTP entry; on failure, loading is hidden and the user stays
     * on this screen.
     */
    @Override
    public void onOtpRequestSuccess() {
        ((LoginActivity)this.requireActivity()).hideLoading();
        ((LoginActivity)this.requireActivity()).showOTPNumberLoginFragment();
    }

    @Override
    public void onOtpRequestFailed() {
        ((LoginActivity)this.requireActivity()).hideLoading();
    }
}
