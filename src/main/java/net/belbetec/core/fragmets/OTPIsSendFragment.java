/*
 * Fragment that confirms the OTP was sent; its OK button asks the hosting LoginActivity to show
 * the OTP entry.
 */
package net.belbetec.core.fragmets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.belbetec.core.LoginActivity;
import net.belbetec.login.R;

/**
 * Tells that the OTP was sent; OK goes on to the OTP entry.
 */
public class OTPIsSendFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Not attached here; the fragment manager places the view in the container.
        return inflater.inflate(R.layout.fragment_otp_is_send, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final View okButton = view.findViewById(R.id.bt_number_ok);
        // A click throws ClassCastException unless the host is a LoginActivity.
        okButton.setOnClickListener(v -> ((LoginActivity) requireActivity()).showOTPNumberLoginFragment(true));
        // Initial focus on OK lets a single key press confirm.
        okButton.requestFocus();
    }
}
