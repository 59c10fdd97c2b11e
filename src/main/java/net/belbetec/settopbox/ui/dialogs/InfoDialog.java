/*
 * Builds and shows a modal dialog from an InfoDialogBundle. The dialog_info layout is inflated,
 * and the bundle's title and message are written into it. Then one focusable, styled button is
 * added for each DialogButton, in list order. Each click is logged to analytics before that
 * button's action runs. The dialog is returned, so callers can dismiss it.
 */
package net.belbetec.settopbox.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import java.util.List;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class InfoDialog {

    public AlertDialog show(final Activity activity, InfoDialogBundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_info, null);
        builder.setView(dialogView);

        AlertDialog dialog = builder.create();

        TextView titleView = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView messageView = (TextView) dialogView.findViewById(R.id.dialog_message);
        LinearLayout buttonsContainer = (LinearLayout) dialogView.findViewById(R.id.dialog_buttons_container);

        // Clears any views the layout already has in the container, so only the bundle's buttons
        // appear.
        buttonsContainer.removeAllViews();

        titleView.setText(bundle.getTitle());
        messageView.setText(bundle.getMessage());

        // Holds the button created last. After the loop it is the one that gets focus.
        Button button = null;

        List<DialogButton> buttons = bundle.getButtons();
        if (buttons != null) {
            for (DialogButton dialogButton : buttons) {
                // Each button is created in a theme wrapper so that it picks up
                // InfoDialogButtonStyle.
                button = new Button(new ContextThemeWrapper(activity, R.style.InfoDialogButtonStyle), null, 0);
                button.setFocusable(true);
                button.setFocusableInTouchMode(true);
                button.setText(dialogButton.getTitle());
                // A click does not dismiss the dialog. It stays open unless the action closes it,
                // for example through the AlertDialog returned here. The title is passed as both
                // analytics arguments.
                button.setOnClickListener(v -> {
                    AnalyticsHelper.popupClicked(dialogButton.getTitle(), dialogButton.getTitle());
                    dialogButton.getAction().execute();
                });
                buttonsContainer.addView(button);
            }
            // Gives focus to the last button in the list. When the list is null or empty, no
            // button is requested to take focus.
            if (button != null) {
                button.requestFocus();
            }
        }

        // Back and outside touches cannot close the dialog, so only a button action or the caller
        // can dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        AnalyticsHelper.popupShown(bundle.getTitle());

        return dialog;
    }

}
