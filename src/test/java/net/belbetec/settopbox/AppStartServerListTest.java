package net.belbetec.settopbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import net.belbetec.api.provider.BaseServerProvider;
import net.belbetec.api.request.config.ConfigurationRequest;
import net.belbetec.api.response.config.ConfigurationResponse;
import net.belbetec.settopbox.data.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(instrumentedPackages = InspurBox.OWN_SANDBOX)
public class AppStartServerListTest {

    @Test
    public void requestsGoToTheServerListThatThePreferencesStore() throws Exception {
        InspurBox.startApp();
        ArrayList<String> stored = ServiceLocator.getInstance().getPreferences().getApiServersUrl();
        assertEquals(1, stored.size());
        // The single api_server preference names another host at each start; the list wins.
        assertEquals(stored.get(0), BaseServerProvider.getInstance().getBaseServerUrl());
        // A request built after the start carries the stored URL as its base, followed by the
        // "/conf/" path.
        assertTrue(new ConfigurationRequest().getRequestString().startsWith(stored.get(0) + "/conf/"));

        // A list chosen later on the config screen replaces it.
        StandInServer server = new StandInServer().start(0);
        try {
            // This waits on the main looper until the config screen's presenter reports the config
            // applied.
            InspurBox.applyRemoteConfig(server.baseUrl() + "/configs.json");
            assertEquals(server.baseUrl(), ServiceLocator.getInstance().getPreferences().getApiServersUrl().get(0));
            ConfigurationResponse conf = new ConfigurationRequest().performAction();
            assertTrue(conf.getError(), conf.isValid());
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            server.stop();
        }
    }
}
