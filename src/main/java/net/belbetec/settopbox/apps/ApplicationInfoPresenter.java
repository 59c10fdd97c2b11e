/*
 * Launches a catalog application on the set-top box from either a screen link or an Item. A screen
 * is first resolved to an Item through an item-card request. An Item with no slug but an Android
 * TV link is started directly from that link. Otherwise its slug is obtained through loadItemInfo,
 * its link fields are overwritten from the loaded item, the app info for the slug is fetched, and
 * launchAppWithInfo builds the intent with AppRunnerFactory and starts it. Requests block on
 * background threads, results reach the main thread, and failures are shown through the activity's
 * message.
 */
package net.belbetec.settopbox.apps;

import android.content.Context;
import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.domain.account.GetApplicationInfoRequest;
import net.belbetec.api.domain.account.GetApplicationInfoResponse;
import net.belbetec.api.request.VoD.ItemCardDA;
import net.belbetec.api.response.General.ItemResponse;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.screen.Screen;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.exception.ServerRequestException;
import net.belbetec.settopbox.ui.common.BasePresenter;
import net.belbetec.settopbox.ui.main.MainActivity;
import net.belbetec.settopbox.utils.AppUtils;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class ApplicationInfoPresenter extends BasePresenter {

    private static final String TAG = "ApplicationInfoPresenter";

    /**
     * Stays null when the no-arg constructor is used; it is still handed to every request and
     * response log, but openApp analytics is skipped while it is null.
     */
    private AnalyticsData analyticsData = null;

    public ApplicationInfoPresenter() {

    }

    public ApplicationInfoPresenter(final AnalyticsData analyticsData) {
        super();
        this.analyticsData = analyticsData;
    }

    /**
     * Loads the Item behind the screen's link on an io thread, then re-enters the Item overload on
     * the main thread; a load failure shows the exception's message.
     */
    public void runApplication(final MainActivity activity, final Screen screen) {
        Logger.navigation(TAG, "runApplication -> screenType: " + screen.getType());
        getItem(activity, screen.getLink())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> runApplication(activity, item),
                        e -> showError(activity, e.getMessage()));
    }

    public void runApplication(final MainActivity activity, final Item application) {
        // Only an item that lacks a slug and has an Android TV link takes the direct route. An
        // item with a slug always goes through both requests, even when it also has a link.
        if (application.getSlug() == null && application.getAppLinkAndroidTV() != null) {
            Logger.navigation(TAG, "runApplication -> run application by link: " + application.getAppLinkAndroidTV());
            AppUtils.runAppByLink(activity, application.getAppLinkAndroidTV(), analyticsData);
        } else {
            Logger.navigation(TAG, "runApplication -> loadItemInfo");
            // loadItemInfo is subscribed on io. The copy step and the subscription to loadAppInfo
            // inside flatMap run on the computation thread, so the blocking app-info request runs
            // there. The launch itself is handled on the main thread.
            loadItemInfo(activity, application)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation()).flatMap(it -> {
                        // copy the loaded item's data into the application before launching it
                        application.setSlug(it.getSlug());
                        // These setters mutate the caller's Item, and the runners built later in
                        // launchAppWithInfo read these same fields from it.
                        application.setAppLinkAndroidTV(it.getAppLinkAndroidTV());
                        application.setAppLinkAndroidStb(it.getAppLinkAndroidStb());
                        application.setSchemeAndroidStb(it.getSchemeAndroidStb());

                        // The slug is never null here, because loadItemInfo only emits items whose
                        // slug is set.
                        return loadAppInfo(it.getSlug());
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> launchAppWithInfo(response, activity, application),
                            e -> showError(activity, e.getMessage()));
        }
    }

    /**
     * Runs the blocking GetApplicationInfoRequest for the slug on the subscribing thread and
     * reports its timing to analytics. It emits one response or a ServerRequestException and never
     * calls onComplete, so the stream ends only by error or disposal.
     */
    private Observable<GetApplicationInfoResponse> loadAppInfo(final String appId) {
        Logger.debug(TAG, "loadAppInfo -> start loading app info, appId: " + appId);
        return Observable.create(new ObservableOnSubscribe<GetApplicationInfoResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<GetApplicationInfoResponse> emitter) throws Exception {
                final GetApplicationInfoRequest request = new GetApplicationInfoRequest(appId);
                Logger.debug(TAG, "loadAppInfo.ObservableOnSubscribe.subscribe -> performing application info request");
                AnalyticsHelper.amsRequest(request.getRequestString(), analyticsData);
                long startTime = System.currentTimeMillis();
                final GetApplicationInfoResponse response = request.performAction();
                // Response timing and the cache flag are reported only when the response carries
                // an operation record.
                if (response != null && response.getOperation() != null) {
                    long endTime = System.currentTimeMillis();
                    AnalyticsHelper.amsResponse(endTime - startTime,
                            response.getOperation().isFromCache(), request.getRequestString(), analyticsData);
                }

                // Nothing is emitted once the subscriber has disposed, so a late result cannot
                // reach the activity.
                if (!emitter.isDisposed()) {
                    if (response != null && response.isValid()) {
                        Logger.debug(TAG, "loadAppInfo.ObservableOnSubscribe.subscribe -> app info loaded successfully");
                        emitter.onNext(response);
                    } else {
                        Logger.debug(TAG, "loadAppInfo.ObservableOnSubscribe.subscribe -> can't load app info, response is null or invalid");
                        // Both null and invalid responses are wrapped as they are; loadItemInfo
                        // and getItem instead use the common error string when the response is
                        // null.
                        emitter.onError(new ServerRequestException(response));
                    }
                }
            }
        });
    }

    /**
     * An intent that resolves is started, and openApp is recorded only when both the slug and
     * analytics data are present. A null intent shows the common error, and an intent that nothing
     * handles shows the run-app error.
     */
    private void launchAppWithInfo(final GetApplicationInfoResponse response, final MainActivity activity,
                                   final Item application) {
        final AppRunner appRunner = AppRunnerFactory.newAppRunner(activity, application);
        final Intent appIntent = appRunner.getStartIntent(response.info);

        if (appIntent != null) {
            // resolveActivity returns null when no installed component can handle the intent, so
            // this path shows a message instead of letting startActivity throw
            // ActivityNotFoundException.
            if (appIntent.resolveActivity(activity.getPackageManager()) != null) {
                String itemSlug = application.getSlug();
                if (itemSlug != null && analyticsData != null) {
                    AnalyticsHelper.openApp(itemSlug, analyticsData);
                }
                Logger.navigation(TAG, "launchAppWithInfo");
                activity.startActivity(appIntent);
            } else {
                Logger.navigation(TAG, "launchAppWithInfo -> can't launch app, app not installed");
                showError(activity, activity.getString(R.string.error_run_app));
            }
        } else {
            Logger.navigation(TAG, "launchAppWithInfo -> can't launch app, intent is NULL");
            showError(activity, activity.getString(R.string.error_common));
        }
    }

    private void showError(final MainActivity activity, final String errorMessage) {
        // A null message is logged as empty but passed to showMessage unchanged.
        Logger.navigation(TAG, "showError -> errorMessage: " + (errorMessage != null ? errorMessage : ""));
        activity.showMessage(errorMessage);
    }

    /**
     * If the item already has a slug, it is emitted as it is with no request. Otherwise its card
     * is requested by id, and the card's head is emitted only when the response is valid and the
     * head has a slug.
     */
    private Observable<Item> loadItemInfo(final Context context, final Item application) {
        Logger.debug(TAG, "loadItemInfo -> start loading item info");
        return Observable.create(new ObservableOnSubscribe<Item>() {
            @Override
            public void subscribe(final ObservableEmitter<Item> emitter) throws Exception {
                if (application.getSlug() != null) {
                    Logger.debug(TAG, "loadItemInfo.ObservableOnSubscribe.subscribe -> item info successfully loaded");
                    if (!emitter.isDisposed()) {
                        emitter.onNext(application);
                    }
                    // This early return skips the request, so runApplication then copies the
                    // item's own links back onto itself.
                    return;
                }

                final ItemCardDA request = new ItemCardDA(application.getId());
                Logger.debug(TAG, "loadItemInfo.ObservableOnSubscribe.subscribe -> performing ItemCardDA request");
                AnalyticsHelper.amsRequest(request.getRequestString(), analyticsData);
                long startTime = System.currentTimeMillis();
                final ItemResponse response = request.performAction();
                if (response != null && response.getOperation() != null) {
                    long endTime = System.currentTimeMillis();
                    AnalyticsHelper.amsResponse(endTime - startTime,
                            response.getOperation().isFromCache(), request.getRequestString(), analyticsData);
                }

                if (!emitter.isDisposed()) {
                    if (response != null) {
                        // A valid card whose head has no slug is treated as an error, because
                        // loadAppInfo needs that slug.
                        if (response.isValid() && response.getHead().getSlug() != null) {
                            Logger.debug(TAG, "loadItemInfo.ObservableOnSubscribe.subscribe -> item info successfully loaded");
                            emitter.onNext(response.getHead());
                        } else {
                            Logger.debug(TAG, "loadItemInfo.ObservableOnSubscribe.subscribe -> can't load item info, invalid response or slug is null");
                            emitter.onError(new ServerRequestException(response));
                        }
                    } else {
                        Logger.debug(TAG, "loadItemInfo.ObservableOnSubscribe.subscribe -> can't load item info, response is null");
                        // A null response has nothing to wrap, so the message comes from the
                        // common error string resource.
                        emitter.onError(new ServerRequestException(context.getString(R.string.error_common)));
                    }
                }
            }
        });
    }

    /**
     * Turns a screen link into an Item by cutting an id out of the link and requesting its card.
     * Unlike loadItemInfo, it emits a valid head even when that head's slug is null.
     */
    private Observable<Item> getItem(final Context context, final String link) {
        Logger.debug(TAG, "getItem -> start loading item, link: " + link);
        return Observable.create(new ObservableOnSubscribe<Item>() {
            @Override
            public void subscribe(final ObservableEmitter<Item> emitter) throws Exception {
                // Drops the first ten characters and the last one, so a 15-character link yields
                // characters 10 to 13 as the id. A link shorter than eleven characters makes
                // substring throw, and Observable.create turns that into onError.
                String id = link.substring(10, link.length() - 1);
                final ItemCardDA request = new ItemCardDA(id);
                Logger.debug(TAG, "getItem.ObservableOnSubscribe.subscribe -> performing ItemCardDA request, id: " + id);
                AnalyticsHelper.amsRequest(request.getRequestString(), analyticsData);
                long startTime = System.currentTimeMillis();
                final ItemResponse response = request.performAction();
                if (response != null && response.getOperation() != null) {
                    long endTime = System.currentTimeMillis();
                    AnalyticsHelper.amsResponse(endTime - startTime,
                            response.getOperation().isFromCache(), request.getRequestString(), analyticsData);
                }

                if (!emitter.isDisposed()) {
                    if (response != null) {
                        if (response.isValid()) {
                            Logger.debug(TAG, "getItem.ObservableOnSubscribe.subscribe -> item was loaded successfully");
                            // If this head has no slug, runApplication either starts it by link or
                            // requests its card again by id in loadItemInfo.
                            emitter.onNext(response.getHead());
                        } else {
                            Logger.debug(TAG, "getItem.ObservableOnSubscribe.subscribe -> can't load item, invalid response");
                            emitter.onError(new ServerRequestException(response));
                        }
                    } else {
                        Logger.debug(TAG, "getItem.ObservableOnSubscribe.subscribe -> can't load item, response is null");
                        emitter.onError(new ServerRequestException(context.getString(R.string.error_common)));
                    }
                }
            }
        });
    }

}
