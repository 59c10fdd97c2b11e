package net.belbetec.settopbox.utils.analytics;

import android.net.UrlQuerySanitizer;

import com.elveto.cmsdkCore.CMSDKTypes;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.belbetec.analytics.AnalyticsAdData;
import net.belbetec.analytics.AnalyticsData;
import net.belbetec.analytics.ErrorItem;
import net.belbetec.analytics.Parameters;
import net.belbetec.analytics.PlaybackInfo;
import net.belbetec.api.models.Product;
import net.belbetec.api.response.UserInfo;
import net.belbetec.api.response.common.Item;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.i18n.LanguageHelper;

/**
 * A utility class to track app analytics events.
 */
public final class AnalyticsHelper {

    private static final String TAG = "AnalyticsHelper";

    /**
     * Placeholder sent in place of values that are missing, such as a session id, screen id or
     * error text. It shares the "not_string" prefix that productsUpdated puts in front of its
     * product lists.
     */
    private static final String NULL = "not_string" + "null";

    private static final String STORE_SERVER = "AIS";

    /**
     * Starts true and is cleared by the first mediaStop. Only that first media_stop reports
     * autoplay from this flag. Every other event reads AnalyticsDataHelper instead.
     */
    private static boolean autoplayed = true;

    /**
     * Suffix of every media session id, which is sent as userId + "_" + this value. It defaults to
     * the class load time in ms and is replaced only through setMediaSessionId.
     */
    private static String mediaSessionId = System.currentTimeMillis() + "";

    /**
     * True between a sent media_buffering_start and the next media_buffering_completed. This flag
     * pairs the two events so that each start is followed by at most one completion.
     */
    private static boolean isBufferingStarted = false;

    /**
     * Time in ms of the last media_buffering_completed, or 0 when there is none or a buffering
     * period is open. isAllowSendBuffering reads it to throttle start events.
     */
    private static long bufferingTimeStamp = 0;

    //min delay in ms between two consecutive  media_buffering_start
    private static final int BUFFERING_EVENT_MIN_DELAY = 5000 ;

    /**
     * Time in ms of the latest screenRequest, which screenReady uses as its start. It is one
     * shared value, so a newer request replaces the start time of any screen that is still
     * loading.
     */
    private static long timeForScreenRequest = 0;

    /**
     * Uses the session id stored in preferences, or NULL when there are no preferences or no
     * stored id. It never returns null.
     */
    private static String getSessionId() {
        String result = null;

        if (ServiceLocator.getInstance().getPreferences() != null
                && ServiceLocator.getInstance().getPreferences().getSessionId() != null) {
            result = ServiceLocator.getInstance().getPreferences().getSessionId();
        } else {
             result = NULL;
        }

        return result;
    }

    /**
     * A logged-in user always decides the result, and its id is NULL when it has none. The private
     * id from preferences is used only when there is no user at all.
     */
    private static String getUserId() {
        UserInfo user = ServiceLocator.getInstance().getUserInfo();
        String result = NULL;

        if (user != null) {
            // When the user exists but has no id, the private id is not consulted.
            result = user.getId() != null ? user.getId() : result;

        } else if (ServiceLocator.getInstance().getPreferences().getPrivateId() != null) {
            result = ServiceLocator.getInstance().getPreferences().getPrivateId();

        }

        return result;
    }

    /**
     * Sends ‘app_open’ event tp analytics module.
     */
    public static void appOpen() {
        Parameters parameters = new Parameters.Builder()
                .setSessionId(getSessionId())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("app_open", parameters);
    }

    /**
     * Sends ‘app_closed’ event tp analytics module.
     * @param duration the value sent as the event timestamp.
     */
    public static void appClosed(Long duration) {
        Parameters parameters = new Parameters.Builder()
                .setTimeStamp(duration)
                .setServer(ServiceLocator.getInstance().getPreferences().getApiServerUrl())
                .setSessionId(getSessionId())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("app_closed", parameters);
    }

    /**
     * Sends' sid_create' event.
     * @param sId generated session id.
     */
    public static void sidCreated(String sId) {
        Logger.debug(TAG, "sidCreated -> sid:" + sId);
        Parameters parameters = new Parameters.Builder()
                 .setSid(sId)
                 .setUserId(getUserId())
                 .build();
        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("sid_create", parameters);
    }

    /**
     * Invokes when AMS request for display a new screen is still pending.
     * @param analyticsData {@link AnalyticsData} containing data about requested screen.
     * @param amsRequest the AMS url.
     */
    public static void screenRequest(AnalyticsData analyticsData, String amsRequest) {

        // Recorded before the null check so that screenReady can time the screen even when no
        // analytics data was given.
        timeForScreenRequest = System.currentTimeMillis();

        if (analyticsData != null) {
            Parameters parameters = new Parameters.Builder()
                    .setScreenId(analyticsData.getScreenId())
                    .setIType(analyticsData.getType())
                    .setAmsUrl(amsRequest)
                    .setServer(ServiceLocator.getInstance().getPreferences().getApiServerUrl())
                    .setScreenType(analyticsData.getScreenType())
                    .setSearchKeyword(analyticsData.getSearchKeyword())
                    .setSid(getSessionId())
                    .build();

            TvApplication.getInstance()
                    .getAnalytic()
                    .sendEvent("screen_request", parameters);
        } else {
            Parameters parameters = new Parameters.Builder()
                                                  .setAmsUrl(amsRequest)
                                                  .setSid(getSessionId())
                                                  .setScreenId(NULL)
                                                  .setScreenType(NULL)
                                                  .setServer(ServiceLocator.getInstance().getPreferences().getApiServerUrl())
                                                  .build();
            TvApplication.getInstance()
                    .getAnalytic()
                    .sendEvent("screen_request", parameters);
        }
    }

    /**
     * Sends 'screen_response' event.
     * @param analyticsData contains information about screen.
     * @param cached whether the data is cached.
     */
    public static void screenResponse(AnalyticsData analyticsData, Boolean cached, String amsRequest) {

        if (analyticsData != null) {
            Parameters parameters = new Parameters.Builder()
                    .setAmsUrl(amsRequest)
                    .setScreenId(analyticsData.getScreenId())
                    .setIType(analyticsData.getType())
                    .setCached(cached)
                    .setServer(ServiceLocator.getInstance().getPreferences().getApiServerUrl())
                    .setScreenType(analyticsData.getScreenType())
                    .setSid(getSessionId())
                    .build();

            TvApplication.getInstance()
                    .getAnalytic()
                    .sendEvent("screen_response", parameters);
        } else {
            Parameters parameters = new Parameters.Builder()
                    .setServer(ServiceLocator.getInstance().getPreferences().getApiServerUrl())
                    .setAmsUrl(amsRequest)
                    .setCached(cached)
                    .setSid(getSessionId())
                    .setScreenId(NULL)
                    .setScreenType(NULL)
                    .build();

            TvApplication.getInstance()
                    .getAnalytic()
                    .sendEvent("screen_response", parameters);
        }
    }

    /**
     * Sends 'media_is_playing' event
     * @param item item being played
     * @param bufferedDuration player's buffered duration
     * @param streamTime player's stream time
     * @param streamingServer value sent as click-to-media
     */

    public static void mediaIsPlaying(Item item, String bufferedDuration,
                                      Long streamTime, String streamingServer) {

        // bufferedDuration is parsed as a double, so it must be a numeric string. streamTime is
        // unboxed, so it must be non-null, and it is sent as whole seconds.
        Parameters parameters = new Parameters.Builder()
                .setSessionId(getSessionId())
                .setAutoplay(AnalyticsDataHelper.getInstance().isAutoPlayed())
                .setUserId(getUserId())
                .setItemId(item.getId())
                .setIType(item.getType())
                .setSubscriptionStatus(ServiceLocator
                        .getInstance()
                        .getProductsManager()
                        .getSubscriptionStatus(item))
                .setCdn(getCdn(item))
                .setClickToMedia(streamingServer)
                .setPosition(String.valueOf(streamTime / 1000))
                .setMediaId(item.getMediaId() != null ? item.getMediaId() : item.getId())
                .setMediaSessionId(getUserId() + "_" + mediaSessionId)
                .setDelay(bufferedDuration)
                .setDuration(Double.parseDouble(bufferedDuration))
                .build();

            // The event id is getMediaId() used as is, without the fallback to getId() that the
            // media id parameter uses.
            TvApplication.getInstance()
                    .getAnalytic()
                    .sendMediaEvent("media_is_playing", item.getMediaId(),
                            null, parameters);
        }

    /**
     * Invokes when new pop-up appear on the screen.
     * @param popUpId the id of pop-up.
     */
    public static void popupShown(String popUpId) {
        // Passes placeholder screen data, so the two-argument method always takes its branch with
        // data present.
        popupShown(popUpId, new AnalyticsData.Builder()
                                    .setScreenType(NULL)
                                    .setScreenId(NULL)
                                    .build());
    }

    /**
     * Invokes when new pop-up appear on the screen.
     * @param popUpId the id of pop-up.
     * @param analyticsData contains information about screen.
     */
    public static void popupShown(String popUpId, AnalyticsData analyticsData) {

        Logger.debug(TAG, "popupShown -> title: " + popUpId);
        if (analyticsData != null) {
            Parameters parameters = new Parameters.Builder()
                    .setScreenId(analyticsData.getScreenId())
                    .setScreenType(analyticsData.getScreenType())
                    .setUserId(getUserId())
                    .setSid(getSessionId())
                    .setPopupId(popUpId)
                    .build();

            TvApplication.getInstance()
                    .getAnalytic()
                    .sendEvent("popup_shown", parameters);
        } else {
            Parameters parameters = new Parameters.Builder()
                                                  .setUserId(getUserId())
                                                  .setSid(getSessionId())
                                                  .setScreenId(NULL)
                                                  .setScreenType(NULL)
                                                  .setPopupId(popUpId)
                                                  .build();

            TvApplication.getInstance()
                    .getAnalytic()
                    .sendEvent("popup_shown", parameters);
        }
    }



    /**
     * Invokes when a button of a pop-up is clicked.
     * @param popUp the title of pop-up.
     * @param result the result of the button press.
     */
    public static void popupClicked(String popUp, String result) {
        // Passes placeholder screen data, so the screen fields are sent as NULL and the result of
        // the click is still sent.
        popupClicked(popUp, new AnalyticsData.Builder()
                                            .setScreenType(NULL)
                                            .setScreenId(NULL)
                                            .build(), result);
    }

    /**
     * Invokes when a button of a pop-up is clicked.
     * @param popUp the title of pop-up.
     * @param analyticsData contains information about screen.
     * @param result the result of the button press.
     */
    public static void popupClicked(String popUp, AnalyticsData analyticsData, String result) {
        Logger.debug(TAG, "popupClicked -> title: " + popUp);
        if (analyticsData != null) {
            Parameters parameters = new Parameters.Builder()
                    .setScreenType(analyticsData.getScreenType())
                    .setScreenId(analyticsData.getScreenId())
                    .setSid(getSessionId())
                    .setUserId(getUserId())
                    .setResultOfClick(result)
                    .setPopupId(popUp)
                    .build();
            TvApplication.getInstance()
                    .getAnalytic()
                    .sendEvent("popup_clicked", parameters);
        } else {
            Parameters parameters = new Parameters.Builder()
                                                  .setSid(getSessionId())
                                                  .setUserId(getUserId())
                                                  .setScreenType(NULL)
                                                  .setScreenId(NULL)
                                                  .setResultOfClick(result)
                                                  .setPopupId(popUp)
                                                  .build();
            TvApplication.getInstance()
                    .getAnalytic()
                    .sendEvent("popup_clicked", parameters);
        }
    }

    /**
     * invokes when current screen ready to use. This is a mandatory event after each amsRequest and
     * responsible to notify about state of screen, that means that screen contains all items recieved
     * from the server and all images loaded to UI.
     * @param analyticsData {@link AnalyticsData} containing data about requested screen.
     * @param type the type of item played.
     * @param itemId the id of the item.
     * @param cached whether the data is cached.
     */
    public static void screenReady(AnalyticsData analyticsData, String type, String itemId, Boolean cached) {
        // Without screen data no screen_ready event is sent, and the stored request time is left
        // untouched.
        if (analyticsData == null) {
            return;
        }

        // Load time in seconds since the last screenRequest. For example, 1500 ms gives 1.5. If
        // screenRequest has not run yet, the start is 0.
        Parameters parameters = new Parameters.Builder()
                .setScreenId(analyticsData.getScreenId())
                .setIType(type)
                .setItemId(itemId)
                .setCached(cached)
                .setScreenType(analyticsData.getScreenType())
                .setSearchKeyword(analyticsData.getSearchKeyword())
                .setSid(getSessionId())
                .setScreenReadyTime((System.currentTimeMillis()
                        - timeForScreenRequest) / 1000.0)
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("screen_ready", parameters);
    }

    /**
     * Invokes when user clicks to an item in the UItem.
     * @param item the User clicked item
     * @param itemIndex the value sent as control id.
     */
    public static void userClick(Item item, String itemIndex) {
        Parameters parameters = new Parameters.Builder()
                .setScreenId(item.getId())
                .setScreenType(item.getLink())
                .setActionType("click")
                .setPosition(String.valueOf(item))
                .setControlId(itemIndex)
                .setSid(getSessionId())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("user_engagement", parameters);
    }

    /**
     * Invokes when user clicks to an item in the UItem.
     * @param analyticsData the information about screen.
     * @param itemId the id of the User clicked item.
     * @param itemIndex the index of the clicked item.
     */
    public static void userClick(AnalyticsData analyticsData, String itemId, int itemIndex) {
        Parameters parameters = new Parameters.Builder()
                .setScreenId(analyticsData.getScreenId())
                .setScreenType(analyticsData.getScreenType())
                .setActionType("click")
                .setPosition(String.valueOf(itemIndex))
                .setControlId(itemId)
                .setSearchKeyword(analyticsData.getSearchKeyword())
                .setSid(getSessionId())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("user_engagement", parameters);
    }

    /**
     * Notifies that an application has been opened.
     * @param appName ID of the  application above would be launched.
     */
    public static void openApp(String appName, AnalyticsData analyticsData) {
        if (analyticsData != null) {
            Parameters parameters = new Parameters.Builder()
                    .setAppName(appName)
                    .setScreenType(analyticsData.getScreenType())
                    .setScreenId(analyticsData.getScreenId())
                    .setExtAppName(appName)
                    .setSid(getSessionId())
                    .build();

            TvApplication.getInstance()
                    .getAnalytic()
                    .sendEvent("external_application_opened", parameters);
        } else {
            Parameters parameters = new Parameters.Builder()
                                                    .setAppName(appName)
                                                    .setScreenId(NULL)
                                                    .setScreenType(NULL)
                                                    .setExtAppName(appName)
                                                    .setSid(getSessionId())
                                                    .build();
            TvApplication.getInstance()
                    .getAnalytic()
                    .sendEvent("external_application_opened", parameters);
        }
    }

    /**
     * Sends when user share an item.
     * @param item the item to be shared.
     */
    public static void shareItem(Item item) {
        Parameters parameters = new Parameters.Builder()
                .setItemId(item.getId())
                .setIType(item.getType())
                .setSid(getSessionId())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("share_item", parameters);
    }

    /**
     * Invokes when user clicks on a button in a banner.
     * @param item the clicked banner item.
     */
    public static void bannerClick(Item item, AnalyticsData data) {
        if (data != null) {
            Parameters parameters = new Parameters.Builder()
                    .setSid(getSessionId())
                    .setIType(item.getType())
                    .setScreenId(data.getScreenId())
                    .setBannerId(item.getBannerId())
                    .setBannerTarget(item.getLink())
                    .setScreenType(data.getScreenType())
                    .build();

            TvApplication.getInstance()
                    .getAnalytic()
                    .sendEvent("banner_click", parameters);
        } else {
            Parameters parameters = new Parameters.Builder()
                                                  .setSid(getSessionId())
                                                  .setIType(item.getType())
                                                  .setScreenId(NULL)
                                                  .setScreenType(NULL)
                                                  .setBannerId(item.getBannerId())
                                                  .setBannerTarget(item.getLink())
                                                  .build();
            TvApplication.getInstance()
                    .getAnalytic()
                    .sendEvent("banner_click", parameters);
        }
    }

    /**
     * Invokes when User scroll the screen.
     * @param analyticsData the information about screen.
     * @param itemId the id of the User clicked item.
     * @param itemIndex the index of the clicked item.
     */
    public static void userScroll(AnalyticsData analyticsData, String itemId, int itemIndex) {
        Parameters parameters = new Parameters.Builder()
                .setScreenId(analyticsData.getScreenId())
                .setScreenType(analyticsData.getScreenType())
                .setActionType("scroll")
                .setPosition(String.valueOf(itemIndex))
                .setControlId(itemId)
                .setSid(getSessionId())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("user_engagement", parameters);
    }

    /**
     * Invokes when Application appears on the screen.
     */
    public static void appShown() {
        // A missing API server URL is sent as NULL. Most other events pass it on as it is.
        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setServer(ServiceLocator.getInstance()
                                         .getPreferences()
                                         .getApiServerUrl() == null ? NULL : ServiceLocator.getInstance()
                                                                                           .getPreferences()
                                                                                           .getApiServerUrl())
                .build();
        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("app_shown", parameters);
    }

    /**
     * Invokes when the Application hides from the screen.
     */
    public static void appHidden() {
        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .build();
        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("app_hidden", parameters);
    }

    /**
     * Invokes when the application handles an error on the application’s side.
     * @param  error contains information about error details.
     */
    public static void appError(String error) {
        // The same text is sent as both the error name and the error message, and NULL is used
        // when it is null.
        Parameters parameters = new Parameters.Builder()
                .setErrorName(error == null ? NULL : error)
                .setErrorMessage(error == null ? NULL : error)
                .setErrorDescription(NULL)
                .setErrorSource(NULL)
                .setSid(getSessionId())
                .build();
        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("app_error", parameters);
    }

    /**
     * Sends when item saved in bookmarks.
     * @param item the item that is saved.
     */
    public static void setFavorite(Item item, CMSDKTypes.ContentType contentType, AnalyticsData analyticsData) {
        if (analyticsData != null) {
            Parameters parameters = new Parameters.Builder()
                    .setSid(getSessionId())
                    .setItemId(item.getId())
                    .setScreenId(analyticsData.getScreenId())
                    .setScreenType(analyticsData.getScreenType())
                    .setIType(item.getType())
                    .build();

            TvApplication.getInstance()
                    .getAnalytic()
                    .sendEvent("favorite_item", parameters);
        } else {
            Parameters parameters = new Parameters.Builder()
                                                    .setSid(getSessionId())
                                                    .setItemId(item.getId())
                                                    .setScreenId(NULL)
                                                    .setScreenType(NULL)
                                                    .setIType(item.getType())
                                                    .build();
            TvApplication.getInstance()
                    .getAnalytic()
                    .sendEvent("favorite_item", parameters);
        }
    }

    /**
     * Sends when item removed from bookmarks.
     * @param item the item that is removed.
     */
    public static void setUnFavorite(Item item, CMSDKTypes.ContentType contentType, AnalyticsData analyticsData) {
        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setScreenId(analyticsData.getScreenId())
                .setScreenType(analyticsData.getScreenType())
                .setItemId(item.getId())
                .setIType(item.getType())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("unfavorite_item", parameters);
    }

    /**
     * Invokes when SDK  finishes initialization process and becomes is ready to run.
     */
    public static void appReady() {
        // Only this event and the ams events check for a missing analytics module before sending.
        if (TvApplication.getInstance()
                         .getAnalytic() != null) {

            Parameters parameters = new Parameters.Builder()
                    .setSid(getSessionId())
                    .setServer(ServiceLocator.getInstance()
                                             .getPreferences()
                                             .getApiServerUrl())
                    .build();

            TvApplication.getInstance()
                         .getAnalytic()
                         .sendEvent("app_ready", parameters);
        }
    }

    /**
     * Sends following the positive response from the server after requesting to play an item.
     * @param item the item which the server responded about.
     * @param cached whether the data is cached.
     * @param amsRequest info about the screen.
     */
    public static void playResponse(Item item, boolean cached, String amsRequest) {
        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setCached(cached)
                .setAmsUrl(amsRequest)
                .setItemId(item.getId())
                .setIType(item.getType())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("play_response", parameters);
    }

    /**
     * Sends after user clicks play item button or autoplay if it is set
     * @param item {@link Item} the User clicked item.
     * @param amsRequest the AMS url.
     */
    public static void playRequest(Item item, String amsRequest) {
        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setAmsUrl(amsRequest)
                .setItemId(item.getId())
                .setServer(ServiceLocator.getInstance()
                                         .getPreferences()
                                         .getApiServerUrl())
                .setIType(item.getType())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("play_request", parameters);
    }

    /**
     * Sends after user clicks play item button or autoplay if it is set
     * @param mediaId the User clicked item.
     */
    public static void playRequest(String mediaId) {
        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setMediaId(mediaId)
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("play_request", parameters);
    }

    /**
     * Sends when new video item starts to play by player.
     * @param item currently playing item.
     * @param bufferDuration the current position in ms.
     * @param type the type of the item.
     */

    public static void mediaPlay(Item item, long bufferDuration, CMSDKTypes.ContentType type) {
        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setPosition(String.valueOf(bufferDuration / 1000))
                .setAutoplay(AnalyticsDataHelper.getInstance().isAutoPlayed())
                .setIType(item.getType())
                .setCdn(getCdn(item))
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendMediaEvent("media_play",
                        String.valueOf(item.getIntId()), type, parameters);
    }

    /**
     * Sends when video item playback has stopped. For instance by manual STOP or by pressing PAUSE.
     * @param item currently paused item.
     * @param bufferDuration the current position in ms.
     * @param type the type of item.
     * @param bytes the current length of bytes.
     * @param bitrate the value of the bitrate.
     * @param bufferTime duration of the time spend for buffering.
     * @param currentStreamIndex the index of the current player stream.
     * @param isCastConnected boolean value whether the chromeCast is connected.
     * @param maxBitrate not used.
     * @param streamTime the duration of time spend for playing the video.
     * @param jump the total time spend by the operations.
     * @param actualMaxBitrate max value of bitrate.
     * @param manifestUrl manifest url of the media
     */

    public static void mediaPaused(Item item, long bufferDuration, CMSDKTypes.ContentType type,
                                   long bytes, long bitrate, double bufferTime,
                                   int currentStreamIndex, boolean isCastConnected, long maxBitrate,
                                   Double streamTime, int jump, long actualMaxBitrate, String manifestUrl) {
        // The current stream is sent 1-based, so index 0 becomes "1". The buffer ratio and the QOS
        // use the same guarded totals as mediaStop. streamTime is unboxed and must not be null.
        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setPosition(String.valueOf(bufferDuration / 1000))
                .setIType(item.getType())
                .setCdn(getCdn(item))
                .setAutoplay(AnalyticsDataHelper.getInstance().isAutoPlayed())
                .setStreamTime(streamTime)
                .setMediaSessionId(getUserId() + "_" + mediaSessionId)
                .setMediaId(item.getMediaId() != null ? item.getMediaId() : item.getId())
                .setBytes(bytes)
                .setBufferRatio(bufferTime / (streamTime + bufferTime == 0.0 ? 1 : (streamTime + bufferTime)))
                .setCurStream(String.valueOf(currentStreamIndex + 1))
                .setBufferTime(bufferTime)
                .setBitrate(bitrate / 1d)
                .setPlaybackUrl(manifestUrl)
                .setItemId(item.getId())
                .setStopCause("pause")
                .setSubscriptionStatus(ServiceLocator
                        .getInstance()
                        .getProductsManager()
                        .getSubscriptionStatus(item))
                .setJump(jump)
                .setActualMaxBitrate(actualMaxBitrate)
                .setDuration(bufferTime + streamTime)
                .setViewingDevice(isCastConnected ? "chromecast" : "self")
                .setQos(getQOS(bufferTime, streamTime, bitrate, actualMaxBitrate, jump))
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendMediaEvent("media_paused",
                        String.valueOf(item.getIntId()), type, parameters);

    }

    /**
     * Computes a quality-of-service score from 0 to 100: 50 points for the share of time spent
     * streaming rather than buffering, 30 for the bitrate relative to the maximum, and 20 that
     * shrink with the number of jumps. For example, bufferTime 2, streamTime 8, bitrate 3000,
     * maxBitrate 4000 and jump 2 give 0.8, 0.75 and 0.8, so 40 + 22.5 + 16 = 78.5, which rounds to
     * 79. The boxed parameters are unboxed, so none of them may be null.
     */
    private static Integer getQOS(Double bufferTime, Double streamTime, Long bitrate, Long maxBitrate, Integer jump) {
        Logger.debug("test", "getQOS \n bufferTime = " + String.valueOf(bufferTime) + " \n streamTime = " + String.valueOf(streamTime) +
                " \n bitrate = " + String.valueOf(bitrate)
                + " \n maxBbitrate = " + maxBitrate + " \n jump = " + jump);

        double bf = bufferTime + streamTime;
        double strmq = 0;
        double rgmp = 1;

        // When buffer time and stream time add up to zero, the inputs are replaced with 0 and 1.
        // This keeps the division below defined and makes the stream share count as full, so a
        // session with no recorded time scores the whole 50 points for that part.
        if (bf == 0.0) {
            bufferTime = 0.0;
            streamTime = 1.0;
        }
        // A zero maximum bitrate would make the ratio below divide by zero. Setting both values to
        // 1 gives a bitrate share of 1.
        if (maxBitrate == 0) {
            bitrate = 1L;
            maxBitrate = 1L;
        }

        // This reuses bf, which until now held the sum, to hold the streaming share. The clamps
        // that follow keep it within 0..1 even when negative times are passed in.
        bf = streamTime / (streamTime + bufferTime);

        if (bf > 1d) {
            bf = 1d;
        }
        if (bf < 0d) {
            bf = 0d;
        }

        // The min caps the share at 1 when the current bitrate is above the maximum. Only negative
        // bitrates can still reach the lower clamp.
        strmq = Math.min((double) bitrate / maxBitrate, 1);

        if (strmq > 1) {
            strmq = 1;
        }
        if (strmq < 0) {
            strmq = 0;
        }

        // Each jump costs a tenth of this part, and 10 or more jumps bring it to 0. For example, 3
        // jumps give 0.7. A negative jump count gives a value above 1, which the next check
        // clamps.
        rgmp = 1 - Math.min(10, jump) / 10d;
        if (rgmp > 1) {
            rgmp = 1;
        }
        if (rgmp < 0) {
            rgmp = 0;
        }


        // The weights add up to 100, so with every part clamped to 0..1 the rounded result already
        // stays within 0..100. Math.round rounds halves up, so 78.5 becomes 79.
        int result = (int) Math.round(50.0 * bf + 30.0 * strmq + 20.0 * rgmp);

        Logger.debug("test", "qos = " + result + " \n bf = " + bf + " \n  strmq = " + strmq + " \n rgmp = " + rgmp);

        if (result > 100) {
            result = 100;
        }
        if (result < 0) {
            result = 0;
        }

        return result;
    }

    /**
     * Sends after playback continues following the pause or when jumping to a new position.
     * @param item the item that is resumed.
     * @param bufferDuration the current position in ms.
     * @param type type of the item.
     * @param bytes the current length in bytes.
     * @param jump the duration spend for jumping to a new position.
     * @param bufferTime the duration spend for buffering of playback.
     * @param bitrate the current bitrate.
     * @param currentStreamIndex the index of the current stream
     * @param maxBitrateValue max value of bitrate.
     * @param minBitrate video's min bitrate.
     * @param vmsTag the streaming server id.
     */

    public static void mediaResume(Item item, long bufferDuration, CMSDKTypes.ContentType type,
                                   Long bytes, int jump, double bufferTime, long bitrate,
                                   int currentStreamIndex, long maxBitrateValue, long minBitrate, String vmsTag) {
        if (item == null) {
            return;
        }

        // A resume always reports stream time 0, buffer ratio 1.0 and QOS 0, whatever the actual
        // playback figures are.
        Parameters parameters = new Parameters.Builder()
                 .setSid(getSessionId())
                 .setPosition(String.valueOf(bufferDuration / 1000))
                 .setIType(item.getType())
                 .setCdn(getCdn(item))
                 .setAutoplay(AnalyticsDataHelper.getInstance().isAutoPlayed())
                 .setBytes(bytes)
                 .setJump(jump)
                 .setItemId(item.getId())
                 .setSubscriptionStatus(ServiceLocator.getInstance()
                                                      .getProductsManager()
                                                      .getSubscriptionStatus(item))
                 .setCurStream(String.valueOf(currentStreamIndex + 1))
                 .setMaxBitrate(String.valueOf(maxBitrateValue))
                 .setActualMaxBitrate(maxBitrateValue)
                 .setMinBitrate(String.valueOf(minBitrate))
                 .setStreamTime(0.0)
                 .setBufferRatio(1.0)
                 .setQos(0)
                 .setBitrate(bitrate / 1d)
                 .setStreamingServerId(vmsTag)
                 .setBufferTime(bufferTime)
                 .setMediaSessionId(getUserId() + "_" + mediaSessionId)
                 .setMediaId(item.getMediaId() != null ? item.getMediaId() : item.getId())
                 .build();

         TvApplication.getInstance()
                      .getAnalytic()
                      .sendMediaEvent("media_resumed",
                              String.valueOf(item.getIntId()), type, parameters);
    }

    /**
     * Sends during repositioning of player with pre-defined duration.
     * @param item the item before what seeking is going to be performed.
     * @param bufferDuration the target position in ms.
     * @param type type of the item.
     * @param fromTime video position at which the jump is started.
     */
    public static void mediaSeek(Item item, long bufferDuration, CMSDKTypes.ContentType type,
                                 String fromTime) {
        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setPosition(String.valueOf(bufferDuration / 1000))
                .setAutoplay(AnalyticsDataHelper.getInstance().isAutoPlayed())
                .setIType(item.getType())
                .setCdn(getCdn(item))
                .build();
        // A seek sends two events with the same event id. The first, media_seek, carries only the
        // basic fields. The second, seek, carries the from and to positions.
        TvApplication.getInstance()
                .getAnalytic()
                .sendMediaEvent("media_seek",
                        String.valueOf(item.getIntId()), type, parameters);


        // to_time keeps the milliseconds as a fraction, while position is truncated to whole
        // seconds. For example, 12345 ms gives to_time "12.345" and position "12".
        parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setItemId(item.getId())
                .setFromTime(fromTime)
                .setMediaSessionId(getUserId() + "_" + mediaSessionId)
                .setMediaId(item.getMediaId() == null ? item.getId() : item.getMediaId())
                .setPosition(String.valueOf(bufferDuration / 1000))
                .setAutoplay(AnalyticsDataHelper.getInstance().isAutoPlayed())
                .setIType(item.getType())
                .setSubscriptionStatus(ServiceLocator
                        .getInstance()
                        .getProductsManager()
                        .getSubscriptionStatus(item))
                .setToTime(String.valueOf(bufferDuration / 1000d))
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendMediaEvent("seek",
                        String.valueOf(item.getIntId()), type, parameters);

    }

    /**
     * Sends when error is occurred during playing multimedia.
     * @param item the item that is occurred the error.
     * @param error some error.
     */
    public static void playError(Item item, String error) {

        // A null error is named "error", while its message falls back to NULL.
        Parameters parameters = new Parameters.Builder()
                                              .setSid(getSessionId())
                                              .setItemId(item.getId())
                .setIType(item.getType())
                .setErrorName(error == null ? "error" : error)
                .setErrorMessage(error == null ? NULL : error)
                .setErrorDescription(NULL)
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("play_error", parameters);
    }

    /**
     * Sends when error is occurred during playing multimedia.
     * @param mediaId the id of media item.
     * @param error some error.
     */
    public static void playError(String mediaId, String error) {

        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setMediaId(mediaId)
                .setItemId(mediaId)
                .setErrorName(error == null ? "error" : error)
                .setErrorMessage(error == null ? NULL : error)
                .setErrorDescription(NULL)
                .build();
        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("play_error", parameters);
    }

    /**
     * Invokes by player when it hits the first frame.
     * @param item currently playing item.
     * @param bufferDuration the current position in ms.
     * @param type type in item.
     */
    public static void mediaStart(Item item, long bufferDuration, CMSDKTypes.ContentType type) {
        if (item == null) {
            return;
        }
        final String CONTEXT_USER = "user click";
        final String CONTEXT_AUTO = "auto played";

        // An autoplay flag always wins and gives "auto played". Otherwise the item's own context
        // is used, and "user click" is the default when the item has none.
        String itemContext = item.getContext() == null ? CONTEXT_USER : item.getContext();
        String context = AnalyticsDataHelper.getInstance().isAutoPlayed() ? CONTEXT_AUTO : itemContext;

        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setBytes(0L)
                .setStreamingServerId(item.getServer())
                .setAutoplay(AnalyticsDataHelper.getInstance().isAutoPlayed())

                .setPosition(String.valueOf(bufferDuration / 1000))
                .setIType(item.getType())
                .setMediaSessionId(getUserId() + "_" + mediaSessionId)
                .setMediaId(item.getMediaId() == null ? item.getId() : item.getMediaId())
                .setItemId(item.getId())
                .setCdn(getCdn(item))
                .setContext(context)
                .setSubscriptionStatus(ServiceLocator.getInstance()
                        .getProductsManager()
                        .getSubscriptionStatus(item))
                .build();

        TvApplication.getInstance().getAnalytic()
                .sendMediaEvent("media_start", String.valueOf(item.getIntId()), type, parameters);

    }

    /**
     * Sends "media_buffering_start" event
     */
    public static void mediaBufferingStart(Item item, CMSDKTypes.ContentType contentType, long bufferDuration) {

        // A start event is sent only when no buffering is already open, the throttle allows it,
        // and the position is not zero. Repeated start callbacks during one stall therefore
        // produce a single event, and buffering at position 0 is never reported.
        if (item == null || isBufferingStarted || !isAllowSendBuffering() || bufferDuration == 0) {
            return;
        }

        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setPosition(String.valueOf(bufferDuration / 1000))
                .setAutoplay(AnalyticsDataHelper.getInstance().isAutoPlayed())
                .setIType(item.getType())
                .setMediaSessionId(getUserId() + "_" + mediaSessionId)
                .setMediaId(item.getMediaId() == null ? item.getId() : item.getMediaId())
                .setItemId(item.getId())
                .setSubscriptionStatus(ServiceLocator.getInstance().getProductsManager().getSubscriptionStatus(item))
                .setCdn(getCdn(item))
                .build();

        TvApplication.getInstance().getAnalytic()
                .sendMediaEvent("media_buffering_start", String.valueOf(item.getIntId()), contentType, parameters);

        // Opens the buffering period so that later starts are ignored until mediaBufferingComplete
        // runs. Clearing the timestamp means the throttle is measured only from the next
        // completion.
        isBufferingStarted = true;
        bufferingTimeStamp = 0;
    }

    /**
     * Sends "media_buffering_completed" event
     */
    public static void mediaBufferingComplete(Item item, long bufferDuration, CMSDKTypes.ContentType contentType) {

        // A complete event needs a matching open start. A completion without a start, or one at
        // position 0, is dropped and leaves the throttle timestamp unchanged.
        if (item == null || !isBufferingStarted || bufferDuration == 0) {
            return;
        }

        Parameters parameters = new Parameters.Builder()
                .setAutoplay(AnalyticsDataHelper.getInstance().isAutoPlayed())
                .setSid(getSessionId())
                .setPosition(String.valueOf(bufferDuration / 1000))
                .setIType(item.getType())
                .setMediaSessionId(getUserId() + "_" + mediaSessionId)
                .setMediaId(item.getMediaId() == null ? item.getId() : item.getMediaId())
                .setItemId(item.getId())
                .setSubscriptionStatus(ServiceLocator.getInstance().getProductsManager().getSubscriptionStatus(item))
                .setCdn(getCdn(item))
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendMediaEvent("media_buffering_completed", String.valueOf(item.getIntId()), contentType, parameters);

        // Closes the buffering period and records when it ended. isAllowSendBuffering measures the
        // minimum gap between one completion and the next start from this moment.
        isBufferingStarted = false;
        bufferingTimeStamp = System.currentTimeMillis();
    }

    /**
     * Checks if 'media_buffering_start' event may be sent, i.e. enough time has passed since
     * the last completed buffering.
     */
    private static boolean isAllowSendBuffering() {
        // A start is allowed when no completion has been recorded yet, or when more than
        // BUFFERING_EVENT_MIN_DELAY ms have passed since the last one. For example, with a
        // completion at t, a start at t+3000 is suppressed and a start at t+5001 is sent. Exactly
        // 5000 ms is still suppressed.
        return bufferingTimeStamp == 0 || System.currentTimeMillis() - bufferingTimeStamp > BUFFERING_EVENT_MIN_DELAY;
    }

    /**
     * Invokes when player handles an error on its site.
     * @param item the item that caused an error during interaction with an user.
     * @param errorItem {@link ErrorItem} object containing information about the error.
     * @param type type of item.
     * @param bufferDuration the current position in ms.
     */

    public static void mediaError(Item item, ErrorItem errorItem, CMSDKTypes.ContentType type,
                                  long bufferDuration) {
        // A null item sends nothing. errorItem is dereferenced, so it must be non-null.
        if (item == null) {
            return;
        }

        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setErrorCode(errorItem.getErrorCode())
                .setErrorName(errorItem.getErrorName())
                .setAutoplay(AnalyticsDataHelper.getInstance().isAutoPlayed())

                .setErrorDescription(errorItem.getErrorDescription() == null ? NULL : errorItem.getErrorDescription())
                .setErrorSource(errorItem.getErrorSource())
                .setIType(item.getType())
                .setCdn(getCdn(item))
                .setItemId(item.getId())
                .setSubscriptionStatus(ServiceLocator
                        .getInstance()
                        .getProductsManager()
                        .getSubscriptionStatus(item))
                .setMediaId(item.getMediaId() != null ? item.getMediaId() : item.getId())
                .setMediaSessionId(getUserId() + "_" + mediaSessionId)
                .setStreamingServerId(item.getServer())
                .setServer(item.getServer())
                .setPosition(String.valueOf(bufferDuration / 1000))
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendMediaEvent("media_error", String.valueOf(item.getIntId()),
                        type, parameters);
    }

    /**
     * Converts a player error into an {@link ErrorItem}.
     * @param throwable the error itself.
     * @param type type of error.
     * @return the error in the form of ErrorItem.
     */
    public static ErrorItem getErrorItem(Throwable throwable, int type) {

        ErrorItem errorItem = new ErrorItem();
        // The error name is always the simple class name of the throwable, whatever the type.
        errorItem.setErrorName(throwable.getClass().getSimpleName());

        // Only the codes 0, 1, 2, 998 and 999 are mapped. Any other type leaves the error code and
        // source unset on the item.
        switch (type) {
            case 0:
                errorItem.setErrorCode(0);
                errorItem.setErrorSource("Player");
                break;

            case 1:
                errorItem.setErrorCode(1);
                errorItem.setErrorSource("Player");
                break;

            case 2:
                errorItem.setErrorCode(2);
                errorItem.setErrorSource("Player");
                break;

            case 998:
                errorItem.setErrorCode(998);
                errorItem.setErrorSource("CDN");
                break;

            case 999:
                errorItem.setErrorCode(999);
                errorItem.setErrorSource("Restreaming");
                break;
        }

        // The cause's message is preferred over the throwable's own message. When neither has one,
        // the description stays unset, and mediaError then sends NULL in its place.
        if (throwable.getCause() != null && throwable.getCause().getMessage() != null) {
            errorItem.setErrorDescription(throwable.getCause().getMessage());
        } else if (throwable.getMessage() != null) {
            errorItem.setErrorDescription(throwable.getMessage());
        }
        return errorItem;
    }



    /**
     * Sends upon cessation of playing a media.
     * Called once by one of playback items
     * @param item the item that is stopped to play.
     * @param bufferedDuration the current position in ms.
     * @param bitrate not used.
     * @param actualMaxBitrate the max bitrate to be evaluated during streaming.
     * @param bufferTime video's bufferisation time.
     * @param isCastConnected whether the chromecast is connected.
     * @param bufferRatio not used.
     * @param qos not used.
     * @param bytes length in bytes.
     * @param startTime the index of the current stream.
     * @param endTime not used.
     * @param streamTime2 stream time.
     * @param jump the number of jumps.
     * @param actualBitrate bitrate at the time of the event.
     * @param manifestUrl link to the manifest file
     * @param stopCause the reason of the stop.
     */
    public static void mediaStop(Item item, long bufferedDuration, long bitrate, long actualMaxBitrate,
                                 double bufferTime, boolean isCastConnected, double bufferRatio,
                                 double qos, long bytes, long startTime, long endTime,
                                 Double streamTime2, int jump, long actualBitrate, String manifestUrl,
                                 String stopCause) {

        if (item == null) {
            return;
        }

        // The buffer ratio is bufferTime divided by the total time, with a divisor of 1 when the
        // total is 0. For example, a buffer of 2 and a stream of 8 give 0.2. streamTime2 is
        // unboxed here, so it must not be null.
        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setPosition(String.valueOf(bufferedDuration / 1000))
                .setAutoplay(autoplayed)
                .setValueMax(actualMaxBitrate)
                .setIType(item.getType())
                .setBytes(bytes)
                .setBufferRatio((bufferTime / (streamTime2 + bufferTime == 0 ? 1 : (streamTime2 + bufferTime))))
                .setStreamTime(streamTime2)
                .setCdn(getCdn(item))
                .setBufferTime(bufferTime)
                .setMediaId(item.getMediaId() != null ? item.getMediaId() : item.getId())
                .setDuration(bufferTime + streamTime2)
                .setJump(jump)
                .setItemId(item.getId())
                .setViewingDevice(isCastConnected ? "chromeCast"
                        : "self")
                .setActualMaxBitrate(actualMaxBitrate)
                .setPlaybackUrl(manifestUrl)
                .setCurStream(String.valueOf(startTime + 1))
                .setStopCause(stopCause)
                .setBitrate(actualBitrate / 1d)
                .setSubscriptionStatus(ServiceLocator
                        .getInstance()
                        .getProductsManager()
                        .getSubscriptionStatus(item))
                .setMediaSessionId(getUserId() + "_" + mediaSessionId)
                .setStreamingServerId(item.getServer())
                .setQos(getQOS(bufferTime, streamTime2, actualBitrate, actualMaxBitrate, jump))
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendMediaEvent("media_stop",
                        String.valueOf(item.getIntId()),
                        CMSDKTypes.ContentType.film, parameters);

        // Cleared after the event has been built, so the stop event that clears the flag still
        // carries its earlier value.
        autoplayed = false;
    }

    /**
     * Invokes when AMS request for item info is still pending.
     * @param item the item which AMS request was sent about.
     */
    public static void metaRequest(Item item) {
        // The event id falls back to the item id when there is no media id. The media id parameter
        // uses the same fallback.
        String mediaId = item.getMediaId() != null ? item.getMediaId() : item.getId();

        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setMediaSessionId(getUserId() + "_" + mediaSessionId)
                .setMediaId(item.getMediaId() != null ? item.getMediaId() : item.getId())
                .setItemId(item.getId())
                .setSubscriptionStatus(ServiceLocator.getInstance().getProductsManager().getSubscriptionStatus(item))
                .setAutoplay(AnalyticsDataHelper.getInstance().isAutoPlayed())
                .setIType(item.getType())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendMediaEvent("meta_request",
                        mediaId,
                        CMSDKTypes.ContentType.film, parameters);
    }

    /**
     * Sends after successful response from metadata on AMS request about an item.
     * @param item the item needing metadata.
     */
    public static void metaResponse(Item item) {
        String mediaId = item.getMediaId() != null ? item.getMediaId() : item.getId();

        // Only this event replaces a null media session suffix, using the current time in ms.
        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setAutoplay(AnalyticsDataHelper.getInstance().isAutoPlayed())
                .setMediaSessionId(getUserId() + "_" + (mediaSessionId == null ? System.currentTimeMillis() : mediaSessionId))
                .setMediaId(item.getMediaId() != null ? item.getMediaId() : item.getId())
                .setSubscriptionStatus(ServiceLocator.getInstance().getProductsManager().getSubscriptionStatus(item))
                .setItemId(item.getId())
                .setIType(item.getType())
                .setScreenId(item.getId())
                .setScreenType(item.getType())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendMediaEvent("meta_response",
                        mediaId,
                        CMSDKTypes.ContentType.film, parameters);
    }

    /**
     * Sends after metadata has responded on AMS request for an item with error information.
     * @param item the item needing metadata.
     * @param error description of the error occurred.
     */
    public static void metaError(Item item, String error) {
        String mediaId = item.getMediaId() != null ? item.getMediaId() : item.getId();

        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setMediaSessionId(getUserId() + "_" + mediaSessionId)
                .setMediaId(item.getMediaId() != null ? item.getMediaId() : item.getId())
                .setItemId(item.getId())
                .setSubscriptionStatus(ServiceLocator
                        .getInstance()
                        .getProductsManager()
                        .getSubscriptionStatus(item))
                .setAutoplay(AnalyticsDataHelper.getInstance().isAutoPlayed())

                .setErrorName(error == null ? NULL : error)
                .setErrorSource(NULL)
                .setErrorMessage(error == null ? NULL : error)
                .setErrorDescription(NULL)
                .setIType(item.getType())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendMediaEvent("meta_error",
                        mediaId,
                        CMSDKTypes.ContentType.film, parameters);
    }

    /**
     * Sends when user tries to play premium content.
     * @param item the item to be played.
     * @param result the result of the attempt.
     */
    public static void tryPlayPremium(Item item, String result, AnalyticsData analyticsData) {

        // Missing screen data is reported as "Unknown" here rather than as NULL. The result is
        // sent both as the result and as the product offer result.
        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setItemId(item.getId())
                .setResult(result)
                .setScreenType(analyticsData != null ? analyticsData.getScreenType() : "Unknown")
                .setScreenId(analyticsData != null ? analyticsData.getScreenId() : "Unknown")

                .setProductOfferResult(result)
                .setIType(item.getType())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("try_play_premium", parameters);
    }

    /**
     * Responsible for displaying current state of operating system.
     * @param freeMemory current buffer size.
     */
    public static void systemStatus(float freeMemory) {
        // The free memory value is sent in the buffer size field.
        Parameters parameters = new Parameters.Builder()
                .setBufferSize(freeMemory)
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("sys_status", parameters);
    }

    /**
     * Notifies that tracking has started.
     * @param startPosition the video position from which it is started playing.
     */

    public static void startTrackingEvent(long startPosition) {
        Logger.debug(TAG, "startTrackingEvent=" + startPosition);
        ServiceLocator.getInstance()
                .getUserData()
                .startTrackingPlayer(startPosition);
    }

    /**
     * Notifies about termination of playing the item.
     * @param duration the duration the method is executed.
     * @param startPosition start position of the video player.
     * @param playbackSuccess whether the playback was successful.
     * @param playbackInfo {@link PlaybackInfo} object containing the info about played item.
     */

    public static void stopTrackingEvent(long duration, long startPosition, boolean playbackSuccess,
                                         PlaybackInfo playbackInfo) {
        Logger.debug(TAG, "stopTrackingEvent:duration=" + duration + ", position=" + startPosition);

        // playbackInfo is dereferenced for every field, so it must be non-null.
        ServiceLocator.getInstance()
                .getUserData()
                .stopTrackingPlayer(duration, startPosition, playbackSuccess,
                        new Parameters.Builder()
                                .setAudioLanguage(playbackInfo.getAudioLanguage())
                                .setPlaybackUrl(playbackInfo.getVideoUrl())
                                .setTotalTraffic(playbackInfo.getTotalTraffic())
                                .setAutoplay(playbackInfo.getAutoplay())
                                .setPrecached(playbackInfo.getPrecached())
                                .setViewingDevice(playbackInfo.getViewingDevice())
                                .setBufferingNumber(String.valueOf(playbackInfo.getBufferingNumber()))
                                .setBufferingTime(String.valueOf(playbackInfo.getBufferingTime()))
                                .setValueMax(playbackInfo.getMaxBitrate())
                                .setLastBitrate(String.valueOf(playbackInfo.getLastBitrate()))
                                .setBitrateSwitches(playbackInfo.getBitrateSwitches())
                                .setFirstByteTime(String.valueOf(playbackInfo.getFirstByteTime()))
                                .setFirstFrameTime(String.valueOf(playbackInfo.getFirstFrameTime()))
                                .build());
    }

    /**
     * Sent messages that update information about the event started by startTrackingEvent.
     * @param duration the duration of tracking update.
     * @param startPosition start position of playback.
     */

    public static void updateTrackingEvent(long duration, long startPosition) {
        Logger.debug(TAG, "updateTrackingEvent:duration=" + duration + ", position=" + startPosition);
        ServiceLocator.getInstance()
                .getUserData()
                .updateTrackingPlayer(duration, startPosition);
    }

    /**
     * Initializes the state of the player using the supplied parameters and set the update interval
     * of player's progress status.
     * @param item the played item to be initialized.
     * @param playbackInfo {@link PlaybackInfo} info containing data about playback.
     */
    public static void initializePlayerState(Item item, PlaybackInfo playbackInfo) {
        // A null item sends nothing. playbackInfo must be non-null because every one of its fields
        // is read.
        if (item == null) {
            return;
        }

        Parameters parameters = new Parameters.Builder()
                .setIType(item.getType())
                .setSid(getSessionId())
                .setServer(item.getServer())
                .setCdn(getCdn(item))

                .setAudioLanguage(playbackInfo.getAudioLanguage())
                .setPlaybackUrl(playbackInfo.getVideoUrl())
                .setTotalTraffic(playbackInfo.getTotalTraffic())
                .setViewingDevice(playbackInfo.getViewingDevice())
                .setAutoplay(playbackInfo.getAutoplay())
                .setPrecached(playbackInfo.getPrecached())
                .setBufferingNumber(String.valueOf(playbackInfo.getBufferingNumber()))
                .setBufferingTime(String.valueOf(playbackInfo.getBufferingTime()))
                .setValueMax(playbackInfo.getMaxBitrate())
                .setLastBitrate(String.valueOf(playbackInfo.getLastBitrate()))
                .setBitrateSwitches(playbackInfo.getBitrateSwitches())
                .setFirstByteTime(String.valueOf(playbackInfo.getFirstByteTime()))
                .setFirstFrameTime(String.valueOf(playbackInfo.getFirstFrameTime()))

                .build();

        // for linear
        int intervalSec = (item.getType().equals("item_live") || item.getType().equals("item_live_virtual")) ? 0 : 60;

        // Live and live-virtual items get an update interval of 0 seconds and every other type
        // gets 60. item.getType() must be non-null because equals is called on it.
        ServiceLocator.getInstance()
                .getUserData()
                .initAdditionalPlayerState(String.valueOf(item.getIntId()), parameters, intervalSec);
    }

    /**
     * Invokes when user plays item with one of the offers or products; sends one event
     * for each id in the list.
     * @param item the played free or premium item.
     * @param offerOrProductId offer or product ids through which the item was played.
     * @param type the content type.
     * @param checkedState true if the ids are product ids, false if they are offer ids.
     */
    public static void productOfferPlayedOn(Item item, List<String> offerOrProductId,
                                            CMSDKTypes.ContentType type,
                                            boolean checkedState) {
        if (offerOrProductId == null) {
            return;
        }
        // Sends one event per id, so an empty list sends nothing. The same item type and user go
        // with every event.
        for (final String offerProduct : offerOrProductId) {
            Logger.debug(TAG, "productOfferPlayedOn -> item id: " + item.getId()
                    + ", played with offer/product: " + offerProduct);
            // Exactly one of product id and offer id carries the value, and the other gets NULL.
            // checkedState true marks the value as a product id.
            Parameters parameters = new Parameters.Builder()
                    .setSid(getSessionId())
                    .setUserId(getUserId())
                    .setProductId(checkedState ? offerProduct : NULL)
                    .setOfferId(checkedState ? NULL : offerProduct)
                    .setIType(item.getType())
                    .setServer(ServiceLocator.getInstance()
                            .getPreferences()
                            .getApiServerUrl())
                    .build();

            TvApplication.getInstance()
                    .getAnalytic()
                    .sendEvent("product_offer_played_on", parameters);
        }

    }

        /**
     * Sends after successful purchase of item through one of the offers.
     * @param item the purchased item.
     * @param purchaseId the resulting purchase transaction id.
     * @param productName the name of bought product.
     * @param productId the id of bought product.
     */
    public static void purchase(Item item,
                                AnalyticsData analyticsData,
                                String purchaseId,
                                String productName,
                                String productId) {

        Parameters parameters = new Parameters.Builder()
                .setScreenId(analyticsData.getScreenId())
                .setScreenType(analyticsData.getScreenType())
                .setItemId(item.getId())
                .setIType(item.getType())
                .setPurchaseId(purchaseId)
                .setProductName(productName)
                .setProductId(productId)
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("purchase", parameters);
    }

       /**
     * Invokes when user get access to new produced item.
     * Responsible to inform application about updated products list.
     * @param productOfferResult the state of the product offer.
     * @param ignored1 unused param
     * @param ignored2 unused param
     * @param oldProducts previous list of product .
     * @param newProducts updated list of product.
     * @param sessionId id of the session in which updates occurs.
     */
    public static void productsUpdated(String productOfferResult,
                                       String ignored1,
                                       String ignored2,
                                       Map<String, Product> oldProducts,
                                       Map<String, Product> newProducts,
                                       String sessionId) {

        // Either map being null sends nothing. Two empty maps lead to the early return below.
        if (oldProducts == null || newProducts == null) {
            return;
        }

        // Builds a JSON-like array of the keys in newProducts that are missing from oldProducts.
        // Each key is quoted and followed by a comma. For example, old {a, b} and new {b, c} give
        // ["c"]. Key order follows the map's iteration order.
        StringBuilder addedProducts = new StringBuilder("[");
        for (final String key : newProducts.keySet()) {
            if (!oldProducts.containsKey(key)) {
                addedProducts.append("\"").append(key).append("\"").append(",");
            }
        }

        // Drops the trailing comma left by the last key. When no key was added, the last character
        // is the opening bracket and nothing is removed.
        if (addedProducts.charAt(addedProducts.length() - 1) == ',') {
            addedProducts.deleteCharAt(addedProducts.length() - 1);
        }
        addedProducts.append("]");

        StringBuilder removedProducts = new StringBuilder("[");
        for (final String key : oldProducts.keySet()) {
            if (!newProducts.containsKey(key)) {
                removedProducts.append("\"").append(key).append("\"").append(",");
            }
        }

        if (removedProducts.charAt(removedProducts.length() - 1) == ',') {
            removedProducts.deleteCharAt(removedProducts.length() - 1);
        }
        removedProducts.append("]");

        Logger.debug(TAG, "products_updated: new products: " + addedProducts.toString() +
                "removed products: " + removedProducts.toString());

        // An empty list is just "[]", with length 2. Any list holding a key is at least 4
        // characters long, so the event is skipped only when nothing was added and nothing was
        // removed.
        if (addedProducts.length() < 3 && removedProducts.length() < 3) {
            return;
        }

        Parameters parameters = new Parameters.Builder()
                .setProductOfferResult(productOfferResult)
                .setStoreServer(STORE_SERVER)
                .setSessionId(sessionId)
                .setAddedProducts("not_string" + addedProducts.toString())
                .setDeletedProducts("not_string" + removedProducts.toString())
                .build();

        TvApplication.getInstance().getAnalytic().sendEvent("products_updated", parameters);

    }

    /**
     * Sends 'item_related' event.
     * @param analyticsData the information about screen.
     * @param position the index of the related item.
     * @param item the related item.
     * @param method the method by which the related item was chosen.
     */
    public static void itemRelated(AnalyticsData analyticsData, int position, Item item, String method) {
        // The related position is sent 1-based, so index 0 becomes "1".
        Parameters parameters = new Parameters.Builder()
                .setScreenId(analyticsData.getScreenId())
                .setScreenType(analyticsData.getScreenType())
                .setIType(item.getType())
                .setSessionId(getSessionId())
                .setRelatedItemId(item.getId())
                .setRelatedPosition(String.valueOf(position + 1))
                .setRelatedMethod(method)
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("item_related", parameters);
    }

    /**
     * Sends when ran the search by user actions.
     * @param query the string which was used as query for the search.
     * @param analyticsData the information about screen.
     */
    public static void search(String query, AnalyticsData analyticsData) {
        if (analyticsData != null) {
            Parameters parameters = new Parameters.Builder()
                    .setSearchKeyword(query)
                    .setResultOfClick("direct_search")
                    .setSessionId(getSessionId())
                    .setScreenId(analyticsData.getScreenId())
                    .setScreenType(analyticsData.getScreenType())
                    .build();

            TvApplication.getInstance()
                    .getAnalytic()
                    .sendEvent("search", parameters);
        } else {
            Parameters parameters = new Parameters.Builder()
                                                  .setSearchKeyword(query)
                                                  .setResultOfClick("direct_search")
                                                  .setSessionId(getSessionId())
                                                  .setScreenId(NULL)
                                                  .setScreenType(NULL)
                                                  .build();

            TvApplication.getInstance()
                    .getAnalytic()
                    .sendEvent("search", parameters);
        }
    }

    /**
     * Sends then login request has been sent.
     * @param loginType type of login
     */
    public static void authSent(String loginType) {
        // Every Throwable here is swallowed, so a failure during the auth_sent event never reaches
        // the login flow.
        try {
            Parameters parameters = new Parameters.Builder()
                    .setSid(getSessionId())
                    .setLoginType(loginType)
                    .setServer(ServiceLocator.getInstance().getPreferences().getApiServerUrl())
                    .build();

            TvApplication.getInstance()
                    .getAnalytic()
                    .sendEvent("auth_sent", parameters);
        } catch (Throwable ignored) {

        }
    }

    /**
     * Sends in user login succeeded.
     * @param loginType type of login
     */
    public static void authOk(String loginType) {
        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setLoginType(loginType)
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("auth_ok", parameters);
    }

    public static void authError(String error, String loginType) {
        Parameters parameters = new Parameters.Builder()
                .setErrorDescription(NULL)
                .setErrorName(error == null ? NULL : error)
                .setLoginType(loginType)
                .setErrorSource(NULL)
                .setServer(ServiceLocator.getInstance()
                        .getPreferences()
                        .getApiServerUrl())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("auth_error", parameters);
    }

    /**
     * Sends when watching history and preferences send data to server.
     */
    public static void syncSent() {
        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("sync_sent", parameters);
    }

    /**
     * Sends in case of an error happened during the data sync.
     * @param error description of error occurred.
     * @param info the value sent as user id.
     */
    public static void syncFailed(String error, String info) {
        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setErrorDescription(NULL)
                .setUserId(info)
                .setErrorSource(NULL)
                .setErrorName(error)
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("sync_error", parameters);
    }

    /**
     * Sends when the data sync succeeded.
     */
    public static void syncOk() {
        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .build();
        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("sync_ok", parameters);
    }

    /**
     * Invokes when user trying to login into the fungus service.
     */
    public static void fungusLoginAttempt() {
        Parameters parameters = new Parameters.Builder()
                .setServer(ServiceLocator.getInstance()
                        .getPreferences()
                        .getApiServerUrl())
                .setSid(getSessionId())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("fungus_login_attempt", parameters);
    }

    /**
     * Invokes after successful login with fungus service.
     * @param username the fungus user name.
     */
    public static void fungusLoginSuccess(String username) {
        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setServer(ServiceLocator.getInstance()
                        .getPreferences()
                        .getApiServerUrl())
                .setFungusUsername(username)
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("fungus_login_success", parameters);
    }

    /**
     * Invokes when user changes the language of audio.
     * @param item the played item during changing occurs.
     * @param currentAudio the value of the current audio language from where is overridden.
     * @param overrideLanguage the value of new audio language.
     * @param bufferDuration the duration of the playing item.
     */
    public static void overrideAudio(Item item, String currentAudio, String overrideLanguage,
                                     long bufferDuration) {
        if (item == null) {
            return;
        }

        // Both languages are needed before an event is sent. Only the current one is lowercased
        // before the ISO3 lookup.
        if (currentAudio != null && overrideLanguage != null) {
            Parameters parameters = new Parameters.Builder()
                    .setSid(getSessionId())
                    .setCurAudioLang(LanguageHelper.getLanguageISO3(currentAudio.toLowerCase(Locale.ROOT)))
                    .setItemId(item.getId())
                    .setTarAudioLang(LanguageHelper.getLanguageISO3(overrideLanguage))
                    .setSubscriptionStatus(ServiceLocator
                            .getInstance()
                            .getProductsManager()
                            .getSubscriptionStatus(item))
                    .setAutoplay(AnalyticsDataHelper.getInstance().isAutoPlayed())

                    .setMediaId(item.getMediaId() == null ? item.getId() : item.getMediaId())
                    .setIType(item.getType())
                    .setMediaSessionId(getUserId() + "_" + mediaSessionId)
                    .build();

            TvApplication.getInstance()
                    .getAnalytic()
                    .sendMediaEvent("media_switch_audio",
                            String.valueOf(item.getIntId()), CMSDKTypes.ContentType.film, parameters);
        }
    }

    /**
     * Invokes when user changing the quality of video.
     * @param item the playing item which called the playback.
     * @param currentBitrateValue the value of the current bitrate from which the user switching.
     * @param targetBitrateValue the value of the target bitrate to which the user switching.
     * @param valueMax the max value of the bitrate.
     * @param bufferDuration the duration of the buffered video.
     */
    public static void overrideVideo(Item item, long currentBitrateValue,
                                     long targetBitrateValue, long valueMax, long bufferDuration) {

        // Any negative bitrate value drops the event, while zero is still sent.
        if (item == null || currentBitrateValue < 0 || targetBitrateValue < 0 || valueMax < 0) {
            return;
        }
        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setItemId(item.getId())
                .setMediaSessionId(getUserId() + "_" + mediaSessionId)
                .setMediaId(item.getMediaId() == null ? item.getId() : item.getMediaId())
                .setCurBitrate(String.valueOf(currentBitrateValue))
                .setTarBitrate(String.valueOf(targetBitrateValue))
                .setSubscriptionStatus(ServiceLocator.getInstance()
                        .getProductsManager()
                        .getSubscriptionStatus(item))
                .setAutoplay(AnalyticsDataHelper.getInstance().isAutoPlayed())

                .setValueOld(String.valueOf(currentBitrateValue))
                .setValueNew(String.valueOf(targetBitrateValue))
                .setValueMax(valueMax)
                .setIType(item.getType())
                .setCdn(getCdn(item))
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendMediaEvent("media_switch_video",
                        String.valueOf(item.getIntId()),
                        CMSDKTypes.ContentType.film, parameters);
    }

    /**
     * Invokes when user wants to override the subtitles.
     * @param item the item which is played from which the subtitles change occurs.
     * @param from subtitles' language from which us overriding to subtitles' language to which.
     * @param to the subtitles' language to which us overriding subtitles' language from.
     * @param bufferDuration the current position in ms.
     */
    public static void overrideSubtitles(Item item, String from, String to,
                                         long bufferDuration) {
        if (item == null) {
            return;
        }
        // from must be non-null because it is dereferenced. Switching between the same language in
        // any letter case sends no event, while a null target never counts as the same.
        if (from.equalsIgnoreCase(to)) {
            return;
        }

        Parameters parameters = new Parameters.Builder()
                .setSid(getSessionId())
                .setItemId(item.getId())
                .setMediaId(item.getMediaId() == null ? item.getId() : item.getMediaId())
                .setCurSubtitleLang(LanguageHelper.getLanguageISO3(from))
                .setAutoplay(AnalyticsDataHelper.getInstance().isAutoPlayed())
                .setTarSubtitleLang(LanguageHelper.getLanguageISO3(to))
                .setSubscriptionStatus(ServiceLocator
                        .getInstance()
                        .getProductsManager()
                        .getSubscriptionStatus(item))
                .setPosition(String.valueOf(bufferDuration / 1000))
                .setIType(item.getType())
                .setMediaSessionId(getUserId() + "_" + mediaSessionId)
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendMediaEvent("media_switch_subtitles",
                        String.valueOf(item.getIntId()),
                        CMSDKTypes.ContentType.film, parameters);
    }

    private static String getCdn(Item item) {
        String cdn = null;
        try {

            String videoLink = item.getVideoLink();
            String metadataLink = item.getMetadataLink();
            if (videoLink == null) {
                // Takes the "cdn" query parameter from the video link, or from the metadata link
                // when there is no video link. A link without that parameter yields null.
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(metadataLink);
                cdn = sanitizer.getValue("cdn");

            } else {
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(videoLink);
                cdn = sanitizer.getValue("cdn");

            }
        } catch (Exception e) {
            // Any failure while reading the links is printed and the cdn stays null, so events are
            // still sent without it.
            e.printStackTrace();
        }

        return cdn;
    }

    public static void chu(Item item, int currentStreamIndex, long bytes, double bufferedDuration,
                           CMSDKTypes.ContentType type, long startTime, double streamTime, int jump,
                           long maxBitrateId, Long endTime, long bitrate) {

        Logger.debug(TAG, "bufferedDuration = " + bufferedDuration + " streamTime = " + streamTime + " maxBitrate = " + maxBitrateId);
        if (item == null) {
            Logger.debug(TAG, "evn =chu");
            return;
        }

        // Here bufferedDuration is the buffering time in the same unit as streamTime, not a
        // playback position. Their sum is reported as the duration.
        double totalDuration = bufferedDuration + streamTime;

        // divisor for the buffer ratio, never zero
        double ratioDuration = totalDuration;
        // Divisor for the buffer ratio, replaced with 1 when the total is 0. The duration above
        // keeps the unguarded sum.
        if (ratioDuration == 0) {
            ratioDuration = 1;
        }
        // The position comes from endTime in whole seconds. endTime is unboxed here, so it must be
        // non-null.
        Parameters parameters = new Parameters.Builder()
                .setBitrate(bitrate / 1d)
                .setBytes(bytes)
                .setStreamTime(streamTime)
                .setAutoplay(AnalyticsDataHelper.getInstance().isAutoPlayed())
                .setBufferTime(bufferedDuration / 1d)
                .setMediaSessionId(getUserId() + "_" + mediaSessionId)
                .setMediaId(item.getMediaId() == null ? item.getId() : item.getMediaId())
                .setSessionId(getSessionId())
                .setBufferTime(bufferedDuration < 0 ? 0 : bufferedDuration)
                .setDuration(totalDuration)
                .setCdn(getCdn(item))
                .setCurStream(String.valueOf(currentStreamIndex + 1))
                .setIType(item.getType())
                .setItemId(item.getId())
                .setJump(jump)
                .setSubscriptionStatus(ServiceLocator
                        .getInstance()
                        .getProductsManager()
                        .getSubscriptionStatus(item))
                .setStreamingServerId(item.getServer())

                .setPosition(String.valueOf(endTime / 1000))
                .setActualMaxBitrate(maxBitrateId)
                .setBufferRatio((bufferedDuration / ratioDuration))
                .setQos(getQOS(bufferedDuration, streamTime, bitrate, maxBitrateId, jump))
                .build();

        // As in mediaIsPlaying, the event id is getMediaId() without the fallback to getId().
        TvApplication.getInstance()
                .getAnalytic()
                .sendMediaEvent("chu", item.getMediaId(), type, parameters);
    }
    /**
     * Sends after start request for contests to the VMS.
     * @param vmsTag the API url
     */
    public static void amsRequest(String vmsTag) {
        // Passes placeholder screen data, so the two-argument method always takes its branch with
        // data present.
        amsRequest(vmsTag, new AnalyticsData.Builder().setScreenId(NULL)
                .setScreenType(NULL)
                .build());
    }

    /**
     * Sends after start request for contests to the VMS.
     * @param vmsTag the API url
     */
    public static void amsRequest(String vmsTag, AnalyticsData analyticsData) {
        // With no analytics module, nothing is sent and no parameters are built.
        if (TvApplication.getInstance().getAnalytic() != null) {
            if (analyticsData != null) {
                // On this branch any exception while building or sending is swallowed, so a failed
                // ams_request never reaches the caller.
                try {
                    Parameters parameters = new Parameters.Builder()
                            .setSessionId(getSessionId())
                            .setAmsUrl(vmsTag)
                            .setUserId(getUserId())
                            .setServer(ServiceLocator.getInstance()
                                    .getPreferences()
                                    .getApiServerUrl())
                            .setScreenId(analyticsData.getScreenId() == null
                                    ? NULL : analyticsData.getScreenId())
                            .setScreenType(analyticsData.getScreenType() != null
                                    ? analyticsData.getScreenType() : NULL)
                            .build();

                    TvApplication.getInstance()
                            .getAnalytic()
                            .sendEvent("ams_request", parameters);
                } catch (Exception ignored) {
                }
            } else {
                Parameters parameters = new Parameters.Builder()
                        .setSessionId(getSessionId())
                        .setServer(ServiceLocator.getInstance()
                                .getPreferences()
                                .getApiServerUrl())
                        .setScreenType(NULL)
                        .setScreenId(NULL)
                        .setAmsUrl(vmsTag)
                        .build();

                TvApplication.getInstance()
                        .getAnalytic()
                        .sendEvent("ams_request", parameters);
            }
        }
    }

    /**
     * Sends after taking the response regarding to event started by amsRequest().
     * @param duration duration of data retrieving
     * @param fromCache boolean value which shows that the data got from cache
     * @param amsVmsTag the API url
     */
    public static void amsResponse(long duration, boolean fromCache, String amsVmsTag) {
        // Passes placeholder screen data, so the four-argument method always takes its branch with
        // data present.
        amsResponse(duration, fromCache, amsVmsTag, new AnalyticsData.Builder()
                .setScreenId(NULL)
                .setScreenType(NULL)
                .build());
    }

    /**
     * Sends after taking the response regarding to event started by amsRequest().
     * @param duration duration of data retrieving
     * @param fromCache boolean value which shows that the data got from cache
     * @param amsVmsTag the API url
     */
    public static void amsResponse(long duration, boolean fromCache, String amsVmsTag, AnalyticsData analyticsData) {
        // With no analytics module, nothing is sent.
        if (TvApplication.getInstance().getAnalytic() != null) {

            if (analyticsData != null) {
                // The duration is sent as a double with its value unchanged, for example 250
                // becomes 250.0.
                Parameters parameters = new Parameters.Builder()
                        .setDuration(duration / 1d)
                        .setCached(fromCache)
                        .setAmsUrl(amsVmsTag)
                        .setServer(ServiceLocator.getInstance()
                                .getPreferences()
                                .getApiServerUrl())
                        .setScreenType(analyticsData.getScreenType() == null
                                ? NULL : analyticsData.getScreenType())
                        .setScreenId(analyticsData.getScreenId() != null
                                ? analyticsData.getScreenId() : NULL)
                        .setSessionId(getSessionId())
                        .build();

                TvApplication.getInstance()
                        .getAnalytic()
                        .sendEvent("ams_response", parameters);
            } else {
                Parameters parameters = new Parameters.Builder()
                        .setDuration(duration / 1d)
                        .setCached(fromCache)
                        .setServer(ServiceLocator.getInstance()
                                .getPreferences()
                                .getApiServerUrl())
                        .setAmsUrl(amsVmsTag)
                        .setScreenType(NULL)
                        .setScreenId(NULL)
                        .setSessionId(getSessionId())
                        .build();

                TvApplication.getInstance()
                        .getAnalytic()
                        .sendEvent("ams_response", parameters);
            }
        }
    }

    /**
     * Invokes when new version of application is installed.
     * @param oldVersion the last version code before the new update is installed.
     */
    public static void upgrade(String oldVersion) {
        Parameters parameters = new Parameters.Builder()
                .setOldVersion(oldVersion)
                .setSessionId(getSessionId())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("upgrade", parameters);

    }

    /**
     * Invokes when Application started on first time.
     */
    public static void firstRun() {
        Parameters parameters = new Parameters.Builder()
                .setSessionId(getSessionId())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("first_run", parameters);
    }

    /**
     * Sends when user opens the inbox.
     */
    public static void inboxOpen() {
        Parameters parameters = new Parameters.Builder()
                .setUserAction("open")
                .setSid(getSessionId())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("in_box_open", parameters);
    }

    /**
     * Sends then new push notification received.
     * @param audienceId the audience id which the notification was targeted.
     * @param campaignId the campaign generated the notification.
     * @param messageId related message id.
     * @param distribution the MKT platform.
     */
    public static void notificationReceived(String audienceId, String campaignId,
                                            String messageId, String distribution) {

        // A present audience id gets the "string_" prefix, and null is passed on as is.
        Parameters parameters = new Parameters.Builder()
                .setMKTAudience(audienceId != null ? "string_" + audienceId : audienceId)
                .setMKTCampaignId(campaignId)
                .setMKTDistribution(distribution)
                .setMKTMessageId(messageId)
                .setSid(getSessionId())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("notification_received", parameters);
    }

    /**
     * Sends when user acts on a push notification.
     * @param audienceId the audience id which the notification was targeted.
     * @param campaignId the campaign generated the notification.
     * @param messageId related message id.
     * @param distribution the MKT platform.
     * @param userAction describes what happened to the notification.
     * @param typeTarget describes where is the source data of notification.
     * @param idTarget describes the id of data source of notification.
     * @param result the result of the action.
     */

    public static void notificationAction(String audienceId, String campaignId, String messageId,
                                          String distribution, String userAction,
                                          String typeTarget, String idTarget, String result) {

        // The target is joined as typeTarget:idTarget, for example "a" and "b" give "a:b". A null
        // part shows up as "null".
        Parameters parameters = new Parameters.Builder()
                .setMKTAudience(audienceId != null ? "string_" + audienceId : audienceId)
                .setMKTCampaignId(campaignId)
                .setMKTDistribution(distribution)
                .setMKTMessageId(messageId)
                .setUserAction(userAction)
                .setUserActionTarget(typeTarget + ":" + idTarget)
                .setResultOfClick(result)
                .setSessionId(getSessionId())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("notification_action", parameters);
    }

    /**
     * Sends when user interacts with a UI control.
     * @param analyticsData {@link AnalyticsData}
     * @param controlId certain UI control on the screen
     * @param controlAction the action performed by user over UI control.
     * @param controlTarget some target related to action,  user's original position in our app
     */
    public static void userInteraction(AnalyticsData analyticsData, String controlId,
                                       String controlAction, String controlTarget) {
        // Without screen data no user_interaction event is sent.
        if (analyticsData == null) {
            return;
        }

        Parameters parameters = new Parameters.Builder()
                .setScreenId(analyticsData.getScreenId())
                .setScreenType(analyticsData.getScreenType())
                .setControlId(controlId)
                .setControlAction(controlAction)
                .setControlTarget(controlTarget)
                .setSessionId(getSessionId())
                .setServer(ServiceLocator.getInstance()
                        .getPreferences()
                        .getApiServerUrl())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("user_interaction", parameters);
    }

    /**
     * Changes the suffix of every media session id sent after this call. A null value is appended
     * as "null" by every event except meta_response.
     */
    public static void setMediaSessionId(String mediaSessionId) {
        AnalyticsHelper.mediaSessionId = mediaSessionId;
    }

    /**
     * Invokes in case of appearing of new advertise on the screen.
     * @param  adData {@link AnalyticsAdData}
     */
    public static void adShow(AnalyticsAdData adData) {
        Parameters parameters = new Parameters.Builder()
                .setScreenId(adData.getScreenId())
                .setScreenType(adData.getScreenType())
                .setItemId(adData.getItemId())
                .setIType(adData.getItemType())
                .setAdId(adData.getAdId())
                .setAdZone(adData.getAdZone())
                .setAdLevel(adData.getAdLevel())
                .setAdType(adData.getAdType())
                .setUserId(getUserId())
                .setSessionId(getSessionId())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendAdvertisingEvent("ad_show", parameters);
    }

    /**
     * Invokes after application send ad request to vmap server
     * @param adData{@link AnalyticsAdData}
     */
    public static void adRequest(AnalyticsAdData adData) {
        Parameters parameters = new Parameters.Builder()
                .setScreenId(adData.getScreenId())
                .setScreenType(adData.getScreenType())
                .setItemId(adData.getItemId())
                .setIType(adData.getItemType())
                .setAdId(adData.getAdId())
                .setAdZone(adData.getAdZone())
                .setAdLevel(adData.getAdLevel())
                .setAdType(adData.getAdType())
                .setUserId(getUserId())
                .setSessionId(getSessionId())
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendAdvertisingEvent("ad_request", parameters);
    }
        /**
     *  Invokes after getting results of user action for PDPA
     * @param docVersion version of regulations
     * @param docType type  of doc
     * @param docLanguage language of doc
     * @param docStatus selected position 'accept' or 'reject'
     */
    public static void legalTermsAccepted(String docVersion, String docType, String docLanguage, Boolean docStatus) {
        // The version always gets the "string_" prefix, so a null version becomes "string_null".
        Parameters parameters = new Parameters.Builder()
                .setPdpaDocVersion("string_" + docVersion)
                .setPdpaDocType(docType)
                .setPdpaDocStatus(docStatus)
                .setPdpaDocLanguage(docLanguage)
                .build();

        TvApplication.getInstance()
                .getAnalytic()
                .sendEvent("legal_terms_accepted", parameters);
    }
}
