/*
 * Builds the credentials and descriptor for inbox web service calls, with one constructor per kind
 * of call. The fields a constructor sets decide the descriptor. Statuses with ids give a status
 * change, ids alone give an id-only request, and neither with openRequest false gives a paged
 * fetch of active in-app messages. openRequest true gives an empty descriptor. Credentials are
 * assembled here from configuration rather than taken from the base class.
 */
package com.elveto.cmsdk.managers.comm;

import android.text.TextUtils;

import com.elveto.cmsdk.managers.InboxManager;
import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.managers.CommunicationManager;
import com.elveto.cmsdkCore.util.JSONBuilderUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InboxCommManager extends CommunicationManager {

    public static final String NOTIFICAITON_IDS_KEY = "notification_ids";
    public static final String STATUSES_STATUS_KEY = "status";
    public static final String STATUS_NEW_VALUE = "is_new";
    public static final String STATUSES_VALUE_KEY = "value";

    public static final String WEB_SERVICE_NAME = "Inbox.py";

    public static final String WEB_SERVICE_UPDATE_METHOD = "Update";

    public static final String WEB_SERVICE_READ_METHOD = "Read";

    public static final String WEB_SERVICE_OPEN_METHOD = "Open";

    public static final String WEB_SERVICE_DELETE_METHOD = "Delete";

    private static final String LAST_RECEIVED_TIME_KEY = "last_received_time";

    private static final String CHECK_EXPIRATION_KEY = "check_expiration";

    private static final String TYPES_KEY = "types";
    private static final String TYPES_IN_APP_VALUE = "in-app";

    private static final String STATUSES_KEY = "statuses";
    private static final String STATUS_ACTIVE_VALUE = "active";

    private static final String ORDER_KEY = "order";

    private static final String LIMIT_KEY = "limit";


    /**
     * Notification ids. Together with statuses, these select which request shape createDescriptor
     * produces.
     */
    private ArrayList<Long> notification;

    /**
     * Paging boundary in the sdfLastReceivedTime pattern. When it is empty or null, the newest
     * page is fetched.
     */
    private String lastReceivedTime;

    private InboxManager.FetchDirection fetchDirection;

    private ArrayList<Map<Object, Object>> statuses;

    private boolean openRequest;

    /**
     * The pattern has a literal Z and no time zone is set, so parsing and formatting both use the
     * device's default zone.
     */
    private final SimpleDateFormat sdfLastReceivedTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

    public InboxCommManager(String lastReceivedTime, InboxManager.FetchDirection fetchDirection) {
        super();
        this.lastReceivedTime = lastReceivedTime;
        this.fetchDirection = fetchDirection;
    }

    public InboxCommManager(ArrayList<Long> notification) {
        this.notification = notification;
    }

    public InboxCommManager(ArrayList<Long> notification, ArrayList<Map<Object, Object>> statuses) {
        this.notification = notification;
        this.statuses = statuses;
    }

    /**
     * True yields an empty descriptor; false behaves like a fetch without a boundary timestamp.
     */
    public InboxCommManager(boolean openRequest) {
        this.openRequest = openRequest;
    }

    @Override
    public Map<Object, Object> createCredentials(String pMethodName) {
        Map<Object, Object> lCredentials = new HashMap<>();
        lCredentials.put("timestamp", PersistentConfiguration.getInstance().getTimeStamp());
        lCredentials.put("app_id", PersistentConfiguration.getInstance().getAppCode());
        lCredentials.put("app_ver", Configuration.getAppVersion());
        lCredentials.put("sdk_ver", Configuration.getSdkVersion());
        lCredentials.put("partner_id", Configuration.getPartnerId());
        lCredentials.put("ws_ver", Configuration.getWSVersion());
        lCredentials.put("lc_id", Configuration.getLCid());
        lCredentials.put("session_id", PersistentConfiguration.getInstance().getSessionID());
        return lCredentials;
    }

    @Override
    public Map<Object, Object> createDescriptor(String pMethodName) {
        Map<Object, Object> lDescriptor = new HashMap<>();

        // Checked first, so ids plus statuses take precedence over both the id-only shape and the
        // fetch shape.
        if (statuses != null) {
            lDescriptor.put(NOTIFICAITON_IDS_KEY, new JSONArray(notification));
            lDescriptor.put(STATUSES_KEY, JSONBuilderUtil.createJSONArray(statuses));
        } else if (notification != null) {
            lDescriptor.put(NOTIFICAITON_IDS_KEY, new JSONArray(notification));
        } else if (!openRequest) {

            if (!TextUtils.isEmpty(lastReceivedTime)) {
                try {
                    // Shift by one second so the boundary message is not fetched again
                    long millis = sdfLastReceivedTime.parse(lastReceivedTime).getTime();
                    // For example, OLDER turns a boundary of 12:00:00 into 11:59:59 and sorts
                    // desc, paging backwards. Any other direction gives 12:00:01 and sorts asc.
                    millis += (fetchDirection == InboxManager.FetchDirection.OLDER ? -1000 : 1000);
                    lDescriptor.put(LAST_RECEIVED_TIME_KEY, sdfLastReceivedTime.format(new Date(millis)));
                } catch (ParseException e) {
                    e.printStackTrace();
                    lDescriptor.put(LAST_RECEIVED_TIME_KEY, lastReceivedTime);
                }
                lDescriptor.put(ORDER_KEY, fetchDirection == InboxManager.FetchDirection.OLDER ? "desc" : "asc");
            } else {
                // Without a boundary, the newest messages come first.
                lDescriptor.put(ORDER_KEY, "desc");
            }

            // Each fetch carries the same filters: check_expiration=1, types ["in-app"], statuses
            // [{"status":"active","value":1}], and a page size taken from configuration.
            lDescriptor.put(CHECK_EXPIRATION_KEY, 1);
            lDescriptor.put(TYPES_KEY, new JSONArray(Arrays.asList(TYPES_IN_APP_VALUE)));
            JSONArray lStatuses = new JSONArray();
            Map<Object, Object> lStatus = new HashMap<>();
            lStatus.put(STATUSES_STATUS_KEY, STATUS_ACTIVE_VALUE);
            lStatus.put(STATUSES_VALUE_KEY, 1);
            JSONObject lStatusJson = new JSONObject(lStatus);
            lStatuses.put(lStatusJson);
            lDescriptor.put(STATUSES_KEY, lStatuses);

            lDescriptor.put(LIMIT_KEY, Configuration.getInboxRequestLimit());
        }
        return lDescriptor;
    }
}
