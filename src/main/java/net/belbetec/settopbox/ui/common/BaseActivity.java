/*
 * Common base for the app's activities: it rejects devices outside a configured SDK range, applies
 * the stored language and ViewPump wrapping to the context, inflates the subclass layout and binds
 * its views. It also owns a single no-internet dialog whose button opens network settings, and
 * supplies do-nothing BaseView error callbacks that subclasses may override.
 */
package net.belbetec.settopbox.ui.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.i18n.LanguageHelper;
import net.belbetec.settopbox.ui.dialogs.DialogButton;
import net.belbetec.settopbox.ui.dialogs.InfoDialog;
import net.belbetec.settopbox.ui.dialogs.InfoDialogBundle;
import net.belbetec.settopbox.ui.wrong_device.WrongDeviceActivity;
import net.belbetec.settopbox.utils.AppUtils;

public abstract class BaseActivity extends FragmentActivity implements BaseView {

    private AlertDialog networkNotAvailableDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs before the layout is set, but finish only marks the activity to close, so
        // the layout is still inflated and bound below.
        checkSdkVersion();
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
    }

    private void checkSdkVersion() {
        int minApi = getResources().getInteger(R.integer.min_sdk_version);
        int maxApi = getResources().getInteger(R.integer.max_sdk_version);
        // Both bounds are inclusive: a device whose SDK_INT equals the min or the max passes.
        if (Build.VERSION.SDK_INT < minApi || Build.VERSION.SDK_INT > maxApi) {
            finish();
            startActivity(new Intent(this, WrongDeviceActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language update is applied first and ViewPump wraps the result, so views inflate
        // through ViewPump with the updated locale.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LanguageHelper.updateLanguage(newBase)));
    }

    public void showNoInternetDialog() {
        // The field doubles as a guard: repeated calls while the dialog exists do nothing, and
        // only hideNoInternetDialog clears it so that a later call builds a new one.
        if (networkNotAvailableDialog == null) {
            InfoDialogBundle bundle = new InfoDialogBundle(getString(R.string.dialog_startup_message_title),
                    getString(R.string.dialog_startup_message));

            List<DialogButton> buttons = new ArrayList<>();
            buttons.add(new DialogButton(getString(R.string.dialog_startup_button_settings), () -> {
                AppUtils.runNetworkSettings(getBaseActivity(),
                        ServiceLocator.getInstance().getSettingsFactory().intentForSettingsNetwork());
            }));

            bundle.setButtons(buttons);
            bundle.setShowProgress(true);
            networkNotAvailableDialog = new InfoDialog().show(this, bundle);
        }

    }

    public void hideNoInternetDialog() {
        if (networkNotAvailableDialog !=  null) {
            networkNotAvailableDialog.dismiss();
            networkNotAvailableDialog = null;
        }
    }

    @LayoutRes
    public abstract int getLayoutResource();

    @Override
    public FragmentActivity getBaseActivity() {
        return this;
    }

    @Override
    public void onRequestError(Throwable throwable) {

    }

    @Override
    public void onNetworkError(Throwable throwable) {

    }
}
