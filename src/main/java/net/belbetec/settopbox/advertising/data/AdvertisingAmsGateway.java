/*
 * Builds the DtoZone for a requested zone name off the calling thread and reports it through
 * CallBack. It prefers the advertising config held by TvApplication, and if that is null it runs a
 * configuration request synchronously on the io scheduler. Zone lookup, per-level rules mapped by
 * AdRuleMapper, the AIS URL, the auId parts and the timeout poster are then assembled. Each
 * missing piece ends the Single with an IllegalStateException passed to callBack.onError.
 */
package net.belbetec.settopbox.advertising.data;

import android.net.Uri;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.belbetec.api.request.config.ConfigurationRequest;
import net.belbetec.api.response.advertising.Advertising;
import net.belbetec.api.response.advertising.AdvertisingZone;
import net.belbetec.api.response.config.ConfigurationResponse;
import net.belbetec.lib.dto.DtoRule;
import net.belbetec.lib.dto.DtoZone;
import net.belbetec.lib.gateway.CallBack;
import net.belbetec.lib.gateway.ad.vast.ais.RequestParamsAis;
import net.belbetec.lib.gateway.ams.GatewayAms;
import net.belbetec.lib.gateway.ams.RequestAmsConfig;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.advertising.data.mapper.AdRuleMapper;

public class AdvertisingAmsGateway implements GatewayAms {

    /**
     * Device type for which level rules are resolved through TvApplication instead of read
     * straight from the zone's L1 to L3 fields.
     */
    public static final String DEVICE_TYPE_STB = "stb";

    private final AdRuleMapper adRuleMapper;

    public AdvertisingAmsGateway(AdRuleMapper adRuleMapper) {
        this.adRuleMapper = adRuleMapper;
    }

    @Override
    public void getZone(RequestAmsConfig requestAmsConfig, CallBack<DtoZone> callBack) {
        // There is no observeOn, so callBack.onSuccess and onError run on the io thread that
        // executed this lambda.
        Single.create((SingleOnSubscribe<DtoZone>) emitter -> {
            Advertising advertising = TvApplication.getInstance().getAdvertisingConfig();

            if (advertising == null) {
                // The reloaded response is used only for this call; nothing here writes it back to
                // TvApplication, so the next call with no cached config reloads again.
                ConfigurationResponse response = reloadAdvertisingConfiguration();

                if (response != null && response.getConfiguration() != null && response.getConfiguration().getAdvertising() != null) {
                    advertising = response.getConfiguration().getAdvertising();
                } else {
                    emitter.onError(new IllegalStateException("Couldn't fetch advertising configuration."));
                    return;
                }
            }

            final AdvertisingZone adsZone = advertising.getZones().get(requestAmsConfig.getZoneName());

            // A zone name missing from the config's zone map fails the request rather than
            // yielding an empty zone.
            if (adsZone == null) {
                emitter.onError(new IllegalStateException("Couldn't find required advertising zone in the config."));
                return;
            }

            Map<Integer, DtoRule> rules;

            // Either branch returns a map keyed 1 to 3 by level, which goes into DtoZone
            // unchanged.
            if (requestAmsConfig.getDeviceType().equals(DEVICE_TYPE_STB)) {
                rules = getAvailableStbRules(adsZone);
            } else {
                rules = getAvailableAdRules(adsZone);
            }
            // The rules are already mapped before the URL is checked, so an empty URL still fails
            // after mapping.
            final String url = adsZone.getAis().getUrl();
            if (url == null || url.isEmpty()) {
                emitter.onError(new IllegalStateException("Creative ID for required zone is not defined."));
                return;
            }

            // A null poster becomes an empty string, so DtoZone always receives a non-null value.
            String timeoutPoster = (adsZone.getTimeoutPoster() == null) ? "" : adsZone.getTimeoutPoster();

            DtoZone dtoZone = new DtoZone(
                    requestAmsConfig.getZoneName(),
                    new RequestParamsAis(
                            Uri.parse(url),
                            getAntvAuId(adsZone),
                            adsZone.getAis().getAuthorization()),
                    rules,
                    timeoutPoster
            );

            emitter.onSuccess(dtoZone);

        }).subscribeOn(Schedulers.io())
                .subscribe(callBack::onSuccess, callBack::onError);
    }

    /**
     * Builds a new ConfigurationRequest on each call and returns its result directly, which may be
     * null.
     */
    private ConfigurationResponse reloadAdvertisingConfiguration() {
        ConfigurationRequest configurationRequest = new ConfigurationRequest();
        return configurationRequest.performAction();
    }

    /**
     * Absent levels are left out, so the map can have gaps or be empty; for example a zone with
     * only L1 and L3 yields keys 1 and 3.
     */
    private Map<Integer, DtoRule> getAvailableAdRules(AdvertisingZone adsZone) {
        Map<Integer, DtoRule> dtoRules = new HashMap<>();

        if (adsZone.getL1() != null) {
            dtoRules.put(1, adRuleMapper.invoke(adsZone.getL1()));
        }
        if (adsZone.getL2() != null) {
            dtoRules.put(2, adRuleMapper.invoke(adsZone.getL2()));
        }
        if (adsZone.getL3() != null) {
            dtoRules.put(3, adRuleMapper.invoke(adsZone.getL3()));
        }

        return dtoRules;
    }

    /**
     * Same keys and gaps as getAvailableAdRules, but each level comes from TvApplication, whose
     * getter is called once for the null test and again for the mapping.
     */
    private Map<Integer, DtoRule> getAvailableStbRules(AdvertisingZone adsZone) {
        Map<Integer, DtoRule> dtoRules = new HashMap<>();

        if (TvApplication.getInstance().getAdvertisingL1FromZone(adsZone) != null) {
            dtoRules.put(1, adRuleMapper.invoke(TvApplication.getInstance().getAdvertisingL1FromZone(adsZone)));
        }
        if (TvApplication.getInstance().getAdvertisingL2FromZone(adsZone) != null) {
            dtoRules.put(2, adRuleMapper.invoke(TvApplication.getInstance().getAdvertisingL2FromZone(adsZone)));
        }
        if (TvApplication.getInstance().getAdvertisingL3FromZone(adsZone) != null) {
            dtoRules.put(3, adRuleMapper.invoke(TvApplication.getInstance().getAdvertisingL3FromZone(adsZone)));
        }

        return dtoRules;
    }

    /**
     * Looks up the auId holder three times, once per part, and packs the pre, mid and post values
     * in that order.
     */
    private RequestParamsAis.AuId getAntvAuId(AdvertisingZone adsZone) {
        String antvAuIdPre = TvApplication.getInstance().getAdsAuIdFromZone(adsZone).getAuIdPre();
        String antvAuIdMid = TvApplication.getInstance().getAdsAuIdFromZone(adsZone).getAuIdMid();
        String antvAuIdPost = TvApplication.getInstance().getAdsAuIdFromZone(adsZone).getAuIdPost();
        return new RequestParamsAis.AuId(antvAuIdPre, antvAuIdMid, antvAuIdPost);

    }

}
