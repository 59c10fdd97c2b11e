package com.elveto.cmsdk.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.os.Looper;

import com.elveto.cmsdkCore.CMSDKTypes;
import com.elveto.cmsdkCore.R;
import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.consumption.ConsumptionStateReadCallback;
import com.elveto.cmsdkCore.consumption.ConsumptionStateReadHolder;
import com.elveto.cmsdkCore.events.AppEvent;
import com.elveto.cmsdkCore.events.ConsumptionEvent;
import com.elveto.cmsdkCore.tags.BaseReadHolder;
import com.elveto.cmsdkCore.tags.ConsumerTagReadAllHolder;
import com.elveto.cmsdkCore.tags.MediaTagReadHolder;
import com.elveto.cmsdkCore.tags.TagReadCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The SDK as the app drives it (init, silent user, events, tags, consumption state), against
 * its server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CMSDKManagerTest {

    private SdkTestServer server;

    /** The app, with the SDK's server setting pointing at the test server. */
    static class SdkApplication extends Application {
        private final Resources resources;

        SdkApplication(Application base, final String host) {
            attachBaseContext(base);
            Resources res = base.getResources();
            resources = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.web_service_url ? host : super.getString(id);
                }
            };
        }

        @Override
        public Resources getResources() {
            return resources;
        }
    }

    private static SdkTestServer current;

    static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out waiting for " + what + "; calls: " + current.calls, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Starts the SDK as TvApplication does and signs the device's silent user in. */
    static void startSdk(SdkTestServer server) throws Exception {
        Application app = new SdkApplication(RuntimeEnvironment.getApplication(), server.host());
        // The SDK checks that the platform permissions it needs are known to the device.
        for (String permission : Configuration.VALIDATE_PERMISSION) {
            PermissionInfo info = new PermissionInfo();
            info.name = permission;
            shadowOf(app.getPackageManager()).addPermissionInfo(info);
        }
        Configuration.activateFallbackToHttp();
        CMSDKManager.getInstance().init(app, true);
        CMSDKManager.getInstance().init(app, new CMSDKTypes.InitializationParams(true).setSyncTimeWithNtpServer(false));
        CMSDKManager.getInstance().setSilentUser("SERIAL0001");
        await("session", () -> PersistentConfiguration.getInstance().isValidSessionID());
    }

    @Before
    public void setUp() throws Exception {
        server = new SdkTestServer();
        current = server;
        startSdk(server);
    }

    @After
    public void tearDown() {
        server.server.stop(0);
    }

    @Test
    public void silentUserOpensASessionAndReportedEventsReachTheServer() throws Exception {
        assertEquals(1, server.count("Consumer.RegisterSDK"));
        assertEquals("pk-SERIAL0001", PersistentConfiguration.getInstance().getSilentPasskey());
        // The server's tuning (batch size 1) makes each event leave as soon as it is queued.
        await("app config", () -> PersistentConfiguration.getInstance().getEventsBatchSize() == 1);

        HashMap<String, String> tags = new HashMap<>();
        tags.put("screen", "home");
        CMSDKManager.getInstance().reportEvent(new AppEvent("app_start", tags));

        await("event", () -> !server.events.isEmpty());
        Map event = server.events.get(0);
        assertEquals("app_start", event.get("name"));
        assertEquals("home", ((Map) event.get("tags")).get("screen"));
    }

    @Test
    public void mediaAndConsumerTagsAreWrittenAndReadBack() throws Exception {
        CMSDKManager.getInstance().createMediaTag("42", CMSDKTypes.ContentType.film, "favorite", 1);
        CMSDKManager.getInstance().createConsumerTag("operator_id", "op7");
        await("tags", () -> server.mediaTags.containsKey("favorite/42") && server.consumerTags.containsKey("operator_id"));

        AtomicReference<BaseReadHolder> read = new AtomicReference<>();
        CMSDKManager.getInstance().readMediaTag("favorite", callback(read));
        await("media tags read", () -> read.get() != null);
        assertEquals("42", ((MediaTagReadHolder) read.get()).getEntries().get(0).getMediaId());

        read.set(null);
        CMSDKManager.getInstance().readAllConsumerTags(callback(read));
        await("consumer tags read", () -> read.get() != null);
        assertEquals("op7", ((ConsumerTagReadAllHolder) read.get()).getTags().get("operator_id"));
    }

    @Test
    public void stoppedPlaybackIsKeptAsTheConsumptionState() throws Exception {
        ConsumptionEvent event = new ConsumptionEvent("m1", CMSDKTypes.ContentType.film, CMSDKTypes.ConsumptionType.stream,
                null, new HashMap<String, String>(), 3600, 0);
        event.start(0);
        event.update(3600000, 90000);
        event.stop(3600000, 95500, false, new HashMap<String, String>());
        await("consumption update", () -> server.locations.containsKey("m1"));
        assertEquals(95L, (long) server.locations.get("m1"));

        AtomicReference<ConsumptionStateReadHolder> read = new AtomicReference<>();
        CMSDKManager.getInstance().readConsumptionState("m1", CMSDKTypes.ContentType.film, new ConsumptionStateReadCallback() {
            @Override
            public void onConsumptionStateReadSuccess(ConsumptionStateReadHolder readHolder) {
                read.set(readHolder);
            }

            @Override
            public void onConsumptionStateReadFailure() {
            }
        });
        await("consumption read", () -> read.get() != null);
        assertEquals(95000L, read.get().getEntries().get(0).getLocation());
    }

    @Test
    public void anExpiredSessionIsCreatedAgainAndTheRequestRepeated() throws Exception {
        int sessionsBefore = server.sessions;
        server.sessions++; // the server forgets the device's session
        CMSDKManager.getInstance().createConsumerTag("prefferred_audio_language", "th");

        await("tag after new session", () -> "th".equals(server.consumerTags.get("prefferred_audio_language")));
        assertEquals(sessionsBefore + 2, server.sessions);
        assertEquals("s" + server.sessions, PersistentConfiguration.getInstance().getSessionID());
    }

    private static TagReadCallback callback(AtomicReference<BaseReadHolder> read) {
        return new TagReadCallback() {
            @Override
            public void onTagsReadSuccess(BaseReadHolder readHolder) {
                read.set(readHolder);
            }

            @Override
            public void onTagsReadFailure() {
            }
        };
    }
}
