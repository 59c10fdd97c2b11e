/*
 * Loads the launchable application list for the installed-apps screen off the main thread and
 * hands the filtered result to its view. load queries AppUtils on an RxJava io thread and keeps
 * only entries that pass the system-package and settings-factory checks. It then delivers the list
 * on the main thread through a single onNext. The subscription is registered with the base
 * presenter, and dispose clears the view reference.
 */
package net.belbetec.settopbox.ui.apps;

import android.content.Context;
import android.content.pm.ResolveInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.factory.SettingsFactory;
import net.belbetec.settopbox.ui.common.BasePresenter;
import net.belbetec.settopbox.utils.AppUtils;

public class InstalledApplicationsPresenter extends BasePresenter {

    /**
     * Set in the constructor and cleared in dispose; onNext reads it on the main thread.
     */
    private InstalledApplicationsView view;

    public InstalledApplicationsPresenter(final InstalledApplicationsView view) {
        this.view = view;
    }

    public void load(final Context context) {
        final Disposable disposable = Observable.<List<ResolveInfo>>create(emitter -> {
            List<ResolveInfo> list = AppUtils.getAllApplications(context);
            List<ResolveInfo> filtered = new ArrayList<>();
            for (ResolveInfo info: list) {
                SettingsFactory factory = (SettingsFactory) ServiceLocator.getInstance().getService("settings_factory");
                // An entry is kept only if it is not a system package and the settings factory
                // allows it; for example, five entries of which three are system packages leave at
                // most two.
                if (!AppUtils.isSystemPackage(info) && (factory.isAppAllowed(info))) {
                    filtered.add(info);
                }
            }
            emitter.onNext(filtered);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<ResolveInfo>>() {
                    @Override
                    public void onNext(List<ResolveInfo> list) {
                        view.showApplications(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged here, so the view receives no list when loading
                        // fails.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onStart() {

                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void dispose() {
        super.dispose();
        view = null;
    }
}
