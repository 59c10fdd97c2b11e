/*
 * Lets the user pick one of the remotely listed app configurations. The presenter loads the list
 * in onCreate, and showConfigs turns it into a dialog of names. A tap hands the chosen config back
 * to the presenter, and onConfigApplied then starts the application's main activity and closes
 * this screen. A missing list or a cancelled dialog finishes the activity.
 */
package net.belbetec.settopbox.ui.config;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import butterknife.BindView;

import java.util.List;

import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.config.AppConfig;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.ui.common.BaseActivity;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class ConfigActivity extends BaseActivity implements ConfigView {

    public static final String TAG = "ConfigActivity";

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private AlertDialog configDialog;

    private ConfigPresenter configPresenter;

    PreferencesManager manager = ServiceLocator.getInstance().getPreferences();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configPresenter = new ConfigPresenter(this);
        configPresenter.loadConfigs();
    }

    @Override
    public void showConfigs(final List<AppConfig> configs) {
        // Null arrives when the presenter found no configs, because it maps an empty list to null.
        // There is nothing to choose, so the screen closes.
        if (configs == null) {
            finish();
            return;
        } else {
            Logger.debug(TAG, "message have been handled");
            String[] arrayConfigs = initializeArray(configs);
            String title = "Select a config";
            configDialog = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setItems(arrayConfigs, (dialogInterface, i) -> {
                        configPresenter.applyConfig(configs.get(i));

                        AnalyticsHelper.popupClicked(title, configs.get(i).getName());
                    })
                    .setOnCancelListener(dialogInterface -> {

                        AnalyticsHelper.popupClicked(title, "cancel");

                        finish();
                    })
                    .show();

            AnalyticsHelper.popupShown(title);
        }
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showError(Throwable throwable) {
    }

    @Override
    public void onNetworkError(Throwable error) {
        super.onNetworkError(error);
    }

    @Override
    public void onConfigApplied() {
        // The main activity class comes from TvApplication, so this screen does not fix which
        // activity follows it.
        Intent intent = new Intent(this, ((TvApplication) getApplication()).getMainActivityClass());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed so it does not outlive its activity window. The presenter's
        // subscriptions are disposed before the superclass teardown runs.
        if (configDialog != null) {
            configDialog.dismiss();
        }
        configPresenter.dispose();
        super.onDestroy();
    }


    /**
     * Builds the dialog's labels with one name per config at the same index, so three configs give
     * a three-entry array.
     */
    private String[] initializeArray(List<AppConfig> configs) {
        String[] arrayConfigs = new String[configs.size()];
        for (int i = 0; i < configs.size(); i++) {
            arrayConfigs[i] = configs.get(i).getName();
        }

        return arrayConfigs;
    }
}
