/*
 * Ad campaign that can hold back a preroll until a zap linger period has passed since the
 * timestamp given to setZapLingerStartTimestamp. The length of that period comes from the zone's
 * rule for the ad level. For prerolls, startInternal loads the zone and works out the time left,
 * then either starts at once or waits on a timer in the LINGERING state before calling the
 * parent's startInternal. stop, start and a new timestamp each cancel a pending wait. Instances
 * come only from the nested Builder.
 */
package net.belbetec.lib.campaign;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import net.belbetec.lib.Utils;
import net.belbetec.lib.dto.AdType;
import net.belbetec.lib.dto.DtoZone;
import net.belbetec.lib.gateway.ams.GatewayAms;

public class AdCampaignLiveZone extends AdCampaign {
    private Disposable lingeringDisposable;
    private Disposable loadZoneDisposable;
    private long zapLingerStartTimestamp;

    private AdCampaignLiveZone() {
        super();
    }

    public void setZapLingerStartTimestamp(long zapLingerStartTimestamp) {
        this.zapLingerStartTimestamp = zapLingerStartTimestamp;
        // A new zap start makes a running wait stale, so a campaign in LINGERING is stopped rather
        // than left to fire on the old timestamp.
        if (getCurrentState() == AdState.LINGERING) {
            stop();
        }
    }

    public long getZapLingerStartTimestamp() {
        return zapLingerStartTimestamp;
    }

    @Override
    public void start(String id, Integer adLevel, AdType adType, boolean isAppStart, boolean isAutoplay) {
        // Stopping first cancels the pending timer, so the old wait cannot also start the campaign
        // later.
        if (getCurrentState() == AdState.LINGERING) {
            stop();
        }
        super.start(id, adLevel, adType, isAppStart, isAutoplay);
    }

    @Override
    public void stop() {
        // lingeringDisposable is cleared only while it is still active. loadZoneDisposable is
        // always disposed, so a zone response that arrives after stop cannot start the campaign.
        if (lingeringDisposable != null && !lingeringDisposable.isDisposed()) {
            lingeringDisposable.dispose();
            lingeringDisposable = null;
        }
        if (loadZoneDisposable != null) {
            loadZoneDisposable.dispose();
            loadZoneDisposable = null;
        }
        super.stop();
    }

    @Override
    protected void startInternal(String id, Integer adLevel, AdType adType, boolean isAppStart, boolean isAutoplay) {
        if (adType == AdType.PREROLL) {
            loadZoneDisposable = loadZone(id)
                    .doOnSuccess(zone -> {
                        long required = getZapLingerTimeoutLeftMilliseconds(zone, adLevel);
                        // The rule is checked with the current preroll counter plus one, the count
                        // this preroll would take. This means the wait only happens for a preroll
                        // the rule would play.
                        if (required > 0 && shouldPrerollBePlayed(getRule(zone.getRules(), determineAdLevel(adLevel)), prerollStartCounter.blockingFirst() + 1)) {
                            // doOnSubscribe sets LINGERING as soon as the timer begins. When the
                            // timer fires, the parent's startInternal runs on the main thread.
                            lingeringDisposable = Observable.timer(required, TimeUnit.MILLISECONDS)
                                    .doOnSubscribe(state -> updateState(AdState.LINGERING))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(time -> super.startInternal(id, adLevel, adType, isAppStart, isAutoplay));
                        } else {
                            super.startInternal(id, adLevel, adType, isAppStart, isAutoplay);
                        }
                    })
                    .doOnError(throwable -> super.startInternal(id, adLevel, adType, isAppStart, isAutoplay)).subscribe();
        } else {
            super.startInternal(id, adLevel, adType, isAppStart, isAutoplay);
        }
    }

    private long getZapLingerTimeoutLeftMilliseconds(DtoZone dtoZone, Integer adLevel) {
        // Example: a rule zap linger of 5000 ms with 3000 ms elapsed leaves 2000 ms. Elapsed time
        // is clamped to a short, so anything past 32767 ms counts as 32767. For lingers up to that
        // size, the result is then zero or negative.
        return getRule(dtoZone.getRules(), determineAdLevel(adLevel)).getZapLinger() - Utils.getShortFromLong(System.currentTimeMillis() - zapLingerStartTimestamp);
    }

    public static class Builder extends AdCampaign.Builder {
        public static AdCampaign.Builder createEmpty(int id, GatewayAms gatewayAms, Context context) {
            // Passing a LiveZone builder makes build produce this subclass through buildInternal.
            return createEmptyInternal(new AdCampaignLiveZone.Builder(), id, gatewayAms, context);
        }

        @Override
        public AdCampaign build() {
            return buildInternal(new AdCampaignLiveZone());
        }
    }
}
