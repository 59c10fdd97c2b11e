/*
 * Screen that logs the user in: each time it resumes it asks LoginPresenter for an automatic
 * login, then hands over to the application's main activity when the presenter reports success or
 * a request error, adding LOGIN_FAILED_FLAG for failures that are not network errors. With no API
 * server URL stored it opens ConfigActivity instead. The login form and the config button are
 * hidden on creation, and login reads the typed credentials when its button is clicked. An ams
 * error keeps the user on this screen with a single dialog, which is dismissed on pause and on
 * destroy.
 */
package net.belbetec.settopbox.ui.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.ui.common.BaseActivity;
import net.belbetec.settopbox.ui.config.ConfigActivity;
import net.belbetec.settopbox.ui.dialogs.DialogButton;
import net.belbetec.settopbox.ui.dialogs.InfoDialog;
import net.belbetec.settopbox.ui.dialogs.InfoDialogBundle;
import net.belbetec.settopbox.utils.NetworkUtils;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class LoginActivity extends BaseActivity implements LoginView{
    /**
     * Intent extra key the main activity receives, set to true only when login failed for a reason
     * other than a network error.
     */
    public static final String LOGIN_FAILED_FLAG = "LOGIN_FAILED_FLAG";

    private static final String TAG = "LoginActivity";

    @BindView(R.id.activity_login)
    View loginView;

    @BindView(R.id.activity_login_login)
    EditText loginEditText;

    @BindView(R.id.activity_login_password)
    EditText passwordView;

    @BindView(R.id.activity_login_progress)
    View progressView;

    @BindView(R.id.activity_login_btn_change_app_config)
    Button btnChangeConfig;

    private LoginPresenter loginPresenter;
    private PreferencesManager preferencesManager;
    private ServiceLocator serviceLocator;


    private AlertDialog messageDialog;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_login;
    }

    /**
     * The preferences are fetched in the constructor, so they are ready before onCreate checks the
     * server URL.
     */
    public LoginActivity() {
        serviceLocator = ServiceLocator.getInstance();
        preferencesManager = serviceLocator.getPreferences();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");

        if (preferencesManager.getApiServerUrl() == null) {
            Logger.debug(TAG, "go to config");
            // finish does not return from onCreate, so the presenter below is still created and
            // the views are still hidden.
            changeConfig();
            finish();
        }

        loginPresenter = new LoginPresenter(this);
        btnChangeConfig.setVisibility(View.GONE);
        loginView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");
        // Runs on every resume, so coming back to this screen starts a fresh automatic attempt,
        // which onPause disposes.
        loginPresenter.login(TvApplication.getInstance().isGuestUser());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug(TAG, "onPause");
        loginPresenter.dispose();
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
    }

    @Override
    public void onSuccess() {
        Logger.debug(TAG, "onSuccess");
        startMainActivity();
        finish();
    }

    private void startMainActivity() {
        startMainActivity(true);
    }

    private void startMainActivity(boolean success) {
        Intent intent = new Intent(this, ((TvApplication) getApplication()).getMainActivityClass());
        // REORDER_TO_FRONT brings an existing main activity instance forward instead of stacking a
        // new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (!success) {
            intent.putExtra(LOGIN_FAILED_FLAG, true);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void amsError(String message) {
        InfoDialogBundle infoDialogBundle = new InfoDialogBundle(getString(R.string.error_fragment_message), message);
        List<DialogButton> buttons = new ArrayList<>();
        buttons.add(new DialogButton(getString(R.string.fungus_dialog_button_ok), () -> {
            if (messageDialog != null) {
                messageDialog.dismiss();
            }
        }));
        infoDialogBundle.setButtons(buttons);
        infoDialogBundle.setShowProgress(false);
        // Dismissing the previous dialog first keeps at most one message dialog on screen.
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        messageDialog = new InfoDialog().show(this, infoDialogBundle);
    }

    @OnClick(R.id.activity_login_btn_login)
    void login() {
        Logger.debug(TAG, "login");
        String login = loginEditText.getText().toString();
        String password = passwordView.getText().toString();
        AnalyticsHelper.authSent("default");

        // The typed login is stored as the private id before the request; the presenter clears it
        // again if the login fails.
        ServiceLocator.getInstance().getPreferences().setPrivateId(login);
        loginPresenter.login(login, password, false);
    }

    @OnClick(R.id.activity_login_btn_change_app_config)
    void changeConfig() {
        startActivity(new Intent(this, ConfigActivity.class));
    }

    @Override
    public void onRequestError(Throwable error) {
        Logger.debug(TAG, "LoginActivity: show error " + error.getClass().getSimpleName());
        // Network failures still open the main activity, without the failure flag; other errors go
        // through the base handler, are reported to analytics and open it with the flag.
        if (NetworkUtils.inNetworkException(error)) {
            startMainActivity();
            finish();
        } else {
            super.onRequestError(error);
            AnalyticsHelper.authError(error.getMessage(), "default");
            AnalyticsHelper.appError(error.getMessage());
            startMainActivity(false);
            finish();
        }
    }

    @Override
    public void onNetworkError(Throwable error) {
        super.onNetworkError(error);
    }

    @Override
    public Context getContext() {
        return this;
    }


}
