/*
 * Lets the user pick HBA, OTP or guest login and forwards the choice to a LoginSelectionCallback
 * that the host sets. newInstance writes two flags into the arguments and onCreate reads them
 * back. Of these, only the guest-mode flag changes the screen, by hiding the guest button when it
 * is false. Each button makes itself unclickable after forwarding a tap, and initial focus goes to
 * the HBA button.
 */
package net.belbetec.core.fragmets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.belbetec.login.R;

public class LoginSelectionFragment extends Fragment {
    private static final String USE_AMS_HBA_ARG = "use_ams_hba_arg";
    private static final String IS_GUEST_MODE_ENABLED_ARG = "IS_GUEST_MODE_ENABLED_ARG";
    private boolean useAmsHba;
    private boolean isGuestModeEnabled;
    private Button hbaLoginButton;
    private Button otpLoginButton;
    private Button guestLoginButton;
    private LoginSelectionCallback loginSelectionCallback;

    public static LoginSelectionFragment newInstance(final boolean useAmsHba, final boolean isGuestModeEnabled) {
        final LoginSelectionFragment loginSelectionFragment = new LoginSelectionFragment();
        final Bundle args = new Bundle();
        args.putBoolean(USE_AMS_HBA_ARG, useAmsHba);
        args.putBoolean(IS_GUEST_MODE_ENABLED_ARG, isGuestModeEnabled);
        loginSelectionFragment.setArguments(args);
        return loginSelectionFragment;
    }

    public void setLoginSelectionCallback(final LoginSelectionCallback loginSelectionCallback) {
        this.loginSelectionCallback = loginSelectionCallback;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        // Without arguments both flags keep their default false, so the guest button is hidden.
        if (bundle != null) {
            useAmsHba = bundle.getBoolean(USE_AMS_HBA_ARG);
            isGuestModeEnabled = bundle.getBoolean(IS_GUEST_MODE_ENABLED_ARG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hbaLoginButton = view.findViewById(R.id.hbaLoginButton);
        otpLoginButton = view.findViewById(R.id.otpLoginButton);
        guestLoginButton = view.findViewById(R.id.guestLoginButton);
        // A tap is forwarded only if a callback has been set; the button then becomes unclickable
        // so that repeated taps can't start a second login. A tap while the callback is null does
        // nothing and leaves the button clickable.
        hbaLoginButton.setOnClickListener(view1 -> {
            if (loginSelectionCallback != null) {
                loginSelectionCallback.loginHBA();
                hbaLoginButton.setClickable(false);
            }
        });
        otpLoginButton.setOnClickListener(view1 -> {
            if (loginSelectionCallback != null) {
                loginSelectionCallback.loginOTP();
                otpLoginButton.setClickable(false);
            }
        });


        // When guest mode is off, the button is GONE and never gets a click listener. When it is
        // on, the button follows the same forward-then-disable rule as the other two.
        guestLoginButton.setVisibility(isGuestModeEnabled ? View.VISIBLE : View.GONE);
        if(isGuestModeEnabled) {
            guestLoginButton.setOnClickListener(view1 -> {
                if (loginSelectionCallback != null) {
                    loginSelectionCallback.loginGuest();
                    guestLoginButton.setClickable(false);
                }
            });
        }

        hbaLoginButton.requestFocus();
    }

    /**
     * Implemented by the host. Each forwarded tap calls the one method matching the pressed
     * button.
     */
    public interface LoginSelectionCallback {
        void loginHBA();
        void loginOTP();
        void loginGuest();
    }
}
