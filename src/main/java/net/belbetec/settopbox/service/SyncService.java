/*
 * Synchronises the set-top box with the server as a background job. It first requests the general
 * configuration to set up analytics and a default advertising config, then, if a private id is
 * stored, sends a sync request: full when no sync has happened yet or cache cleaning was
 * requested, incremental from the last sync time otherwise. From a usable sync response it saves
 * the session id, sync period, sync time and server clock offset, reconciles products with user
 * data, loads services, applies user ad settings and analytics settings, and then broadcasts
 * success locally. Failures broadcast a fail status; a missing server URL or private id ends the
 * job with no broadcast.
 */
package net.belbetec.settopbox.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import net.belbetec.analytics.Belbetec.Configuration;
import net.belbetec.analytics.userdata.ReadProductsCallback;
import net.belbetec.analytics.userdata.UserData;
import net.belbetec.api.models.Product;
import net.belbetec.api.request.General.SyncRequest;
import net.belbetec.api.request.config.ConfigurationRequest;
import net.belbetec.api.response.General.SyncResponse;
import net.belbetec.api.response.UserInfo;
import net.belbetec.api.response.analytics.AnalyticsBuh;
import net.belbetec.api.response.config.ConfigurationResponse;
import net.belbetec.lib.campaign.AdCampaign;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.advertising.data.AdUtils;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.player.PreviewManager;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.utils.TimeUtils;
import net.belbetec.settopbox.utils.analytics.Analytic;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;
import net.belbetec.sync3side.Util;

public class SyncService extends JobIntentService {

    private static final String TAG = "SyncService";

    private static final String ARG_CLEAN_CACHE = "arg_clean_cache";
    private static int SYNC_SERVICE_JOB_ID = 1;

    /**
     * Fallback for the egap value when the server sends zero.
     */
    private static int DEFAULT_MIN_NUMBER_OF_EVENTS = 80;
    /**
     * Fallback for the chugap value when the server sends zero.
     */
    private static int DEFAULT_FREQUENCY = 30;

    /**
     * Fallback for the sysegap value when the server sends zero.
     */
    public static final int DEFAULT_SYSTEM_STATUS_FREQUENCY = 600; // seconds

    public static void start(Context context) {
        start(context, false);
    }

    /**
     * With cleanCache true the sync is always a full request forced to the network.
     */
    public static void start(Context context, boolean cleanCache) {
        Intent starter = new Intent(context, SyncService.class);
        starter.putExtra(ARG_CLEAN_CACHE, cleanCache);
        JobIntentService.enqueueWork(context, SyncService.class, SYNC_SERVICE_JOB_ID, starter);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            PreferencesManager preferencesManager = ServiceLocator.getInstance().getPreferences();

            String servUrl = preferencesManager.getApiServerUrl();

            // Without a server URL nothing is requested and no broadcast is sent, so listeners get
            // no status.
            if (servUrl == null) {
                return;
            }

            // Both status intents are built up front and reused by every failure branch and the
            // final success.
            Intent intentSuccess = new Intent();
            intentSuccess.setAction(Util.SyncIntent);
            intentSuccess.putExtra(Util.SyncStatus, Util.SyncStatusSuccess);
            Intent intentFail = new Intent();
            intentFail.setAction(Util.SyncIntent);
            intentFail.putExtra(Util.SyncStatus, Util.SyncStatusFail);


            ConfigurationRequest conf = new ConfigurationRequest();

            AnalyticsHelper.amsRequest(conf.getRequestString());
            long requestTime = System.currentTimeMillis();

            ConfigurationResponse configurationResponse = conf.performAction();

            if (configurationResponse != null && configurationResponse.getOperation() != null) {
                AnalyticsHelper.amsResponse(System.currentTimeMillis() - requestTime,
                        configurationResponse.getOperation().isFromCache(), conf.getRequestString());
            }

            // A missing or invalid configuration response does not stop the sync; analytics is
            // then set up only from the sync response later.
            if (configurationResponse != null && configurationResponse.isValid()) {
                AnalyticsBuh buh = configurationResponse.getConfiguration().getBuh();

                Analytic analytic = new Analytic();
                if (buh != null) {
                    analytic.setNstk(buh.getNstk() == null ? false : buh.getNstk());
                    analytic.setStkwrite(buh.getStkwrite() == null ? false : buh.getStkwrite());
                    // In this block a missing olsy value counts as true.
                    analytic.setElveto(buh.getOlsy() != null ? buh.getOlsy() : true);
                    analytic.setVimmichugap(buh.getChugap());
                    analytic.setBelbetec(buh.getByhsy());
                    analytic.setResponse(true);
                    // belbetec
                    Configuration belbetecConfiguration = new Configuration();
                    belbetecConfiguration.setEndPoint(buh.getEp());
                    // For example egap 0 gives 80, egap 50 gives 50; chugap and sysegap follow the
                    // same zero-means-default rule.
                    belbetecConfiguration.setFrequence(buh.getEgap() == 0 ? DEFAULT_MIN_NUMBER_OF_EVENTS : buh.getEgap());
                    belbetecConfiguration.setChugap(buh.getChugap() == 0 ? DEFAULT_FREQUENCY : buh.getChugap());
                    belbetecConfiguration.setSysgap(buh.getSysegap() == 0 ? DEFAULT_SYSTEM_STATUS_FREQUENCY : buh.getSysegap());
                    belbetecConfiguration.setPack(buh.isPack());
                    belbetecConfiguration.setMaxNumber(100);
                    belbetecConfiguration.setErrorTime(30000);
                    analytic.setVimmmiConfuguration(belbetecConfiguration);

                } else {
                    analytic.setNstk(false);
                    analytic.setStkwrite(false);
                    analytic.setElveto(true);
                    analytic.setBelbetec(false);
                    analytic.setResponse(true);
                }

                TvApplication.setConfAnalytic(analytic);
                // Analytics is initialised here and again after the sync, where the sync response
                // values replace these.
                TvApplication.getInstance().initAnalytics(); // here we initialize analytics according the received preferences

                // Only fills the advertising config when none is set, so one already installed,
                // such as by ConfService, is kept.
                if (TvApplication.getInstance().getAdvertisingConfig() == null) {
                    TvApplication.getInstance().setAdvertisingConfig(
                            configurationResponse.getConfiguration().getAdvertising());
                }
            }

            String privateId = preferencesManager.getPrivateId();
            // Without a private id the job ends here with no sync and no broadcast, after
            // configuration has been applied.
            if (privateId == null) {
                return;
            }

            boolean cleanCache = intent.getBooleanExtra(ARG_CLEAN_CACHE, false);
            SyncRequest syncReq;

            long lastSyncTime = preferencesManager.getLastSyncTime();

            // A last sync time of 0 means no successful sync yet, so a full request is built;
            // cache cleaning also forces the network.
            if (lastSyncTime == 0 || cleanCache) {
                syncReq = new SyncRequest();
                if (cleanCache) {
                    syncReq.setForceNetwork(true);
                }
            } else {
                String currentSyncTime = TimeUtils.formatDateForSync(lastSyncTime);
                syncReq = new SyncRequest(privateId, currentSyncTime);
            }

            AnalyticsHelper.syncSent();
            AnalyticsHelper.amsRequest(syncReq.getRequestString());
            // Reuses the timer from the configuration request to measure the sync request.
            requestTime = System.currentTimeMillis();

            SyncResponse syncResponse = syncReq.performAction();

            if (syncResponse != null && syncResponse.getOperation() != null) {
                AnalyticsHelper.amsResponse(System.currentTimeMillis() - requestTime,
                        syncResponse.getOperation().isFromCache(), syncReq.getRequestString());
            }

            if (syncResponse == null) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentFail);
                AnalyticsHelper.syncFailed("SyncResponse is null", privateId);
                return;
            }

            if (!syncResponse.isValid()) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentFail);
                AnalyticsHelper.syncFailed(syncResponse.getError(), privateId);
                return;
            }

            SyncResponse.Info info = syncResponse.getInfo();

            if (info == null) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentFail);
                AnalyticsHelper.syncFailed("Info is null", privateId);
                return;
            }

            // These two status codes are treated as failures even though the response passed
            // isValid.
            if (info.getStatus() == 60403 ||
                    info.getStatus() == 60501) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentFail);
                AnalyticsHelper.syncFailed(syncResponse.getError(), privateId);
                return;
            }

            // The session id saved here is what RequestHeadersProviderImpl sends as sid and feeds
            // to its encryptor on later requests.
            preferencesManager.setSessionId(info.getSid());
            preferencesManager.setSyncPeriod(syncResponse.getOperation().getCacheTime());
            // Device time is stored, so the next sync without cache cleaning is incremental from
            // this moment.
            preferencesManager.setLastSyncTime(System.currentTimeMillis());

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Parsed in the device's default time zone; a parse failure throws into the outer
            // catch, which broadcasts failure even though the session id is already saved.
            Date serverTime = dateFormat.parse(syncResponse.getOperation().getServerTime());
            if (serverTime != null) {
                // Offset in seconds, server minus device; for example server 1060 s and device
                // 1000 s give +60.
                long deltaTime = serverTime.getTime() / 1000 - System.currentTimeMillis() / 1000;
                TvApplication.getInstance().setServerAndDeviceTimeDelta(deltaTime);
            }

            Map<String, Product> newProducts = info.getProducts();

            // Products are replaced when the request carries no user or the response lists
            // products; otherwise the stored list is left untouched. A null list in the first case
            // is treated as empty, which clears the stored products.
            if (syncReq.getUser() == null || newProducts != null) {
                if (newProducts == null || newProducts.isEmpty()) {
                    Logger.debug(TAG, "Sync -> new products are empty");
                } else {
                    for (Map.Entry<String, Product> item : newProducts.entrySet()) {
                        Logger.debug(TAG, "Sync -> new product -> key_id = " + item.getKey()
                                + "; item_id = " + item.getValue().getId()
                                + "; item_name = " + item.getValue().getName()
                                + "; expiration date = " + item.getValue().getExpiredAt());
                    }
                }

                // The old list is read before it is overwritten below so analytics can report both
                // old and new products.
                Map<String, Product> availableProducts = preferencesManager.getProductsList();

                AnalyticsHelper.productsUpdated(info.getMessage(), info.getSid(),
                        String.valueOf(info.getStatus()), availableProducts,
                        newProducts, syncResponse.getInfo().getSid());

                if (availableProducts == null || availableProducts.isEmpty()) {
                    Logger.debug(TAG, "Sync -> available products are empty");
                } else {
                    for (Map.Entry<String, Product> item : availableProducts.entrySet()) {
                        Logger.debug(TAG, "Sync -> available product -> key_id = " + item.getKey()
                                + "; item_id = " + item.getValue().getId()
                                + "; item_name = " + item.getValue().getName()
                                + "; expiration date = " + item.getValue().getExpiredAt());
                    }
                }

                preferencesManager.setProductsList(newProducts == null ? new HashMap<>() : newProducts);
                handleProducts(newProducts == null ? new HashMap<>() : newProducts);
            } else {
                Logger.debug(TAG, "Sync -> new products are null, just return");
            }

            PreviewManager.getInstance().configure(syncResponse.getInfo().getPreview());

            ServiceLocator.getInstance().loadService(
                    "yozhik_sync3side_service", info.getYozhik());

            ServiceLocator.getInstance().loadService(
                    "fingerprint_service", info.getFingerprint());

            if (info.getConcurrency() != null) {
                TvApplication.getInstance().setConcurrency(info.getConcurrency());
            }

            // For a cached response the user info service is loaded with null and none of the user
            // ad settings below are applied.
            if (syncResponse.getOperation().isFromCache()) {
                ServiceLocator.getInstance().loadService(
                        "user_info_service", null);
            } else {

                UserInfo currentUserInfo = info.getUserInfo();
                ServiceLocator.getInstance().loadService(
                        "user_info_service", currentUserInfo);

                if (currentUserInfo != null) {
                    // A changed ad level resets the per-hour counter before the new level is
                    // stored; Objects.equals also handles null levels.
                    if (!Objects.equals(preferencesManager.getAdLevel(), currentUserInfo.getAdLevel())) {
                        resetAdsPerHour();
                    }

                    preferencesManager.setAdLevel(currentUserInfo.getAdLevel());

                    if (currentUserInfo.getAdSetup() != null) {
                        preferencesManager.setAdsPerHour(currentUserInfo.getAdSetup().getAdsPerHour());
                        // The new ads-per-hour value is pushed to every campaign currently held by
                        // the application.
                        for (AdCampaign campaign : TvApplication.getInstance().getAdCampaignMap().values()) {
                            campaign.updateAdsPerHour(currentUserInfo.getAdSetup().getAdsPerHour());
                        }
                    }

                    // A weight of -1 leaves every campaign's ad level unchanged.
                    int weight = AdUtils.getBaseAdLevelWeight(currentUserInfo.getAdLevel().toLowerCase());
                    if (weight != -1) {
                        for (AdCampaign campaign : TvApplication.getInstance().getAdCampaignMap().values()) {
                            campaign.updateAdLevel(weight);
                        }
                    }

                    if (!currentUserInfo.isActive()) {
                        // An inactive user sends the app back to its main activity in a new,
                        // cleared task; the new-task flag is needed because the start comes from a
                        // service context.
                        Intent startLoginActivity = new Intent(this, ((TvApplication) getApplication()).getMainActivityClass());
                        startLoginActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(startLoginActivity);
                    }
                }
            }

            // Analytics is rebuilt from the sync response, replacing the settings made from the
            // configuration response; here a missing olsy value counts as false.
            AnalyticsBuh buh = syncResponse.getInfo().getBuh();

            Analytic analytic = new Analytic();
            if (buh != null) {
                analytic.setNstk(buh.getNstk() == null ? false : buh.getNstk());
                analytic.setStkwrite(buh.getStkwrite() == null ? false : buh.getStkwrite());
                analytic.setElveto(buh.getOlsy() != null ? buh.getOlsy() : false);
                analytic.setVimmichugap(buh.getChugap());
                analytic.setBelbetec(buh.getByhsy());
                analytic.setResponse(true);
                // belbetec
                Configuration belbetecConfiguration = new Configuration();
                belbetecConfiguration.setEndPoint(buh.getEp());
                belbetecConfiguration.setFrequence(buh.getEgap() == 0 ? DEFAULT_MIN_NUMBER_OF_EVENTS : buh.getEgap());
                belbetecConfiguration.setChugap(buh.getChugap() == 0 ? DEFAULT_FREQUENCY : buh.getChugap());
                belbetecConfiguration.setSysgap(buh.getSysegap() == 0 ? DEFAULT_SYSTEM_STATUS_FREQUENCY : buh.getSysegap());
                belbetecConfiguration.setPack(buh.isPack());
                belbetecConfiguration.setMaxNumber(100);
                belbetecConfiguration.setErrorTime(30000);
                analytic.setVimmmiConfuguration(belbetecConfiguration);

            } else {
                analytic.setNstk(false);
                analytic.setStkwrite(false);
                analytic.setElveto(true);
                analytic.setBelbetec(false);
                analytic.setResponse(true);
            }

            ServiceLocator.getInstance().getPreferences().setOperatorId(getFormattedOperatorId(info.getOperatorId()));

            TvApplication.setConfAnalytic(analytic);
            TvApplication.getInstance().initAnalytics(); // here we initialize analytics according the received preferences

            // Favorites are read only when the nstk setting is enabled.
            if (analytic.isNstk()) {
                ServiceLocator.getInstance().getUserData().readFavorites(true);
            }

            // Success is broadcast only after every step above has completed without an exception.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentSuccess);
            AnalyticsHelper.syncOk();

        } catch (Exception e) {
            // Exceptions end the job with a failure broadcast.
            e.printStackTrace();
            // A fresh intent is needed because the earlier ones are scoped to the try block.
            Intent intentFail = new Intent();
            intentFail.setAction(Util.SyncIntent);
            intentFail.putExtra(Util.SyncStatus, Util.SyncStatusFail);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentFail);
        }
    }

    /**
     * Reconciles the user-data products with the sync's product map. Listed ids are compared as
     * "product_" plus the map key, addProduct receives the bare key, and deleteProduct receives
     * the listed id as is. For example, map {A, B} and list [product_A, product_C] add B, delete
     * product_C and reset the ads-per-hour counter.
     */
    private void handleProducts(Map<String, Product> aisProducts) {
        final UserData userData = ServiceLocator.getInstance().getUserData();

        userData.readProducts(new ReadProductsCallback() {
            @Override
            public void onSuccess(List<String> comboUserProductsList) {
                boolean needResetAdsPerHour = false;

                for (Map.Entry<String, Product> product : aisProducts.entrySet()) {
                    if (!comboUserProductsList.contains("product_" + product.getKey())) {
                        userData.addProduct(product.getKey(), product.getValue().getExpiredAt());
                        needResetAdsPerHour = true;
                    }
                }

                for (String productId : comboUserProductsList) {
                    boolean isExist = false;

                    // isExist stays true once any key matches, so one match is enough to keep the
                    // product.
                    for (Map.Entry<String, Product> product : aisProducts.entrySet()) {
                        isExist = isExist ||
                                productId.equals("product_" + product.getKey());
                    }

                    if (!isExist) {
                        userData.deleteProduct(productId);
                        needResetAdsPerHour = true;
                    }
                }

                if (needResetAdsPerHour) {
                    resetAdsPerHour();
                }
            }

            // On a read failure no products are added or removed and the counter is not reset.
            @Override
            public void onError() {
                /* do nothing */
            }
        });
    }

    /**
     * Resets the counter on the first campaign in the map's value order; with no campaigns nothing
     * happens.
     */
    private void resetAdsPerHour() {
        Object[] campaigns = TvApplication.getInstance().getAdCampaignMap().values().toArray();

        if (campaigns.length > 0) {
            ((AdCampaign) campaigns[0]).resetAdsPerHourCounter();
        }
    }

    /**
     * null becomes "default", "awn" becomes "ais", and any other id is returned unchanged.
     */
    private String getFormattedOperatorId(String operatorId) {
        if (operatorId == null) {
            return "default";
        }
        return (Objects.equals(operatorId, "awn")) ? "ais" : operatorId;
    }
}
