/*
 * Persists the SDK's device and consumer identity, session, push keys, clock correction and
 * server-tuned event settings in private shared preferences, and the undelivered event, tag and
 * consumption queues as serialized objects in the app's files folder. Every preference accessor
 * goes through getPreferences, and every file access goes through readObject or writeObject. While
 * Configuration.GLOBALCONTEXT is null, getters return their defaults, setters do nothing, and
 * queue reads return null. Tuning getters fall back to values from Configuration until the server
 * has stored its own. Shared-preference writes use apply, so the disk write happens in the
 * background.
 */
package com.elveto.cmsdkCore.configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elveto.cmsdkCore.CMSDKTypes;
import com.elveto.cmsdkCore.events.ConsumptionEvent;
import com.elveto.cmsdkCore.events.Event;
import com.elveto.cmsdkCore.tags.BaseTag;
import com.elveto.cmsdkCore.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Settings of the SDK that survive a restart: identity of the device and the consumer, the
 * session, push keys, event tuning received from the server, and the queues of undelivered
 * events and tags. Values live in the SDK's shared preferences; queues in files of the app's
 * private folder. Before {@link Configuration#GLOBALCONTEXT} is set, getters give the defaults.
 */
public class PersistentConfiguration {

    private static final String TAG = "PersistentConfiguration";

    /**
     * Name of the preferences file that holds every key below; renaming it makes all stored values
     * unreachable, so getters would return their defaults again.
     */
    private static final String PREFERENCES_NAME = "cmsdk_persistent_configuration";

    /**
     * Queue files sit in context.getFilesDir(); renaming one leaves its stored queue unread.
     */
    private static final String EVENTS_FILE = "cmsdk_events.ser";
    private static final String TAGS_FILE = "cmsdk_tags.ser";
    private static final String CONSUMPTION_EVENT_FILE = "cmsdk_consumption_event.ser";

    /**
     * Returned by getPasskey when no passkey is stored. getConsumerID treats it as meaning no
     * signed-in user.
     */
    public static final String NO_PASSKEY = "NoPasskey";

    private static final String KEY_SESSION_ID = "session_id";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_PASSKEY = "passkey";
    private static final String KEY_SILENT_PASSKEY = "silent_passkey";
    private static final String KEY_CONSUMER_ID = "consumer_id";
    private static final String KEY_SILENT_CONSUMER_ID = "silent_consumer_id";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_SILENT_USERNAME = "silent_username";
    private static final String KEY_RELOGIN_USERNAME = "relogin_username";
    private static final String KEY_HARDWARE_ID = "hardware_id";
    private static final String KEY_HARDWARE_ID_TYPE = "hardware_id_type";
    private static final String KEY_APP_CODE = "app_code";
    private static final String KEY_TIME_DELTA = "time_delta";
    private static final String KEY_EVENTS_BATCH_SIZE = "events_batch_size";
    private static final String KEY_EVENTS_BATCH_TIME_INTERVAL = "events_batch_time_interval";
    private static final String KEY_RECORD_FOR_INTERVAL_DELAY_SECONDS = "record_for_interval_delay_seconds";
    private static final String KEY_REFRESH_STARTUP_SEQ_MINUTES = "refresh_startup_seq_minutes";
    private static final String KEY_NOTIFICATION_RCPT_MIN = "notification_rcpt_min";
    private static final String KEY_NOTIFICATION_RCPT_MAX = "notification_rcpt_max";
    private static final String KEY_GCM_KEY = "gcm_key";
    private static final String KEY_GCM_KEY_ON_REGISTERED = "gcm_key_on_registered";
    /**
     * Prefix for the extra initialization params, so an entry "region" is stored under
     * "extra.region" and cannot overwrite any of the fixed keys above.
     */
    private static final String KEY_EXTRA_PREFIX = "extra.";

    /** Stamp format of the server: UTC, to the second. */
    private static final String TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed object.
     */
    private static volatile PersistentConfiguration mInstance;

    /**
     * One lock shared by readObject and writeObject, so within this process a queue file is never
     * read while another thread is writing it.
     */
    private final Object fileSync = new Object();

    private PersistentConfiguration() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two racing threads from each creating one.
     */
    public static PersistentConfiguration getInstance() {
        if (mInstance == null) {
            synchronized (PersistentConfiguration.class) {
                if (mInstance == null) {
                    mInstance = new PersistentConfiguration();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns null until the global context is set; every caller below treats null as "use the
     * default" or "skip the write".
     */
    private SharedPreferences getPreferences() {
        Context context = Configuration.GLOBALCONTEXT;
        return context == null ? null : context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key, String defValue) {
        SharedPreferences preferences = getPreferences();
        return preferences == null ? defValue : preferences.getString(key, defValue);
    }

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a later
     * getString in this process already sees the value.
     */
    private void putString(String key, String value) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * Integer settings such as the consumer id and batch size are also stored as longs and cast
     * back to int by their getters.
     */
    private long getLong(String key, long defValue) {
        SharedPreferences preferences = getPreferences();
        return preferences == null ? defValue : preferences.getLong(key, defValue);
    }

    private void putLong(String key, long value) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            preferences.edit().putLong(key, value).apply();
        }
    }

    /**
     * Keeps the app code override and the extra values of the initialization params.
     */
    public void applyInitializationParams(CMSDKTypes.InitializationParams params) {
        if (params == null) {
            return;
        }
        // A null override removes the key, because putting null into SharedPreferences acts as
        // remove, so getAppCode then falls back to Configuration.getAppCode().
        putString(KEY_APP_CODE, params.overrideAppCode);
        if (params.extra != null) {
            for (Map.Entry<String, String> entry : params.extra.entrySet()) {
                putString(KEY_EXTRA_PREFIX + entry.getKey(), entry.getValue());
            }
        }
    }

    /* ================= session ================= */

    public boolean isValidSessionID() {
        // Both a missing key (null) and an empty string count as no session.
        return !TextUtils.isEmpty(getSessionID());
    }

    public String getSessionID() {
        return getString(KEY_SESSION_ID, null);
    }

    public void clearSessionID() {
        // Putting null removes the key, so getSessionID returns null afterwards.
        putString(KEY_SESSION_ID, null);
    }

    /**
     * Keeps the session of a Session.Create reply: {"code":200,"data":{"session_id":…}}. Any
     * other reply leaves no valid session.
     */
    public void setSessionCreateWebServiceCallData(Map data) {
        // Example: {"code":200,"data":{"session_id":"s1"}} stores "s1". The integer 200 and the
        // string "200" both print as "200". {"code":401} leaves sessionId null.
        String sessionId = null;
        if (data != null && data.get("code") != null && "200".equals(data.get("code").toString())) {
            Object objData = data.get("data");
            if (objData instanceof Map && ((Map) objData).get("session_id") != null) {
                sessionId = ((Map) objData).get("session_id").toString();
            }
        }
        // Written even when null, so a failed create also removes any earlier session.
        putString(KEY_SESSION_ID, sessionId);
    }

    /* ================= identity ================= */

    /**
     * The device is known to the server by its hardware id.
     */
    public String getDeviceID() {
        // Once a non-empty hardware id has been stored, it is reused on later calls without asking
        // Configuration again.
        String deviceId = getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Configuration.getHardwareId();
            // An empty or null hardware id is not stored, so the next call asks Configuration
            // again.
            if (!TextUtils.isEmpty(deviceId)) {
                putString(KEY_DEVICE_ID, deviceId);
            }
        }
        return deviceId;
    }

    /**
     * @return the passkey of the signed-in user, or {@link #NO_PASSKEY}
     */
    public String getPasskey() {
        return getString(KEY_PASSKEY, NO_PASSKEY);
    }

    public void setPasskey(String passkey) {
        putString(KEY_PASSKEY, passkey);
    }

    public String getSilentPasskey() {
        return getString(KEY_SILENT_PASSKEY, null);
    }

    public void setSilentPasskey(String silentPasskey) {
        putString(KEY_SILENT_PASSKEY, silentPasskey);
    }

    /**
     * @return the signed-in user's consumer id, else the silent consumer's
     */
    public int getConsumerID() {
        // Example: with no passkey stored, getPasskey returns NO_PASSKEY, so the silent consumer
        // id is used. After setPasskey("k"), the stored consumer id is used. An unset id reads as
        // 0.
        return NO_PASSKEY.equals(getPasskey())
                ? (int) getLong(KEY_SILENT_CONSUMER_ID, 0)
                : (int) getLong(KEY_CONSUMER_ID, 0);
    }

    public void setSilentConsumerID(int consumerID) {
        putLong(KEY_SILENT_CONSUMER_ID, consumerID);
    }

    public void setConsumerID(int consumerID) {
        putLong(KEY_CONSUMER_ID, consumerID);
    }

    public String getUsername() {
        return getString(KEY_USERNAME, null);
    }

    public void setUsername(String username) {
        putString(KEY_USERNAME, username);
    }

    public String getSilentUsername() {
        return getString(KEY_SILENT_USERNAME, null);
    }

    public void setSilentUsername(String silentUsername) {
        putString(KEY_SILENT_USERNAME, silentUsername);
    }

    /**
     * Keeps the signed-in user's name, so that the user can be signed in again after a
     * re-registration.
     */
    public void saveConsumerUsernameToRelogin() {
        // Copies whatever getUsername holds right now; if it is null, the relogin key is removed
        // instead.
        putString(KEY_RELOGIN_USERNAME, getUsername());
    }

    public String getConsumerUsernameToRelogin() {
        return getString(KEY_RELOGIN_USERNAME, null);
    }

    public String getHardwareID() {
        return getString(KEY_HARDWARE_ID, null);
    }

    public void setHardwareID(String hardwareID) {
        putString(KEY_HARDWARE_ID, hardwareID);
    }

    public String getHardwareIDType() {
        return getString(KEY_HARDWARE_ID_TYPE, null);
    }

    public void setHardwareIDType(String hardwareIDType) {
        putString(KEY_HARDWARE_ID_TYPE, hardwareIDType);
    }

    /**
     * @return the app code given at init, else the one of the settings
     */
    public String getAppCode() {
        String appCode = getString(KEY_APP_CODE, null);
        // A stored empty string is treated like no override.
        return TextUtils.isEmpty(appCode) ? Configuration.getAppCode() : appCode;
    }

    /* ================= time ================= */

    private SimpleDateFormat createTimeStampFormat() {
        // A new formatter per call, because SimpleDateFormat is not thread-safe. Locale.US keeps
        // the digits ASCII, and UTC matches the literal 'Z' in the pattern.
        SimpleDateFormat format = new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * @return the current time corrected by the delta measured against the NTP server
     */
    public String getTimeStamp() {
        // Example: if the last setTimeDelta found the server 5 s ahead of this device, the delta
        // is +5000 ms and the stamp reads 5 s later than the device clock.
        return buildTimeStampNoDeltaEx(new Date(System.currentTimeMillis() + getLong(KEY_TIME_DELTA, 0)));
    }

    public String buildTimeStampNoDeltaEx(Date date) {
        return createTimeStampFormat().format(date);
    }

    /**
     * @param timeStamp the true current time, as built by {@link #buildTimeStampNoDeltaEx(Date)}
     */
    public void setTimeDelta(String timeStamp) {
        try {
            // Delta = server time minus device time, in ms. The format has no milliseconds, so the
            // result is only accurate to about a second.
            long trueTime = createTimeStampFormat().parse(timeStamp).getTime();
            putLong(KEY_TIME_DELTA, trueTime - System.currentTimeMillis());
        } catch (ParseException e) {
            Logger.log(TAG, "setTimeDelta: " + timeStamp, e);
        }
    }

    /* ================= events ================= */

    public Map<String, List<Event>> deserializeEvents() {
        // Null when there is no context or no file, or when reading fails.
        return (Map<String, List<Event>>) readObject(EVENTS_FILE);
    }

    public void serializeEvents(HashMap<String, List<Event>> events) {
        // A null map deletes the file; see writeObject.
        writeObject(EVENTS_FILE, events);
    }

    public ConsumptionEvent deserializeConsumptionEvent() {
        Object event = readObject(CONSUMPTION_EVENT_FILE);
        // The instanceof check also maps a missing or unreadable file (null) to null.
        return event instanceof ConsumptionEvent ? (ConsumptionEvent) event : null;
    }

    public void serializeConsumptionEvent(ConsumptionEvent event) {
        writeObject(CONSUMPTION_EVENT_FILE, event);
    }

    public int getEventsBatchSize() {
        // Until setEventsBatchSize stores a server value, the default comes from Configuration.
        return (int) getLong(KEY_EVENTS_BATCH_SIZE, Configuration.getEventBatchSize());
    }

    public void setEventsBatchSize(int batchSize) {
        putLong(KEY_EVENTS_BATCH_SIZE, batchSize);
    }

    public long getEventsBatchTimeInterval() {
        return getLong(KEY_EVENTS_BATCH_TIME_INTERVAL, Configuration.getEventIntervalPeriod());
    }

    public void setEventsBatchTimeInterval(long interval) {
        putLong(KEY_EVENTS_BATCH_TIME_INTERVAL, interval);
    }

    public int getRecordForIntervalDelaySeconds() {
        return (int) getLong(KEY_RECORD_FOR_INTERVAL_DELAY_SECONDS, Configuration.getRecordForReadIntervalDelaySeconds());
    }

    public void setRecordForIntervalDelaySeconds(int seconds) {
        putLong(KEY_RECORD_FOR_INTERVAL_DELAY_SECONDS, seconds);
    }

    /**
     * @param defMinutes the value used while the server has given none
     */
    public int getRefreshStartupSeqMinutes(int defMinutes) {
        // Callers pass their own fallback; the no-argument form uses 1440.
        return (int) getLong(KEY_REFRESH_STARTUP_SEQ_MINUTES, defMinutes);
    }

    public int getRefreshStartupSeqMinutes() {
        // 24 * 60 = 1440 minutes, one day.
        return getRefreshStartupSeqMinutes(24 * 60);
    }

    public void setRefreshStartupSeqMinutes(int minutes) {
        putLong(KEY_REFRESH_STARTUP_SEQ_MINUTES, minutes);
    }

    /**
     * Bounds, in seconds, of the random delay before the receipt of a notification is reported.
     */
    public void setNotificationRcptIntervals(int min, int max) {
        putLong(KEY_NOTIFICATION_RCPT_MIN, min);
        putLong(KEY_NOTIFICATION_RCPT_MAX, max);
    }

    public int getNotificationRcptMin() {
        // Defaults give a delay window of 1 to 60 seconds until setNotificationRcptIntervals
        // stores a server range.
        return (int) getLong(KEY_NOTIFICATION_RCPT_MIN, 1);
    }

    public int getNotificationRcptMax() {
        return (int) getLong(KEY_NOTIFICATION_RCPT_MAX, 60);
    }

    /* ================= tags ================= */

    public Map<String, List<BaseTag>> deserializeTags() {
        return (Map<String, List<BaseTag>>) readObject(TAGS_FILE);
    }

    public void serializeTags(HashMap tags) {
        writeObject(TAGS_FILE, tags);
    }

    /* ================= push ================= */

    public String getGCMKey() {
        return getString(KEY_GCM_KEY, null);
    }

    public void setGCMkey(String key) {
        putString(KEY_GCM_KEY, key);
    }

    public String getGCMKeyOnRegistered() {
        return getString(KEY_GCM_KEY_ON_REGISTERED, null);
    }

    public void setGCMkeyOnRegistered(String key) {
        putString(KEY_GCM_KEY_ON_REGISTERED, key);
    }

    /* ================= advertisements ================= */

    public int getDefaultAdNumberByZone(String zone) {
        return Configuration.getDefaultAdNumberByZone(zone);
    }

    /* ================= files ================= */

    private File getFile(String name) {
        Context context = Configuration.GLOBALCONTEXT;
        // Null without a context; readObject and writeObject then do nothing.
        return context == null ? null : new File(context.getFilesDir(), name);
    }

    private Object readObject(String name) {
        synchronized (fileSync) {
            File file = getFile(name);
            // A queue that was never written reads as null, not as an empty map.
            if (file == null || !file.exists()) {
                return null;
            }
            // try-with-resources closes both streams, even when readObject throws.
            try (FileInputStream fileIn = new FileInputStream(file);
                 ObjectInputStream in = new ObjectInputStream(fileIn)) {
                return in.readObject();
            } catch (Exception e) {
                Logger.log(TAG, "readObject " + name, e);
                return null;
            }
        }
    }

    private void writeObject(String name, Object object) {
        synchronized (fileSync) {
            File file = getFile(name);
            if (file == null) {
                return;
            }
            // Saving null deletes the file, so the next read returns null.
            if (object == null) {
                file.delete();
                return;
            }
            // FileOutputStream truncates the existing file before the new object is written.
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(object);
            } catch (Exception e) {
                // A failed write is only logged; the caller is not told.
                Logger.log(TAG, "writeObject " + name, e);
            }
        }
    }
}
