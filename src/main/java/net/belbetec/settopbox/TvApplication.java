/*
 * Application base class that wires process-wide services at startup and then acts as a static
 * registry for analytics, advertising and user state. onCreate sets the static instance first and
 * registers preferences in ServiceLocator. It then picks an API server, runs initAnalytics,
 * configures BaseServerDA with the SSL client, headers, SQLite response cache, item extractors and
 * interceptors, and records first-run or upgrade events. Later steps and the static helpers read
 * services registered earlier, so that order matters. initAnalytics picks an analytics
 * implementation from the static confAnalytic flags, then registers user data whose flags come
 * from the same object. Advertising state is kept per zone (home, vod, live) in a synchronized
 * campaign map and three gateways, while concrete subclasses supply zone levels, fragments and
 * variant flags through abstract methods.
 */
package net.belbetec.settopbox;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.elveto.cmsdkCore.CMSDKTypes;
import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.belbetec.analytics.AnalyticsManager;
import net.belbetec.analytics.AnalyticsProvider;
import net.belbetec.analytics.AppAnalytic;
import net.belbetec.analytics.Belbetec.Configuration;
import net.belbetec.analytics.Belbetec.EventSender;
import net.belbetec.analytics.userdata.CombinedUserData;
import net.belbetec.analytics.userdata.UserData;
import net.belbetec.api.cache.ResponseCache;
import net.belbetec.api.cache.SqliteCache;
import net.belbetec.api.cache.extractor.GetChannelsResponseItemExtractor;
import net.belbetec.api.cache.extractor.GetItemResponseItemExtractor;
import net.belbetec.api.cache.extractor.GetScreenGridResponseItemExtractor;
import net.belbetec.api.cache.extractor.GetSectionResponseItemExtractor;
import net.belbetec.api.cache.extractor.SearchResponseItemExtractor;
import net.belbetec.api.provider.BaseServerProvider;
import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.General.GetVersionResponse;
import net.belbetec.api.response.General.SyncResponse;
import net.belbetec.api.response.UserInfo;
import net.belbetec.api.response.advertising.AdsAuId;
import net.belbetec.api.response.advertising.Advertising;
import net.belbetec.api.response.advertising.AdvertisingLevel;
import net.belbetec.api.response.advertising.AdvertisingZone;
import net.belbetec.api.response.common.Item;
import net.belbetec.core.PlayApplication;
import net.belbetec.core.provider.config.LoginConfig;
import net.belbetec.core.ssl.RequestSSLHandler;
import net.belbetec.lib.campaign.AdCampaign;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.advertising.data.AdvertisingAnalyticsGateway;
import net.belbetec.settopbox.advertising.di.AdvertisingInjection;
import net.belbetec.settopbox.api.StbAccountsHeadersRequestInterceptor;
import net.belbetec.settopbox.api.StbGetParamsRequestInterceptor;
import net.belbetec.settopbox.config.LocalConfig;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.factory.BasicSettingsFactory;
import net.belbetec.settopbox.fungus.provider.FungusErrorProvider;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.provider.AnalyticsProviderImpl;
import net.belbetec.settopbox.provider.RequestDataProviderImpl;
import net.belbetec.settopbox.provider.RequestHeadersProviderImpl;
import net.belbetec.settopbox.provider.UserDataProviderImpl;
import net.belbetec.settopbox.ui.content.ContentFragment;
import net.belbetec.settopbox.ui.favorites.FavoritesFragment;
import net.belbetec.settopbox.ui.movie.MovieDetailsFragment;
import net.belbetec.settopbox.ui.recent.RecentFragment;
import net.belbetec.settopbox.ui.season.SeasonFragment;
import net.belbetec.settopbox.ui.settings.SettingsFragment;
import net.belbetec.settopbox.utils.AppUtils;
import net.belbetec.settopbox.utils.ProductsManager;
import net.belbetec.settopbox.utils.Utils;
import net.belbetec.settopbox.utils.analytics.Analytic;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;
import net.belbetec.utils.DisplayUtil;
import net.belbetec.utils.device.DeviceUtils;

public abstract class TvApplication extends PlayApplication {
    /**
     * The three flags form a chain: each copies the one above, so all resolve to false together,
     * and changing the first changes all three.
     */
    public final static Boolean USE_NATIVE_PURCHASE_MECHANISM = false;
    public final static Boolean DISABLE_VOD_BACKGROUND_PLAYBACK = USE_NATIVE_PURCHASE_MECHANISM;
    public final static Boolean USE_NEW_BACK_BUTTON_BEHAVIOR = DISABLE_VOD_BACKGROUND_PLAYBACK;
    private final static String TAG = "TvApplication";
    private static final long UP_TIME_THRESHOLD = 60000L;
    public static final String prodFirstApiServer = "https://api-first.example";
    public static final String prodSecondApiServer = "https://api-second.example";
    public static final String stageFirstApiServer = "https://api-stage-first.example";
    public static final String stageSecondApiServer = "https://api-stage-second.example";
    private static final String DELIMITER = ", ";
    private static final String AD_CAMPAIGN_HOME_ZONE_KEY = "AD_CAMPAIGN_HOME_ZONE_KEY";
    private static final String AD_CAMPAIGN_VOD_ZONE_KEY = "AD_CAMPAIGN_VOD_ZONE_KEY";
    private static final String AD_CAMPAIGN_LIVE_ZONE_KEY = "AD_CAMPAIGN_LIVE_ZONE_KEY";
    /**
     * Set as the first app-specific step of onCreate; getInstance, getUserClassification and
     * analytic.init all see null before then.
     */
    private static TvApplication instance;
    private static LocalConfig appConfig;
    /**
     * Public, static and not final: it starts at 7 * 60 * 60 = 25200 seconds and may be reassigned
     * from anywhere.
     */
    public static long TIME_ZONE_DELTA_SECONDS = 7 * 60 * 60;
    /**
     * Static so it can be supplied through setConfAnalytic before initAnalytics runs;
     * initAnalytics fills in a default when it is still null, and initUserData reads it
     * afterwards, so it must be non-null by then.
     */
    private static Analytic confAnalytic = null;
    private ResponseCache responseCache;
    private SyncResponse.Concurrency concurrency;
    private AppAnalytic analytic;
    private boolean needReInitAdvertising = false;
    private boolean needStartVodAdvertising = false;

    /**
     * Wrapped with Collections.synchronizedMap so single put/get calls from different threads are
     * atomic; iterating over the map returned by getAdCampaignMap still needs a synchronized block
     * on it.
     */
    private Map<String, AdCampaign> adCampaignMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * One gateway per zone, created with the object and never replaced here, so the gateway
     * getters below never return null.
     */
    private AdvertisingAnalyticsGateway vodAdvertisingAnalyticsGateway = new AdvertisingAnalyticsGateway();
    private AdvertisingAnalyticsGateway homeAdvertisingAnalyticsGateway = new AdvertisingAnalyticsGateway();
    private AdvertisingAnalyticsGateway liveAdvertisingAnalyticsGateway = new AdvertisingAnalyticsGateway();
    private Advertising advertisingConfig;

    /**
     * Stays 0 until setServerAndDeviceTimeDelta is called; this class only stores it.
     */
    private long serverAndDeviceTimeDelta = 0;

    public static TvApplication getInstance() {
        return instance;
    }

    public static void setConfAnalytic(Analytic analytic) {
        confAnalytic = analytic;
    }

    public static Analytic getConfAnalytic() {
        return confAnalytic;
    }

    /**
     * Protected so a subclass can supply a different key; the default reads the string resource.
     */
    protected String getFlurryKeyString() {
        return getString(R.string.flurry_api_key);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before anything else so initAnalytics, which passes instance to analytic.init,
        // and static helpers such as getUserClassification see this object.
        instance = this;
        // Creates the SSL handler singleton up front; its OkHttp client is later installed into
        // BaseServerDA.
        RequestSSLHandler.getInstance();

        // Flurry is started with logging on and uncaught-exception capture on, using the key from
        // getFlurryKeyString.
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .build(this, getFlurryKeyString());


        configureCrashReporting();

        PreferencesManager preferences = new PreferencesManager(this);
        // Both directive timestamps are stamped with the same launch time in milliseconds.
        Date now = new Date();
        preferences.setLastConfDirectiveTime(now.getTime());
        preferences.setLastSyncDirectiveTime(now.getTime());
        // Preferences must be registered before initAnalytics and the lifecycle callbacks, which
        // fetch them through ServiceLocator.
        ServiceLocator.getInstance().loadService("preferences_service", preferences);

        String configData = Utils.readFromAssets(this, "config.json");
        // The local config is parsed from assets/config.json with Gson; its prod value becomes the
        // preferences default, and the object is later registered as app_config.
        appConfig = new Gson().fromJson(configData, LocalConfig.class);
        preferences.setDefaultConfig(appConfig.getProdAis());

        // nextBoolean gives each production server an even chance, spreading launches across the
        // two.
        String apiServer = new Random().nextBoolean() ? prodFirstApiServer: prodSecondApiServer;
        preferences.setApiServerUrl(apiServer);

        // The stored server list replaces BaseServerProvider's list only when preferences hold
        // one; with null the provider keeps whatever it had.
        ArrayList<String> apiServersUrl = preferences.getApiServersUrl();
        if (apiServersUrl != null) {
            BaseServerProvider.getInstance().setBaseServerUrlList(apiServersUrl);
        }

        // Runs after preferences are registered because initUserData and getUserClassification
        // look them up in ServiceLocator.
        initAnalytics();

        // ProcessLifecycleOwner reports pause and resume for the whole app, not for a single
        // activity. On pause the current time is saved as the close time, which the next onCreate
        // reports through appClosed.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public void onMoveToForeground() {
                Logger.debug(TAG, "app pause");
                AnalyticsHelper.appHidden();
                ServiceLocator.getInstance().getPreferences().setCloseTime(System.currentTimeMillis());
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onMoveToBackground() {
                Logger.debug(TAG, "app resume");
                AnalyticsHelper.appShown();
            }
        });

        ServiceLocator.getInstance().loadService("products_service", new ProductsManager());
        ServiceLocator.getInstance().loadService("fungus_errors_service", FungusErrorProvider.load(getAssets()));
        ServiceLocator.getInstance().loadService("settings_factory", BasicSettingsFactory.loadFactory());
        ServiceLocator.getInstance().loadService("app_config", appConfig);

        AnalyticsHelper.appOpen();
        // A nonzero close time means an earlier run paused; it is sent in whole seconds, e.g.
        // 90500 ms becomes 90 by integer division.
        if (ServiceLocator.getInstance().getPreferences().getCloseTime() != 0) {
            AnalyticsHelper.appClosed(ServiceLocator.getInstance().getPreferences().getCloseTime() / 1000);
        }

        // BaseServerDA gets its HTTP client, headers, data provider, cache, extractors and
        // interceptors here, before any screen can issue a request.
        RequestHeadersProviderImpl headersProvider = new RequestHeadersProviderImpl(this);
        BaseServerDA.setHttpClient(RequestSSLHandler.getInstance().getOkhttpClient());
        BaseServerDA.setHeadersProvider(headersProvider);
        BaseServerDA.setDataProvider(new RequestDataProviderImpl());

        // The same SqliteCache instance is shared by BaseServerDA, the response_cache_service
        // entry and logout, so clearing it in logout clears what requests read.
        responseCache = new SqliteCache(this);
        BaseServerDA.setResponseCache(responseCache);
        BaseServerDA.addItemExtractor(new GetChannelsResponseItemExtractor());
        BaseServerDA.addItemExtractor(new GetItemResponseItemExtractor());
        BaseServerDA.addItemExtractor(new GetScreenGridResponseItemExtractor());
        BaseServerDA.addItemExtractor(new GetSectionResponseItemExtractor());
        BaseServerDA.addItemExtractor(new SearchResponseItemExtractor());
        // The accounts-headers interceptor holds the preferences object so it can read values
        // stored there; the params interceptor gets the device_restriction resource string.
        BaseServerDA.addRequestInterceptor(new StbAccountsHeadersRequestInterceptor(preferences));
        BaseServerDA.addRequestInterceptor(new StbGetParamsRequestInterceptor(this.getString(R.string.device_restriction)));

        ServiceLocator.getInstance().loadService("response_cache_service", responseCache);

        // ViewPump with Calligraphy sets the default font for inflated views and reads per-view
        // overrides from the fontPath attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/DBHeavent-LightCond.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // uptimeMillis counts from device boot, so a value under 60000 ms (one minute) means the
        // app started right after boot; e.g. 45000 sets the fungus-required flag, while 120000
        // does not.
        long uptimeMillis = SystemClock.uptimeMillis();
        Logger.debug(TAG, "APP: uptimeMillis: " + uptimeMillis);
        if (uptimeMillis < UP_TIME_THRESHOLD) {
            Logger.debug(TAG, "APP: remove session id");
            preferences.setFungusRequired(true);
        }

        // A null marker means no earlier launch: record firstRun, then store the marker and the
        // current version. Otherwise a stored version that differs from getAppVersion triggers an
        // upgrade event naming the old version, and the stored version is then updated so the
        // event fires once per upgrade.
        if (ServiceLocator.getInstance().getPreferences().getIsFirstLaunch() == null) {
            AnalyticsHelper.firstRun();
            ServiceLocator.getInstance().getPreferences().setIsFirstLaunch("random_string");
            ServiceLocator.getInstance().getPreferences().setCurrentVersion(getAppVersion());
        } else if (!getAppVersion().equals(ServiceLocator.getInstance().getPreferences().getCurrentVersion())) {
            AnalyticsHelper.upgrade("AIS-STB " + ServiceLocator.getInstance().getPreferences().getCurrentVersion() + "(1.0.0)");
            ServiceLocator.getInstance().getPreferences().setCurrentVersion(getAppVersion());
        }

        // Errors reaching the global RxJava handler are logged
        RxJavaPlugins.setErrorHandler(e -> {
            Logger.debug(TAG, "Undeliverable RxJava error: " + e);
            e.printStackTrace();
        });

    }

    /**
     * Null until initAnalytics has run.
     */
    public AppAnalytic getAnalytic() {
        return analytic;
    }

    /**
     * The default configuration built here has response off, CM and Belbetec on, nstk on and stkwrite
     * off. The common-parameter block below therefore runs only for a configuration supplied
     * through setConfAnalytic.
     */
    public synchronized void initAnalytics() {
        Logger.debug(TAG, "initAnalytics -> initialize analytics");

        AnalyticsProvider analyticsProvider = new AnalyticsProviderImpl();

        // A default is built only when nothing was supplied; once set, later calls reuse the same
        // object.
        if (confAnalytic == null) {
            confAnalytic = new Analytic();
            confAnalytic.setElveto(true);
            confAnalytic.setBelbetec(true);
            confAnalytic.setResponse(false);
            confAnalytic.setNstk(true);
            confAnalytic.setStkwrite(false);
        }

        // If either flag is on, the provider's implementation 3 is used and both flags are
        // forwarded to it; otherwise implementation 0 is used.
        boolean stockEnabled = confAnalytic.isElveToEnabled();
        boolean buhEnabled = confAnalytic.isBelbetec();

        if (stockEnabled || buhEnabled) {
            this.analytic = analyticsProvider.getAppAnalytic(3);

            this.analytic.setCM(stockEnabled);
            this.analytic.setBelbetec(buhEnabled);

            if (analytic instanceof AnalyticsManager) {
                ((AnalyticsManager)analytic).setMustCMInitialise(stockEnabled || !confAnalytic.isNstk());
            }

        } else {
            this.analytic = analyticsProvider.getAppAnalytic(0);
        }

        analytic.init(instance, true);

        if (confAnalytic.isResponse()) {
            Logger.debug(TAG, "analytics response came to TvApplication");

            // Each NullPointerException catch leaves its key out of commonParam instead of
            // aborting analytics setup.
            HashMap<String, String> commonParam = new HashMap<>();
            try {
                commonParam.put("device_id", AppUtils.getUdId());
            } catch (NullPointerException ignored) {}
            try {
                commonParam.put("user_id", getUserId_2());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            try {
                commonParam.put("classification", getUserClassification());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            commonParam.put("device_type", getAnalyticaDeviceType());
            commonParam.put("device_info", getAnalyticsDeviceInfo());
            commonParam.put("version", EventSender.BUH_SDK_VERSION);
            commonParam.put("app_info", getAnalyticaAppInfo());
            commonParam.put("device_os", AppUtils.getDeviceOs());
            commonParam.put("customer", "ais");
            commonParam.put("app_version", getAppVersion());
            // landscape is reported as full; any other orientation string is passed through
            // unchanged.
            commonParam.put("screen_mode",
                    DisplayUtil.getScreenOrientation(getApplicationContext()).equals("landscape") ? "full" :
                            DisplayUtil.getScreenOrientation(getApplicationContext()));
            // Anything other than LANG_ENG is reported as tha.
            commonParam.put("language", ServiceLocator.getInstance().getPreferences().getUserInterfaceLanguage() == PreferencesManager.LANG_ENG ? "eng" : "tha");
            commonParam.put("temp_user_id", getTempUserId());
            HashMap<String, String> appParam = new HashMap<>();
            try {
                appParam.put("server", ServiceLocator.getInstance().getPreferences().getApiServerUrl());
            } catch (NullPointerException ignored) {}
            HashMap<String, String> mediaParams = new HashMap<>();
            mediaParams.put("player", "exo-player");
            mediaParams.put("player_version", "string_2.9.6");
            // With either flag on, the params are added to the configuration held by confAnalytic
            // and that configuration is installed; otherwise the common configuration is cleared
            // to null.
            if (buhEnabled || stockEnabled) {
                Logger.debug(TAG, "analytics buh enabled");
                Configuration connectorConfiguration = confAnalytic.getVimmmiConfuguration();
                connectorConfiguration.addCommonParams(commonParam);
                connectorConfiguration.setAppParams(appParam);
                connectorConfiguration.setMediaParams(mediaParams);
                analytic.setCommonConfiguration(connectorConfiguration);
            } else {
                analytic.setCommonConfiguration(null);
            }
        }
        // The second init overload receives parameters with NTP time sync turned off.
        CMSDKTypes.InitializationParams initializationParams = new CMSDKTypes.InitializationParams(true)
                .setSyncTimeWithNtpServer(false);
        analytic.init(instance, true);
        analytic.init(instance, initializationParams);
        // The silent user is keyed by the device's Build.SERIAL.
        analytic.setSilentUser(Build.SERIAL);

        // Runs last, once confAnalytic is certain to be non-null.
        initUserData();
    }

    /**
     * Registers user data under user_data_service. For a CombinedUserData, elveTo is enabled only
     * when nstk is off, and stock when nstk or stkwrite is on; e.g. nstk on and stkwrite off gives
     * elveTo off and stock on. Other UserData types are registered unchanged.
     */
    private void initUserData() {
        UserDataProviderImpl userDataProvider = new UserDataProviderImpl();

        UserData userData = userDataProvider.getUserData();

        if (userData instanceof CombinedUserData) {
            CombinedUserData data = ((CombinedUserData) userData);

            data.setElveToEnable(!confAnalytic.isNstk());
            data.setStockEnable(confAnalytic.isNstk() ||  confAnalytic.isStkwrite());
        }

        ServiceLocator.getInstance().loadService("user_data_service", userData);
    }

    /**
     * Clears both cache tables, the session and operator ids, favorites, recent and products, and
     * replaces the advertising_config and user_info_service entries with null. It depends on
     * onCreate having set responseCache and on user data having been registered.
     */
    public void logout() {
        responseCache.clearResponses();
        responseCache.clearItems();
        ServiceLocator.getInstance().getPreferences().setSessionId(null);
        UserData userData = ServiceLocator.getInstance().getUserData();
        userData.clearFavorites();
        userData.clearRecent();
        userData.clearProducts();
        ServiceLocator.getInstance().getPreferences().setOperatorId(null);
        ServiceLocator.getInstance().loadService("advertising_config", null);
        ServiceLocator.getInstance().loadService("user_info_service", null);
    }

    public ResponseCache getResponseCache() {
        return responseCache;
    }

    public SyncResponse.Concurrency getConcurrency() {
        return concurrency;
    }

    public void setConcurrency(SyncResponse.Concurrency concurrency) {
        this.concurrency = concurrency;
    }

    /**
     * Includes the current time in milliseconds, so each call returns a different id.
     */
    private String getTempUserId() {
        return "temp_" + AppUtils.getUdId() + "_" + System.currentTimeMillis();
    }

    /**
     * Prefers the id from the registered user info; when there is none, it falls back to the
     * private id in preferences.
     */
    private static String getUserId_2() {
        UserInfo userInfo = ServiceLocator.getInstance().getUserInfo();
        if (userInfo != null) {
            return userInfo.getId();
        } else {
            return ServiceLocator.getInstance().getPreferences().getPrivateId();
        }
    }

    /**
     * Subclasses decide how a zone maps to its AdsAuId and its three AdvertisingLevel values.
     */
    public abstract AdsAuId getAdsAuIdFromZone(AdvertisingZone advertisingZone);

    public abstract AdvertisingLevel getAdvertisingL1FromZone(AdvertisingZone advertisingZone);

    public abstract AdvertisingLevel getAdvertisingL2FromZone(AdvertisingZone advertisingZone);

    public abstract AdvertisingLevel getAdvertisingL3FromZone(AdvertisingZone advertisingZone);

    /**
     * Each init call replaces the zone's campaign with a fresh one from AdvertisingInjection; the
     * zone getters below return null for a zone not yet initialised.
     */
    public void initHomeZoneAdCampaign() {
        adCampaignMap.put(AD_CAMPAIGN_HOME_ZONE_KEY, AdvertisingInjection.getInstance().provideHomeZoneCampaign());
    }


    public void initVodZoneAdCampaign() {
        adCampaignMap.put(AD_CAMPAIGN_VOD_ZONE_KEY, AdvertisingInjection.getInstance().provideVodZoneCampaign());
    }

    public void initLiveZoneAdCampaign() {
        adCampaignMap.put(AD_CAMPAIGN_LIVE_ZONE_KEY, AdvertisingInjection.getInstance().provideLiveZoneCampaign());
    }

    public AdCampaign getHomeZoneAdCampaign() {
        return adCampaignMap.get(AD_CAMPAIGN_HOME_ZONE_KEY);
    }

    public AdCampaign getVodZoneAdCampaign() {
        return adCampaignMap.get(AD_CAMPAIGN_VOD_ZONE_KEY);
    }

    public AdCampaign getLiveZoneAdCampaign() {
        return adCampaignMap.get(AD_CAMPAIGN_LIVE_ZONE_KEY);
    }

    /**
     * Returns the synchronized map itself, so changes made through it affect the zone getters.
     */
    public Map<String, AdCampaign> getAdCampaignMap() {
        return adCampaignMap;
    }

    public void setAdvertisingConfig(Advertising advertisingConfig) {
        this.advertisingConfig = advertisingConfig;
    }

    public Advertising getAdvertisingConfig() {
        return advertisingConfig;
    }

    /**
     * False when no config was set or it has no zones; the zone getters then return null instead
     * of throwing.
     */
    private boolean isConfigExist() {
        if (advertisingConfig == null || advertisingConfig.getZones() == null) {
            return false;
        }
        return true;
    }

    /**
     * Looks up the home key in the zones; the vod and live getters below do the same with their
     * own keys.
     */
    public AdvertisingZone getAdvertisingConfigGetHomeZone() {
        if (isConfigExist() == false) return null;
        return advertisingConfig.getZones().get("home");
    }

    public AdvertisingZone getAdvertisingConfigGetVODZone() {
        if (isConfigExist() == false) return null;
        return advertisingConfig.getZones().get("vod");
    }

    public AdvertisingZone getAdvertisingConfigGetLiveZone() {
        if (isConfigExist() == false) return null;
        return advertisingConfig.getZones().get("live");
    }

    public boolean isNeedReInitAdvertising() {
        return needReInitAdvertising;
    }

    /**
     * Only stored here; readers poll isNeedReInitAdvertising.
     */
    public void setNeedReInitAdvertising(boolean needReInitAdvertising) {
        this.needReInitAdvertising = needReInitAdvertising;
    }

    public boolean isNeedStartVodAdvertising() {
        return needStartVodAdvertising;
    }

    public AdvertisingAnalyticsGateway getHomeAdvertisingAnalyticsGateway() {
        return homeAdvertisingAnalyticsGateway;
    }

    public AdvertisingAnalyticsGateway getVodAdvertisingAnalyticsGateway() {
        return vodAdvertisingAnalyticsGateway;
    }

    public AdvertisingAnalyticsGateway getLiveAdvertisingAnalyticsGateway() {
        return liveAdvertisingAnalyticsGateway;
    }

    /**
     * The abstract methods from here on are hooks each concrete subclass fills in: feature flags,
     * platform and build type, fragment factories, analytics strings, main activity, login config
     * and version mapping.
     */
    public abstract boolean hasPreviewFeature();

    public abstract boolean shouldHandleKaraokeLogin();

    public abstract boolean isLogoutButtonEnabled();

    /**
     * Returns false when no preferences are registered.
     */
    public boolean isGuestUser() {
        return ServiceLocator.getInstance().getPreferences() != null ? ServiceLocator.getInstance().getPreferences().getIsGuestUser() : false;
    }

    public abstract boolean shouldCheckAppVersion();

    public abstract String getAisPlatform();

    public abstract DeviceUtils.BUILD_TYPE getBuildType();

    public abstract ContentFragment createNewContentFragment(String channelId);

    public abstract SeasonFragment createNewSeasonFragment(String seasonId);

    public abstract MovieDetailsFragment createNewMovieDetailsFragment(String movieId);

    public abstract MovieDetailsFragment createNewMovieDetailsFragment(Item item);

    public abstract FavoritesFragment createNewFavoritesFragment();

    public abstract RecentFragment createNewRecentFragment();

    public abstract SettingsFragment createNewSettingsFragment();

    public abstract String getAnalyticaAppInfo();

    public abstract String getAnalyticaDeviceType();

    public abstract boolean shouldLogoutToGuest();

    public abstract Class getMainActivityClass();

    public abstract LoginConfig getLoginConfig();

    public abstract GetVersionResponse.ANTV getANTVFromAppVersion(GetVersionResponse.AppVersion appVersion);

    /**
     * Returns the package versionName, or an empty string when the package lookup fails.
     */
    public String getAppVersion() {
        String version = "";

        Context context = getApplicationContext();
        PackageManager manager = context.getPackageManager();
        String packageName = context.getPackageName();

        try {
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * Joins the fields with ", ", giving a shape such as pkg, dev + brand model, AppVersion: v,
     * rel, Language: tha.
     */
    public String getAnalyticsDeviceInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append(getPackageName());
        builder.append(DELIMITER);
        builder.append(Build.DEVICE + " + " + Build.BRAND + " " + Build.MODEL);
        builder.append(DELIMITER);
        builder.append("AppVersion: ");
        builder.append(getAppVersion());
        builder.append(DELIMITER);
        builder.append(Build.VERSION.RELEASE);
        builder.append(DELIMITER);
        builder.append("Language: ");
        builder.append(ServiceLocator.getInstance().getPreferences().getUserInterfaceLanguage() == PreferencesManager.LANG_ENG ? "eng" : "tha");
        return builder.toString();
    }

    /**
     * Guest users get ais-gst; otherwise an operator id of awn or ais gives ais, and any other or
     * null id gives non-ais. default is returned only when no preferences are registered. Needs
     * onCreate to have set instance, since getInstance is dereferenced first.
     */
    public static String getUserClassification() {
        String classification = "default";
        if (getInstance().isGuestUser()) {
            classification = "ais-gst";
        } else {
            if (ServiceLocator.getInstance().getPreferences() != null) {
                String operatorId = ServiceLocator.getInstance().getPreferences().getOperatorId();
                if (operatorId != null && (operatorId.equals("awn") || operatorId.equals("ais"))) {
                    classification = "ais";
                } else {
                    classification = "non-ais";
                }
            }
        }
        return classification;
    }

    private static boolean isAisCustomer() {
        return !"non-ais".equals(getUserClassification());
    }

    private void configureCrashReporting() {
    }


    public long getServerAndDeviceTimeDelta() {
        return serverAndDeviceTimeDelta;
    }

    /**
     * Stored as given; nothing here converts units.
     */
    public void setServerAndDeviceTimeDelta(long serverAndDeviceTimeDelta) {
        this.serverAndDeviceTimeDelta = serverAndDeviceTimeDelta;
    }
}
