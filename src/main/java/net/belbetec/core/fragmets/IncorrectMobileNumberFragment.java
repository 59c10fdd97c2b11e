/*
 * Fragment that shows the wrong-number layout; its button hands control back to the hosting
 * LoginActivity, which shows the number entry again.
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
 * Tells that the mobile number is not correct; "try again" goes back to the number entry.
 */
public class IncorrectMobileNumberFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mobile_number_incorrect, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final View tryAgainButton = view.findViewById(R.id.tryAgainButton);
        // The cast requires the host activity to be a LoginActivity; any other host throws
        // ClassCastException on click.
        tryAgainButton.setOnClickListener(v -> ((LoginActivity) requireActivity()).showMobileNumberLoginFragment());
        // With focus already on the button, a key press on a remote or keypad triggers it without
        // moving focus first.
        tryAgainButton.requestFocus();
    }
}
