/*
 * Shows a modal alert for an error code, built from the entry FungusErrorProvider returns for that
 * code. The constructor resolves the entry once. showDialog then inflates a custom view with the
 * code, the localized message and up to two images. It adds buttons according to the entry's flags
 * and reports the popup to analytics after showing it.
 */
package net.belbetec.settopbox.fungus.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.fungus.provider.FungusErrorProvider;
import net.belbetec.settopbox.i18n.LanguageHelper;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class FungusMessageDialog {
    private static final String TAG = FungusMessageDialog.class.getSimpleName();
    private FungusErrorProvider.Error error;
    private String code;

    public FungusMessageDialog(String errorCode) {
        // Unknown codes resolve to the config's "default" entry; code is kept separately so the
        // dialog still shows the code that was requested.
        error = ServiceLocator.getInstance().getFungusErrors().getError(errorCode);
        code = errorCode;
        Logger.navigation(TAG,"init dialog");
    }

    public void showDialog(Context context, DialogInterface.OnClickListener listener) {
        Logger.navigation(TAG,"showDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Back cannot cancel it, and below outside touches cannot either, so the dialog closes
        // only through its buttons.
        builder
                .setTitle(R.string.error_common_title)
                .setCancelable(false);
        View customView = initializeCustomView(context);
        builder.setView(customView);
        initializeButtons(builder, listener);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        // Logged only after show() has been called.
        AnalyticsHelper.popupShown("Attention");
    }

    /**
     * Each flag adds at most one button: retry passes clicks to the caller's listener, settings
     * opens Wi-Fi settings, and ok just dismisses.
     */
    private void initializeButtons(AlertDialog.Builder builder, DialogInterface.OnClickListener listener) {
        if (error.isRetry()) {
            builder.setNegativeButton(R.string.fungus_dialog_button_retry, listener);
        }
        if (error.isSettings()) {
            builder.setNeutralButton(R.string.fungus_dialog_button_settings, (dialog, which) -> {
                // Starts the system Wi-Fi settings screen with the builder's context; the dialog
                // is not dismissed here.
                builder.getContext().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                Logger.navigation(TAG, "showDialog.AlertDialog.onNeutralButtonClick -> starting setting");
            });
        }
        if (error.isOk()) {
            builder.setPositiveButton(R.string.fungus_dialog_button_ok, (dialog, which) -> {
                dialog.dismiss();
                Logger.navigation(TAG, "showDialog.AlertDialog.onPositiveButtonClick -> dismiss dialog");
            });
        }
    }

    private View initializeCustomView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_fungus_message, null);
        TextView textViewError = view.findViewById(R.id.error_code);
        textViewError.setText("Error code: " + code);
        TextView textViewMessage = view.findViewById(R.id.message);
        // The same language string selects both the message and the optional picture, and each
        // falls back to the config's default language.
        String currentLanguage = LanguageHelper.getLanguage(ServiceLocator.getInstance().getPreferences().getUserInterfaceLanguage());
        textViewMessage.setText(error.getMessage(currentLanguage));

        ImageView imageView = view.findViewById(R.id.image_view_1);
        String optionalImage = error.getPictureOptional(currentLanguage);

        // Without an optional picture, image_view_1 keeps whatever image the layout gives it.
        if(optionalImage != null) {
            setImage(imageView, optionalImage);
        }

        imageView = view.findViewById(R.id.image_view_2);
        setImage(imageView, error.getMainPicture());

        return view;
    }

    /**
     * Looks up a drawable by resource name in the app package; getIdentifier returns 0 when no
     * such drawable exists, such as for an unknown name, and the generic icon_error_00 is used
     * instead.
     */
    private void setImage(ImageView imageView, String name){
        int imageId = imageView.getContext().getResources().getIdentifier(name, "drawable", imageView.getContext().getPackageName());
        imageId = imageId == 0 ? R.drawable.icon_error_00 : imageId;
        imageView.setImageResource(imageId);
    }
}
