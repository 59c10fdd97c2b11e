/*
 * Builds the advertising objects for the TV app through a lazily created, process-wide singleton.
 * It hands out target-parameter providers, AMS gateways and fully assembled ad campaigns for the
 * home, VOD and live zones. Each campaign method creates its own HTTP client, which the VAST ad
 * gateway and the VAST video content gateway share. The VAST gateway is registered again as an
 * analytics gateway next to the zone's analytics gateway from the application, and a file cache in
 * the app cache directory is attached. Base ad level and ads per hour are read from preferences on
 * every call, so each new campaign picks up the current settings.
 */
package net.belbetec.settopbox.advertising.di;

import net.belbetec.api.response.Live.AdsInfo;
import net.belbetec.api.response.common.Item;

import net.belbetec.lib.campaign.AdCampaign;
import net.belbetec.lib.campaign.AdCampaignLiveZone;
import net.belbetec.lib.gateway.ad.vast.AisGatewayVast;
import net.belbetec.lib.gateway.ams.GatewayAms;
import net.belbetec.lib.gateway.cache.GatewayCacheFs;
import net.belbetec.lib.gateway.content.VastVideoContentGateway;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.advertising.data.AdUtils;
import net.belbetec.settopbox.advertising.data.AdvertisingAmsGateway;
import net.belbetec.settopbox.advertising.data.AdvertisingAnalyticsGateway;
import net.belbetec.settopbox.advertising.data.mapper.AdRuleMapper;
import net.belbetec.settopbox.advertising.targeting.AisTargetParametersProvider;
import net.belbetec.settopbox.advertising.targeting.AisTvTargetParametersProviderImpl;
import net.belbetec.settopbox.data.ServiceLocator;

import okhttp3.OkHttpClient;

public class AdvertisingInjection {

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static AdvertisingInjection instance;

    /**
     * Synchronized so that two threads making the first call at the same time cannot create two
     * instances.
     */
    public static synchronized AdvertisingInjection getInstance() {
        if (instance == null) {
            instance = new AdvertisingInjection();
        }
        return instance;
    }

    private AdvertisingInjection() {
    }

    public AisTargetParametersProvider provideTargetParametersProvider() {
        return new AisTvTargetParametersProviderImpl();
    }

    /**
     * Builds a new client with default settings on every call, so campaigns do not share a client
     * or its connection pool.
     */
    private OkHttpClient provideAdvertisingHttpClient() {
        return new OkHttpClient.Builder().build();
    }

    public AdCampaign provideHomeZoneCampaign() {
        OkHttpClient client = provideAdvertisingHttpClient();
        // This one gateway instance is registered below both as the ad source and as an analytics
        // gateway, so ad requests and tracking go through the same object.
        AisGatewayVast aisGatewayVast = new AisGatewayVast(client);

        VastVideoContentGateway vastVideoContentGateway = new VastVideoContentGateway(client);

        AdvertisingAnalyticsGateway advertisingAnalyticsGateway = TvApplication.getInstance().getHomeAdvertisingAnalyticsGateway();

        GatewayCacheFs gatewayCacheFs = new GatewayCacheFs(TvApplication.getInstance().getApplicationContext().getCacheDir());

        // The builder starts from the base ad level weight, a newly built AMS gateway and the
        // application context, then takes the gateways, the cache and the hourly ad limit.
        return AdCampaign.Builder.createEmpty(provideBaseAdLevel(), provideAdvertisingAmsGateway(), TvApplication.getInstance().getApplicationContext())
                .addAdvertisingGateway(aisGatewayVast)
                .addContentGateway(vastVideoContentGateway)
                .addAnalyticGateway(aisGatewayVast)
                .addAnalyticGateway(advertisingAnalyticsGateway)
                .setCacheGateway(gatewayCacheFs)
                .setAdsPerHour(provideAdsPerHour())
                .build();
    }


    /**
     * Wired the same way as the home zone campaign; only the analytics gateway differs, taken from
     * the VOD getter.
     */
    public AdCampaign provideVodZoneCampaign() {
        OkHttpClient client = provideAdvertisingHttpClient();
        AisGatewayVast aisGatewayVast = new AisGatewayVast(client);

        VastVideoContentGateway vastVideoContentGateway = new VastVideoContentGateway(client);

        AdvertisingAnalyticsGateway advertisingAnalyticsGateway = TvApplication.getInstance().getVodAdvertisingAnalyticsGateway();

        GatewayCacheFs gatewayCacheFs = new GatewayCacheFs(TvApplication.getInstance().getApplicationContext().getCacheDir());

        return AdCampaign.Builder.createEmpty(provideBaseAdLevel(), provideAdvertisingAmsGateway(), TvApplication.getInstance().getApplicationContext())
                .addAdvertisingGateway(aisGatewayVast)
                .addContentGateway(vastVideoContentGateway)
                .addAnalyticGateway(aisGatewayVast)
                .addAnalyticGateway(advertisingAnalyticsGateway)
                .setCacheGateway(gatewayCacheFs)
                .setAdsPerHour(provideAdsPerHour())
                .build();
    }

    /**
     * Uses the live-zone campaign builder and the live analytics gateway, but is returned as a
     * plain AdCampaign with otherwise identical wiring.
     */
    public AdCampaign provideLiveZoneCampaign() {
        OkHttpClient client = provideAdvertisingHttpClient();
        AisGatewayVast aisGatewayVast = new AisGatewayVast(client);

        VastVideoContentGateway vastVideoContentGateway = new VastVideoContentGateway(client);

        AdvertisingAnalyticsGateway advertisingAnalyticsGateway = TvApplication.getInstance().getLiveAdvertisingAnalyticsGateway();

        GatewayCacheFs gatewayCacheFs = new GatewayCacheFs(TvApplication.getInstance().getApplicationContext().getCacheDir());

        return AdCampaignLiveZone.Builder.createEmpty(provideBaseAdLevel(), provideAdvertisingAmsGateway(), TvApplication.getInstance().getApplicationContext())
                .addAdvertisingGateway(aisGatewayVast)
                .addContentGateway(vastVideoContentGateway)
                .addAnalyticGateway(aisGatewayVast)
                .addAnalyticGateway(advertisingAnalyticsGateway)
                .setCacheGateway(gatewayCacheFs)
                .setAdsPerHour(provideAdsPerHour())
                .build();
    }

    /**
     * Returns a new gateway with a new rule mapper on every call, so campaigns never share one.
     */
    public GatewayAms provideAdvertisingAmsGateway() {
        return new AdvertisingAmsGateway(provideAdRuleMapper());
    }

    private AdRuleMapper provideAdRuleMapper() {
        return new AdRuleMapper();
    }

    /**
     * Turns the stored ad level preference into a numeric weight through AdUtils each time it is
     * called.
     */
    public int provideBaseAdLevel() {
        return AdUtils.getBaseAdLevelWeight(ServiceLocator.getInstance().getPreferences().getAdLevel());
    }


    /**
     * Live, stream and virtual-live items take their zone from adsInfo; episodes and VOD movies
     * map to "vod"; any other type returns null. For example, an "item_stream" with null adsInfo
     * gives "", while an "item_mov_vod" gives "vod" whatever adsInfo holds.
     */
    public String provideVideoZoneId(Item item, AdsInfo adsInfo) {
        String zoneId = null;
        switch (item.getType()) {
            case "item_live_virtual":
            case "item_stream":
            case "item_live":
                // A missing adsInfo yields an empty string rather than null, so callers can tell a
                // live item without ad info apart from an unknown item type.
                if (adsInfo != null) {
                    zoneId = adsInfo.getZoneName();
                } else {
                    zoneId = "";
                }
                break;

            case "item_mov_episode":
            case "item_mov_vod":
                zoneId =  "vod";
                break;
        }
        return zoneId;
    }


    /**
     * Read from preferences on each call rather than cached, so a changed setting reaches the next
     * campaign built.
     */
    private int provideAdsPerHour() {
        return ServiceLocator.getInstance().getPreferences().getAdsPerHour();
    }
}
