/*
 * Builds a startup alert whose only button opens the network settings, using an intent from the
 * service locator's settings factory. Cancelling is turned off on the builder, for touches
 * outside, and on the fragment itself, because the fragment's own cancelable flag is applied to
 * the dialog when it is shown.
 */
package net.belbetec.settopbox.ui.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.utils.AppUtils;

/**
 * Non-cancelable startup dialog which gives the ability to navigate to the network settings.
 */
public class NetworkDialog extends DialogFragment {


    public static final String TAG = "NetworkDialog";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_startup_message_title)

                .setMessage(R.string.dialog_startup_message)

                .setPositiveButton(R.string.dialog_startup_button_settings, (dialog1, whichButton) -> {
                    // The settings intent comes from the factory, and launching it is left to
                    // AppUtils.
                    Intent intent = ServiceLocator.getInstance().getSettingsFactory().intentForSettingsNetwork();
                    AppUtils.runNetworkSettings(getActivity(), intent);
                })
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        return dialog;
    }
}
