/*
 * Resolves a content item into a playable stream for the playback view and enforces
 * concurrent-playback limits while it plays. Each public load method wraps a blocking request
 * chain in an Observable built from an ObservableOnSubscribe. The chain runs on the io scheduler
 * and reports to the view on the main thread, and most subscriptions are registered through
 * addDisposable. Stream resolution goes from a play template or play request to a metadata XML
 * document. The metadata's first CDN server then replaces the host of the playback link. When the
 * player reports a start, a concurrency check and a keep-alive timer begin; a player stop, a new
 * load or dispose ends them.
 */
package net.belbetec.settopbox.ui.playback.presenter;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.belbetec.api.ItemType;
import net.belbetec.api.domain.play.GetPlayTemplateRequest;
import net.belbetec.api.domain.play.GetPlayTemplateResponse;
import net.belbetec.api.domain.screen.ScreenLocateRequest;
import net.belbetec.api.domain.screen.ScreenLocateResponse;
import net.belbetec.api.metadata.Metadata;
import net.belbetec.api.models.LiveScreenExclusiveExtensions;
import net.belbetec.api.request.General.PlayDA;
import net.belbetec.api.request.General.PlayNextRequest;
import net.belbetec.api.request.VoD.ItemCardDA;
import net.belbetec.api.response.General.Drm;
import net.belbetec.api.response.General.ItemHead;
import net.belbetec.api.response.General.ItemResponse;
import net.belbetec.api.response.General.PlayItem;
import net.belbetec.api.response.General.PlayResponse;
import net.belbetec.api.response.General.PreviewItemInfo;
import net.belbetec.api.response.General.SyncResponse;
import net.belbetec.api.response.Live.Streams;
import net.belbetec.api.response.Live.StreamsItem;
import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.screen.Screen;
import net.belbetec.api.util.ApiUtilKt;
import net.belbetec.concurrency.ConcurrencyService;
import net.belbetec.core.ssl.RequestSSLHandler;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.exception.NetworkRequestException;
import net.belbetec.settopbox.exception.ServerRequestException;
import net.belbetec.settopbox.player.ExoTvPlayer;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.ui.playback.LivePlaybackFragment;
import net.belbetec.settopbox.ui.playback.PlaybackView;
import net.belbetec.settopbox.utils.ItemUtils;
import net.belbetec.settopbox.utils.StringsUtil;
import net.belbetec.settopbox.utils.Utils;
import net.belbetec.settopbox.utils.analytics.AnalyticsDataHelper;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class AmsPlaybackPresenter extends PlaybackPresenter {

    private static final String TAG = "AmsPlaybackPresenter";

    /**
     * Receives every UI callback. Observers call it on the main thread, but the sources also read
     * it on the io thread to fetch error strings from its activity.
     */
    private PlaybackView view;

    /**
     * Holds the periodic keep-alive subscription. startConcurrencyTimer creates one only when no
     * undisposed one exists. stopConcurrencyCheck or a second keep-alive refusal disposes it.
     */
    private Disposable concurrencyTimerDisposable;
    /**
     * Holds the current loadVideo(Item) chain, so a new load can dispose the previous one before
     * that one reaches playVideo.
     */
    private Disposable loadVideoDisposable;
    /**
     * Set from the service locator at construction. getLegacyVideoLang reads and writes the player
     * audio language through it.
     */
    private PreferencesManager preferencesManager = ServiceLocator.getInstance().getPreferences();

    /**
     * Read once at construction. The concurrency calls and loadMetadata read the private id from
     * preferences again on each call instead of using this field.
     */
    private final String privateId;
    /**
     * Device identifier sent as the tdid query parameter on every metadata request.
     */
    private final String deviceId;

    /**
     * ServiceLocator and TvApplication must already be initialised, because the field initialiser
     * and both id lookups run here.
     */
    public AmsPlaybackPresenter(PlaybackView view) {
        this.view = view;
        privateId = preferencesManager.getPrivateId();
        deviceId = Utils.getDeviceId(TvApplication.getInstance());
    }

    /**
     * Resolves the item's stream and plays it. A retry is decided per error by routeError, and the
     * previous concurrency session is stopped just before the item reaches the player.
     */
    @Override
    public void loadVideo(@NonNull final Item item) {

        // Only one stream resolution may be in flight, so disposing the old chain drops its
        // pending result.
        if (loadVideoDisposable != null && !loadVideoDisposable.isDisposed()) {
            loadVideoDisposable.dispose();
        }

        // Errors from the source go through routeError. An emission from its Observable makes
        // retryWhen resubscribe, so the whole source runs again from the start. An error from it
        // ends the chain in onError below.
        loadVideoDisposable =
                Observable.create(getVideoSource(item))
                        .retryWhen(observable -> observable.flatMap(e -> {
                            e.printStackTrace();
                            return routeError(view, e);
                        }))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(o -> {
                            // This map comes after observeOn, so it runs on the main thread. The
                            // old concurrency session is therefore stopped before onNext hands the
                            // item to the player, and onPlayerStarted later opens a new one.
                            stopConcurrencyCheck();
                            return item;
                        })
                        .subscribeWith(new DisposableObserver<Item>() {
                            @Override
                            public void onStart() {
                                // onStart runs at subscription, before any request, so the
                                // progress indicator covers the whole resolution including
                                // retries.
                                view.stopLoadAdvertising();
                                view.showPlaybackProgress();
                            }

                            @Override
                            public void onNext(Item item) {
                                // The item arrives already updated by the source with its
                                // metadata, video link and server, and possibly a DRM license.
                                view.playVideo(item);
                                view.hidePlaybackProgress();

                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Some throwables carry no message, so the localized one is used
                                // as a fallback for the analytics event.
                                String message = e.getMessage() == null ? e.getLocalizedMessage() : e.getMessage();
                                AnalyticsHelper.playError(item, message);
                                view.showPlaybackError();
                                view.hidePlaybackProgress();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
        // Registering the chain lets dispose cancel an in-flight load along with the other
        // subscriptions.
        addDisposable(loadVideoDisposable);
    }

    /**
     * Probes for a next episode with the same request loadNextVideo uses, but only reports whether
     * one exists. Any emitted head sets true, and any server or network error sets false. No retry
     * is applied, so a single failed request reports false.
     */
    @Override
    public void loadHasNextVideo(Item item) {
        addDisposable(Observable.create(getNextVideoSource(item))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Item>() {
                    @Override
                    public void onNext(@NonNull Item item) {
                        view.setHasNextVideo(true);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.setHasNextVideo(false);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Runs one keep-alive round, triggered by the concurrency timer. With isFirstTry true the
     * service's keepAlive is called, and a refusal starts a second round with isFirstTry false,
     * which uses playRequestDuringPlayback. Only a refusal in that second round stops playback and
     * shows the concurrency error. Service exceptions count as allowed, as keepAlive shows.
     */
    private void sendKeepAlive(Item item, boolean isFirstTry) {
        addDisposable(Observable.create(keepAlive(isFirstTry))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean allowPlay) {
                        if (!allowPlay) {
                            if (isFirstTry) {
                                sendKeepAlive(item, false);
                            } else {
                                view.stopPlayback();
                                view.showConcurrencyError(item);
                                // Disposing the timer ends further rounds. A new timer starts only
                                // through startConcurrencyCheck on the next player start.
                                concurrencyTimerDisposable.dispose();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        removeDisposable(this);
                    }

                    @Override
                    public void onComplete() {
                        removeDisposable(this);
                    }
                }));
    }

    /**
     * Resolves the next episode's head and hands it to loadVideo(Item), which resolves the stream
     * and plays it. Each failed attempt is logged to analytics before routeError decides on a
     * retry. The final error is logged once more in onError.
     */
    @Override
    public void loadNextVideo(@NonNull Item item) {

        addDisposable(Observable.create(getNextVideoSource(item))
                .map(item1 -> {
                    // This map comes before subscribeOn and observeOn, so it runs on the io
                    // thread. The concurrency session stops as soon as a next item is known,
                    // before loadVideo starts.
                    stopConcurrencyCheck();
                    return item1;
                })
                .retryWhen(observable -> observable.flatMap(e -> {
                    String message = e.getMessage() == null ? e.getLocalizedMessage() : e.getMessage();
                    AnalyticsHelper.playError(item.getId(), message);
                    return routeError(view, e);
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Item>() {
                    @Override
                    public void onStart() {
                        view.showPlaybackProgress();
                    }

                    @Override
                    public void onNext(@NonNull Item item) {
                        // The progress shown in onStart stays visible. The nested loadVideo chain
                        // shows it again and hides it when the item plays or fails.
                        loadVideo(item);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        String message = e.getMessage() == null ? e.getLocalizedMessage() : e.getMessage();
                        AnalyticsHelper.playError(item.getId(), message);
                        e.printStackTrace();
                        view.showPlaybackError();
                        view.hidePlaybackProgress();
                        removeDisposable(this);
                    }

                    @Override
                    public void onComplete() {
                        removeDisposable(this);
                    }
                })
        );
    }

    /**
     * Items for which ItemUtils.isHooq is true get the extra "/?nomedia" argument on the next-item
     * request. All other items use the id alone.
     */
    private PlayNextRequest buildRequestDependOnTypeContent(@NonNull Item item) {
        if (ItemUtils.isHooq(item)) {
            return new PlayNextRequest(item.getId(), "/?nomedia");
        } else {
            return new PlayNextRequest(item.getId());
        }
    }

    /**
     * Blocking source for the play-next request; timing goes to analytics only when the response
     * carries an operation. A null response is a network error. A response is a server error, with
     * the no-next-episode text, when it is invalid, has an error with null media, or has a first
     * media entry with a null link. Otherwise the head is emitted, and that includes a non-null
     * but empty media list.
     */
    private ObservableOnSubscribe<Item> getNextVideoSource(@NonNull Item item) {
        return emitter -> {

            PlayNextRequest nextRequest = buildRequestDependOnTypeContent(item);
            AnalyticsHelper.amsRequest(nextRequest.getRequestString(), AnalyticsDataHelper.getInstance().getAnalyticsData());
            long start = System.currentTimeMillis();

            PlayResponse response = nextRequest.performAction();
            if (response != null && response.getOperation() != null) {
                long time = System.currentTimeMillis() - start;
                AnalyticsHelper.amsResponse(time, response.getOperation().isFromCache(),
                        nextRequest.getRequestString(), AnalyticsDataHelper.getInstance().getAnalyticsData());
            }
            if (response != null) {

                //nested either error or there is null media but error attribute is present
                if (!response.isValid()
                        || ((response.getError() != null && response.getMedia() == null))
                        || (response.getMedia() != null
                        && response.getMedia().size() != 0
                        && response.getMedia().get(0).getLink() == null)) {
                    // The chain may have been disposed while the blocking request ran. An error
                    // emitted after that would be undeliverable and go to the RxJava global error
                    // handler.
                    if (!emitter.isDisposed()) {
                        String errorMessage = view.getBaseActivity().getString(R.string.error_no_next_episode);
                        emitter.onError(new ServerRequestException(errorMessage));
                    }
                    return;
                }
                emitter.onNext(response.getHead());
            } else if (!emitter.isDisposed()) {
                emitter.onError(new NetworkRequestException());
            }
        };
    }

    /**
     * Fetches the item card for a channel id and continues only for the types item_live and
     * item_live_virtual; other types are logged and dropped. The entitlement check then picks the
     * next step. It either plays the item or, when a LivePlaybackFragment is showing, asks that
     * fragment to show the subscribe dialog.
     */
    @Override
    public void loadLiveVideo(String caId) {
        Log.d(TAG, "loadLiveVideo() called with: id = [" + caId + "]");

        addDisposable(Observable.create(getPrevVideoSource(caId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Item>() {

                    @Override
                    public void onStart() {
                        view.showPlaybackProgress();
                    }

                    @Override
                    public void onNext(@NonNull Item item) {
                        if (!"item_live".equals(item.getType()) && !"item_live_virtual".equals(item.getType())) {
                            Log.d(TAG, "loadLiveVideo: video is not live, ignored");
                            return;
                        }

                        Log.d(TAG, "loadLiveVideo: loading live video");

                        FragmentManager fragmentManager = view.getBaseActivity().getSupportFragmentManager();
                        // The fragment is looked up when the card arrives, on the main thread. If
                        // another fragment is showing by then, the instanceof checks fail and only
                        // the playback branch has any effect.
                        Fragment currentFragment = fragmentManager.findFragmentById(R.id.activity_main_content);

                        if (ServiceLocator.getInstance().getProductsManager().canPlayItem(item)) {
                            // Plays through the full loadVideo(Item) chain. The channel is marked
                            // as soon as that chain starts, not when playback begins.
                            loadVideo(item);

                            if (currentFragment instanceof LivePlaybackFragment) {
                                ((LivePlaybackFragment) currentFragment).markChannel(item.getId());
                            }

                        } else {
                            if (currentFragment instanceof LivePlaybackFragment) {
                                ((LivePlaybackFragment) currentFragment).showSubscribeDialog(item);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Card request failures go to the view's request-error handler. Unlike
                        // loadVideo(Item), this chain has no retry.
                        e.printStackTrace();
                        view.onRequestError(e);
                        view.hidePlaybackProgress();
                        removeDisposable(this);
                    }

                    @Override
                    public void onComplete() {
                        removeDisposable(this);
                    }
                })
        );
    }

    /**
     * Same flow as loadLiveVideo but without the type filter. Any item type the card request
     * returns, multiview included, goes to the entitlement check and then to loadVideo(Item).
     */
    @Override
    public void loadVideo(String id) {
        addDisposable(Observable.create(getPrevVideoSource(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Item>() {
                    @Override
                    public void onStart() {
                        view.showPlaybackProgress();
                    }

                    @Override
                    public void onNext(@NonNull Item item) {
                        FragmentManager fragmentManager = view.getBaseActivity().getSupportFragmentManager();
                        Fragment currentFragment = fragmentManager.findFragmentById(R.id.activity_main_content);

                        if (ServiceLocator.getInstance().getProductsManager().canPlayItem(item)) {

                            loadVideo(item);

                            if (currentFragment instanceof LivePlaybackFragment) {
                                ((LivePlaybackFragment) currentFragment).markChannel(item.getId());
                            }

                        } else {
                            if (currentFragment instanceof LivePlaybackFragment) {
                                ((LivePlaybackFragment) currentFragment).showSubscribeDialog(item);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        view.onRequestError(e);
                        view.hidePlaybackProgress();
                        removeDisposable(this);
                    }

                    @Override
                    public void onComplete() {
                        removeDisposable(this);
                    }
                })
        );
    }

    /**
     * Blocking source for the item card request, used by both id-based loaders. A null response is
     * a network error, and an invalid one is a server error carrying the no-previous-episode text.
     * For item_multiview heads, the child cards are fetched on this same io thread before the head
     * is emitted, so the emitted item already has its parts filled.
     */
    private ObservableOnSubscribe<Item> getPrevVideoSource(String id) {
        return emitter -> {

            ItemCardDA itemCardDA = new ItemCardDA(id);
            AnalyticsHelper.amsRequest(itemCardDA.getRequestString(), AnalyticsDataHelper.getInstance().getAnalyticsData());
            long start = System.currentTimeMillis();
            ItemResponse itemCardResponse = itemCardDA.performAction();
            if (itemCardResponse != null && itemCardResponse.getOperation() != null) {
                long time = System.currentTimeMillis() - start;
                AnalyticsHelper.amsResponse(time, itemCardResponse.getOperation().isFromCache(),
                        itemCardDA.getRequestString(), AnalyticsDataHelper.getInstance().getAnalyticsData());
            }
            // Skips all emission when the subscriber went away during the blocking request.
            if (emitter.isDisposed()) {
                return;
            }
            if (itemCardResponse != null) {
                if (itemCardResponse.isValid()) {
                    ItemHead head = itemCardResponse.getHead();
                    if ("item_multiview".equals(head.getType())) {
                        loadMultiViewData(head, id);
                    }
                    if (!emitter.isDisposed()) {
                        emitter.onNext(itemCardResponse.getHead());
                    }
                } else {
                    String errorMessage = view.getBaseActivity().getString(R.string.error_no_prev_episode);
                    if (!emitter.isDisposed()) {
                        emitter.onError(new ServerRequestException(errorMessage));
                    }
                }
            } else {
                if (!emitter.isDisposed()) {
                    emitter.onError(new NetworkRequestException());
                }
            }
        };
    }

    /**
     * Chooses which template in the play-template response applies. The four live-like types
     * item_live, item_multiview, item_stream and item_live_virtual use the live template. Every
     * other type, a null type included, uses the VoD template.
     */
    private String getTemplate(Item item, GetPlayTemplateResponse playTemplateResponse) {
        if ("item_live".equals(item.getType()) || "item_multiview".equals(item.getType())
                || "item_stream".equals(item.getType()) || "item_live_virtual".equals(item.getType())) {
            return playTemplateResponse.getInfo().liveTemplate;
        } else {
            return playTemplateResponse.getInfo().vodTemplate;
        }
    }

    /**
     * Applies optional query changes to the template, then tries loadMetadata and returns the
     * first non-null result, recording its arrival time for analytics. A non-null videoLang
     * replaces the l parameter through StringsUtil, and a non-null originUrl is appended as the
     * originUrl parameter. Returns null when every attempt fails.
     */
    private Metadata getMetadata(@NonNull String template, String videoLang, Item item, String originUrl) {

        if (videoLang != null) {
            template = StringsUtil.replaceUriParameter(Uri.parse(template), "l", videoLang);
        }
        if (originUrl != null) {
            template = Uri.parse(template).buildUpon()
                    .appendQueryParameter("originUrl", originUrl).toString();
        }

        // retries counts extra attempts and the loop bound is inclusive, so 2 means three calls (i
        // = 0, 1, 2) with no delay between them.
        int retries = 2;
        for (int i = 0; i <= retries; i++) {
            Metadata metadata = loadMetadata(item, template);
            if (metadata != null) {
                AnalyticsDataHelper.getInstance().setMetadataComeTime(System.currentTimeMillis());
                return metadata;
            }
        }
        return null;
    }

    /**
     * Main stream-resolution source for loadVideo(Item). Free, non-DRM items with a media id first
     * try the template path: fetch the play template, fill its {MID} placeholder, load metadata
     * and derive the playback link. Items that skip this path, or whose template lacks {MID}, fall
     * through to getVideoSourceNotFreeItem and the play API. On success the item is updated and
     * emitted; failures emit a ServerRequestException or a NetworkRequestException.
     */
    private ObservableOnSubscribe<Item> getVideoSource(final Item item) {
        return emitter -> {
            // Computed once up front, so both resolution paths use the same audio language for the
            // l parameter.
            String videoLang = getLegacyVideoLang(item);
            String metadataLink;
            String videoLink;

            String mediaId = item.getMediaId();
            Logger.debug(TAG, "getVideoSource: mediaId=" + mediaId);
            if (item.isFree() && mediaId != null && !item.isDrm()) {
                final GetPlayTemplateRequest request = new GetPlayTemplateRequest();
                // Drops this request from the application response cache before it is sent.
                ApiUtilKt.removeFromCache(request, TvApplication.getInstance().getResponseCache());

                // The template request runs on its own single thread so the five-second wait below
                // can bound it. Meanwhile the calling io thread blocks on the Future.
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                Callable<GetPlayTemplateResponse> callable = new Callable<GetPlayTemplateResponse>() {
                    @Override
                    public GetPlayTemplateResponse call() throws Exception {

                        AnalyticsHelper.playRequest(item, request.getRequestString());
                        GetPlayTemplateResponse response = request.performAction();
                        AnalyticsHelper.playResponse(item, response != null && response.getOperation() != null
                                && response.getOperation().isFromCache(), request.getRequestString());

                        return response;
                    }
                };
                Future<GetPlayTemplateResponse> future = executorService.submit(callable);

                GetPlayTemplateResponse templateResponse = null;
                try {
                    // A timeout or interrupt logs a play error and cancels the task with
                    // interruption. An ExecutionException from the callable is not caught here, so
                    // it leaves the lambda and create turns it into onError.
                    templateResponse = future.get(5, TimeUnit.SECONDS);
                } catch (TimeoutException | InterruptedException e) {
                    AnalyticsHelper.playError(item, e.getMessage());
                    future.cancel(true);
                } finally {
                    // shutdownNow runs in finally, so the one-shot executor is released on every
                    // outcome, success included.
                    executorService.shutdownNow();
                }

                // A null here covers both a timeout and a null result from performAction.
                if (templateResponse == null) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new NetworkRequestException());
                    }
                    return;
                }
                if (!templateResponse.isValid()) {
                    Logger.debug(TAG, "GetPlayTemplateResponse is not valid");
                    if (!emitter.isDisposed()) {
                        emitter.onError(new ServerRequestException(templateResponse));
                    }
                    return;
                }
                metadataLink = getTemplate(item, templateResponse);
                item.setMetadataLink(metadataLink);

                Logger.debug(TAG, "getVideoSource: template=" + metadataLink);
                // Only a template containing {MID} is used. Without it this block is skipped and
                // the play API path below handles the item.
                if (metadataLink != null && metadataLink.contains("{MID}")) {
                    // The media id is trimmed before substitution. For example, a template ending
                    // in {MID}/metadata.xml with mediaId " 42 " yields 42/metadata.xml.
                    Metadata metadata = getMetadata(metadataLink.replace("{MID}",
                            mediaId.trim()), videoLang, item, null);

                    // data for AIS metadata response
                    ServerInfo info = parseLink(metadataLink.replace("{MID}",
                            mediaId.trim()), item, metadata);
                    // parseLink returns a filled template unchanged as the link when it lacks
                    // metadata.xml. Otherwise the link comes from the metadata's playback links,
                    // with the first CDN server as host.
                    videoLink = info.getLink();
                    String serverName = info.getServerLink();

                    Logger.debug(TAG, "getVideoSource: videoLink=" + videoLink);
                    if (!emitter.isDisposed()) {
                        // Both a non-empty link and non-null metadata are required. If either is
                        // missing, the template response is reported as a server error.
                        if (videoLink != null && !videoLink.isEmpty() && metadata != null) {
                            item.setMetadataXml(metadata);
                            item.setVideoLink(videoLink);
                            item.setServer(serverName);
                            emitter.onNext(item);
                        } else {
                            if (!emitter.isDisposed()) {
                                emitter.onError(new ServerRequestException(templateResponse));
                            }
                        }
                        // Returning here, on success or on error, keeps the play API path from
                        // also running for this item.
                        return;
                    }
                }
            }

            // Reached by items outside the template path and by templates without {MID}. Stops
            // early if the subscriber left during the template work.
            if (emitter.isDisposed()) {
                return;
            }

            try {
                boolean result = getVideoSourceNotFreeItem(item, videoLang);
                // getVideoSourceNotFreeItem either returns true or throws. Only its
                // ServerRequestException is caught, and it is rewrapped from its response; other
                // exceptions escape the lambda and reach onError through create.
                if (result && !emitter.isDisposed()) {
                    emitter.onNext(item);
                }
            } catch (ServerRequestException e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new ServerRequestException(e.getResponse()));
                }
            }
        };
    }

    /**
     * Called when playback begins. It starts a concurrency check for the item, and disables the
     * screensaver only when an item is given.
     */
    @Override
    public void onPlayerStarted(Item item) {
        startConcurrencyCheck(item);

        if (item != null) {
            view.setScreensaverEnabled(false);
        }
    }

    /**
     * Pairs with onPlayerStarted: ends the concurrency session and re-enables the screensaver.
     */
    @Override
    public void onPlayerStopped() {
        stopConcurrencyCheck();
        view.setScreensaverEnabled(true);
    }

    /**
     * Looks up the item's screen location. When the response has screens and its screen is not a
     * TV screen type, that screen's link, channels link and slug are attached as exclusive
     * extensions. The callback runs on the main thread with the item as Message.obj in both the
     * success and the error case, so the caller continues with or without extensions.
     */
    @Override
    public void prepareExclusiveItem(Item item, Handler.Callback callback) {
        addDisposable(Observable.create(getLocateScreenObservable(item.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ScreenLocateResponse>() {
                    @Override
                    public void onNext(@NonNull ScreenLocateResponse response) {
                        if (isValidScreenLocaleResponse(response)) {
                            Screen screen = response.getLocations().getScreen();
                            if (!ItemType.isScreenTv(screen.getType())) {
                                item.setLiveScreenExclusiveExtensions(new LiveScreenExclusiveExtensions(
                                        screen.getLink(),
                                        screen.getChannelsLink(),
                                        screen.getSlug())
                                );
                            }
                        }
                        Message msg = new Message();
                        msg.obj = item;
                        // Only obj is set, so the handler receives the same Item instance, changed
                        // or not.
                        callback.handleMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        Message msg = new Message();
                        msg.obj = item;
                        callback.handleMessage(msg);
                        removeDisposable(this);
                    }

                    @Override
                    public void onComplete() {
                        removeDisposable(this);
                    }
                }));
    }

    /**
     * A null response makes the RxJava 2 emitter signal a NullPointerException instead of a value.
     * That lands in the observer's onError, which still invokes the callback. The onComplete in
     * finally is ignored once onError has been delivered.
     */
    private ObservableOnSubscribe<ScreenLocateResponse> getLocateScreenObservable(String id) {
        return emitter -> {
            try {
                emitter.onNext(new ScreenLocateRequest(id).performAction());
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            } finally {
                emitter.onComplete();
            }
        };
    }

    /**
     * True only when the response, its locations and a non-empty screens list are all present. An
     * empty list counts as invalid.
     */
    private boolean isValidScreenLocaleResponse(final ScreenLocateResponse response) {
        return response != null && response.getLocations() != null
                && response.getLocations().getScreens() != null
                && !response.getLocations().getScreens().isEmpty();
    }

    /**
     * Blocking concurrency admission check. It uses the concurrency parameters held by the
     * application and the current private and session ids from preferences, and passes the
     * concurrency content of the item to the service.
     */
    private ObservableOnSubscribe<Boolean> canPlay(final Item item, final String concurrencyContent) {
        return emitter -> {
            try {
                Logger.debug(TAG, "canPlay");
                SyncResponse.Concurrency concurrencyParams = TvApplication.getInstance().getConcurrency();
                ServiceLocator serviceLocator = ServiceLocator.getInstance();
                ConcurrencyService concurrencyService = serviceLocator.getConcurrencyService();
                String privateId = serviceLocator.getPreferences().getPrivateId();
                String sessionId = serviceLocator.getPreferences().getSessionId();
                boolean canPlay = concurrencyService.canStartPlaying(
                        concurrencyParams,
                        privateId,
                        sessionId,
                        concurrencyContent);
                emitter.onNext(canPlay);
            } catch (Exception e) {
                e.printStackTrace();
                // Reporting true on failure means an exception from the concurrency service does
                // not stop playback.
                emitter.onNext(true);
            } finally {
                emitter.onComplete();
            }
        };
    }

    /**
     * Runs canPlay once when playback starts. A refusal stops playback and shows the concurrency
     * error; approval starts the periodic keep-alive timer. The item's concurrency content is
     * resolved once here and shared by the check and the timer.
     */
    private void startConcurrencyCheck(Item item) {
        String concurrencyContent = ServiceLocator.getInstance().getProductsManager().getConcurrencyContent(item);
        addDisposable(Observable.create(canPlay(item, concurrencyContent))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean canPlay) {
                        if (!canPlay) {
                            view.stopPlayback();
                            view.showConcurrencyError(item);
                        } else {
                            startConcurrencyTimer(item, concurrencyContent);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        removeDisposable(this);
                    }

                    @Override
                    public void onComplete() {
                        removeDisposable(this);
                    }
                }));
    }

    /**
     * One keep-alive call on the io thread: firstTry selects keepAlive, otherwise
     * playRequestDuringPlayback is used. As in canPlay, any exception is reported as allowed. The
     * ids are read from preferences on every call, so a session id that changes between rounds is
     * picked up.
     */
    private ObservableOnSubscribe<Boolean> keepAlive(boolean firstTry) {
        return emitter -> {
            try {
                Logger.debug(TAG, "keepAlive");
                TvApplication application = TvApplication.getInstance();
                PreferencesManager preferencesManager = ServiceLocator.getInstance().getPreferences();
                SyncResponse.Concurrency concurrencyParams = application.getConcurrency();
                ConcurrencyService concurrencyService = ServiceLocator.getInstance().getConcurrencyService();
                String privateId = preferencesManager.getPrivateId();
                String sessionId = preferencesManager.getSessionId();
                boolean allowPlay = firstTry ?
                        concurrencyService.keepAlive(
                                concurrencyParams,
                                privateId,
                                sessionId)
                        : concurrencyService.playRequestDuringPlayback(
                                concurrencyParams,
                                privateId,
                                sessionId);
                emitter.onNext(allowPlay);
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onNext(true);
            } finally {
                emitter.onComplete();
            }
        };
    }

    /**
     * Starts the periodic keep-alive only when the service says concurrency applies to this item
     * type and content, and only if no timer is running. A second start while a timer runs keeps
     * the existing timer, which stays bound to the earlier item.
     */
    private void startConcurrencyTimer(Item item, String concurrencyContent) {
        Logger.debug(TAG, "startConcurrencyTimer: " + concurrencyContent);
        SyncResponse.Concurrency concurrencyParams = TvApplication.getInstance().getConcurrency();
        if (!ServiceLocator.getInstance().getConcurrencyService()
                .isApplicable(concurrencyParams, item.getType(), concurrencyContent)) {
            return;
        }

        if (concurrencyTimerDisposable != null && !concurrencyTimerDisposable.isDisposed()) {
            return;
        }

        Logger.debug(TAG, "startConcurrencyTimer: " + concurrencyParams.getCallGap());
        // The initial delay and the period are both callGap seconds. With callGap 60, the first
        // keep-alive fires one minute after approval, then every minute. Ticks are observed on the
        // main thread, and each one makes sendKeepAlive subscribe a new io request.
        concurrencyTimerDisposable = Observable.interval(
                concurrencyParams.getCallGap(),
                concurrencyParams.getCallGap(),
                TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> sendKeepAlive(item, true),
                        throwable -> throwable.printStackTrace());
    }

    /**
     * Disposes the keep-alive timer and tells the concurrency service to stop the session,
     * fire-and-forget on the io thread. It is called before each new item plays, on player stop
     * and on dispose, so it can run several times for one session. The stop subscription is not
     * registered through addDisposable.
     */
    private void stopConcurrencyCheck() {
        Logger.debug(TAG, "stopConcurrencyCheck");
        if (concurrencyTimerDisposable != null) {
            concurrencyTimerDisposable.dispose();
        }
        // A service exception here becomes onError through create and is only logged.
        Observable.create(emitter -> {
            SyncResponse.Concurrency concurrencyParams = TvApplication.getInstance().getConcurrency();
            ConcurrencyService concurrencyService = ServiceLocator.getInstance().getConcurrencyService();
            PreferencesManager preferencesManager = ServiceLocator.getInstance().getPreferences();
            concurrencyService.stop(concurrencyParams, preferencesManager.getPrivateId(),
                    preferencesManager.getSessionId());
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        //do nothing
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        removeDisposable(this);
                    }

                    @Override
                    public void onComplete() {
                        Logger.debug(TAG, "stopConcurrencyCheck: success");
                        removeDisposable(this);
                    }
                });
    }

    /**
     * The concurrency stop request is subscribed after super.dispose returns.
     */
    @Override
    public void dispose() {
        super.dispose();
        stopConcurrencyCheck();
    }

    /**
     * Resolves the stream through the play API for items the template path did not handle. It
     * returns true after storing the link, server, metadata and any DRM license on the item, and
     * throws ServerRequestException for each failure it detects; it never returns false. The steps
     * run in order: DRM support check, play request with one retry, media id update, the youtube
     * player case, the metadata-based link, then the preview link.
     */
    private boolean getVideoSourceNotFreeItem(Item item, String videoLang) throws ServerRequestException {
        PlayResponse playResponse = null;
        // retries = 1 with an inclusive loop gives two attempts.
        int retries = 1;

        boolean isHooq = ItemUtils.isHooq(item);

        // DRM
        if (item.isDrm()) {
            // A DRM item must list at least one DRM type the device supports. Otherwise an error
            // response is built locally and thrown without any request.
            if (!ApiUtilKt.has(item.getDrmTypes(), Utils.getSupportedDrm())) {
                BaseResponse errorResponse = new BaseResponse();
                errorResponse.setError("No appropriate DRM type found");
                throw new ServerRequestException(errorResponse);
            }

            // DRM items are requested the same way as items that pass isHooq. Only this local flag
            // changes, so later isHooq checks on the item itself are unaffected.
            isHooq = true;
        }

        PlayDA playDA = new PlayDA(item.getId(), isHooq);
        ApiUtilKt.removeFromCache(playDA, TvApplication.getInstance().getResponseCache());

        for (int i = 0; i <= retries; i++) {
            AnalyticsHelper.playRequest(item, playDA.getRequestString());
            // The first attempt forces the network, and the second may be answered from the
            // response cache. Example: a network error on attempt 0 logs a play error and attempt
            // 1 runs. If that attempt also fails, its response, possibly null, is thrown inside a
            // ServerRequestException.
            playDA.setForceNetwork(i == 0);
            AnalyticsHelper.amsRequest(playDA.getRequestString(), AnalyticsDataHelper.getInstance().getAnalyticsData());
            long start = System.currentTimeMillis();
            playResponse = playDA.performAction();
            if (playResponse != null && playResponse.getOperation() != null) {
                long time = System.currentTimeMillis() - start;
                AnalyticsHelper.amsResponse(time, playResponse.getOperation().isFromCache(),
                        playDA.getRequestString(), AnalyticsDataHelper.getInstance().getAnalyticsData());
            }
            // Success needs a non-null response with no error and non-null media. An empty media
            // list still counts here and is rejected further down.
            if (playResponse != null && playResponse.getError() == null && playResponse.getMedia() != null) {
                break;
            }
            String error = playResponse == null ? "response is null" : playResponse.getError();
            AnalyticsHelper.playError(item, error);
            if (i >= 1) {
                throw new ServerRequestException(playResponse);
            }
        }

        // Overwrites the item's media id with the one in the response head when present.
        if (playResponse.getHead() != null && playResponse.getHead().getMediaId() != null) {
            item.setMediaId(playResponse.getHead().getMediaId());
        }

        // For the youtube player only the first media link is used, with no metadata. True is
        // returned even when the media list is empty and no link was set.
        if ("youtube".equals(item.getPlayer())) {
            List<PlayItem> media = playResponse.getMedia();
            if (media != null && !media.isEmpty()) {
                item.setVideoLink(playResponse.getMedia().get(0).getLink());
            }
            return true;
        }

        // get(0) is read from here on, so an empty media list is a server error.
        if (playResponse.getMedia().isEmpty()) {
            throw new ServerRequestException(playResponse);
        }

        // DRM
        Drm drm = playResponse.getMedia().get(0).getDrm();
        // originUrl is set only for items that pass isHooq and whose first media entry carries DRM
        // data. It is then appended to the metadata request.
        String originUrl = null;
        if (drm != null) {
            // when play a hooq content
            if (ItemUtils.isHooq(item)) {
                originUrl = drm.getContent();
            }
        }

        // Metadata comes from the first media entry whose itype is video. If that entry's link
        // does not mention metadata.xml, parseLinkMetadata stores the raw link on the response
        // head and returns null.
        Metadata metadata = parseResponseMetadata(playResponse, videoLang, originUrl);
        AnalyticsHelper.playResponse(item, playResponse.getOperation() != null
                && playResponse.getOperation().isFromCache(), playDA.getRequestString());

        // parseResponse is evaluated twice with the same input. Both calls derive their values
        // from the same first video entry and metadata, so the link and server match.
        String videoLink = parseResponse(playResponse, metadata).getLink();
        String serverName = parseResponse(playResponse, metadata).getServerLink();

        // The main path needs both a non-empty link and metadata. A plain link without metadata
        // falls through to the preview check.
        if (videoLink != null && !videoLink.isEmpty() && metadata != null) {
            item.setMetadataXml(metadata);
            item.setVideoLink(videoLink);
            item.setServer(serverName);

            // DRM
            if ((ItemUtils.isHooq(item) || item.isDrm()) && drm != null) {
                // The license is attached only when the DRM object exists and the item either is
                // DRM or passes isHooq.
                item.setDrmLicense(drm.getLicense());
            }

            return true;
        } else if (playResponse.getMedia().get(0).getPreviewInfo() != null) {
            PreviewItemInfo previewInfo = playResponse.getMedia().get(0).getPreviewInfo();
            item.setMetadataXml(parseLinkMetadata(previewInfo.getPreviewLink(), playResponse.getHead(),
                    videoLang, originUrl));
            item.setVideoLink(previewInfo.getPreviewLink());
            item.setServer(previewInfo.getPreviewLink());

            // DRM
            if ((ItemUtils.isHooq(item) || item.isDrm()) && drm != null) {
                item.setDrmLicense(drm.getLicense());
            }

            return true;
        }
        // With no usable link and no preview, the play response is reported as a server error.
        throw new ServerRequestException(playResponse);
    }

    /**
     * Scans the media in order and uses only the first entry whose itype equals video. Returns
     * null when there is none.
     */
    private Metadata parseResponseMetadata(PlayResponse response, String videoLang, String originUrl) {
        List<PlayItem> mediaList = response.getMedia();
        for (int i = 0; i < mediaList.size(); i++) {
            PlayItem mediaItem = mediaList.get(i);
            if (mediaItem.getItype().equals("video")) {
                return parseLinkMetadata(mediaItem.getLink(), response.getHead(), videoLang, originUrl);
            }
        }
        return null;
    }

    /**
     * Loads metadata only for links mentioning metadata.xml, using getMetadata's three attempts.
     * Any other link, null included, is stored as the given item's video link and yields null.
     */
    private Metadata parseLinkMetadata(String metadataLink, Item item, String videoLang, String originUrl) {
        if (metadataLink != null && metadataLink.contains("metadata.xml")) {
            return getMetadata(metadataLink, videoLang, item, originUrl);
        }
        item.setVideoLink(metadataLink);
        return null;
    }

    /**
     * Derives the playback link and server from the first video entry. With no video entry the
     * result is an empty ServerInfo whose link is the empty string, which callers treat as no
     * link.
     */
    private ServerInfo parseResponse(PlayResponse response, Metadata metadata) {
        List<PlayItem> mediaList = response.getMedia();
        for (int i = 0; i < mediaList.size(); i++) {
            PlayItem mediaItem = mediaList.get(i);
            if (mediaItem.getItype().equals("video")) {
                return parseLink(mediaItem.getLink(), response.getHead(), metadata);
            }
        }
        return new ServerInfo();
    }

    /**
     * Variant without originUrl that tries loadMetadata up to three times. The l parameter
     * replacement is applied inside the loop, before every attempt.
     */
    private Metadata parseLinkMetadata(String metadataLink, Item item, String videoLang) {
        if (metadataLink != null && metadataLink.contains("metadata.xml")) {
            int retries = 2;
            for (int i = 0; i <= retries; i++) {
                if(videoLang != null){
                    metadataLink = StringsUtil.replaceUriParameter(Uri.parse(metadataLink), "l", videoLang);
                }
                Metadata metadata = loadMetadata(item, metadataLink);
                if (metadata != null) {
                    return metadata;
                }
            }
            return null;
        }
        item.setVideoLink(metadataLink);
        return null;
    }

    /**
     * Fetches and parses one metadata XML document. The link gets tdid (device id), tuid (private
     * id from preferences), origin when the item has one and drmType for DRM items, and is sent
     * with a User-Agent built from the app version. Simple XML parses it in non-strict mode, so
     * unknown elements are ignored. Returns null for a missing body, for metadata with an error or
     * without CDN info or playback links, and for any throwable, which is also reported to
     * analytics.
     */
    private Metadata loadMetadata(Item item, String metadataLink) {
        AnalyticsHelper.metaRequest(item);
        try {
            OkHttpClient client = RequestSSLHandler.getInstance().getNewOkhttpClient(TAG);
            Uri metadataUri = Uri.parse(metadataLink);
            Uri.Builder uriBuilder = metadataUri.buildUpon();
            uriBuilder.appendQueryParameter("tdid", deviceId);
            uriBuilder.appendQueryParameter("tuid", ServiceLocator.getInstance().getPreferences().getPrivateId());
            if (item.getOrigin() != null) {
                uriBuilder.appendQueryParameter("origin", item.getOrigin());
            }
            if (item.isDrm()) {
                uriBuilder.appendQueryParameter("drmType", Utils.getSupportedDrm());
            }
            String metadataUrl = uriBuilder.build().toString();
            Logger.debug(TAG, "loadMetadata: " + metadataUrl);

            Request request = new Request.Builder()
                    .addHeader("User-Agent", "AISPlaybox/" + TvApplication.getInstance().getAppVersion())
                    .url(metadataUrl)
                    .build();
            // execute blocks the io thread. The response body is closed in the finally below,
            // whether parsing succeeds or fails.
            ResponseBody body = client.newCall(request).execute().body();
            if (body == null) {
                return null;
            }

            AnalyticsHelper.metaResponse(item);

            Metadata metadata;
            try {
                InputStream in = body.byteStream();
                final InputStreamReader streamReader = new InputStreamReader(in);
                Serializer serializer = new Persister();
                metadata = serializer.read(Metadata.class, streamReader, false);
            } finally {
                body.close();
            }

            // Metadata returned past this point has non-null CDN info and playback links, which
            // getServerInfo reads without null checks on those two.
            if (metadata.getError() != null || metadata.getCDNInfo() == null
                    || metadata.getPlaybackLinks() == null) {
                return null;
            }
            // Records the final URL, with its added parameters, on the metadata object.
            metadata.setMetadataUrl(metadataUrl);
            return metadata;

        } catch (Throwable e) {
            AnalyticsHelper.metaError(item, e.getMessage() == null ? e.getLocalizedMessage() : e.getMessage());
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Links mentioning metadata.xml are resolved through the metadata's CDN data. Any other link,
     * null included, is returned unchanged as the link with an empty server.
     */
    private ServerInfo parseLink(String videoLink, Item item, Metadata metadata) {
        ServerInfo serverInfo = new ServerInfo();
        if (videoLink != null && videoLink.contains("metadata.xml")) {
            return getServerInfo(item, metadata);
        } else {
            serverInfo.setLink(videoLink);
            return serverInfo;
        }
    }

    /**
     * Builds the final stream URL for RTSP, HLS or DASH delivery. It takes the SMIL URL when
     * present, otherwise the resolution link, and swaps its host for the first CDN server. Any
     * other delivery type, a URI parse error, or any throwable such as from null metadata or an
     * empty server list yields an empty ServerInfo.
     */
    private ServerInfo getServerInfo(Item item, Metadata metadata) {
        try {
            List<Metadata.Server> serverNames = metadata.getCDNInfo().getServers();
            String deliveryType = metadata.getPlaybackLinks().getDeliveryType();
            if (deliveryType.equals("RTSP") || deliveryType.equals("HLS") || deliveryType.equals("DASH")) {
                Metadata.SmilURL smilUrl = metadata.getPlaybackLinks().getSmilUrl();
                String link;
                if (smilUrl == null || smilUrl.getUrl() == null) {
                    link = metadata.getPlaybackLinks().getResolutionLink();
                } else {
                    link = smilUrl.getUrl();
                }

                try {
                    URI video = new URI(link);
                    String serverLink = serverNames.get(0).getServer();
                    String videoLink = link.replace(video.getHost(), serverLink);
                    return new ServerInfo(videoLink, serverLink);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    AnalyticsHelper.metaError(item, e.getMessage() == null ? e.getLocalizedMessage() : e.getMessage());
                }
            } else {
                Logger.debug(TAG, "onMetadataRetrieved: unknown delivery type");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new ServerInfo();
    }

    /**
     * Picks the audio language for metadata requests, and only for items ExoTvPlayer.isFromAis
     * accepts; other items get null. For multi-audio items the saved language is kept if it
     * contains an offered track code or a track code contains it. For example, saved th with
     * tracks tha and eng returns th. Otherwise the first track is chosen and saved as the new
     * preference. Single-audio items return the saved value unchanged, which may be null.
     */
    private String getLegacyVideoLang(Item item) {
        if (ExoTvPlayer.isFromAis(item)) {
            String lang = preferencesManager.getLocalPlayerAudioLanguage();
            if (item.isMultiAudio()) {
                if (lang != null) {
                    for (String multiLang : item.getMultiAudio()) {
                        if (lang.contains(multiLang) || multiLang.contains(lang)) {
                            return lang;
                        }
                    }
                }
                lang = item.getMultiAudio().get(0);
                preferencesManager.setLocalPlayerAudioLanguage(lang);
            }

            return lang;
        }

        return null;
    }

    /**
     * Pair of playback link and CDN server name. Both default to the empty string and the
     * two-argument constructor turns null into empty, but the setters store null as given.
     */
    private class ServerInfo {

        private String link = "";
        private String serverLink = "";

        ServerInfo(String link, String serverLink) {
            this.link = link == null ? "" : link;
            this.serverLink = serverLink == null ? "" : serverLink;
        }

        ServerInfo() {

        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        String getServerLink() {
            return serverLink;
        }

        public void setServerLink(String serverLink) {
            this.serverLink = serverLink;
        }
    }

    /**
     * Fills the multiview head's quadrant slots in the order top-left, top-right, bottom-left,
     * bottom-right, with one blocking card request each. Absent quadrants are skipped, and a null
     * streams object does nothing.
     */
    private void loadMultiViewData(ItemHead item, String parentId) {
        Streams streams = item.getStreams();
        if (streams == null) {
            return;
        }
        StreamsItem part;
        part = streams.getTopLeft();
        if (part != null) {
            getChildData(part, parentId);
        }
        part = streams.getTopRight();
        if (part != null) {
            getChildData(part, parentId);
        }
        part = streams.getBottomLeft();
        if (part != null) {
            getChildData(part, parentId);
        }
        part = streams.getBottomRight();
        if (part != null) {
            getChildData(part, parentId);
        }
    }

    /**
     * Requests the card for one quadrant, tags its head with the multiview item's id as parent and
     * stores that head as the quadrant body. A null response leaves the body untouched. A response
     * with a null head sets the body to null.
     */
    private void getChildData(StreamsItem part, String parentId) {
        ItemCardDA itemCardDA = new ItemCardDA(part.getId());
        AnalyticsHelper.amsRequest(itemCardDA.getRequestString(), AnalyticsDataHelper.getInstance().getAnalyticsData());
        long start = System.currentTimeMillis();
        ItemResponse itemCardResponse = itemCardDA.performAction();
        if (itemCardResponse != null && itemCardResponse.getOperation() != null) {
            long time = System.currentTimeMillis() - start;
            AnalyticsHelper.amsResponse(time, itemCardResponse.getOperation().isFromCache(),
                    itemCardDA.getRequestString(), AnalyticsDataHelper.getInstance().getAnalyticsData());
        }
        if (itemCardResponse == null) {
            return;
        }
        ItemHead itemPart = itemCardResponse.getHead();
        if (itemPart != null) {
            itemPart.setParent(parentId);
        }
        part.setBody(itemPart);
    }
}
