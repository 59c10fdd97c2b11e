/*
 * Callbacks that ConfigPresenter uses to drive the config picker; showConfigs receives null when
 * nothing can be chosen.
 */
package net.belbetec.settopbox.ui.config;

import java.util.List;

import net.belbetec.settopbox.config.AppConfig;

public interface ConfigView {

    void showConfigs(List<AppConfig> configs);

    void hideProgress();

    void showError(Throwable error);

    void onConfigApplied();
}
