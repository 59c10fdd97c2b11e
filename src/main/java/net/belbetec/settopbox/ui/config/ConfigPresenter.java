/*
 * Loads the list of selectable app configurations and applies the one the user picks. loadConfigs
 * reads the remote URL from the app config, then fetches and parses the JSON on an io thread and
 * delivers the list to the view on the main thread. applyConfig clears the response cache off the
 * main thread, then resets preferences, stores the chosen config and picks API servers before
 * telling the view. Both subscriptions go into BasePresenter's disposables, which ConfigActivity
 * disposes in onDestroy.
 */
package net.belbetec.settopbox.ui.config;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Date;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.belbetec.api.provider.BaseServerProvider;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.config.AppConfig;
import net.belbetec.settopbox.config.RemoteConfig;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.ui.common.BasePresenter;
import net.belbetec.settopbox.utils.IOUtils;

public class ConfigPresenter extends BasePresenter {

    public static final String TAG = "ConfigPresenter";

    private ConfigView view;

    public ConfigPresenter(ConfigView configView) {
        this.view = configView;
    }

    public void loadConfigs() {
        // The source runs once per subscription. Each branch emits at most one list and then
        // completes, or fails once.
        Observable<List<AppConfig>> observable = Observable.create(e -> {
            Gson gson;
            String remoteUrl;
            Logger.debug(TAG, "run started");

            remoteUrl = ServiceLocator.getInstance().getAppConfig().getRemote();

            // Without a remote URL there is no list to fetch, and the empty list leads the view to
            // close.
            if (remoteUrl == null || remoteUrl.isEmpty()) {
                // Emitting is skipped once the subscriber has disposed, for example after the
                // activity was destroyed mid-load.
                if (!e.isDisposed()) {
                    Logger.debug(TAG, "remote_configs == null");
                    e.onNext(Collections.emptyList());
                    e.onComplete();
                }
            } else {
                try {
                    gson = new Gson();
                    String remoteConfigJson = IOUtils.readRemoteFileAsString(remoteUrl);
                    if (remoteConfigJson.isEmpty()) {
                        if (!e.isDisposed()) {
                            Logger.debug(TAG, "remote_configs is empty");
                            e.onNext(Collections.emptyList());
                            e.onComplete();
                        }
                    } else {
                        // The parsed RemoteConfig's list is emitted as is, so an empty list here
                        // also reaches the view as null.
                        RemoteConfig remoteConfig = gson.fromJson(remoteConfigJson, RemoteConfig.class);

                        if (!e.isDisposed()) {
                            e.onNext(remoteConfig.getConfigs());
                            Logger.debug(TAG, "remoteConfig.getRemote() invoked");
                            e.onComplete();
                        }
                    }
                } catch (IOException error) {
                    if (!e.isDisposed()) {
                        e.onError(error);
                    }
                }
            }

        });

        // Work runs on an io thread and results come back on the main thread, where touching the
        // view is allowed.
        addDisposable(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<AppConfig>>() {
                    @Override
                    public void onNext(List<AppConfig> configs) {
                        if (view != null) {
                            Logger.debug(TAG, "load configs onNext " + configs.toString());
                            view.hideProgress();
                            // RxJava 2 emits no null: an empty list stands for "no configs".
                            view.showConfigs(configs.isEmpty() ? null : configs);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (view != null) {
                            Logger.debug(TAG, "load configs on error " + error.getMessage());
                            view.hideProgress();
                            view.showError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );
    }

    /**
     * Order matters here. The cache is cleared on an io thread first, and only its single emission
     * triggers the preference changes, so the main thread never waits on the cache.
     */
    public void applyConfig(AppConfig appConfig) {
        addDisposable(Observable
                .create(e -> {
                    ServiceLocator.getInstance().getResponseCache().clear();
                    if (!e.isDisposed()) {
                        e.onNext(new Object());
                        e.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object>() {

                    @Override
                    public void onNext(Object o) {
                        if (view != null) {
                            PreferencesManager preferences = ServiceLocator.getInstance().getPreferences();
                            // All stored preferences are wiped before the new values below are
                            // written, so only the chosen config's state is kept.
                            preferences.getPreferences().edit().clear().apply();

                            // One timestamp serves both directive times, so they are equal right
                            // after a config change.
                            Date date = new Date();
                            preferences.setLastConfDirectiveTime(date.getTime());
                            preferences.setLastSyncDirectiveTime(date.getTime());

                            preferences.setDefaultConfig(appConfig);

                            // With no server list in the config, the server is picked from the
                            // name. A name containing STAGING, or equal to PROD, gets one of two
                            // fixed URLs through nextBoolean, a 50/50 choice. Any other name
                            // leaves the server URL unset. For example, "QA_STAGING" goes to one
                            // of the staging pair.
                            if (appConfig.getApiServers() == null) {
                                if (appConfig.getName().contains("STAGING")) {
                                    Random random = new Random();
                                    String serverUrl;
                                    if (random.nextBoolean()) {
                                        serverUrl = "https://staging-a.backend.example";
                                    } else {
                                        serverUrl = "https://staging-b.backend.example";
                                    }
                                    preferences.setApiServerUrl(serverUrl);
                                } else if (appConfig.getName().equals("PROD")) {
                                    Random random = new Random();
                                    String serverUrl;
                                    if (random.nextBoolean()) {
                                        serverUrl = "https://prod-a.backend.example";
                                    } else {
                                        serverUrl = "https://prod-b.backend.example";
                                    }
                                    preferences.setApiServerUrl(serverUrl);
                                }
                            } else {
                                // With a server list present, the provider gets the URL list read
                                // back from preferences after setDefaultConfig.
                                BaseServerProvider.getInstance().setBaseServerUrlList(preferences.getApiServersUrl());
                            }

                            // Called last, after every preference write, because the view then
                            // starts the next activity.
                            view.onConfigApplied();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A failure of the cache clear only hides progress; the view is not told
                        // to continue.
                        if (view != null) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
