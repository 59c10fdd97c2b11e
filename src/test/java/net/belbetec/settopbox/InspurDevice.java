package net.belbetec.settopbox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import net.belbetec.api.provider.BaseServerProvider;
import net.belbetec.api.request.Login.LoginDA;
import net.belbetec.api.response.Login.LoginResponse;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.preferences.PreferencesManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * Starts the app's Application as on a device it supports (an Inspur set-top box), for tests run
 * with {@code @Config(application = Application.class)}, and points it at a local API server.
 */
public final class InspurDevice {

    /**
     * A package named in no class, for {@code @Config(instrumentedPackages = ...)}: tests that
     * start the app run in a sandbox of their own, so the app's static state (request
     * interceptors, servers, SDK singletons) does not reach other tests.
     */
    public static final String OWN_SANDBOX = "net.belbetec.settopbox.appsandbox";

    private InspurDevice() {
    }

    public static MarketTVApplication startApp(String apiServerUrl) throws Exception {
        ShadowBuild.setManufacturer("inspur");
        ShadowBuild.setBrand("inspur");
        MarketTVApplication app = new MarketTVApplication();
        Method attach = Application.class.getDeclaredMethod("attach", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication().getBaseContext());
        RuntimeEnvironment.setApplicationSupplier(() -> app);
        app.onCreate();
        ServiceLocator.getInstance().getPreferences().setApiServerUrl(apiServerUrl);
        BaseServerProvider.getInstance().setBaseServerUrlList(new ArrayList<>(Collections.singletonList(apiServerUrl)));
        BaseServerProvider.getInstance().setCurrentServer(apiServerUrl);
        return app;
    }

    /** Logs in and keeps the session as the app's login does. */
    public static void logIn(String user, String password) {
        LoginResponse response = new LoginDA(user, password, false).performAction();
        assertTrue(response.getError(), response.isValid());
        PreferencesManager preferences = ServiceLocator.getInstance().getPreferences();
        preferences.setSessionId(response.getInfo().getSid());
        preferences.setPrivateId(response.getInfo().getPrivateId());
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds, while
     * background requests complete.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
