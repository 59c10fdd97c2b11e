package net.belbetec.settopbox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.google.gson.Gson;

import java.util.List;

import net.belbetec.settopbox.config.AppConfig;
import net.belbetec.settopbox.config.RemoteConfig;
import net.belbetec.settopbox.ui.config.ConfigPresenter;
import net.belbetec.settopbox.ui.config.ConfigView;
import net.belbetec.settopbox.utils.IOUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * Starts the app's Application (the manifest's MarketTVApplication) as on the Inspur set-top box
 * that the code supports: DeviceUtils reads the manufacturer and brand from Build. Test classes
 * that call it use @LazyApplication(ON), so the Application is created here, after Build is set.
 */
public final class InspurBox {

    /**
     * Names no real package: a distinct instrumentation set gives the started app's tests their own
     * sandbox, so the SDK singletons and threads of the started app stay out of other tests.
     */
    public static final String OWN_SANDBOX = "net.belbetec.settopbox.startedapp";

    private InspurBox() {
    }

    public static TvApplication startApp() {
        ShadowBuild.setManufacturer("Inspur");
        ShadowBuild.setBrand("inspur");
        TvApplication.setConfAnalytic(null); // a new process starts without one
        TvApplication app = (TvApplication) RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a7b0c1d2e3f4a5b");
        // A device answers Settings.System reads of this moved key from Settings.Secure (AppUtils
        // reads it there); Robolectric's settings do not forward it.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a7b0c1d2e3f4a5b");
        return app;
    }

    /** Applies the first configuration of a remote list as the app's config screen does. */
    public static void applyRemoteConfig(String configsUrl) throws Exception {
        List<AppConfig> configs = new Gson().fromJson(IOUtils.readRemoteFileAsString(configsUrl), RemoteConfig.class).getConfigs();
        boolean[] applied = {false};
        new ConfigPresenter(new ConfigView() {
            @Override public void showConfigs(List<AppConfig> list) { }
            @Override public void hideProgress() { }
            @Override public void showError(Throwable error) { }
            @Override public void onConfigApplied() { applied[0] = true; }
        }).applyConfig(configs.get(0));
        for (int i = 0; i < 500 && !applied[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(applied[0]);
    }
}
