/*
 * Fetches a VAST ad over HTTP with OkHttp, follows redirects, maps the parsed XML to a DtoAd, and
 * later calls the tracking URLs for playback events. getAdvertising builds the request from hooks
 * that subclasses can override for query parameters, headers and body, then enqueues it. A
 * redirect starts a new request that shares the same InnerTimer, so one deadline covers the chain.
 * Each final response appends its tracking map and error link to two parallel lists.
 * updateCurrentContentIndex picks which entry the notify methods use, and reset clears both lists
 * and the index.
 */
package net.belbetec.lib.gateway.ad.vast;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

import net.belbetec.lib.dto.AdType;
import net.belbetec.lib.dto.DtoAd;
import net.belbetec.lib.gateway.CallBack;
import net.belbetec.lib.gateway.ad.GatewayAd;
import net.belbetec.lib.gateway.ad.RequestAd;
import net.belbetec.lib.gateway.ad.RequestParams;
import net.belbetec.lib.gateway.ad.vast.dto.DtoVast;
import net.belbetec.lib.gateway.ad.vast.tools.MapperVast;
import net.belbetec.lib.gateway.ad.vast.tools.ResponseParser;
import net.belbetec.lib.gateway.analytics.GatewayAnalytic;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class GatewayVast extends GatewayAd implements GatewayAnalytic {
    private final OkHttpClient httpClient;
    private final ResponseParser parser;
    private final MapperVast mapper;
    /**
     * One tracking map per final (non-redirect) response, in arrival order, looked up by the KEY_
     * event names below.
     */
    private final List<Map<String, List<String>>> tracking;
    /**
     * Event names looked up in the selected tracking map; a name absent from the map sends
     * nothing.
     */
    private final String KEY_LOADED = "loaded";
    private final String KEY_FULLSCREEN = "fullscreen";
    private final String KEY_START = "start";
    private final String KEY_FIRST_QUARTILE = "firstQuartile";
    private final String KEY_MIDPOINT = "midpoint";
    private final String KEY_THIRD_QUARTILE = "thirdQuartile";
    private final String KEY_IMPRESSION = "impression";
    private final String KEY_SKIP = "skip";
    private final String KEY_CLICK_THROUGH = "clickThrough";
    private final String KEY_COMPLETE = "complete";
    private final String KEY_ERROR = "error";
    private final String KEY_CREATIVE_VIEW = "creativeView";
    private final String KEY_MUTE = "mute";
    private final String KEY_UNMUTE = "unmute";
    /**
     * -1 means no ad is selected; sendAnalyticEvent and notifyErrorEvent do nothing until a valid
     * index is set.
     */
    private int currentContentIndex = -1;
    /**
     * Parallel to tracking, since both get one entry per final response, so one index selects an
     * ad's error link and tracking map.
     */
    private List<String> errorLinkList = new ArrayList<>();

    public GatewayVast(OkHttpClient okHttpClient) {
        parser = new ResponseParser();
        mapper = new MapperVast();
        tracking = new ArrayList<>();
        this.httpClient = okHttpClient;
    }

    private void sendAnalyticEvent(String eventKey) {
        // Example: after two final responses tracking has size 2, so index 1 uses the second map
        // while index 2 or -1 sends nothing.
        if (currentContentIndex >= 0 && tracking.size() > currentContentIndex) {
            Map<String, List<String>> trackingMap = tracking.get(currentContentIndex);
            if (!trackingMap.containsKey(eventKey)) {
                return;
            }

            List<String> trackingLinks = trackingMap.get(eventKey);
            if (trackingLinks != null) {
                for (String link : trackingLinks) {
                    processHTTPCall(link);
                }
            }
        }
    }

    /**
     * Synchronous: blocks the calling thread until the response arrives, then closes it to free
     * the connection. Null links are ignored and only IOException is caught, so an invalid URL
     * rejected by Request.Builder.url propagates.
     */
    private void processHTTPCall(String link) {
        if (link != null) {
            try {
                httpClient
                        .newCall(new Request.Builder().url(link).build())
                        .execute()
                        .close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the timeout once, then delegates. Redirects reuse the four-argument form so the timer
     * is not restarted. requestTimeout must be non-null, because start() unboxes it.
     */
    @Override
    public boolean getAdvertising(RequestAd gatewayParam, AdType adType, CallBack<DtoAd> callBack) {
        InnerTimer innerTimer = new InnerTimer(callBack, gatewayParam.getRequestTimeout());
        innerTimer.start();
        return getAdvertising(gatewayParam, adType, callBack, innerTimer);
    }

    /**
     * Returns true once the call is enqueued; every outcome arrives later through the callback.
     */
    public boolean getAdvertising(RequestAd gatewayParam, AdType adType, CallBack<DtoAd> callBack, InnerTimer innerTimer) {
        Uri.Builder builder = gatewayParam.getParams().getUri().buildUpon();

        // By default these are the targeting params, so they become URI query parameters; a null
        // or empty map adds none.
        Map<String, String> parameters = getQueryParameters();
        if (parameters != null && !parameters.isEmpty()) {
            for (String key : parameters.keySet()) {
                builder.appendQueryParameter(key, parameters.get(key));
            }
        }

        String url = builder.build().toString();

        Request.Builder request = new Request.Builder().url(url);
        Map<String, String> headers = getHeadersParameters(gatewayParam.getParams());
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                // Null values are skipped because OkHttp's addHeader does not accept a null value.
                if (value == null) {
                    continue;
                }
                request.addHeader(key, value);
            }
        }

        // A non-null body switches the request to POST; otherwise the builder's default GET is
        // used.
        RequestBody body = getBody(gatewayParam.getParams(), adType);
        if (body != null) {
            request.method("POST", body);
        }

        httpClient
                .newCall(request.build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        innerTimer.reportError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The error body, if present, is read into the exception message.
                        if (!response.isSuccessful()) {
                            innerTimer.reportError(new IllegalArgumentException("Response is not success -> "
                                    + (response.body() == null ? "" : response.body().string())));
                            return;
                        }

                        try {
                            // requireNonNull turns a missing body into an exception that the catch
                            // below reports as an error.
                            DtoVast dtoVast = parser.parseXml(Objects.requireNonNull(response.body()).string());
                            // A redirecting response stores no tracking map or error link; the
                            // next request keeps the same timer.
                            if (dtoVast.hasRedirect()) {
                                redirect(dtoVast.getRedirect(), gatewayParam, adType, callBack, innerTimer);
                            } else {
                                // These lists grow even after the timeout has fired, so indexes
                                // count every final response, not only the ones delivered.
                                errorLinkList.add(dtoVast.getErrorLink());
                                tracking.add(dtoVast.getTracking());
                                // Skips delivery if the timeout has already reported a
                                // TimeoutException; an exception thrown while mapping goes to the
                                // catch below.
                                if (innerTimer.isAlive) {
                                    callBack.onSuccess(mapper.mapVastResponse(dtoVast));
                                    innerTimer.stop();
                                }
                            }
                        } catch (Exception e) {
                            innerTimer.reportError(e);
                        }
                    }
                });

        return true;
    }

    /**
     * Redirect url - if it provide in response.
     *
     * @param redirectUrl string for redirect request
     * @param gatewayParam gateway params
     * @param adType ad type
     * @param callBack callback
     * @param innerTimer inner timer
     */
    protected void redirect(String redirectUrl, RequestAd gatewayParam, AdType adType, CallBack<DtoAd> callBack, InnerTimer innerTimer) {
        // The base version keeps only the URI and the timeout, so any subclass data in the params
        // is dropped unless a subclass overrides this.
        RequestParams redirectRequestParams = new RequestParams(Uri.parse(redirectUrl));
        getAdvertising(new RequestAd(redirectRequestParams, gatewayParam.getRequestTimeout()), adType, callBack, innerTimer);
    }

    /**
     * Hook: null keeps the request a GET.
     */
    protected RequestBody getBody(RequestParams gatewayParam, AdType type) {
        return null;
    }

    /**
     * Hook: null sends no extra headers.
     */
    protected Map<String, String> getHeadersParameters(RequestParams gatewayParam) {
        return null;
    }

    /**
     * Hook: by default the targeting params go into the URI query.
     */
    protected Map<String, String> getQueryParameters() {
        return getTargetingParams();
    }

    @Override
    public void reset() {
        // After this the next final response is index 0 again, in both lists.
        currentContentIndex = -1;
        tracking.clear();
        errorLinkList.clear();
    }

    @Override
    public void updateCurrentContentIndex(int index) {
        this.currentContentIndex = index;
    }

    @Override
    public void notifyAdLoadingEvent(String adId, int level, String zone, AdType adType) {
        // No need for this event
    }

    @Override
    public void notifyAdLoadedEvent() {
        sendAnalyticEvent(KEY_LOADED);
    }

    @Override
    public void notifyPauseEvent() {
        // VAST not have such event
    }

    @Override
    public void notifyResumeEvent() {
        // VAST not have such event
    }

    @Override
    public void notifyContentStarted(String adId, int level, String zone, AdType adType) {
        sendAnalyticEvent(KEY_START);
    }

    @Override
    public void notifyFirstQuartileEvent() {
        sendAnalyticEvent(KEY_FIRST_QUARTILE);
    }

    @Override
    public void notifyMidpointEvent() {
        sendAnalyticEvent(KEY_MIDPOINT);
    }

    @Override
    public void notifyThirdQuartileEvent() {
        sendAnalyticEvent(KEY_THIRD_QUARTILE);
    }

    @Override
    public void notifyCompleteEvent() {
        sendAnalyticEvent(KEY_COMPLETE);
    }

    @Override
    public void notifyExpandEvent() {
        // VAST not have such event
    }

    @Override
    public void notifyCollapseEvent() {
        // VAST not have such event
    }

    @Override
    public void notifyCreativeViewEvent() {
        sendAnalyticEvent(KEY_CREATIVE_VIEW);
    }

    @Override
    public void notifyMuteEvent() {
        sendAnalyticEvent(KEY_MUTE);
    }

    @Override
    public void notifyUnMuteEvent() {
        sendAnalyticEvent(KEY_UNMUTE);
    }

    @Override
    public void notifyFullScreenEvent() {
        sendAnalyticEvent(KEY_FULLSCREEN);
    }

    @Override
    public void notifyExitFullScreenEvent() {
        // VAST not have such event
    }

    @Override
    public void notifySkipEvent() {
        sendAnalyticEvent(KEY_SKIP);
    }

    @Override
    public void notifyAdErrorEvent(String errorUrl) {
        // Calls the given URL, not a stored one; null is ignored.
        processHTTPCall(errorUrl);
    }

    @Override
    public void notifyInlineErrorEvent() {
        // VAST not have such event
    }

    @Override
    public void notifyErrorEvent() {
        // Uses the error link stored from the selected response; a null link is ignored by
        // processHTTPCall.
        if (currentContentIndex >= 0 && errorLinkList.size() > currentContentIndex) {
            processHTTPCall(errorLinkList.get(currentContentIndex));
        }
    }

    @Override
    public void notifyStartCampaignEvent() {
        // Not tracked here
    }

    @Override
    public void notifyAdOpportunityEvent() {
        // Not tracked here
    }

    @Override
    public void notifyImpressionEvent() {
        sendAnalyticEvent(KEY_IMPRESSION);
    }

    @Override
    public void notifyClickThroughEvent() {
        sendAnalyticEvent(KEY_CLICK_THROUGH);
    }

    /**
     * Deadline for one request chain. isAlive turns false only when the timeout fires; after that,
     * reportError and the success path deliver nothing.
     */
    protected static class InnerTimer {
        private final CallBack<DtoAd> callBack;
        private final Double time;

        private boolean isAlive = true;
        /**
         * Bound to the main looper, so the timeout's onError runs on the main thread while other
         * outcomes come from OkHttp threads.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        private InnerTimer(CallBack<DtoAd> callBack, Double time) {
            this.callBack = callBack;
            this.time = time;
        }

        private void start() {
            // Example: a timeout of 2.5 gives 2500 ms; fractions of a millisecond are cut off by
            // the long cast.
            handler.postDelayed(() -> {
                callBack.onError(new TimeoutException());
                isAlive = false;
            }, (long) (time * 1000d));
        }

        private void stop() {
            // Removes every pending message of this handler, which only ever holds the timeout
            // runnable; isAlive stays unchanged.
            handler.removeCallbacksAndMessages(null);
        }

        /** Unless the timeout has already fired, cancels it and reports the error. */
        private void reportError(Throwable error) {
            // isAlive stays true after stop, so this check only suppresses errors that arrive
            // after the timeout has fired.
            if (isAlive) {
                stop();
                callBack.onError(error);
            }
        }
    }
}
