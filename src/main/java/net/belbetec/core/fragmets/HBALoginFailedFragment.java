/*
 * Shows the screen for a failed HBA login in one of two layouts, chosen by a boolean argument that
 * getInstance stores. With other options, one button restarts the login flow through
 * LoginActivity.startLoginFlow(true) and another opens the Wi-Fi settings. Without them, a single
 * button goes back to the HBA login screen. onCreateView stores the choice in a field so that
 * onViewCreated can focus the right button.
 */
package net.belbetec.core.fragmets;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.belbetec.core.LoginActivity;
import net.belbetec.login.R;

public class HBALoginFailedFragment extends Fragment {

    public static final String ARG_HAVE_OTHER_LOGIN_OPTIONS = "ARG_HAVE_OTHER_LOGIN_OPTIONS";
    private boolean haveOtherLoginOptions = false;

    public static HBALoginFailedFragment getInstance(final boolean haveOtherLoginOptions) {
        final HBALoginFailedFragment hbaLoginFailedFragment = new HBALoginFailedFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_HAVE_OTHER_LOGIN_OPTIONS, haveOtherLoginOptions);
        hbaLoginFailedFragment.setArguments(bundle);
        return hbaLoginFailedFragment;
    }

    @Override
    public View onCreateView(@Nullable final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // getArguments() is used without a null check, so the fragment must be created through
        // getInstance. A missing key defaults to false.
        haveOtherLoginOptions = getArguments().getBoolean(ARG_HAVE_OTHER_LOGIN_OPTIONS, false);

        final View view;
        if(haveOtherLoginOptions) {
            view = inflater.inflate(R.layout.fragment_hba_login_failed_with_other_options, container, false);
            final View loginOtherButton = view.findViewById(R.id.loginOtherButton);
            loginOtherButton.setOnClickListener(view1 -> ((LoginActivity)getActivity()).startLoginFlow(true));
            final View networkSettingsButton = view.findViewById(R.id.networkSettingsButton);
            networkSettingsButton.setOnClickListener(view1 -> openNetworkSettings());
        } else {
            view = inflater.inflate(R.layout.fragment_hba_login_failed_without_other_options, container, false);
            final View submitButton = view.findViewById(R.id.bt_number_ok);
            submitButton.setOnClickListener(view1 -> ((LoginActivity)getActivity()).showHBALoginFragment());
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the with-options layout has loginOtherButton, so focus is set only in that case.
        if(haveOtherLoginOptions) {
            final View loginOtherButton = view.findViewById(R.id.loginOtherButton);
            loginOtherButton.requestFocus();
        }
    }

    private void openNetworkSettings() {
        // If starting the Wi-Fi settings activity throws, for example because no activity handles
        // the intent, the exception text is shown in a short toast and the user stays on this
        // screen.
        try {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            getContext().startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getContext(), e.toString(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }
}
