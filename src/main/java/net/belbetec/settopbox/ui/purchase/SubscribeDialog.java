/*
 * Asks the user to buy a package before watching an item, and routes the confirm button to login,
 * purchase or an error toast. The item travels in the arguments, while the analytics data and the
 * NativePurchaseInterface to use are held in fields set by newInstance.
 * TvApplication.USE_NATIVE_PURCHASE_MECHANISM picks the purchase path: the given interface's
 * ProceedPurchase, or a PurchasesFragment shown through MainActivity. onCreateDialog builds the
 * AlertDialog, its show listener restyles it and moves focus, and onResume sizes its window.
 */
package net.belbetec.settopbox.ui.purchase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.ui.main.MainActivity;
import net.belbetec.settopbox.utils.TypeFaceManager;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class SubscribeDialog extends DialogFragment implements NativePurchaseInterface {
    private static final String ARG_ITEM = "arg_item";
    /**
     * Read when onCreateDialog builds the negative button, so setCancelListener must be called
     * before the dialog is created to take effect.
     */
    private DialogInterface.OnClickListener cancelListener;
    private AnalyticsData analyticsData;
    private NativePurchaseInterface nativePurchaseInterface;


    /**
     * The caller supplies the purchase interface, and the native flow is started on that object
     * rather than on this dialog.
     */
    public static SubscribeDialog newInstance(Item item, AnalyticsData analyticsData, NativePurchaseInterface nativePurchaseInterface) {
        SubscribeDialog fragment = new SubscribeDialog(analyticsData);
        fragment.nativePurchaseInterface = nativePurchaseInterface;
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    public SubscribeDialog() {
    }

    public SubscribeDialog(AnalyticsData analyticsData) {
        this.analyticsData = analyticsData;
    }

    public void setCancelListener(DialogInterface.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, resetting the width to the alert_dialog_width dimension and the
        // height to fit the content.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int) (getResources().getDimension(R.dimen.alert_dialog_width));
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cast to MainActivity because the positive button needs its login and fragment
        // navigation.
        MainActivity activity = (MainActivity) getActivity();
        Item item = (Item) getArguments().getSerializable(ARG_ITEM);
        // Live and virtual live items get the channel message, and every other type gets the video
        // message.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage((item.getType().equals("item_live") || item.getType().equals("item_live_virtual"))
                        ? R.string.subscribe_need_package_channel : R.string.subscribe_need_package_video)
                .setPositiveButton(R.string.subscribe_now, (dialog1, which) -> {
                    // Guests are sent to login first. A signed-in user with a stored access token
                    // gets the purchase flow. Without a token, only an analytics event and a toast
                    // follow, and no purchase starts.
                    if (ServiceLocator.getInstance().getPreferences().getIsGuestUser()) {
                        activity.startLoginProc();
                    } else if (ServiceLocator.getInstance().getPreferences().getAccessToken() != null) {
                        if (item != null) {
                            AnalyticsHelper.tryPlayPremium(item, "purchase", analyticsData);
                            if(TvApplication.USE_NATIVE_PURCHASE_MECHANISM){
                                nativePurchaseInterface.ProceedPurchase(item, analyticsData);
                            } else {
                                activity.showFragment(PurchasesFragment.newInstance(item, analyticsData));
                            }
                        }
                    } else {
                        AnalyticsHelper.tryPlayPremium(item, "second_screen", analyticsData);
                        try {
                            AnalyticsHelper.appError("You have to login with Fungus first (access token is null)");
                            Toast.makeText(getActivity(), "You have to login with Fungus first (access token is null)", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(R.string.subscribe_cancel, cancelListener)
                .create();

        // Styling waits for the show listener because the buttons and the message view exist only
        // once the dialog is shown. The positive button requests focus so that it holds focus when
        // the dialog opens.
        dialog.setOnShowListener(dialogInterface -> {
            Typeface typeFace = TypeFaceManager.obtainTypeface(getContext(), Typeface.BOLD);
            float alertMessageTextSize = getResources().getDimension(R.dimen.lb_action_text_size);
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setFocusable(true);
            button.setFocusableInTouchMode(true);
            button.requestFocus();
            button.setTypeface(typeFace);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, alertMessageTextSize);
            Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setTypeface(typeFace);
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, alertMessageTextSize);
            TextView message = (TextView) dialog.findViewById(android.R.id.message);
            message.setTypeface(typeFace);
            message.setTextSize(TypedValue.COMPLEX_UNIT_PX, alertMessageTextSize);
        });

        return dialog;
    }
}
