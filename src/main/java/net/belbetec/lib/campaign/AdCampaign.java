/*
 * Runs ad breaks (preroll, midroll, postroll) for one player and keeps their state in a
 * BehaviorSubject that registered scenarios observe. A start loads the zone config, picks the rule
 * for the effective ad level, requests one ad per slot from the ad gateways, caches each creative
 * locally, and zips the ready ads with contentTrigger so that one ad is released per trigger.
 * Renderers show the content and report back through onContentShown or onContentSkipped, which run
 * onShownCommand to release the next ad or finish the campaign. Analytics calls run on the io
 * scheduler; scenario and renderer calls are subscribed on the Android main thread.
 */
package net.belbetec.lib.campaign;

import android.content.Context;
import android.net.Uri;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.belbetec.lib.NetworkUtils;
import net.belbetec.lib.dto.AdType;
import net.belbetec.lib.dto.DtoAd;
import net.belbetec.lib.dto.DtoRule;
import net.belbetec.lib.dto.DtoZone;
import net.belbetec.lib.gateway.ad.GatewayAd;
import net.belbetec.lib.gateway.ad.RequestAd;
import net.belbetec.lib.gateway.ad.vast.GatewayVast;
import net.belbetec.lib.gateway.ad.vast.ais.RequestParamsAis;
import net.belbetec.lib.gateway.ams.GatewayAms;
import net.belbetec.lib.gateway.ams.RequestAmsConfig;
import net.belbetec.lib.gateway.analytics.GatewayAnalytic;
import net.belbetec.lib.gateway.cache.GatewayCache;
import net.belbetec.lib.gateway.cache.GatewayCacheFs;
import net.belbetec.lib.gateway.content.GatewayContent;
import net.belbetec.lib.gateway.content.VastVideoContentGateway;
import net.belbetec.lib.gateway.rule.AdParametersSelector;
import net.belbetec.lib.ui.renderer.AdRenderer;
import net.belbetec.lib.ui.scenario.DtoArgs;
import net.belbetec.lib.ui.scenario.Scenario;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Instances come from Builder, which fills in the gateways, base level and Context after the
 * constructor has already subscribed to the mute and state subjects.
 */
public class AdCampaign {

    private final List<AdRenderer> renderers = new ArrayList<>();
    private final List<Scenario> scenarios = new ArrayList<>();
    /**
     * Starts at IDLE. updateState emits only on a real change, so observers never see the same
     * state twice in a row.
     */
    private final BehaviorSubject<AdState> currentState = BehaviorSubject.createDefault(AdState.IDLE);
    /**
     * Count the preroll and postroll starts since creation or the last release. startInternal
     * increments them before the rules are checked, so the first start is seen as count 1.
     */
    protected Subject<Integer> prerollStartCounter = BehaviorSubject.createDefault(0);
    protected Subject<Integer> postrollStartCounter = BehaviorSubject.createDefault(0);
    /**
     * Defaults to muted. Its current value is pushed to renderers at each start and forwarded to
     * scenarios on every change.
     */
    private final BehaviorSubject<Boolean> isMutedSubject = BehaviorSubject.createDefault(true);
    private CompositeDisposable disposables;
    /**
     * Runs on each shown or skipped ad. It starts as a no-op, startInternal sets it to release the
     * next ad, and it switches to finalizeCampaign once the ad stream completes.
     */
    private Runnable onShownCommand = () -> {
    };
    /**
     * Each emission releases one ready ad through zipWith. It is recreated on every start because
     * a BehaviorSubject replays its latest value, and a stale trigger would release the new run's
     * first ad at once.
     */
    private BehaviorSubject<Object> contentTrigger = BehaviorSubject.create();

    private AdParametersSelector adParametersSelector = new AdParametersSelector();

    Context context;
    /**
     * The player-wide level. determineAdLevel combines it with the level passed per call, and it
     * is read again on every such call, so updateAdLevel also affects a campaign that is already
     * running.
     */
    int baseAdLevel;
    GatewayAms amsGateway;

    List<GatewayContent> contentGateways = new ArrayList<>();
    List<GatewayAd> adGateways = new ArrayList<>();
    List<GatewayAnalytic> analyticsGateways = new ArrayList<>();
    GatewayCache cacheGateway;

    protected AdCampaign() {
        // Scenarios get onAdMuted or onAdUnMuted for the initial true value and for every later
        // change, on the main thread.
        isMutedSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(muted -> updateScenario(muted ? Scenario::onAdMuted : Scenario::onAdUnMuted));
        // skip(1) drops the IDLE value that the BehaviorSubject replays on subscription, so only
        // real transitions reach scenarios.
        currentState
                .observeOn(AndroidSchedulers.mainThread())
                .skip(1)
                .subscribe(new Consumer<AdState>() {
                    private AdState stateOld = AdState.IDLE;

                    @Override
                    public void accept(AdState state) {
                        // stateOld is updated in the completion action, after every scenario has
                        // received the pair. Each scenario therefore sees the same previous state
                        // for a given transition.
                        updateScenario(scenario -> scenario.onNewState(stateOld, state),
                                () -> stateOld = state);
                    }
                });
        // Restriction tracking begins when the campaign is constructed. start later asks the same
        // singleton whether another ad may be shown.
        AdRestrictionManager.getInstance().startTracking();
    }

    /**
     * Identity comparison is enough here because AdState values are compared as constants.
     */
    protected void updateState(AdState state) {
        if (currentState.getValue() != state) {
            currentState.onNext(state);
        }
    }

    /**
     * Returns at once. Each gateway is called on the io scheduler, so analytics events may finish
     * after the caller has moved on.
     */
    private void updateAnalytic(final Consumer<GatewayAnalytic> consumer) {
        Observable.fromIterable(analyticsGateways)
                .subscribeOn(Schedulers.io())
                .forEach(consumer);

    }

    private void updateScenario(final Consumer<Scenario> consumer) {
        updateScenario(consumer, () -> { });
    }

    /**
     * onComplete runs only after the consumer has been applied to every scenario in list order.
     */
    private void updateScenario(final Consumer<Scenario> consumer, Action onComplete) {
        Observable.fromIterable(scenarios)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnComplete(onComplete)
                .forEach(consumer);

    }

    /**
     * Renderer calls are subscribed on the main thread, so they may run after this method returns
     * when it is called from another thread.
     */
    private void updateRenderers(final Consumer<AdRenderer> consumer) {
        Observable.fromIterable(renderers)
                .subscribeOn(AndroidSchedulers.mainThread())
                .forEach(consumer);
    }

    /**
     * Drops AD_LEVEL_NONE and returns the smallest remaining level, or 0 when both are NONE.
     * Example: base 2 and requested 3 give 2; base -1 and requested 3 give 3; base 0 and requested
     * 2 give 0, which start treats as no ads.
     */
    protected int determineAdLevel(final int someAdLevel) {
        return Observable.just(baseAdLevel, someAdLevel)
                .filter(integer -> integer != AD_LEVEL_NONE)
                .sorted()
                .blockingFirst(0);
    }

    /**
     * Picks the rule with the highest key that is not above adLevel. Example: keys {1, 3} and
     * level 2 select key 1. With no key at or below the level, blockingLast throws
     * NoSuchElementException.
     */
    protected DtoRule getRule(Map<Integer, DtoRule> rules, int adLevel) {
        return rules.get(Observable.fromIterable(rules.keySet())
                .filter(integer -> integer <= adLevel)
                .sorted()
                .blockingLast());
    }

    /**
     * NONE means no level given; determineAdLevel ignores it.
     */
    public static final int AD_LEVEL_NONE = -1;
    public static final int AD_LEVEL_1 = 1;
    public static final int AD_LEVEL_2 = 2;
    public static final int AD_LEVEL_3 = 3;

    public static final String AD_LEVEL_1_STRING = "l1";
    public static final String AD_LEVEL_2_STRING = "l2";
    public static final String AD_LEVEL_3_STRING = "l3";

    public static final String MSG_NO_GATEWAY = "No appropriate gateway found";

    public static final String AD_ZONE_HOME = "home";
    public static final String AD_ZONE_LIVE = "live";
    public static final String AD_ZONE_VOD = "vod";

    /**
     * Adapts the gateway's callback API to a Single. The emitter is handed to the callback proxy,
     * and the device kind is passed as the literal "stb".
     */
    protected Single<DtoZone> loadZone(String zoneId) {
        return Single.create(emitter -> amsGateway.getZone(new RequestAmsConfig(zoneId, "stb"),
                new LoaderProxyCallBack<>(emitter)));
    }

    /**
     * Asks the ad gateways in list order until one returns true from getAdvertising, which means
     * it has taken the request. The metadata timeout comes from the rule for the effective level.
     * Any error, including no gateway accepting, becomes DtoAd.EMPTY, so this Single never fails.
     */
    private Single<DtoAd> loadAd(final DtoZone amsZone,
                                 final AdType type,
                                 final int adLevel) {
        return Single.<DtoAd>create(emitter -> {
            // The loop runs one index past the end on purpose. When every gateway declines, index
            // equals size and the throw turns into the Single's error; an empty gateway list fails
            // at once.
            for (int index = 0; index <= adGateways.size(); index++) {
                if (adGateways.size() == index) {
                    throw new RuntimeException(MSG_NO_GATEWAY);
                }
                GatewayAd gateway = adGateways.get(index);

                RequestAd requestAd = new RequestAd(
                        amsZone.getRequestAd(),
                        getRule(amsZone.getRules(), determineAdLevel(adLevel))
                                .getMetadataTimeout());
                if (gateway.getAdvertising(requestAd, type, new LoaderProxyCallBack<>(emitter))) {
                    break;
                }
            }
        }).onErrorReturn(throwable -> DtoAd.EMPTY);
    }

    /**
     * Scenarios first get args that enable user interaction, then the rule's own setting, so they
     * briefly see interaction enabled before the rule applies. Analytics are reset for the new
     * break. Returns false when the break must not play; in that case the pre and post paths have
     * already called stop.
     */
    private boolean setupAccordingToAmsRules(final DtoZone amsZone, int adLevel, AdType type) {
        updateScenario(scenario -> scenario.onArgsUpdated(new DtoArgs(true, type)));
        DtoRule rule = getRule(amsZone.getRules(), determineAdLevel(adLevel));
        updateScenario(scenario -> scenario.onArgsUpdated(new DtoArgs(rule.isUserInteractionEnable(), type)));
        updateAnalytic(GatewayAnalytic::reset);
        switch (type) {
            case PREROLL:
                return setupPrerollAccordingToAmsRules(rule);

            case MIDROLL:
                return setupMidrollAccordingToAmsRules(rule);

            case POSTROLL:
                return setupPostrollAccordingToAmsRules(rule);
            default:
                return false;
        }
    }

    /**
     * The counter has already been incremented for this start, so adStartCount is 1 on the first
     * preroll.
     */
    private boolean setupPrerollAccordingToAmsRules(DtoRule rule) {
        int adStartCount = prerollStartCounter.blockingFirst();
        if (!shouldPrerollBePlayed(rule, adStartCount)) {
            stop();
            return false;
        }
        updateRenderers(renderer -> renderer.setTotalAdsCount(rule.getPreAmount()));

        return true;
    }

    /**
     * Midrolls are not gated here; updateProgress decides when they start.
     */
    private boolean setupMidrollAccordingToAmsRules(DtoRule rule) {
        updateRenderers(renderer -> renderer.setTotalAdsCount(rule.getMidAmount()));

        return true;
    }

    private boolean setupPostrollAccordingToAmsRules(DtoRule rule) {
        int adStartCount = postrollStartCounter.blockingFirst();
        if (!shouldPostrollBePlayed(rule, adStartCount)) {
            stop();
            return false;
        }
        updateRenderers(renderer -> renderer.setTotalAdsCount(rule.getPostAmount()));

        return true;
    }

    /**
     * Plays at the preFirst start and then every preFrequency starts after it. A frequency of 0
     * means only the preFirst start. Example: first 1, frequency 3 plays at counts 1, 4 and 7. Any
     * exception, for example from a null rule, means no preroll.
     */
    protected boolean shouldPrerollBePlayed(DtoRule rule, int adCount) {
        try {
            if (adCount < rule.getPreFirst()) {
                return false;
            } else if (rule.getPreFrequency() == 0) {
                if (adCount != rule.getPreFirst()) {
                    return false;
                }
            } else if ((adCount - rule.getPreFirst()) % rule.getPreFrequency() != 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Plays only when midFirst is non-zero and the position equals midFirst or lies a whole number
     * of midGap steps past it. Example: first 300, gap 600 plays at 300, 900 and 1500. The match
     * must be exact, and a zero gap throws ArithmeticException, which the catch turns into false.
     */
    private boolean shouldMidrollBePlayed(long position, DtoRule rule) {
        try {
            if (rule.getMidFirst() != 0 && position >= rule.getMidFirst()) {
                if (position == rule.getMidFirst()) {
                    return true;
                } else {
                    if ((position - rule.getMidFirst()) % rule.getMidGap() == 0) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Uses the same rule as shouldPrerollBePlayed, with postFirst and postGap applied to the
     * postroll start count.
     */
    protected boolean shouldPostrollBePlayed(DtoRule rule, int playCount) {
        try {
            if (playCount < rule.getPostFirst()) {
                return false;
            } else if (rule.getPostGap() == 0) {
                if (playCount != rule.getPostFirst()) {
                    return false;
                }
            } else if ((playCount - rule.getPostFirst()) % rule.getPostGap() != 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Picks the content gateway the same way loadAd picks an ad gateway, but it has no fallback,
     * so "no gateway" and download errors reach retrieveCurrentContent's error handler.
     */
    private Single<InputStream> loadContent(Uri uri) {
        return Single.create(emitter -> {
            for (int index = 0; index <= contentGateways.size(); index++) {
                if (contentGateways.size() == index) {
                    throw new RuntimeException(MSG_NO_GATEWAY);
                }
                GatewayContent gateway = contentGateways.get(index);
                if (gateway.getContent(uri, new LoaderProxyCallBack<>(emitter))) {
                    break;
                }
            }
        });
    }

    /**
     * The cache key is only the last path segment of the URI, so two sources with the same file
     * name share one cache entry.
     */
    private Single<Uri> cacheContent(Uri uri, InputStream stream) {
        return Single.fromCallable(() -> cacheGateway.writeStream(uri.getLastPathSegment(), stream));
    }

    /**
     * Only the first content source is used. The cache is tried first; when findFile throws, the
     * file is downloaded and written to the cache. The whole lookup is limited to
     * waitForContentSec, for example 2.5 s giving 2500 ms. On any failure the ad's error link is
     * reported and EMPTY is returned, so one missing creative does not fail the whole break.
     */
    private Single<DtoAd> retrieveCurrentContent(DtoAd dtoAd, Double waitForContentSec) {
        Uri contentSource = dtoAd.getContentSources().get(0);
        return Single.fromCallable(() -> cacheGateway.findFile(contentSource.getLastPathSegment()))
                .onErrorResumeNext(throwable -> loadContent(contentSource)
                        .flatMap(inputStream -> cacheContent(contentSource, inputStream)))
                .timeout((long) (waitForContentSec * 1000), TimeUnit.MILLISECONDS)
                .map(uri -> {
                    // The returned ad carries exactly one local source, which ContentEmitter later
                    // reads at index 0.
                    List<Uri> localSources = new ArrayList<>(1);
                    localSources.add(uri);
                    return new DtoAd(dtoAd, localSources);
                })
                .onErrorReturn(throwable -> {
                    updateAnalytic(analytic -> analytic.notifyAdErrorEvent(dtoAd.getErrorLink()));
                    return DtoAd.EMPTY;
                })
                .doOnSubscribe(disposables::add);
    }

    /**
     * A negative skipAt hides the skip button; a volume above 0 shows the mute button. The volume
     * itself is always passed to the renderers.
     */
    private void setupDefaultRendererState(DtoRule rule) {
        updateRenderers(rule.getSkipAt() < 0 ? AdRenderer::hideSkipButton : AdRenderer::showSkipButton);
        updateRenderers(rule.getVolume() > 0 ? AdRenderer::showMuteButton : AdRenderer::hideMuteButton);
        updateRenderers(renderer -> renderer.setVolume(rule.getVolume()));
    }

    /**
     * Builds the stream of playable ads for one break. It requests one ad per slot of the rule,
     * drops empty results, caches each creative, and pairs each ready ad with one contentTrigger
     * emission to produce a Content. Because loads are merged with flatMapSingle, ads can arrive
     * in the order they complete rather than slot order.
     */
    private Observable<Content> handleContent(DtoZone zone, String zoneId, final int adLevel,
                                              final AdType type, final boolean autoStart) {
        // A slot count of 0 makes the range emit nothing, so the following switchIfEmpty fails the
        // stream with EmptyStackException. Both empty checks finalize the campaign before the
        // error reaches ContentObserver. Loading runs on the computation scheduler, and zipping
        // and delivery run on the main thread.
        return Observable.range(1, getRuleAmount(getRule(zone.getRules(), determineAdLevel(adLevel)), type))
                .doOnNext(count -> updateAnalytic(analytic -> {
                    String id;
                    // AIS requests report the ad-unit id for the break type; other requests report
                    // the request URI.
                    if (zone.getRequestAd() instanceof RequestParamsAis) {
                        RequestParamsAis paramsAis = (RequestParamsAis) zone.getRequestAd();
                        id = paramsAis.getAuIDParam(type);
                    } else {
                        id = zone.getRequestAd().getUri().toString();
                    }
                    analytic.notifyAdLoadingEvent(id, determineAdLevel(adLevel), zoneId, type);
                }))
                .flatMapSingle(count -> loadAd(zone, type, adLevel))
                .filter(ad -> !ad.equals(DtoAd.EMPTY))
                .switchIfEmpty(subscriber -> subscriber.onError(new EmptyStackException()))
                .doOnError(throwable -> finalizeCampaign())
                .doOnNext(ad -> updateAnalytic(GatewayAnalytic::notifyAdLoadedEvent))
                .subscribeOn(Schedulers.computation())
                .doOnNext(ad -> setupDefaultRendererState(
                        applyParametersPriorities(zone, determineAdLevel(adLevel), ad)))
                .flatMapSingle(ad -> retrieveCurrentContent(ad, getRule(zone.getRules(), determineAdLevel(adLevel))
                        .getMediaTimeout()))
                .filter(ad -> !ad.equals(DtoAd.EMPTY))
                .switchIfEmpty(subscriber -> subscriber.onError(new EmptyStackException()))
                .doOnError(throwable -> finalizeCampaign())
                .doOnEach(new Consumer<Notification<DtoAd>>() {
                    // Acts only on the first ad notification. With autoStart, the first ad is
                    // released at once. Otherwise the state becomes LOADED and waits for
                    // playLoadedContent.
                    boolean isFirst = true;

                    // A Notification for an error or completion never counts as the first ad, so a
                    // break with no ads neither triggers nor moves to LOADED.
                    @Override
                    public void accept(Notification<DtoAd> dtoAdNotification) {
                        if (isFirst && dtoAdNotification.isOnNext()) {
                            if (autoStart) {
                                contentTrigger.onNext(this);
                            } else {
                                updateState(AdState.LOADED);
                            }
                            isFirst = false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .zipWith(contentTrigger, new ContentEmitter(zone, zoneId, type, adLevel));

    }

    /**
     * Unknown types give 0 slots, which makes handleContent fail as empty.
     */
    private int getRuleAmount(DtoRule rule, AdType type) {
        switch (type) {
            case PREROLL:
                return rule.getPreAmount();
            case MIDROLL:
                return rule.getMidAmount();
            case POSTROLL:
                return rule.getPostAmount();
            default:
                return 0;
        }
    }

    /**
     * Repeated calls do nothing once IDLE. An ad is counted toward the hourly limit only when the
     * state is PLAYING at this point. Unlike stop, this also clears the cache but does not dispose
     * the subscriptions.
     */
    private void finalizeCampaign() {
        if (AdState.IDLE == getCurrentState()) {
            return;
        }
        if (getCurrentState() == AdState.PLAYING) {
            AdRestrictionManager.getInstance().onAdShown();
        }
        updateState(AdState.IDLE);
        updateRenderers(AdRenderer::hide);
        updateRenderers(AdRenderer::stop);
        cacheGateway.cleanUp();
    }

    /**
     * Ignored unless IDLE, so an ad break cannot be started while another is active.
     */
    public void start(String zoneId, Integer adLevel, AdType type, boolean autoStart, boolean showPoster) {
        if (getCurrentState() != AdState.IDLE) {
            return;
        }

        updateState(AdState.STARTED);

        // The level is 0 when both levels are NONE or either is 0. Passing through LOADING before
        // IDLE gives scenarios the same STARTED, LOADING, IDLE sequence as a break that loaded
        // nothing.
        if (determineAdLevel(adLevel) == 0
                || !AdRestrictionManager.getInstance().canShowAd()) {
            updateState(AdState.LOADING);
            updateState(AdState.IDLE);
            return;
        }

        startInternal(zoneId, adLevel, type, autoStart, showPoster);
    }

    protected void startInternal(String zoneId, Integer adLevel, AdType type, boolean autoStart, boolean showPoster) {

        // Midroll starts are not counted; only preroll and postroll rules depend on start counts.
        switch (type) {
            case PREROLL:
                prerollStartCounter.onNext(prerollStartCounter.blockingFirst() + 1);
                break;
            case POSTROLL:
                postrollStartCounter.onNext(postrollStartCounter.blockingFirst() + 1);
                break;
        }

        // A fresh container per start, so stop affects only the current run's subscriptions.
        disposables = new CompositeDisposable();

        // Renderers get the current mute state once at the start of each break.
        disposables.add(isMutedSubject.firstElement().subscribe(isMuted ->
                updateRenderers(isMuted ? AdRenderer::mute : AdRenderer::unMute)));

        contentTrigger = BehaviorSubject.create();
        // LOADING is set on subscription. The poster is shown only when the rules allow the break.
        // onShownCommand is installed as soon as the chain is subscribed, so a shown or skipped
        // call releases the next ad, or finalizes when offline.
        loadZone(zoneId)
                .doOnSubscribe(disposable -> updateState(AdState.LOADING))
                .doOnSuccess(zone -> {
                    if (setupAccordingToAmsRules(zone, adLevel, type)) {
                        if (showPoster) {
                            updateRenderers(renderer -> renderer.setPosterUrl(zone.getTimeoutPoster()));
                            updateRenderers(AdRenderer::show);
                        } else {
                            updateRenderers(renderer -> renderer.setPosterUrl(null));
                        }
                    }
                })
                .flatMapObservable(zone -> handleContent(zone, zoneId, adLevel, type, autoStart))
                .doOnSubscribe(disposable -> {
                    onShownCommand = () -> {
                        if (NetworkUtils.isConnected(context)) {
                            contentTrigger.onNext(this);
                        } else {
                            finalizeCampaign();
                        }
                    };
                    // This disposable covers the whole chain, so stop cancels zone loading, ad
                    // requests and downloads together.
                    disposables.add(disposable);
                })
                .doOnComplete(() -> onShownCommand = this::finalizeCampaign)
                .subscribe(new ContentObserver());
    }

    public void resume() {
        updateState(AdState.PLAYING);
        updateRenderers(AdRenderer::resume);
    }

    public void pause() {
        updateState(AdState.PAUSED);
        updateRenderers(AdRenderer::pause);
    }

    /**
     * Can be called at any time, including while IDLE. It does not count the ad toward the hourly
     * limit and leaves the cache alone, unlike finalizeCampaign.
     */
    public void stop() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        updateRenderers(AdRenderer::stop);
        updateRenderers(AdRenderer::hide);
        updateState(AdState.IDLE);
    }

    /**
     * Replacing the counter subjects restarts preroll and postroll scheduling, so the next start
     * counts as 1 again.
     */
    public void release() {
        stop();

        prerollStartCounter = BehaviorSubject.createDefault(0);
        postrollStartCounter = BehaviorSubject.createDefault(0);
        updateAnalytic(GatewayAnalytic::reset);
    }

    /**
     * Runs synchronously on the caller's thread. The parameters apply to requests made after this
     * call.
     */
    public void updateTargetingParams(Map<String, String> params) {
        Observable.fromIterable(adGateways)
                .forEach(gatewayAd -> gatewayAd.setTargetParams(params));
    }

    public AdState getCurrentState() {
        return currentState.getValue();
    }

    /**
     * Reports the skip and then advances exactly as a completed ad does.
     */
    public void onContentSkipped() {
        updateAnalytic(GatewayAnalytic::notifySkipEvent);
        onShownCommand.run();
    }

    public void onContentShown() {
        updateAnalytic(GatewayAnalytic::notifyCompleteEvent);
        onShownCommand.run();
    }

    /**
     * The renderer gets a reference back to this campaign, and unregisterRenderer clears it again.
     */
    public void registerRenderer(AdRenderer renderer) {
        renderers.add(renderer);
        renderer.setCampaign(this);
    }

    public void unregisterRenderers() {
        // Always removes index 0 because unregisterRenderer shrinks the list. This avoids changing
        // the list while iterating over it.
        while (renderers.size() > 0) {
            unregisterRenderer(renderers.get(0));
        }
    }

    public void unregisterRenderer(AdRenderer renderer) {
        renderers.remove(renderer);
        renderer.setCampaign(null);
        // Pause and hide are scheduled on the main thread and may run after this method returns.
        Observable.<Void>fromCallable(() -> {
            renderer.pause();
            renderer.hide();
            return null;
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public void registerScenario(Scenario scenario) {
        scenarios.add(scenario);
    }

    public void unregisterScenario(Scenario scenario) {
        scenarios.remove(scenario);
    }

    public void onFirstQuartile() {
        updateAnalytic(GatewayAnalytic::notifyFirstQuartileEvent);
    }

    public void onMidpoint() {
        updateAnalytic(GatewayAnalytic::notifyMidpointEvent);
    }

    public void onThirdQuartile() {
        updateAnalytic(GatewayAnalytic::notifyThirdQuartileEvent);
    }

    public void onRendererMuted() {
        onRendererMuted(false);
    }

    /**
     * Only changes made by the user are reported to analytics; every change reaches scenarios
     * through the mute subscription set up in the constructor.
     */
    public void onRendererMuted(boolean byUser) {
        if (byUser) {
            updateAnalytic(GatewayAnalytic::notifyMuteEvent);
        }
        isMutedSubject.onNext(true);
    }

    public void onRendererUnMuted() {
        onRendererUnMuted(false);
    }

    public void onRendererUnMuted(boolean byUser) {
        if (byUser) {
            updateAnalytic(GatewayAnalytic::notifyUnMuteEvent);
        }
        isMutedSubject.onNext(false);
    }

    /**
     * Mutes on the campaign's own initiative: nothing is reported to analytics, scenarios are
     * notified, and then every renderer is muted.
     */
    public void muteRenderer() {
        onRendererMuted();
        updateRenderers(AdRenderer::mute);
    }

    public void unmuteRenderer() {
        onRendererUnMuted();
        updateRenderers(AdRenderer::unMute);
    }

    public boolean isMuted() {
        return isMutedSubject.getValue();
    }

    /**
     * Takes effect on the next determineAdLevel call, including those inside a break that is
     * running.
     */
    public void updateAdLevel(int adLevel) {
        baseAdLevel = adLevel;
    }

    public int getCurrentLevel() {
        return baseAdLevel;
    }

    public void updateAdsPerHour(int adsPerHour) {
        AdRestrictionManager.getInstance().setAdsPerHour(adsPerHour);
    }

    public void resetAdsPerHourCounter() {
        AdRestrictionManager.getInstance().resetTimeCounter();
    }

    /**
     * Merges the zone rule for the effective level with the ad's own rule. The zone rule's
     * parameter priority decides which values win.
     */
    private DtoRule applyParametersPriorities(DtoZone amsZone, int adLevel, DtoAd dtoAd) {
        DtoRule selectedInAms = getRule(amsZone.getRules(), determineAdLevel(adLevel));
        return adParametersSelector.apply(selectedInAms, dtoAd.getRule(), selectedInAms.getParametersPriority());
    }

    /**
     * Midroll checks are skipped while any break is active. The zone is loaded again on every
     * call; when the position matches, scenarios are asked to start the midroll themselves.
     */
    public void updateProgress(long position, String zoneId, int adLevel) {
        if (getCurrentState() != AdState.IDLE) {
            return;
        }
        loadZone(zoneId).subscribe(amsZone -> {
            DtoRule rule = getRule(amsZone.getRules(), determineAdLevel(adLevel));
            if (shouldMidrollBePlayed(position, rule)) {
                updateScenario(scenario -> scenario.onMidrollReady(this, zoneId, adLevel));
            }
        });
    }

    /**
     * Releases the first ad of a break started without autoStart. It does nothing unless the first
     * ad has reached LOADED.
     */
    public void playLoadedContent() {
        if (AdState.LOADED == currentState.getValue()) {
            contentTrigger.onNext(this);
        }
    }

    /**
     * Collects gateways and settings; buildInternal copies them onto a campaign.
     */
    public static class Builder {
        private final List<GatewayAd> adsGateways = new ArrayList<>();
        private final List<GatewayContent> contentGateways = new ArrayList<>();
        private final List<GatewayAnalytic> analyticGateways = new ArrayList<>();
        private int baseAdLevel;
        private GatewayAms amsGateway;
        private GatewayCache cacheGateway;
        private Context context;
        /**
         * -1 means not set, and the shared hourly limit is then left unchanged.
         */
        private int adsPerHour = -1;

        protected Builder() {
        }

        public static Builder createEmpty(int adLevel, GatewayAms gateway, Context context) {
            return createEmptyInternal(new Builder(), adLevel, gateway, context);
        }

        protected static Builder createEmptyInternal(Builder builder,
                                                     int adLevel, GatewayAms gateway, Context context) {
            builder.baseAdLevel = adLevel;
            builder.amsGateway = gateway;
            builder.context = context;
            return builder;
        }

        /**
         * Uses a fresh OkHttp client with a logging interceptor.
         */
        public static Builder createDefault(Context context, int adLevel, GatewayAms gateway) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HttpLoggingInterceptor()).build();
            return createDefault(context, adLevel, gateway, client);
        }

        public static Builder createDefault(Context context, int adLevel, GatewayAms gateway,
                                            OkHttpClient client) {
            Builder builder = createEmpty(adLevel, gateway, context);

            // One VAST gateway serves both as the ad source and as an analytics sink, so it
            // receives tracking events for the ads it returned.
            GatewayVast gatewayVast = new GatewayVast(client);
            builder.adsGateways.add(gatewayVast);
            builder.contentGateways.add(new VastVideoContentGateway(client));
            builder.analyticGateways.add(gatewayVast);
            builder.setCacheGateway(new GatewayCacheFs(context.getCacheDir()));
            return builder;
        }

        public Builder addAdvertisingGateway(GatewayAd ad) {
            this.adsGateways.add(ad);
            return this;
        }

        public Builder addContentGateway(GatewayContent content) {
            this.contentGateways.add(content);
            return this;
        }

        public Builder setCacheGateway(GatewayCache cache) {
            this.cacheGateway = cache;
            return this;
        }

        public Builder addAnalyticGateway(GatewayAnalytic analytic) {
            this.analyticGateways.add(analytic);
            return this;
        }

        public Builder setAdsPerHour(int adsPerHour) {
            this.adsPerHour = adsPerHour;
            return this;
        }

        public AdCampaign build() {
            return buildInternal(new AdCampaign());
        }

        /**
         * Protected so that subclasses can pass their own campaign instance. The campaign receives
         * the builder's own lists, not copies, so adding gateways to the builder after build also
         * changes the campaign.
         */
        protected AdCampaign buildInternal(AdCampaign target) {
            target.baseAdLevel = baseAdLevel;
            target.amsGateway = amsGateway;
            target.adGateways = adsGateways;
            target.contentGateways = contentGateways;
            target.cacheGateway = cacheGateway;
            target.analyticsGateways = analyticGateways;
            target.context = context;

            // The limit lives in a process-wide singleton and therefore applies to every campaign.
            if (adsPerHour != -1) {
                AdRestrictionManager.getInstance().setAdsPerHour(adsPerHour);
            }
            return target;
        }
    }

    /**
     * Receives each Content released by a trigger. Errors end the break for scenarios, state and
     * analytics. An error that reaches it has usually finalized the campaign already upstream.
     */
    private class ContentObserver extends DisposableObserver<Content> {

        @Override
        public void onError(Throwable e) {
            // onComplete is empty, so an interruption is handled like any other error.
            if (e instanceof InterruptedException) {
                onComplete();
            }
            updateScenario(scenario -> scenario.onError(e));
            updateState(AdState.IDLE);
            updateAnalytic(GatewayAnalytic::notifyErrorEvent);
        }

        @Override
        public void onNext(Content content) {
            // The first renderer that accepts the content wins; the rest are not asked
            boolean shown = false;
            for (AdRenderer renderer : renderers) {
                if ((!shown && renderer.render(content.uri)) || shown) {
                    shown = true;
                }
            }

            // When no renderer accepts the content, no event is sent and the state stays as it
            // was.
            if (shown) {
                updateAnalytic(GatewayAnalytic::notifyCreativeViewEvent);
                updateAnalytic(analytic -> analytic.notifyContentStarted(content.adId, content.adLevel,
                        content.getAdZone(), content.getAdType()));

                updateRenderers(AdRenderer::show);
                updateState(AdState.PLAYING);
            }
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Pairs each ready ad with one trigger and prepares the renderers for it. A new instance is
     * created for each break, so count restarts at 0.
     */
    private class ContentEmitter implements BiFunction<DtoAd, Object, Content> {

        /**
         * The 1-based position of the ad in the break. Analytics receive it 0-based.
         */
        private int count;
        private final DtoZone zone;
        private final AdType adType;
        private final int adLevel;
        private final String zoneId;

        public ContentEmitter(DtoZone zone, String zoneId, AdType adType, int adLevel) {
            this.count = 0;
            this.zone = zone;
            this.adType = adType;
            this.adLevel = adLevel;
            this.zoneId = zoneId;
        }

        @Override
        public Content apply(DtoAd ad, Object o) {
            count++;

            // The rules are recomputed from the current levels for each ad, so a level change
            // between ads can change skip and volume settings.
            setupDefaultRendererState(applyParametersPriorities(zone, determineAdLevel(adLevel), ad));
            // Set before the content is shown: the start and the later events read it.
            analyticsGateways.forEach(analytic -> analytic.updateCurrentContentIndex(count - 1));
            // Renderers get the 1-based position, total and skip time for the ad that is about to
            // render.
            updateRenderers(renderer -> renderer.setCurrentAd(count));
            updateRenderers(renderer -> {
                DtoRule selectedRule = applyParametersPriorities(zone, determineAdLevel(adLevel), ad);
                renderer.setTotalAdsCount(getRuleAmount(selectedRule, adType));
                renderer.setSkipTimerValue(selectedRule.getSkipAt());
            });

            String adId;
            if (zone.getRequestAd() instanceof RequestParamsAis) {
                RequestParamsAis paramsAis = (RequestParamsAis) zone.getRequestAd();
                adId = paramsAis.getAuIDParam(adType);
            } else {
                adId = zone.getRequestAd().getUri().toString();
            }
            // Index 0 is safe because retrieveCurrentContent always gives a released ad exactly
            // one local source.
            return new Content(adId, determineAdLevel(adLevel), zoneId,
                    ad.getLocalContentSource().get(0), adType);
        }
    }

    /**
     * Immutable description of one ad ready to render, passed from ContentEmitter to
     * ContentObserver and then to the renderers.
     */
    public static class Content {
        private final String adId;
        private final int adLevel;
        private final String adZone;
        private final Uri uri;
        private final AdType adType;

        public Content(String adId, int adLevel, String adZone, Uri uri, AdType adType) {
            this.adId = adId;
            this.adLevel = adLevel;
            this.adZone = adZone;
            this.uri = uri;
            this.adType = adType;
        }

        public String getAdId() {
            return adId;
        }

        public int getAdLevel() {
            return adLevel;
        }

        public String getAdZone() {
            return adZone;
        }

        public Uri getUri() {
            return uri;
        }

        public AdType getAdType() {
            return adType;
        }
    }

}
