/*
 * Stores app settings, session credentials, cached catalog data and playback bookmarks in the
 * application's default SharedPreferences, with one getter and setter pair per key. Apart from the
 * in-memory default-channel flag, getters read the store on every call and most return a fixed
 * default when the key is absent. Most setters write asynchronously with apply, while the
 * first-launch and current-version setters use commit. Some setters also pass the value elsewhere:
 * session and private ids go to analytics, and products, classes and offers go to the products
 * manager before being stored as Gson JSON. Some keys are built by appending a product or item id
 * to a fixed prefix.
 */
package net.belbetec.settopbox.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.belbetec.analytics.AppAnalytic;
import net.belbetec.api.models.Offer;
import net.belbetec.api.models.Product;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.config.AppConfig;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.i18n.LanguageHelper;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class PreferencesManager {

    /**
     * Integer codes for the interface language, stored as their decimal string under
     * PREF_UI_LANGUAGE_KEY; getUserInterfaceLanguage returns LANG_NONE only when 0 was stored.
     */
    public static final int LANG_NONE = 0;
    public static final int LANG_ENG = 1;
    public static final int LANG_THA = 2;

    private static final String FUNGUS_REQIRED = "fungus_required";
    public static final String PREF_UI_LANGUAGE_KEY = "pref_ui_language_key";
    public static final String PREF_AUDIO_LANGUAGE_KEY = "pref_audio_language_key";
    private static final String CURRENT_VERSION = "CURRENT_VERSION";
    public static final String PREF_LOCAL_AUDIO_LANGUAGE_KEY = "pref_local_audio_language_key";
    public static final String PREF_SUBTITLE_LANGUAGE_KEY = "pref_subtitle_language_key";
    public static final String PREF_LOCAL_SUBTITLE_LANGUAGE_KEY = "pref_local_subtitle_language_key";
    public static final String PREF_LOCAL_QUALITY_KEY = "pref_local_quality_key";
    public static final String PREF_LOCAL_RESIZE_MODE_KEY = "pref_local_resize_mode_key";
    public static final String PREF_PLAYER_UI_TIMEOUT_KEY = "pref_player_ui_timeout_key";
    public static final String PREF_PUSH_NOTIFICATIONS_KEY = "pref_push_notifications_key";
    public static final String PREF_UI_TIMEOUT_KEY = "pref_ui_timeout_key";
    public static final String PREF_REMINDER_TIME_KEY = "pref_reminder_time_key";
    public static final String PREF_HOME_SCREEN_SELECTED_ITEM_INDEX = "pref_selected_item_index";
    public static final String PREF_HOME_SCREEN_SELECTED_ROW_INDEX = "pref_selected_row_index";
    public static final String PREF_SEEK_INTERVAL_KEY = "pref_seek_interval_key";
    public static final String PREF_APP_CONFIG_SERVER_KEY = "pref_config_server_key";
    public static final String PREF_APP_CONFIG_SERVERS_KEY = "pref_config_servers_key";
    public static final String PREF_APP_CONFIG_FUNGUS_KEY = "pref_config_fungus_key";
    public static final String PREF_APP_CONFIG_PUBLIC_KEY = "pref_config_public_key";
    public static final String PREF_APP_CONFIG_NAME_KEY = "pref_config_name";
    public static final String PREF_APP_CONFIG_FINGERPRINT_KEY = "pref_app_config_fingerprint_key";
    public static final String PREF_APP_CONFIG_ADVERTISING_VOD_PREROLL_KEY = "pref_app_config_advertising_vod_preroll_key";
    public static final String PREF_APP_CONFIG_ADVERTISING_VOD_MIDROLL_KEY = "pref_app_config_advertising_vod_midroll_key";
    public static final String PREF_APP_CONFIG_ADVERTISING_VOD_POSTROLL_KEY = "pref_app_config_advertising_vod_postroll_key";
    public static final String PREF_APP_CONFIG_ADVERTISING_LIVE_PREROLL_KEY = "pref_app_config_advertising_live_preroll_key";
    public static final String PREF_APP_CONFIG_ADVERTISING_LIVE_MIDROLL_KEY = "pref_app_config_advertising_live_midroll_key";
    public static final String PREF_APP_CONFIG_ADVERTISING_HOME_KEY = "pref_app_config_advertising_home_key";
    private final static String CLOSE_TIME = "CLOSE_TIME";
    private static final String IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH";

    private static final String SESSION_ID = "session_id";
    private static final String PRIVATE_ID = "private_id";
    private static final String ID_TYPE = "id_type";
    private static final String ACCESS_TOKEN_EXPIRE_IN = "access_token_expire_in";
    private static final String API_KEY = "api_key";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String PRODUCTS = "products";
    private static final String OFFERS = "offers";
    private static final String USER_PROFILE = "user_profile";
    private static final String LAST_CHANNEL_LANGUAGE = "last_channel_language";
    private static final String UPDATE_UI_STATE = "update_ui_state";
    private static final String LAST_CHANNEL_ID = "last_channel_id";
    /**
     * Prefix for a per-product key: the product id is appended directly, so product "P1" is stored
     * under "last_exclusive_channel_id_P1".
     */
    private static final String LAST_EXCLUSIVE_CHANNEL_ID = "last_exclusive_channel_id_";
    private static final String LAST_ITEM_ID = "last_item_id";
    private static final String LAST_ITEM_MULTI_ID = "last_item_multi_id";
    /**
     * Has no separator, so item "abc" is stored under "last_item_positionabc"; each item therefore
     * has its own bookmark entry.
     */
    private static final String LAST_ITEM_POSITION = "last_item_position";
    private static final String SYNC_PERIOD = "sync_period";
    private static final String LAST_SYNC_TIME = "last_sync_time";
    private static final String LAST_SYNC_DIRECTIVE_TIME = "last_sync_directive_time";
    private static final String LAST_CONF_DIRECTIVE_TIME = "last_conf_directive_time";
    private static final String USER_ID = "user_id";
    private static final String OPERATOR_ID = "operator_id";
    private static final String PREF_IS_GUEST_USER = "PREF_IS_GUEST_USER";
    private static final String PREF_IS_TERMS_ENABLED = "PREF_IS_TERMS_ENABLED";
    private static final String PREF_IS_POLICY_ENABLED = "PREF_IS_POLICY_ENABLED";
    private static final String PREF_DEFAULT_CHANNEL = "PREF_DEFAULT_CHANNEL";
    /**
     * Per-product prefix like LAST_EXCLUSIVE_CHANNEL_ID; the trailing underscore separates it from
     * the appended product id.
     */
    private static final String PREF_DEFAULT_EXCLUSIVE_CHANNEL_ID = "PREF_DEFAULT_EXCLUSIVE_CHANNEL_ID_";
    private static final String CLASSES = "classes";
    private static final String PREF_AD_LEVEL = "PREF_AD_LEVEL";
    private static final String PREF_ADS_PER_HOUR = "PREF_ADS_PER_HOUR";
    /**
     * The application's default preference file, which other code can also reach through
     * getPreferences; values written through either path are visible to every getter here.
     */
    private final SharedPreferences preferences;
    /**
     * Held only in memory and never persisted, so it starts as false for each new instance and
     * after every process restart.
     */
    private boolean isDefaultChannelSetted;

    /**
     * Writes the effective UI and audio languages back into storage, so the locale-derived or
     * fallback defaults are persisted on first use. For example, on a device whose locale is Thai
     * and with nothing stored, "2" is written under the UI language key and "tha" under the audio
     * language key. The store must be assigned before these calls because both getters read it.
     */
    public PreferencesManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        setUserInterfaceLanguage(getUserInterfaceLanguage());
        setPreferredAudioLanguage(getPreferredAudioLanguage());
    }

    /**
     * Copies every field of the given config into its own key, overwriting earlier values. The
     * server list is written only when the config has one, so a null list leaves any previously
     * stored list in place rather than clearing it.
     */
    public void setDefaultConfig(AppConfig config) {
        setConfigName(config.getName());
        setApiServerUrl(config.getApiServerUrl());
        if (config.getApiServers() != null) {
            setApiServersUrl(config.getApiServers());
        }
        setFungusEnabled(config.isFungusEnabled());
        setPublicKey(config.getPublicKey());
        setAdvertisingVodPrerollEnabled(config.isAdvertisingVodPrerollEnabled());
        setAdvertisingVodMidrollEnabled(config.isAdvertisingVodMidrollEnabled());
        setAdvertisingVodPostrollEnabled(config.isAdvertisingVodPostroll());
        setAdvertisingLivePrerollEnabled(config.isAdvertisingLivePrerollEnabled());
        setAdvertisingLiveMidrollEnabled(config.isAdvertisingLiveMidrollEnabled());
        setAdvertisingHomeEnabled(config.isAdvertisingHomeEnabled());
        setFingerprintEnabled(config.isFingerprintEnabled());
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * The interval is stored as a string and parsed on each call; an absent key gives 15, and a
     * stored value that is not a decimal integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getSeekInterval() {
        String seekInterval = preferences.getString(PREF_SEEK_INTERVAL_KEY, null);
        if (seekInterval == null) return 15;
        return Integer.parseInt(seekInterval);
    }

    public void setDefaultChannel(String id) {
        preferences.edit().putString(PREF_DEFAULT_CHANNEL, id).apply();
    }

    public String getDefaultChannel() {
        return preferences.getString(PREF_DEFAULT_CHANNEL, null);
    }

    /**
     * The key is the prefix plus the product id, so each product keeps its own default channel; a
     * null id is appended as the text "null".
     */
    public void setDefaultExclusiveChannelId(String idProduct, String channelId) {
        preferences.edit().putString(PREF_DEFAULT_EXCLUSIVE_CHANNEL_ID + idProduct, channelId).apply();
    }

    public String getDefaultExclusiveChannelId(String idProduct) {
        return preferences.getString(PREF_DEFAULT_EXCLUSIVE_CHANNEL_ID + idProduct, null);
    }

    public void setHomeScreenSelectedRowIndex(int position) {
        preferences.edit().putInt(PREF_HOME_SCREEN_SELECTED_ROW_INDEX, position).apply();
    }

    public int getHomeScreenSelectedRowIndex() {
        return preferences.getInt(PREF_HOME_SCREEN_SELECTED_ROW_INDEX, 0);
    }

    public void setHomeScreenSelectedItemIndex(int position) {
        preferences.edit().putInt(PREF_HOME_SCREEN_SELECTED_ITEM_INDEX, position).apply();
    }

    public int getHomeScreenSelectedItemIndex() {
        return preferences.getInt(PREF_HOME_SCREEN_SELECTED_ITEM_INDEX, 0);
    }

    public void setConfigName(String name) {
        preferences.edit().putString(PREF_APP_CONFIG_NAME_KEY, name).apply();
    }

    public String getConfigName() {
        return preferences.getString(PREF_APP_CONFIG_NAME_KEY, null);
    }

    /**
     * Unboxes the argument for putLong, so passing null throws NullPointerException; the getter
     * returns 0 when nothing has been stored.
     */
    public void setCloseTime(Long close_time) {
        preferences.edit().putLong(CLOSE_TIME, close_time).apply();
    }

    public Long getCloseTime() {
        return preferences.getLong(CLOSE_TIME, 0L);
    }

    /**
     * Stored as a string and parsed like the seek interval; returns 10 when the key is absent.
     */
    public int getReminderTime() {
        String reminderTime = preferences.getString(PREF_REMINDER_TIME_KEY, null);
        if (reminderTime == null) return 10;
        return Integer.parseInt(reminderTime);
    }

    /**
     * Without a stored value the device locale decides: language code "th" gives LANG_THA (2) and
     * any other code gives LANG_ENG (1). A stored value is parsed as an integer, so a non-numeric
     * entry throws NumberFormatException.
     */
    public int getUserInterfaceLanguage() {
        String language = preferences.getString(PREF_UI_LANGUAGE_KEY, null);
        if (language == null){
            if (Locale.getDefault().getLanguage().equals("th")) return LANG_THA;
            else return LANG_ENG;
        }
        return Integer.parseInt(language);
    }

    public void setUserInterfaceLanguage(int value) {
        preferences.edit().putString(PREF_UI_LANGUAGE_KEY, String.valueOf(value)).apply();
    }

    /**
     * Falls back to "tha" when nothing is stored; setPreferredAudioLanguage with null removes the
     * key and brings that fallback back.
     */
    public String getPreferredAudioLanguage() {
        String value = preferences.getString(PREF_AUDIO_LANGUAGE_KEY, null);
        if (value == null) return "tha";
        return value;
    }

    public void setPreferredAudioLanguage(String value) {
        preferences.edit().putString(PREF_AUDIO_LANGUAGE_KEY, value).apply();
    }

    /**
     * On Android, putString with a null value removes the key, so afterwards
     * getLocalPlayerAudioLanguage returns the preferred audio language instead.
     */
    public void clearLocalPlayerAudioLanguage() {
        preferences.edit().putString(PREF_LOCAL_AUDIO_LANGUAGE_KEY, null).apply();
    }

    /**
     * The local player choice takes precedence; when absent the lookup falls through to
     * getPreferredAudioLanguage, which itself falls back to "tha".
     */
    public String getLocalPlayerAudioLanguage() {
        String value = preferences.getString(PREF_LOCAL_AUDIO_LANGUAGE_KEY, null);
        if (value == null) return getPreferredAudioLanguage();
        return value;
    }

    public void setLocalPlayerAudioLanguage(String value) {
        preferences.edit().putString(PREF_LOCAL_AUDIO_LANGUAGE_KEY, value).apply();
    }

    /**
     * Returns "tha" when no subtitle language has been stored; the value is saved by
     * setPreferredSubtitleLAng.
     */
    public String getPreferredSubtitleLanguage() {
        String value = preferences.getString(PREF_SUBTITLE_LANGUAGE_KEY, null);
        if (value == null) return "tha";
        return value;
    }

    public void setPreferredSubtitleLAng(String value) {
        preferences.edit().putString(PREF_SUBTITLE_LANGUAGE_KEY, value).apply();
    }

    /**
     * Defaults to true, so notifications count as enabled until false is written under this key.
     */
    public boolean isPushNotificationsEnabled() {
        return preferences.getBoolean(PREF_PUSH_NOTIFICATIONS_KEY, true);
    }

    /**
     * When the stored API server URL equals this one fixed address, 30 is returned without reading
     * the stored timeout. Otherwise the stored string is parsed, defaulting to 5 when absent.
     * Because getApiServerUrl can return null, the comparison is written with the literal first.
     */
    public long getPlayerControllerTimeout() {
        if ("https://staging-backend.example".equals(getApiServerUrl())) {
            return 30;
        }
        String timeout = preferences.getString(PREF_PLAYER_UI_TIMEOUT_KEY, null);
        if (timeout == null) return 5;
        return Long.parseLong(timeout);
    }

    /**
     * Stored as a string and parsed as a long; 60 is returned when the key is absent.
     */
    public long getUiTimeout() {
        String timeout = preferences.getString(PREF_UI_TIMEOUT_KEY, null);
        if (timeout == null) return 60;

        return Long.parseLong(timeout);
    }

    /**
     * Unlike the other string settings this returns the string "0" rather than null when unset.
     */
    public String getResizeMode() {
        return preferences.getString(PREF_LOCAL_RESIZE_MODE_KEY, "0");
    }

    public void setLastChannelId(String id) {
        preferences.edit().putString(LAST_CHANNEL_ID, id).apply();
    }

    public String getLastChannelId() {
        return preferences.getString(LAST_CHANNEL_ID, null);
    }

    public void setLastExclusiveChannelId(String idProduct, String id) {
        preferences.edit().putString(LAST_EXCLUSIVE_CHANNEL_ID + idProduct, id).apply();
    }

    public String getLastExclusiveChannelId(String idProduct) {
        return preferences.getString(LAST_EXCLUSIVE_CHANNEL_ID + idProduct, null);
    }

    public void setLastItemId(String id) {
        preferences.edit().putString(LAST_ITEM_ID, id).apply();
    }

    public String getOperatorId() {
        return preferences.getString(OPERATOR_ID, null);
    }

    public void setOperatorId(String operatorId) {
        preferences.edit().putString(OPERATOR_ID, operatorId).apply();
    }

    public String getLastItemId() {
        return preferences.getString(LAST_ITEM_ID, null);
    }

    public void setLastMultiItemId(String id) {
        preferences.edit().putString(LAST_ITEM_MULTI_ID, id).apply();
    }

    public String getLastMultiItemId() {
        return preferences.getString(LAST_ITEM_MULTI_ID, null);
    }

    /**
     * The key is built from the item id, giving one stored position per item.
     */
    public void setLastItemPosition(String itemId, long position) {
        preferences.edit().putLong(LAST_ITEM_POSITION + itemId, position).apply();
    }

    /**
     * Returns -1 when no position has been saved for this item, so callers can tell "never saved"
     * apart from a saved position of 0.
     */
    public long getLastItemPosition(String itemId) {
        return preferences.getLong(LAST_ITEM_POSITION + itemId, -1);
    }

    public void setSyncPeriod(long value) {
        preferences.edit().putLong(SYNC_PERIOD, value).apply();
    }

    /**
     * 0 when unset; the same default applies to the sync and directive time getters below.
     */
    public long getSyncPeriod() {
        return preferences.getLong(SYNC_PERIOD, 0);
    }

    public void setLastSyncTime(long value) {
        preferences.edit().putLong(LAST_SYNC_TIME, value).apply();
    }

    public long getLastSyncTime() {
        return preferences.getLong(LAST_SYNC_TIME, 0);
    }

    public void setLastSyncDirectiveTime(long value) {
        preferences.edit().putLong(LAST_SYNC_DIRECTIVE_TIME, value).apply();
    }

    public long getLastSyncDirectiveTime() {
        return preferences.getLong(LAST_SYNC_DIRECTIVE_TIME, 0);
    }

    public void setLastConfDirectiveTime(long value) {
        preferences.edit().putLong(LAST_CONF_DIRECTIVE_TIME, value).apply();
    }

    public long getLastConfDirectiveTime() {
        return preferences.getLong(LAST_CONF_DIRECTIVE_TIME, 0);
    }

    public void setFungusRequired(boolean value) {
        preferences.edit().putBoolean(FUNGUS_REQIRED, value).apply();
    }

    public boolean getFungusRequired() {
        return preferences.getBoolean(FUNGUS_REQIRED, false);
    }

    public void setIsGuestUser(boolean isGuestUser) {
        preferences.edit().putBoolean(PREF_IS_GUEST_USER, isGuestUser).apply();
    }

    public boolean getIsGuestUser() {
        return preferences.getBoolean(PREF_IS_GUEST_USER, false);
    }

    /**
     * The comparison reads the old stored id, so it has to run before the write. Analytics is
     * notified only for a non-null id that differs from the stored one; repeating the same id or
     * passing null fires nothing, and null removes the stored id.
     */
    public void setSessionId(String sessionId) {
        if (sessionId != null && !sessionId.equals(getSessionId())) {
            AnalyticsHelper.sidCreated(sessionId);
        }
        preferences.edit().putString(SESSION_ID, sessionId).apply();
    }

    public String getSessionId() {
        return preferences.getString(SESSION_ID, null);
    }

    /**
     * Reads the analytics object from the application singleton, so the application instance must
     * exist before this is called.
     */
    public void setPrivateId(String privateId) {
        AppAnalytic analytic = TvApplication.getInstance().getAnalytic();
        // A null id skips analytics but is still written, which removes the stored id. For
        // example, "12345" has length 5 and is reported as "AMS_USER_12345", while a 10-character
        // id is reported unchanged.
        if (privateId != null) {
            // short ids are prefixed for analytics only; the stored value stays unchanged
            analytic.setUserId(privateId.length() < 10 ? "AMS_USER_" + privateId : privateId);
        }
        preferences.edit().putString(PRIVATE_ID, privateId).apply();
    }

    public String getPrivateId() {
        return preferences.getString(PRIVATE_ID, null);
    }

    public void setAccessToken(String token) {
        preferences.edit().putString(ACCESS_TOKEN, token).apply();
    }

    public String getAccessToken() {
        return preferences.getString(ACCESS_TOKEN, null);
    }

    public void setAccessTokenExpireIn(long milliseconds) {
        preferences.edit().putLong(ACCESS_TOKEN_EXPIRE_IN, milliseconds).apply();
    }

    /**
     * Returns -1 when no expiry has been saved.
     */
    public long getAccessTokenExpireIn() {
        return preferences.getLong(ACCESS_TOKEN_EXPIRE_IN, -1);
    }

    public void setIdType(String idType) {
        preferences.edit().putString(ID_TYPE, idType).apply();
    }

    public String getIdType() {
        return preferences.getString(ID_TYPE, null);
    }

    public void setUserId(String userId) { preferences.edit().putString(USER_ID, userId).apply(); }

    public String getUserId() {
        return preferences.getString(USER_ID, null);
    }

    /**
     * Reads the same key as getUserId but returns an empty string instead of null when it is
     * absent.
     */
    public String getFbbId() {
        return preferences.getString(USER_ID, "");
    }

    /**
     * Hands the map to the products manager first and then stores it as Gson JSON. The store is
     * written asynchronously, so the manager already has the new data before it reaches disk.
     */
    public void setProductsList(Map<String, Product> productsList) {
        ServiceLocator.getInstance().getProductsManager().setProductsList(productsList);
        Gson gson = new Gson();
        String json = gson.toJson(productsList);
        preferences.edit().putString(PRODUCTS, json).apply();
    }

    /**
     * Without stored JSON this returns an immutable empty map; otherwise Gson builds a new map on
     * every call, so changes to the result are not saved.
     */
    public Map<String, Product> getProductsList() {
        String json = preferences.getString(PRODUCTS, null);
        if (json == null) {
            return Collections.emptyMap();
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic types so Gson can build Product
        // values rather than untyped maps.
        Type type = new TypeToken<Map<String, Product>>(){}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Updates the products manager first, then stores the list as JSON under CLASSES.
     */
    public void setClassesList(List<String> classList) {
        ServiceLocator.getInstance().getProductsManager().setClassesList(classList);
        Gson gson = new Gson();
        String json = gson.toJson(classList);
        preferences.edit().putString(CLASSES, json).apply();
    }

    /**
     * Returns an immutable empty list when nothing is stored; otherwise each call parses the JSON
     * into a new list.
     */
    public List<String> getClassesList() {
        String json = preferences.getString(CLASSES, null);
        if (json == null) {
            return Collections.emptyList();
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>(){}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Same order as setProductsList: the in-memory manager is updated before the JSON copy is
     * written.
     */
    public void setOffersList(Map<String, Offer> offers) {
        ServiceLocator.getInstance().getProductsManager().setOffersList(offers);
        Gson gson = new Gson();
        String json = gson.toJson(offers);
        preferences.edit().putString(OFFERS, json).apply();
    }

    /**
     * Returns an immutable empty map when unset; otherwise each call parses the stored JSON into a
     * new map of Offer values.
     */
    public Map<String, Offer> getOffersList() {
        String json = preferences.getString(OFFERS, null);
        if (json == null) {
            return Collections.emptyMap();
        }
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, Offer>>(){}.getType();
        return gson.fromJson(json, type);
    }

    public void setUserProfile(String profile) {
        preferences.edit().putString(USER_PROFILE, profile).apply();
    }

    public String getUserProfile() {
        return preferences.getString(USER_PROFILE, null);
    }

    /**
     * Stores the full language name returned by LanguageHelper for the given code, not the code
     * itself.
     */
    public void saveLastChannelLanguage(String lang, Context context) {
        String fullLangName = LanguageHelper.getFullLanguageName(lang, context);
        preferences.edit().putString(LAST_CHANNEL_LANGUAGE, fullLangName).apply();
    }

    /**
     * The value can be read only once: the key is removed right after reading, so a second call
     * returns null until saveLastChannelLanguage runs again.
     */
    public String getLastChannelLanguage() {
        String lang = preferences.getString(LAST_CHANNEL_LANGUAGE, null);
        preferences.edit().putString(LAST_CHANNEL_LANGUAGE, null).apply();
        return lang;
    }

    public void saveUpdateLanguageState() {
        preferences.edit().putBoolean(UPDATE_UI_STATE, true).apply();
    }

    public void clearUpdateLanguageState() {
        preferences.edit().putBoolean(UPDATE_UI_STATE, false).apply();
    }

    public boolean getUpdatedLanguageState() {
        return preferences.getBoolean(UPDATE_UI_STATE, false);
    }

    /**
     * Stored as a string set, so duplicate URLs collapse into one and the order of the list is
     * lost.
     */
    public void setApiServersUrl(ArrayList<String> urls) {
        preferences.edit().putStringSet(PREF_APP_CONFIG_SERVERS_KEY, new HashSet<>(urls)).apply();
    }

    /**
     * Returns null when no list was ever stored; otherwise a new list whose order follows the
     * set's iteration order, not the order given to setApiServersUrl.
     */
    public ArrayList<String> getApiServersUrl() {
        Set<String> servers = preferences.getStringSet(PREF_APP_CONFIG_SERVERS_KEY, null);
        if (servers != null) {
            return new ArrayList<String>(servers);
        }
        return null;
    }

    public void setApiServerUrl(String url) {
        preferences.edit().putString(PREF_APP_CONFIG_SERVER_KEY, url).apply();
    }

    public String getApiServerUrl() {
        return preferences.getString(PREF_APP_CONFIG_SERVER_KEY, null);
    }

    public void setFungusEnabled(boolean enabled) {
        preferences.edit().putBoolean(PREF_APP_CONFIG_FUNGUS_KEY, enabled).apply();
    }

    public boolean isFungusEnabled() {
        return preferences.getBoolean(PREF_APP_CONFIG_FUNGUS_KEY, false);
    }

    public void setPublicKey(String key) {
        preferences.edit().putString(PREF_APP_CONFIG_PUBLIC_KEY, key).apply();
    }

    /**
     * Every advertising flag defaults to true when unset, so ads count as enabled until a config
     * or caller writes false.
     */
    public void setAdvertisingVodPrerollEnabled(boolean enabled) {
        preferences.edit().putBoolean(PREF_APP_CONFIG_ADVERTISING_VOD_PREROLL_KEY, enabled).apply();
    }

    public boolean isAdvertisingVodPrerollEnabled() {
        return preferences.getBoolean(PREF_APP_CONFIG_ADVERTISING_VOD_PREROLL_KEY, true);
    }

    public void setAdvertisingVodMidrollEnabled(boolean enabled) {
        preferences.edit().putBoolean(PREF_APP_CONFIG_ADVERTISING_VOD_MIDROLL_KEY, enabled).apply();
    }

    public boolean isAdvertisingVodMidrollEnabled() {
        return preferences.getBoolean(PREF_APP_CONFIG_ADVERTISING_VOD_MIDROLL_KEY, true);
    }

    public void setAdvertisingVodPostrollEnabled(boolean enabled) {
        preferences.edit().putBoolean(PREF_APP_CONFIG_ADVERTISING_VOD_POSTROLL_KEY, enabled).apply();
    }

    public boolean isAdvertisingVodPostrollEnabled() {
        return preferences.getBoolean(PREF_APP_CONFIG_ADVERTISING_VOD_POSTROLL_KEY, true);
    }

    public void setAdvertisingLivePrerollEnabled(boolean enabled) {
        preferences.edit().putBoolean(PREF_APP_CONFIG_ADVERTISING_LIVE_PREROLL_KEY, enabled).apply();
    }

    public boolean isAdvertisingLivePrerollEnabled() {
        return preferences.getBoolean(PREF_APP_CONFIG_ADVERTISING_LIVE_PREROLL_KEY, true);
    }

    public void setAdvertisingLiveMidrollEnabled(boolean enabled) {
        preferences.edit().putBoolean(PREF_APP_CONFIG_ADVERTISING_LIVE_MIDROLL_KEY, enabled).apply();
    }

    public boolean isAdvertisingLiveMidrollEnabled() {
        return preferences.getBoolean(PREF_APP_CONFIG_ADVERTISING_LIVE_MIDROLL_KEY, true);
    }

    public void setAdvertisingHomeEnabled(boolean enabled) {
        preferences.edit().putBoolean(PREF_APP_CONFIG_ADVERTISING_HOME_KEY, enabled).apply();
    }

    public boolean isAdvertisingHomeEnabled() {
        return preferences.getBoolean(PREF_APP_CONFIG_ADVERTISING_HOME_KEY, true);
    }

    /**
     * Unlike the advertising flags, this defaults to false.
     */
    public boolean isFingerprintEnabled() {
        return preferences.getBoolean(PREF_APP_CONFIG_FINGERPRINT_KEY, false);
    }

    public void setFingerprintEnabled(boolean enabled) {
        preferences.edit().putBoolean(PREF_APP_CONFIG_FINGERPRINT_KEY, enabled).apply();
    }

    /**
     * Uses an inline key string rather than a constant; the getter reads the same literal and
     * returns 0 when unset.
     */
    public void setFingerprintLastUsingDate(long date) {
        preferences.edit().putLong("fingerprint_using_date", date).apply();
    }

    public long getFingerprintLastUsingDate() {
        return preferences.getLong("fingerprint_using_date", 0);
    }

    public String getPublicKey() {
        return preferences.getString(PREF_APP_CONFIG_PUBLIC_KEY, null);
    }

    public boolean isDefaultChannelSetted() {
        return isDefaultChannelSetted;
    }

    public void setDefaultChannelSeted(boolean isDefaultChannelSetted) {
        this.isDefaultChannelSetted = isDefaultChannelSetted;
    }

    /**
     * commit writes synchronously on the calling thread before returning, unlike the apply calls
     * used by most setters; its boolean result is ignored.
     */
    public void setIsFirstLaunch(String value) {
        SharedPreferences.Editor prefsPrivateEditor = preferences.edit();
        prefsPrivateEditor.putString(IS_FIRST_LAUNCH, value);
        prefsPrivateEditor.commit();
    }

    public String getIsFirstLaunch() {
        return preferences.getString(IS_FIRST_LAUNCH, null);
    }

    /**
     * Written with commit like setIsFirstLaunch, so the value is on disk when this method returns.
     */
    public void setCurrentVersion(String value) {
        SharedPreferences.Editor prefsPrivateEditor = preferences.edit();
        prefsPrivateEditor.putString(CURRENT_VERSION, value);
        prefsPrivateEditor.commit();
    }

    public String getCurrentVersion() {
        return preferences.getString(CURRENT_VERSION, null);
    }

    public void setAdLevel(String value) {
        SharedPreferences.Editor prefsPrivateEditor = preferences.edit();
        prefsPrivateEditor.putString(PREF_AD_LEVEL, value);
        prefsPrivateEditor.apply();
    }

    public String getAdLevel() {
        return preferences.getString(PREF_AD_LEVEL, null);
    }

    public void setAdsPerHour(int value) {
        SharedPreferences.Editor prefsPrivateEditor = preferences.edit();
        prefsPrivateEditor.putInt(PREF_ADS_PER_HOUR, value);
        prefsPrivateEditor.apply();
    }

    /**
     * Returns -1 when no value has been stored.
     */
    public int getAdsPerHour() {
        return preferences.getInt(PREF_ADS_PER_HOUR, -1);
    }

    public void setIsTermsEnabled(boolean isTermsEnabled) {
        preferences.edit().putBoolean(PREF_IS_TERMS_ENABLED, isTermsEnabled).apply();
    }

    public boolean getIsTermsEnabled() {
        return preferences.getBoolean(PREF_IS_TERMS_ENABLED, false);
    }

    public void setIsPolicyEnabled(boolean isPolicyEnabled) {
        preferences.edit().putBoolean(PREF_IS_POLICY_ENABLED, isPolicyEnabled).apply();
    }

    public boolean getIsPolicyEnabled() {
        return preferences.getBoolean(PREF_IS_POLICY_ENABLED, false);
    }

    /**
     * True only when both the terms flag and the policy flag are stored as true; each defaults to
     * false, so an unset flag makes this false.
     */
    public boolean isPDPAEnabled() {
        return getIsTermsEnabled() && getIsPolicyEnabled();
    }
}
