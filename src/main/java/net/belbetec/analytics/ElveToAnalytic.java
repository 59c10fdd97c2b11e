/*
 * Forwards app, media and advertising analytics events to the CMSDK manager, each event carrying a
 * flat map of string tags. The init overloads store the application context in a static field and
 * start the SDK, and prepareTags later reads that context for the network type, so events should
 * follow init. Each send method builds tags from a Parameters object with prepareTags, overlays
 * the shared commonConfiguration map, removes session_id (and two more keys for advertising), then
 * wraps the map in an AppEvent or MediaEvent. Exceptions from SDK calls are printed and swallowed,
 * so callers never see them.
 */
package net.belbetec.analytics;

import android.app.Application;
import android.content.Context;

import com.elveto.cmsdk.managers.CMSDKManager;
import com.elveto.cmsdkCore.CMSDKTypes;
import com.elveto.cmsdkCore.events.AppEvent;
import com.elveto.cmsdkCore.events.MediaEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import net.belbetec.analytics.Belbetec.Configuration;
import net.belbetec.analytics.utils.AnalyticNetworkUtils;
import net.belbetec.logger.Logger;

public class ElveToAnalytic implements AppAnalytic {

    private static final String TAG = "ElveToAnalytic";

    /**
     * Static, so instances created after the first skip the socket-factory setup.
     */
    private static boolean allTrustManagerInstalled;

    /**
     * Application context shared by all instances; the init overloads write it and the static
     * prepareTags reads it for the network type.
     */
    private static Context context;

    /**
     * Merged into each outgoing event's tags after prepareTags runs, so where a key clashes these
     * values replace the parameter-derived ones.
     */
    private Map<String, String> commonConfiguration = new HashMap<>();

    public ElveToAnalytic() {
        if (!allTrustManagerInstalled) {
            installAllTrustManager();
        }
    }

    /**
     * Builds an SSL context with a fresh SecureRandom and makes its socket factory the process
     * default for HTTPS connections.
     */
    private static void installAllTrustManager() {
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            // null trust managers: the platform's default certificate validation is used
            sc.init(null, null, new SecureRandom());
            // This is process-wide: any HttpsURLConnection created afterwards that is not given
            // its own factory uses this context.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set outside the try, so a setup that threw is still marked done and later constructors
        // do not retry it.
        allTrustManagerInstalled = true;
    }

    @Override
    public void init(Application application) {
        // Delegates with debug turned off.
        init(application, false);
    }

    @Override
    public void init(Application application, boolean debug) {
        try {
            // Stored before the SDK call, so prepareTags has a context even if the SDK init
            // throws.
            context = application.getApplicationContext();
            CMSDKManager.getInstance().init(application, debug);
            // Only this overload turns on Firebase Messaging auto-init and Analytics collection;
            // the params overload initialises the SDK alone.
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true);
            Logger.debug(TAG, "init");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void init(Application application, CMSDKTypes.InitializationParams params) {
        try {
            context = application.getApplicationContext();
            CMSDKManager.getInstance().init(application, params);
            Logger.debug(TAG, "init");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * No-op here, as are setBelbetec, start and stop below; calling them changes nothing in this
     * class.
     */
    @Override
    public void setCM(boolean enabled) {

    }

    @Override
    public void setBelbetec(boolean enabled) {

    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void setSilentUser(String silentUserId) {
        try {
            // The id goes to the SDK unchanged; a failure is printed and the call returns
            // normally.
            CMSDKManager.getInstance().setSilentUser(silentUserId);
            Logger.debug(TAG, "setSilentUser: " + silentUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserId(String userId) {
        try {
            // Passes a null second argument, a new empty map and true alongside the user id.
            CMSDKManager.getInstance().setUser(userId, null, new HashMap<>(), true);
            Logger.debug(TAG, "setUserId: " + userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendEvent(String eventName, Parameters params) {


        try {
            // prepareTags writes its own block of name=value lines, so this line is followed in
            // the log by the parameter list.
            Logger.debug(TAG, "sendEvent, app event type: " + eventName + "," + "parameters:");
            // A null params throws on its first getter inside prepareTags; the catch below prints
            // it and no event is reported.
            HashMap<String, String> tags = prepareTags(params);
            // putAll overwrites, so a common value replaces a parameter tag with the same key.
            tags.putAll(commonConfiguration);
            // Removed after the overlay, so session_id from the Parameters and from the common
            // configuration are both dropped, while the separate sid tag stays.
            tags.remove("session_id");
            AppEvent event = new AppEvent(eventName, tags);
            CMSDKManager.getInstance().reportEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendMediaEvent(String mediaEventName, String contentId, CMSDKTypes.ContentType type, Parameters params) {
        try {
            Logger.debug(TAG, "sendMediaEvent, media event type: " + mediaEventName + ", with parameters:");
            HashMap<String, String> tags = prepareTags(params);
            tags.putAll(commonConfiguration);
            tags.remove("session_id");
            MediaEvent event = new MediaEvent(contentId, type, mediaEventName, tags);
            CMSDKManager.getInstance().reportEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendAdvertisingEvent(final String eventType, Parameters belbetecParameters) {
        try {
            Logger.debug(TAG, "sendAdvertisingEvent() called with: " +
                    "eventType = [" + eventType + "], parameters = [" + belbetecParameters + "]");

            // prepareTags never writes screen_mode or language, so the two removals below only
            // drop keys that came from commonConfiguration.
            HashMap<String, String> cmParameters = ElveToAnalytic.prepareTags(belbetecParameters);

            cmParameters.putAll(commonConfiguration);
            cmParameters.remove("screen_mode");
            cmParameters.remove("language");
            // As in the other send methods, no session_id reaches the SDK for advertising events.
            cmParameters.remove("session_id");

            Logger.debug(TAG, "new event" + cmParameters);
            AppEvent event = new AppEvent(eventType, cmParameters);
            CMSDKManager.getInstance().reportEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCommonConfiguration(Configuration commonConfiguration) {
        // Always a fresh map: passing null clears every common value, and because entries are
        // copied, later changes to the map from getCommonParams do not reach this copy.
        this.commonConfiguration = new HashMap<>();
        if(commonConfiguration!= null) {
            this.commonConfiguration.putAll(commonConfiguration.getCommonParams());
        }
    }

    @Override
    public void updateConfiguration(String name, String value) {
        if(this.commonConfiguration != null) {
            // Adds or overwrites one key; it applies to every event sent afterwards until
            // setCommonConfiguration replaces the whole map.
            commonConfiguration.put(name, value);
        }
    }

    /**
     * Checks each Parameters field in a fixed order and, when it is set, stores it under its tag
     * key and appends a name=value line to a debug log. Most fields count as unset when null; a
     * few numeric ones use -1 or a non-positive value instead. Later checks can reuse an earlier
     * key and then overwrite it, so the order matters. connection_type is always added last, and
     * the built text is logged once before the map is returned.
     */
    public static HashMap<String, String> prepareTags(Parameters params) {
        HashMap<String, String> tags = new HashMap<>();
        StringBuilder stringBuilder = new StringBuilder();
        // Each getter is called twice, once for the test and once for the value, so a getter that
        // changes between calls could store a different value than was tested.
        if (params.getScreenId() != null) {
            String screenId = params.getScreenId();
            tags.put("screen_id", screenId);
            stringBuilder.append("screenId=")
                    .append(screenId)
                    .append("\n");
        }

        if (params.getScreenType() != null) {
            String screenType = params.getScreenType();
            tags.put("screen_type", screenType);
            stringBuilder.append("screenType=")
                    .append(screenType)
                    .append("\n");
        }

        if (params.getElementId() != null) {
            String elementId = params.getElementId();
            tags.put("element_id", elementId);
            stringBuilder.append("elementId=")
                    .append(elementId)
                    .append("\n");
        }

        if (params.getPopupId() != null) {
            String popupId = params.getPopupId();
            tags.put("popup_id", popupId);
            stringBuilder.append("popupId=")
                    .append(popupId)
                    .append("\n");
        }

        if (params.getValue() != null) {
            String value = params.getValue();
            tags.put("value", value);
            stringBuilder.append("value=")
                    .append(value)
                    .append("\n");
        }

        if (params.getLastBitrate() != null) {
            String bitrate = params.getLastBitrate();
            tags.put("last_bitrate", bitrate);
            stringBuilder.append("last_bitrate=")
                    .append(bitrate)
                    .append("\n");
        }

        if (params.getBannerId() != null) {
            String bannerId = params.getBannerId();
            tags.put("banner_id", bannerId);
            stringBuilder.append("bannerId=")
                    .append(bannerId)
                    .append("\n");
        }

        if (params.getMediaId() != null) {
            String mediaId = params.getMediaId();
            tags.put("media_id", mediaId);
            stringBuilder.append("mediaId=")
                    .append(mediaId)
                    .append("\n");
        }

        // -1 marks an unset error code; for example 404 is stored as the text 404, while -1 adds
        // no tag.
        if (params.getErrorCode() != -1) {
            String errorCode = String.valueOf(params.getErrorCode());
            tags.put("error_code", errorCode);
            stringBuilder.append("errorCode=")
                    .append(errorCode)
                    .append("\n");
        }

        if (params.getErrorName() != null) {
            String errorName = params.getErrorName();
            tags.put("error_name", errorName);
            stringBuilder.append("errorName=")
                    .append(errorName)
                    .append("\n");
        }

        if (params.getErrorDescription() != null) {
            String errorDescription = params.getErrorDescription();
            tags.put("error_description", errorDescription);
            stringBuilder.append("errorDescription=")
                    .append(errorDescription)
                    .append("\n");
        }

        if (params.getErrorSource() != null) {
            String errorSource = params.getErrorSource();
            tags.put("error_source", errorSource);
            stringBuilder.append("errorSource=")
                    .append(errorSource)
                    .append("\n");
        }

        if (params.getContentTitle() != null) {
            String contentTitle = params.getContentTitle();
            tags.put("content_title", contentTitle);
            stringBuilder.append("contentTitle=")
                    .append(contentTitle)
                    .append("\n");
        }

        if (params.getResultCode() != null) {
            String resultCode = params.getResultCode();
            tags.put("result_code", resultCode);
            stringBuilder.append("resultCode=")
                    .append(resultCode)
                    .append("\n");
        }

        if (params.getResult() != null) {
            String result = params.getResult();
            tags.put("result", result);
            stringBuilder.append("result=")
                    .append(result)
                    .append("\n");
        }

        if (params.getSubscriptionStatus() != null) {
            String status = params.getSubscriptionStatus();
            tags.put("subscription_status", status);
            stringBuilder.append("subscriptionStatus=")
                    .append(status)
                    .append("\n");
        }

        if (params.getViewMode() != null) {
            String viewMode = params.getViewMode();
            tags.put("view_mode", viewMode);
            stringBuilder.append("viewMode=")
                    .append(viewMode)
                    .append("\n");
        }

        if (params.getProductOffer() != null) {
            String productOffer = params.getProductOffer();
            tags.put("product_offer", productOffer);
            stringBuilder.append("productOffer=")
                    .append(productOffer)
                    .append("\n");
        }

        if (params.getDeveloperMessage() != null) {
            String developerMessage = params.getDeveloperMessage();
            tags.put("developer_message", developerMessage);
            stringBuilder.append("developerMessage=")
                    .append(developerMessage)
                    .append("\n");
        }

        if (params.getMoreInfo() != null) {
            String moreInfo = params.getMoreInfo();
            tags.put("more_info", moreInfo);
            stringBuilder.append("moreInfo=")
                    .append(moreInfo)
                    .append("\n");
        }

        if (params.getControlId() != null) {
            String controlId = params.getControlId();
            tags.put("control_id", controlId);
            stringBuilder.append("controlId=")
                    .append(controlId)
                    .append("\n");
        }

        if (params.getContentId() != null) {
            String contentId = params.getContentId();
            tags.put("content_id", contentId);
            stringBuilder.append("contentId=")
                    .append(contentId)
                    .append("\n");
        }

        if (params.getItemId() != null) {
            String itemId = params.getItemId();
            tags.put("item_id", itemId);
            stringBuilder.append("itemId=")
                    .append(itemId)
                    .append("\n");
        }

        if (params.getItype() != null) {
            String itype = params.getItype();
            tags.put("itype", itype);
            stringBuilder.append("itype=")
                    .append(itype)
                    .append("\n");
        }

        if (params.getSearchKeyword() != null) {
            String searchKeyword = params.getSearchKeyword();
            tags.put("search_keyword", searchKeyword);
            stringBuilder.append("searchKeyword=")
                    .append(searchKeyword)
                    .append("\n");
        }

        if (params.getSid() != null) {
            String sid = params.getSid();
            tags.put("sid", sid);
            stringBuilder.append("sid=")
                    .append(sid)
                    .append("\n");
        }

        // Uses the same media_id key as getMediaId above, so when both are set the ElveTo id wins:
        // mediaId m1 with elveToId e9 gives media_id=e9.
        if (params.getElveToId() != null) {
            String mediaId = params.getElveToId();
            tags.put("media_id", mediaId);
            stringBuilder.append("elveToId=")
                    .append(mediaId)
                    .append("\n");
        }

        // The text -1 counts as unset here, just like null, for both the new and old value.
        if (params.getValueNew() != null && !params.getValueNew().equals("-1")) {
            String valueNew = params.getValueNew();
            tags.put("value_new", valueNew);
            stringBuilder.append("valueNew=")
                    .append(valueNew)
                    .append("\n");
        }

        if (params.getValueOld() != null && !params.getValueOld().equals("-1")) {
            String valueOld = params.getValueOld();
            tags.put("value_old", valueOld);
            stringBuilder.append("valueOld=")
                    .append(valueOld)
                    .append("\n");
        }

        // Only positive values pass; 0, negatives and NaN are skipped. String.valueOf on a double
        // keeps the decimal part, so a maximum of 5 is stored as 5.0.
        double valueMax = params.getValueMax();
        if (valueMax > 0) {
            String maxValue = String.valueOf(valueMax);
            tags.put("value_max", maxValue);
            stringBuilder.append("value_max=")
                    .append(valueMax)
                    .append("\n");
        }

        if (params.getPosition() != null) {
            String position = params.getPosition();
            tags.put("position", position);
            stringBuilder.append("position=")
                    .append(position)
                    .append("\n");
        }

        if (params.getPositionFrom() != null) {
            String positionFrom = params.getPositionFrom();
            tags.put("position_from", positionFrom);
            stringBuilder.append("positionFrom=")
                    .append(positionFrom)
                    .append("\n");
        }

        if (params.getPositionTo() != null) {
            String positionTo = params.getPositionTo();
            tags.put("position_to", positionTo);
            stringBuilder.append("positionTo=")
                    .append(positionTo)
                    .append("\n");
        }

        if (params.getActionType() != null) {
            String actionType = params.getActionType();
            tags.put("action_type", actionType);
            stringBuilder.append("actionType=")
                    .append(actionType)
                    .append("\n");
        }

        // -1 marks unset for both traffic counters; any other value, including 0, is stored as its
        // decimal text.
        if(params.getBitrateSwitches()!= -1L) {
            Long bitrateSwitches = params.getBitrateSwitches();
            tags.put("bitrate_switches", String.valueOf(bitrateSwitches));
            stringBuilder.append("bitrateSwitches=")
                    .append(bitrateSwitches)
                    .append("\n");
        }

        if(params.getTotalTraffic()!= -1L) {
            Long totalTraffic = params.getTotalTraffic();
            tags.put("total_traffic", String.valueOf(totalTraffic));
            stringBuilder.append("totalTraffic=")
                    .append(totalTraffic)
                    .append("\n");
        }

        if(params.getAppName()!= null) {
            String appName = params.getAppName();
            tags.put("app_name", appName);
            stringBuilder.append("appName=")
                    .append(appName)
                    .append("\n");
        }

        // Stored under the camelCase key startPosition, unlike the snake_case keys around it.
        if(params.getStartPosition()!= null) {
            String startPosition = params.getStartPosition();
            tags.put("startPosition", startPosition);
            stringBuilder.append("startPosition=")
                    .append(startPosition)
                    .append("\n");
        }

        if(params.getServer()!= null) {
            String server = params.getServer();
            tags.put("server", server);
            stringBuilder.append("server=")
                    .append(server)
                    .append("\n");
        }

        if(params.getCdn()!= null) {
            String cdn = params.getCdn();
            tags.put("cdn", cdn);
            stringBuilder.append("cdn=")
                    .append(cdn)
                    .append("\n");
        }



        if (params.getFungusUsername() != null) {
            String fungusUsername = params.getFungusUsername();
            tags.put("fungus_username", fungusUsername);
            stringBuilder.append("fungus_username=")
                    .append(fungusUsername)
                    .append("\n");
        }

        if (params.getAdId() != null) {
            String id = params.getAdId();
            tags.put("ad_id", id);
            stringBuilder.append("AdId=")
                    .append(id)
                    .append("\n");

        }

        if (params.getAdLevel() != null) {
            String level = params.getAdLevel();
            tags.put("ad_level", level);
            stringBuilder.append("AdLevel=")
                    .append(level)
                    .append("\n");

        }

        if (params.getAdType() != null) {
            String type = params.getAdType();
            tags.put("ad_type", type);
            stringBuilder.append("AdType=")
                    .append(type)
                    .append("\n");

        }

        if (params.getAdZone() != null) {
            String zone = params.getAdZone();
            tags.put("ad_zone", zone);
            stringBuilder.append("AdZone=")
                    .append(zone)
                    .append("\n");

        }

        if (params.getUserId() != null) {
            tags.put("user_id", params.getUserId());
            stringBuilder.append("UserId=")
                    .append(params.getUserId())
                    .append("\n");
        }

        // The sid value is stored twice, as sid above and as session_id here, and a non-null
        // getSessionId below overwrites session_id: sid s1 with sessionId x2 gives sid=s1 and
        // session_id=x2.
        if (params.getSid() != null) {
            tags.put("session_id", params.getSid());
            stringBuilder.append("SessionId=")
                    .append(params.getSid())
                    .append("\n");
        }

        if(params.getSessionId() != null) {
            tags.put("session_id", params.getSessionId());
            stringBuilder.append("SessionId=")
                    .append(params.getSessionId())
                    .append("\n");
        }

        if(params.getDeviceId() != null) {
            tags.put("device_id", params.getDeviceId());
            // The log label here contains a space before the equals sign; only the debug text is
            // affected, not the tag key.
            stringBuilder.append("DeviceID =")
                    .append(params.getDeviceId())
                    .append("\n");
        }

        if(params.getDeviceType() != null) {
            tags.put("device_type", params.getDeviceType());
            stringBuilder.append("DeviceType=")
                    .append(params.getDeviceType())
                    .append("\n");
        }

        if(params.getDeviceInfo()!= null) {
            tags.put("device_info", params.getDeviceInfo());
            stringBuilder.append("DeviceInfo=")
                    .append(params.getDeviceInfo())
                    .append("\n");
        }


        // String.valueOf turns each of these document fields into text for the map, whatever type
        // its getter returns.
        if(params.getPdpaDocStatus()!= null) {
            tags.put("doc_status", String.valueOf(params.getPdpaDocStatus()));
            stringBuilder.append("doc_status")
                    .append("=")
                    .append(params.getPdpaDocStatus())
                    .append("\n");
        }

        if(params.getPdpaDocVersion()!= null) {
            tags.put("doc_version", String.valueOf(params.getPdpaDocVersion()));
            stringBuilder.append("doc_version")
                    .append("=")
                    .append(params.getPdpaDocVersion())
                    .append("\n");
        }

        // Reuses the content_title key, replacing any getContentTitle value stored earlier.
        if(params.getPdpaDocType()!= null) {
            tags.put("content_title", String.valueOf(params.getPdpaDocType()));
            stringBuilder.append("content_title")
                    .append("=")
                    .append(params.getPdpaDocType())
                    .append("\n");
        }

        if(params.getPdpaDocLanguage()!= null) {
            tags.put("doc_lang", params.getPdpaDocLanguage());
            stringBuilder.append("doc_lang")
                    .append("=")
                    .append(params.getPdpaDocLanguage())
                    .append("\n");
        }

        // Added on every call, using the static context set by init; getNetworkType is called a
        // second time for the log line.
        tags.put("connection_type", AnalyticNetworkUtils.getNetworkType(context));
        stringBuilder.append("networkType=")
                .append(AnalyticNetworkUtils.getNetworkType(context))
                .append("\n");

        // The dashed line ends each logged block, separating one event's parameters from the next.
        stringBuilder.append("---------------------------------------------------------------\n");
        final String logMessage = stringBuilder.toString();
        Logger.debug(TAG, logMessage);
        // The caller gets a new mutable map it may change freely, as the send methods do with
        // putAll and remove.
        return tags;
    }
}
