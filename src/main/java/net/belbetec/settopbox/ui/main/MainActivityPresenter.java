/*
 * Runs the main screen's background server work with RxJava. It adds series and season titles or
 * ads info to episode and live items for advertising, checks the app version against the
 * configuration, refreshes the access token with a B2C login, and checks PDPA consent. Each job
 * runs on an IO thread and reports on the main thread to the MainView or to a callback passed in
 * with the call. Most subscriptions are registered with addDisposable, so the base dispose()
 * cancels them. The consent check keeps its own disposable, which each new call replaces.
 */
package net.belbetec.settopbox.ui.main;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import net.belbetec.api.request.General.SyncRequest;
import net.belbetec.api.request.Login.LoginByB2CRequest;
import net.belbetec.api.request.config.ConfigurationRequest;
import net.belbetec.api.request.epg.GetChannelProgramsRequest;
import net.belbetec.api.request.screen.category.GetCategoryGridRequest;
import net.belbetec.api.request.screen.grid.GetScreenGridRequest;
import net.belbetec.api.response.General.GetVersionResponse;
import net.belbetec.api.response.General.SyncResponse;
import net.belbetec.api.response.Live.AdsInfo;
import net.belbetec.api.response.Login.LoginByB2cResponse;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.config.ConfigurationResponse;
import net.belbetec.api.response.epg.GetChannelProgramsResponse;
import net.belbetec.api.response.screen.grid.GetScreenGridResponse;
import net.belbetec.api.response.screen.grid.GridCategory;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.ui.common.AisServerPresenter;
import net.belbetec.settopbox.ui.pdpa.PDPAContentType;
import net.belbetec.settopbox.utils.StringsUtil;
import net.belbetec.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivityPresenter extends AisServerPresenter {

    private Context context;
    private final MainView mainView;
    /**
     * Holds only the latest consent check; checkConsent cancels the previous one before starting
     * another.
     */
    private DisposableSingleObserver<SyncResponse> consentDisposable;

    public MainActivityPresenter(Context context, MainView mainView) {
        super(context);
        this.context = context;
        this.mainView = mainView;
    }

    /**
     * Fetches the series' category grid, sets the series title, and sets the season title from the
     * grid category whose id matches the item's season id; the item is changed in place and then
     * emitted.
     */
    public void prepareEpisodeItemForAdvertising(Item item, boolean isFirstInCollection) {

        Disposable disposable = Observable.<Item>create(emitter -> {

            GetCategoryGridRequest categoryGridRequest = new GetCategoryGridRequest(item.getSeriesId());
            GetScreenGridResponse categoryGridResponse = categoryGridRequest.performAction();

            // A null response or head throws inside the emitter, and Observable.create routes that
            // to onError, so the view still gets the item, possibly with only some titles set.
            item.setSeriesTitle(categoryGridResponse.head.title);

            for(GridCategory gridCategory : categoryGridResponse.items) {

                // If several categories match, the last one wins; if none match, the season title
                // is left unchanged.
                if(gridCategory.getId() != null && gridCategory.getId().equals(item.getSeasonId())) {
                    item.setSeasonTitle(gridCategory.getTitle());
                }
            }
            {
                emitter.onNext(item);
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Item>() {
            @Override
            public void onNext(Item item) {
                mainView.onItemPrepared(item, isFirstInCollection);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the same item object is passed on, keeping any titles set before the
                // failure.
                mainView.onItemPrepared(item, isFirstInCollection);
            }

            @Override
            public void onComplete() {
            }
        });

        addDisposable(disposable);
    }

    /**
     * Uses the item's exclusive live grid link when it has live screen extensions, otherwise the
     * default tv screen path; a null link from the extensions is passed through as it is.
     */
    private GetScreenGridRequest getLiveScreenRequest(Item item) {
        String liveGridLink = "/screen/tv/";

        if (item.getLiveScreenExclusiveExtensions() != null) {
            liveGridLink = item.getLiveScreenExclusiveExtensions().getGridLink();
        }

        return new GetScreenGridRequest(liveGridLink);
    }

    @Override
    public void dispose() {
        // Consent checks are not registered through addDisposable, so this override cancels the
        // running one separately.
        super.dispose();

        if(consentDisposable != null) {
            consentDisposable.dispose();
        }
    }

    public void prepareLiveItemForAdvertising(Item originalItem, boolean isFirstInCollection) {

        ObservableOnSubscribe<AdsInfo> liveInfoSource = getLiveScreenSource(originalItem);
        ObservableOnSubscribe<GetChannelProgramsResponse> getChannelProgramsResponseSource = getEpgSource(originalItem);

        // zipWith pairs one emission from the live screen source with one from the EPG source
        // through ItemEmitter; subscribeOn governs where the requests run and observeOn where
        // results arrive, so their order in the chain does not change that.
        Disposable disposable = Observable.create(liveInfoSource)
                .zipWith(Observable.create(getChannelProgramsResponseSource), new ItemEmitter(originalItem))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<Item>() {
                    @Override
                    public void onNext(Item item) {
                        mainView.onItemPrepared(item, isFirstInCollection);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in either request or in ItemEmitter still hands originalItem
                        // to the view, so preparation never leaves the view waiting.
                        mainView.onItemPrepared(originalItem, isFirstInCollection);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        addDisposable(disposable);
    }

    private ObservableOnSubscribe<AdsInfo> getLiveScreenSource(Item item) {
        return emitter -> {

            GetScreenGridRequest request = getLiveScreenRequest(item);
            GetScreenGridResponse response = request.performAction();
            // A null response or head throws here, and the error ends in onError.
            emitter.onNext(response.getHead().adsInfo);
        };
    }

    private ObservableOnSubscribe<GetChannelProgramsResponse> getEpgSource(Item item) {
        return emitter -> {

            // Both bounds are the same instant, the current time; ItemEmitter then picks the
            // program airing from whatever the request returns.
            Date fromDate = new Date();
            Date toDate = new Date();

            GetChannelProgramsRequest request = new GetChannelProgramsRequest(item.getId(), fromDate, toDate);
            GetChannelProgramsResponse response = request.performAction();
            emitter.onNext(response);
        };
    }

    public void checkAppVersion(VersionCheckCallback versionCheckCallback) {
        final Disposable disposable = Observable.create(getVersionCheckSource())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ConfigurationResponse>() {
                    @Override
                    public void onNext(ConfigurationResponse response) {
                        // The configuration must be valid and carry an app version that maps to an
                        // ANTV entry; otherwise the callback gets onError.
                        if (response.isValid()
                                && response.getHead() != null &&
                                response.getHead().getAppVersion() != null &&
                                TvApplication.getInstance().getANTVFromAppVersion(response.getHead().getAppVersion()) != null) {
                            GetVersionResponse.ANTV appVersion = TvApplication.getInstance().getANTVFromAppVersion(response.getHead().getAppVersion());
                            String osMinimalVersion = appVersion.getMinimalVersion();
                            String osRecommendedVersion = appVersion.getRecommendedVersion();
                            // Text from the first hyphen on is dropped, so for example 3.2.1-debug
                            // is compared as 3.2.1; a version without a hyphen is used whole.
                            String appCurrentVersion = TvApplication.getInstance().getAppVersion().split("\\-")[0];
                            // The minimal version is checked first: when compareVersions(minimal,
                            // current) is positive an update is required, and only otherwise is
                            // the recommended version tried the same way; null or empty thresholds
                            // are skipped, which ends in onSuccess.
                            if (osMinimalVersion != null && !osMinimalVersion.isEmpty() && StringsUtil.compareVersions(osMinimalVersion, appCurrentVersion) > 0) {
                                String storeUrl = appVersion.getStoreUrl();
                                versionCheckCallback.onUpdateRequired(storeUrl);
                            } else if (osRecommendedVersion != null && !osRecommendedVersion.isEmpty() && StringsUtil.compareVersions(osRecommendedVersion, appCurrentVersion) > 0) {
                                String storeUrl = appVersion.getStoreUrl();
                                versionCheckCallback.onUpdateRecommended(storeUrl);
                            } else {
                                versionCheckCallback.onSuccess();
                            }
                        } else {
                            versionCheckCallback.onError();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        versionCheckCallback.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        addDisposable(disposable);
    }

    public void refreshAccessToken(RefreshAccessTokenCallback refreshAccessTokenCallback) {
        final Disposable disposable = Observable.create(getRefreshTokenSource())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<LoginByB2cResponse>() {
                    @Override
                    public void onNext(LoginByB2cResponse response) {
                        // The new token is only handed to the callback; this presenter does not
                        // store it.
                        if (response.isValid()) {
                            refreshAccessTokenCallback.onSuccess(response.accessToken);
                        } else {
                            refreshAccessTokenCallback.onError();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        refreshAccessTokenCallback.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        addDisposable(disposable);
    }


    private ObservableOnSubscribe<ConfigurationResponse> getVersionCheckSource() {
        return emitter -> {
            ConfigurationRequest request = new ConfigurationRequest();
            ConfigurationResponse configurationResponse = request.performAction();

            // A null configuration becomes an error instead of an emission.
            if (configurationResponse != null) {
                emitter.onNext(configurationResponse);
            } else {
                emitter.onError(new Exception("response is null"));
            }
        };
    }

    private ObservableOnSubscribe<LoginByB2cResponse> getRefreshTokenSource() {

        // Builds a B2C login from the client id and login type resources, a random pin and the
        // stored private id, then runs the Retrofit call synchronously on the subscribing IO
        // thread.
        return emitter -> {

            String clientId = context.getResources().getString(R.string.ais_refresh_token_client_id);
            String type = context.getResources().getString(R.string.ais_purchase_login_type);
            String pin = StringUtils.randomString();
            String privateId = ServiceLocator.getInstance().getPreferences().getPrivateId();
            LoginByB2CRequest loginByB2CRequest = new LoginByB2CRequest(clientId, type, pin, privateId);

            Call<LoginByB2cResponse> loginByB2cResponseCall = serverApi.stbLoginByB2c(loginByB2CRequest, "application/json");

            Response<LoginByB2cResponse> loginByB2cResponseCallResponse;

            try {
                // An IOException from execute ends the stream with that exception.
                loginByB2cResponseCallResponse = loginByB2cResponseCall.execute();
            } catch (IOException e) {
                emitter.onError(e);
                return;
            }

            if (loginByB2cResponseCallResponse.isSuccessful()) {
                LoginByB2cResponse response = loginByB2cResponseCallResponse.body();

                // Only resultCode 20000 is emitted; any other code, or an empty body, is reported
                // with the same "response is null" message, and a null resultCode throws into
                // onError.
                if (response != null && response.resultCode.equals("20000")) {
                    emitter.onNext(response);
                } else {
                    emitter.onError(new Exception("response is null"));
                }
            } else {
                emitter.onError(new Exception("loginByB2cResponseCallResponse is not successful"));
            }

        };
    }

    /**
     * Receives each advertising item once preparing it ends, whether or not the requests
     * succeeded.
     */
    public interface MainView {
        void onItemPrepared(Item item, boolean isFirstInCollection);
    }

    public interface VersionCheckCallback {
        void onSuccess();

        void onError();

        void onUpdateRequired(String storeUrl);

        void onUpdateRecommended(String storeUrl);
    }

    public interface RefreshAccessTokenCallback {
        void onSuccess(String accessToken);

        void onError();
    }

    public void checkConsent(ConsentCheckCallback consentCheckCallback) {
        // Cancelling the previous check first means only the newest result reaches a callback.
        if (consentDisposable != null) {
            consentDisposable.dispose();
        }
        consentDisposable = Single.create(doConsentCheck())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SyncResponse>() {
                    @Override
                    public void onSuccess(SyncResponse data) {

                        PreferencesManager preferences = ServiceLocator.getInstance().getPreferences();

                        // When terms or privacy types are listed, the stored flags record which of
                        // the two are present, and consent is required when isConsent is false;
                        // for example, types holding only TERMS give terms enabled, policy
                        // disabled.
                        if (isPdpaOn(data)) {
                            preferences.setIsTermsEnabled(data.getInfo().getConsentDTypes().contains(PDPAContentType.TERMS.getName()));
                            preferences.setIsPolicyEnabled(data.getInfo().getConsentDTypes().contains(PDPAContentType.PRIVACY.getName()));

                            consentCheckCallback.onCheck(!data.getInfo().isConsent());
                        } else {
                            // With neither type listed, both flags are cleared and consent is
                            // reported as not required.
                            preferences.setIsTermsEnabled(false);
                            preferences.setIsPolicyEnabled(false);
                            consentCheckCallback.onCheck(false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Callers get no detail about the failure, only that the check did not
                        // complete.
                        consentCheckCallback.onError();
                    }
                });
    }

    private boolean isPdpaOn(SyncResponse data) {
        // True only when the info and its consent type list exist and the list holds the terms or
        // privacy name.
        return data.getInfo() != null && data.getInfo().getConsentDTypes() != null &&
                (data.getInfo().getConsentDTypes().contains(PDPAContentType.TERMS.getName())
                || data.getInfo().getConsentDTypes().contains(PDPAContentType.PRIVACY.getName()));
    }

    private SingleOnSubscribe<SyncResponse> doConsentCheck() {
        return emitter -> {
            SyncRequest syncRequest = new SyncRequest();
            syncRequest.setForceNetwork(true);
            SyncResponse response = syncRequest.performAction();

            // The request can outlast a cancel from checkConsent or dispose, so the result is
            // dropped if the subscription is already disposed; a null response reaches the
            // observer as onError, because RxJava 2 rejects null success values.
            if (!emitter.isDisposed()) {
                emitter.onSuccess(response);
            }
        };
    }

    public interface ConsentCheckCallback {
        /**
         * True means the user still has to give consent.
         */
        void onCheck(boolean consentValueRequired);
        void onError();
    }

    // Attaches the ads info to the item, with the title of the program airing now as subprogram.
    private static class ItemEmitter implements BiFunction<AdsInfo, GetChannelProgramsResponse, Item> {

        private final Item item;

        public ItemEmitter(Item item) {
            this.item = item;
        }

        @Override
        public Item apply(AdsInfo adsInfo, GetChannelProgramsResponse programsResponse) {

            List<Item> items = programsResponse.getItems();

            Date date = new Date();
            String channelProgramTitle = null;
            for (int i = 0; i < items.size(); i++) {
                Item mItem = items.get(i);

                Date startDate = mItem.getProgramStartTime();
                Date endDate = mItem.getProgramEndTime();

                if (startDate != null && endDate != null && ((date.after(startDate) && date.before(endDate)) || startDate.equals(endDate))) {
                    channelProgramTitle = mItem.getTitle();
                }
            }

            // The ads info from the live screen is changed and attached to the item the presenter
            // passed in, so the caller's originalItem is the same object that is returned.
            adsInfo.setAssetSubprogram1(channelProgramTitle);
            item.setAdsInfo(adsInfo);

            return item;
        }
    }
}
