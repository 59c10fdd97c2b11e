/*
 * Shows a login error screen whose try-again button restarts the login flow through
 * LoginActivity.startLoginFlow(true).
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

import net.belbetec.core.LoginActivity;
import net.belbetec.login.R;

public class LoginErrorFragment extends Fragment {
    private Button tryAgainButton;

    public static LoginErrorFragment newInstance() {
        return new LoginErrorFragment();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_error, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tryAgainButton = view.findViewById(R.id.tryAgainButton);
        // The click needs the host to be an attached LoginActivity: requireActivity() throws when
        // the fragment is detached, and the cast fails for any other host.
        tryAgainButton.setOnClickListener(view1 -> ((LoginActivity) requireActivity()).startLoginFlow(true));
        tryAgainButton.requestFocus();
    }
}
