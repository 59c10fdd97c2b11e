/*
 * Holds the app's shared objects in one process-wide registry keyed by the string constants below.
 * Other code registers each object with loadService and reads it back through getService or one of
 * the typed getters, which cast the stored Object to the expected class. Only the concurrency
 * service is present from the start; every other key returns null until something loads it.
 */
package net.belbetec.settopbox.data;

import java.util.HashMap;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.belbetec.analytics.userdata.UserData;
import net.belbetec.api.cache.ResponseCache;
import net.belbetec.api.response.Fingerprint;
import net.belbetec.api.response.General.SyncResponse;
import net.belbetec.api.response.UserInfo;
import net.belbetec.concurrency.ConcurrencyService;
import net.belbetec.settopbox.concurrency.TvConcurrencyService;
import net.belbetec.settopbox.config.LocalConfig;
import net.belbetec.settopbox.factory.BasicSettingsFactory;
import net.belbetec.settopbox.fungus.provider.FungusErrorProvider;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.utils.ProductsManager;

public class ServiceLocator {

    public static final String PREFERENCES_SERVICE = "preferences_service";
    public static final String USER_DATA_SERVICE = "user_data_service";
    public static final String RESPONSE_CACHE_SERVICE = "response_cache_service";
    public static final String FUNGUS_ERRORS_SERVICE = "fungus_errors_service";
    public static final String APP_CONFIG = "app_config";
    public static final String PRODUCTS_SERVICE = "products_service";
    public static final String FINGERPRINT_SERVICE = "fingerprint_service";
    public static final String USER_INFO_SERVICE = "user_info_service";
    public static final String CONCURRENCY_SERVICE = "concurrency_service";
    public static final String YOZHIK_SYNC3SIDE_SERVICE = "yozhik_sync3side_service";
    public static final String SETTINGS_FACTORY = "settings_factory";
    public static final String ADVERTISING_CONFIG = "advertising_config";

    /**
     * A later loadService call under the same name replaces the earlier object, and nothing here
     * removes entries.
     */
    private final Map<String, Object> services = new HashMap<>();

    /**
     * Created eagerly when the class is initialised, so the constructor and its concurrency
     * registration run exactly once.
     */
    private static final ServiceLocator instance = new ServiceLocator();

    public static ServiceLocator getInstance() {
        return instance;
    }

    private ServiceLocator() {
        loadService(CONCURRENCY_SERVICE, initConcurrencyService());
    }

    /**
     * No type check happens here; an object of the wrong class under a key fails only later, as a
     * ClassCastException in the matching typed getter.
     */
    public void loadService(@NonNull String name, @NonNull Object service) {
        services.put(name, service);
    }

    public Object getService(@NonNull String name) {
        return services.get(name);
    }

    /**
     * Casting null succeeds, so each typed getter returns null for a service that has not been
     * loaded yet.
     */
    public PreferencesManager getPreferences() {
        return (PreferencesManager) getService(PREFERENCES_SERVICE);
    }

    public UserData getUserData() {
        return (UserData) getService(USER_DATA_SERVICE);
    }

    public ResponseCache getResponseCache() {
        return (ResponseCache) getService(RESPONSE_CACHE_SERVICE);
    }

    public ProductsManager getProductsManager() {
        return (ProductsManager) getService(PRODUCTS_SERVICE);
    }

    public FungusErrorProvider getFungusErrors() {
        return (FungusErrorProvider) getService(FUNGUS_ERRORS_SERVICE);
    }

    public BasicSettingsFactory getSettingsFactory() {
        return (BasicSettingsFactory) getService(SETTINGS_FACTORY);
    }

    /**
     * The APP_CONFIG entry is read as a LocalConfig, the holder of the prod and prod_ais AppConfig
     * objects, not as a single AppConfig.
     */
    public LocalConfig getAppConfig() {
        return (LocalConfig) getService(APP_CONFIG);
    }

    public Fingerprint getFingerprint() {
        return (Fingerprint) getService(FINGERPRINT_SERVICE);
    }

    public UserInfo getUserInfo() {
        return (UserInfo) getService(USER_INFO_SERVICE);
    }

    /**
     * The only synchronized method here; it locks the locator instance, which no other method in
     * this class does.
     */
    public synchronized SyncResponse.Yozhik getYozhik() {
        return (SyncResponse.Yozhik) getService(YOZHIK_SYNC3SIDE_SERVICE);
    }

    @Nullable
    public ConcurrencyService getConcurrencyService() {
        return (ConcurrencyService) getService(CONCURRENCY_SERVICE);
    }

    @Nullable
    protected ConcurrencyService initConcurrencyService() {
        return new TvConcurrencyService();
    }
}
