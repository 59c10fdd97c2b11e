/*
 * Shows the logout error screen with a try-again button. Pressing the button pops this fragment
 * off MainActivity's back stack and asks MainActivity to log out again.
 */
package net.belbetec.settopbox.ui.logout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.main.MainActivity;

public class LogoutErrorFragment extends Fragment {

    private Button tryAgainButton;

    public static LogoutErrorFragment newInstance() {
        return new LogoutErrorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_logout_error, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The button id comes from the login module's R class, not this app's.
        tryAgainButton = view.findViewById(net.belbetec.login.R.id.tryAgainButton);
        tryAgainButton.setOnClickListener(v -> {

            // The cast assumes the host is a MainActivity; getActivity returns null once the
            // fragment is detached, and the click then does nothing.
            MainActivity mainActivity = (MainActivity) getActivity();

            if (mainActivity != null) {
                mainActivity.getSupportFragmentManager().popBackStack();
                mainActivity.logoutApplication();
            }
        });
        // Focus is placed on the button so it is selected without navigating to it.
        tryAgainButton.requestFocus();
    }
}
