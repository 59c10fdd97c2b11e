/*
 * Deprecated provider that builds a map of "cp."-prefixed targeting keys from user, locale,
 * device, clock and network data. The constructor captures subscription type, operator id and user
 * id once. Locale, time, date and connection type are read again on every getAsMap call. Content
 * type, paid flag and ad duration stay null until set and are left out while null, but the other
 * entries are put even when their value is null.
 */
package net.belbetec.settopbox.advertising.targeting;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.belbetec.api.response.UserInfo;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.utils.NetworkUtils;

@Deprecated
public class TvTargetParametersProviderImpl implements TvTargetParametersProvider {

    /**
     * Fixed value reported under cp.device_type.
     */
    private static final String DEVICE_TYPE = "stb";

    /**
     * Key names used in the map returned by getAsMap.
     */
    private static final String CP_UID_KEY = "cp.uid";
    private static final String CP_APP_ID_KEY = "cp.app_id";
    private static final String CP_COUNTRY_KEY = "cp.country";
    private static final String CP_APP_LANG_KEY = "cp.app_lang";
    private static final String CP_DEVICE_OS_KEY = "cp.device_os";
    private static final String CP_USER_TYPE_KEY = "cp.user_type";
    private static final String CP_SUBS_TYPE_KEY = "cp.subs_type";
    private static final String CP_NOT_FREE_KEY = "cp.not_free";
    private static final String CP_DEVICE_TIME_KEY = "cp.device_time";
    private static final String CP_DEVICE_DATE_KEY = "cp.device_date";
    private static final String CP_DEVICE_LANG_KEY = "cp.device_lang";
    private static final String CP_DEVICE_TYPE_KEY = "cp.device_type";
    private static final String CP_DEVICE_MANUF_KEY = "cp.device_manuf";
    private static final String CP_DEVICE_MODEL_KEY = "cp.device_model";
    private static final String CP_DEVICE_OS_VER_KEY = "cp.device_os_ver";
    private static final String CP_CONTENT_TYPE_KEY = "cp.content_type";
    private static final String CP_ADS_DURATION_KEY = "cp.ads_duration";
    private static final String CP_DEVICE_CONNECT_TYPE_KEY = "cp.device_connect_type";

    /**
     * Filled once in the constructor. It stays null when the user info service lookup returns
     * null.
     */
    private String userId;
    private String subscriptionType;
    private String userType;
    private String contentType;

    /**
     * Boxed so that null means "not set", which keeps the cp.not_free key out of the map.
     */
    private Boolean notFree;

    private Long adsDurationSec;

    public TvTargetParametersProviderImpl() {
        PreferencesManager preferences = ServiceLocator.getInstance().getPreferences();
        // A non-null, non-empty products list gives "free"; a null or empty one gives
        // "subscribed".
        if (preferences.getProductsList() != null && !preferences.getProductsList().isEmpty()) {
            subscriptionType = "free";
        } else {
            subscriptionType = "subscribed";
        }
        // The operator id from preferences is reported as the user type.
        userType = preferences.getOperatorId();
        // The service is looked up by name and cast to UserInfo; on a null result userId stays
        // null.
        UserInfo userInfo = (UserInfo) ServiceLocator.getInstance().getService("user_info_service");
        if (userInfo != null) {
            userId = userInfo.getId();
        }
    }

    @Override
    public String getAppId() {
        return TvApplication.getInstance().getPackageName();
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getCountry() {
        return Locale.getDefault().getCountry();
    }

    @Override
    public String getAppLang() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getDeviceOS() {
        return "Android";
    }

    @Override
    public Boolean getNotFree() {
        return notFree;
    }

    @Override
    public void setNotFree(Boolean notFree) {
        this.notFree = notFree;
    }

    @Override
    public String getUserType() {
        return userType;
    }

    @Override
    public String getDeviceTime() {
        Date today = Calendar.getInstance().getTime();
        // Formats the current time in 24-hour hours:minutes:seconds, e.g. 14:05:09, using a new
        // formatter each call.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return sdf.format(today);
    }

    @Override
    public String getDeviceDate() {
        Date today = Calendar.getInstance().getTime();
        // Formats the current date as four-digit year, month and day separated by hyphens.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(today);
    }

    @Override
    public String getDeviceLang() {
        // Returns the language's display name (such as "English"), unlike getAppLang, which
        // returns the language code (such as "en").
        return Locale.getDefault().getDisplayLanguage();
    }

    @Override
    public String getDeviceType() {
        return DEVICE_TYPE;
    }

    @Override
    public String getDeviceModel() {
        return Build.MODEL;
    }

    @Override
    public String getDeviceOSVer() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public Long getAdsDuration() {
        return adsDurationSec;
    }

    @Override
    public void setAdsDuration(long adsDurationSec) {
        // The primitive long is boxed on assignment, so after any call the getter is non-null and
        // cp.ads_duration is included.
        this.adsDurationSec = adsDurationSec;
    }

    @Override
    public String getSubscriptionType() {
        return subscriptionType;
    }

    @Override
    public String getDeviceConnectType() {
        // Connection type name from NetworkUtils, evaluated each time the map is built.
        return NetworkUtils.getNetworkTypeName(TvApplication.getInstance());
    }

    @Override
    public String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public Map<String, String> getAsMap() {
        Map<String, String> map = new HashMap<>();
        // These entries are put unconditionally. HashMap accepts null values, so an absent userId
        // still appears as a key mapped to null.
        map.put(CP_UID_KEY, getUserId());
        map.put(CP_APP_ID_KEY, getAppId());
        map.put(CP_COUNTRY_KEY, getCountry());
        map.put(CP_APP_LANG_KEY, getAppLang());
        map.put(CP_DEVICE_OS_KEY, getDeviceOS());
        map.put(CP_USER_TYPE_KEY, getUserType());
        map.put(CP_SUBS_TYPE_KEY, getSubscriptionType());
        map.put(CP_DEVICE_TIME_KEY, getDeviceTime());
        map.put(CP_DEVICE_DATE_KEY, getDeviceDate());
        map.put(CP_DEVICE_LANG_KEY, getDeviceLang());
        map.put(CP_DEVICE_TYPE_KEY, getDeviceType());
        map.put(CP_DEVICE_MANUF_KEY, getDeviceManufacturer());
        map.put(CP_DEVICE_MODEL_KEY, getDeviceModel());
        map.put(CP_DEVICE_OS_VER_KEY, getDeviceOSVer());
        map.put(CP_DEVICE_CONNECT_TYPE_KEY, getDeviceConnectType());
        // Optional entries are added only once they are set. Boolean and Long values are turned
        // into text with toString, e.g. true becomes "true" and 30 becomes "30".
        if (getNotFree() != null) {
            map.put(CP_NOT_FREE_KEY, getNotFree().toString());
        }
        if (getAdsDuration() != null) {
            map.put(CP_ADS_DURATION_KEY, getAdsDuration().toString());
        }
        if (getContentType() != null) {
            map.put(CP_CONTENT_TYPE_KEY, getContentType());
        }
        return map;
    }
}
