/*
 * Shows a modal warning that the network is unstable, using the error_unstable_network string and
 * a single OK button with no listener, so it simply dismisses.
 */
package net.belbetec.settopbox.ui.playback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import net.belbetec.settopbox.R;

public class UnstableNetworkAlertDialog extends DialogFragment {

    public static final String TAG = "UnstableNetworkAlertDialog";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.error_unstable_network)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
