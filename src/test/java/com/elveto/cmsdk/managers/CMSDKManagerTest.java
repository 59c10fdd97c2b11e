/*
 * Robolectric tests that start the SDK the way the app does, drive it against SdkTestServer, and
 * check both what reached the server and what the SDK reads back. setUp makes one server for the
 * whole class and restarts the SDK before each test with the silent user holding a session. await
 * polls a condition while running the main looper's pending tasks, because server replies come in
 * on other threads. Server state carries over between tests, so assertions look for values the
 * test itself wrote, or count with "at least".
 */
package com.elveto.cmsdk.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elveto.cmsdk.dao.inbox.Message;
import com.elveto.cmsdk.inbox.InboxCallback;
import com.elveto.cmsdk.inbox.recyclerviewhelpers.InboxBaseRecyclerViewAdapter;

import com.elveto.cmsdk.logic.fcm.CMSDKInstanceIDListenerService;
import com.elveto.cmsdkCore.CMSDKTypes;
import com.elveto.cmsdkCore.R;
import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.events.AppEvent;
import com.elveto.cmsdkCore.managers.CMSDKCoreManager;
import com.elveto.cmsdkCore.managers.EventManager;
import com.elveto.cmsdkCore.tags.BaseReadHolder;
import com.elveto.cmsdkCore.tags.ConsumerTagReadAllHolder;
import com.elveto.cmsdkCore.tags.TagReadCallback;
import com.google.firebase.messaging.RemoteMessage;

import net.belbetec.analytics.ElveToAnalytic;
import net.belbetec.analytics.Parameters;
import net.belbetec.analytics.userdata.ElveToUserData;
import net.belbetec.analytics.userdata.EntryStateCallback;
import net.belbetec.analytics.userdata.ReadFavoritesCallback;
import net.belbetec.analytics.userdata.StateEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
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

    /**
     * The SDK entry point from the latest startSdk, used by tests that call it after setUp.
     */
    private static ElveToAnalytic analytic;

    /** One server for all tests, since the SDK's singletons outlive a test. */
    private static SdkTestServer server;

    /** The app, with the SDK's server setting pointing at the test server. */
    static class SdkApplication extends Application {
        /**
         * Wraps the real resources so that web_service_url resolves to the test server's host and
         * every other string id resolves as usual.
         */
        private final Resources resources;

        SdkApplication(Application base, final String host) {
            // Makes this Application delegate everything else, such as the package manager and
            // system services, to the Robolectric application.
            attachBaseContext(base);
            Resources res = base.getResources();
            // Built from the base's assets, metrics and configuration, so getString(int) is the
            // only overridden behaviour.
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

    /**
     * The server whose recorded calls await prints when it times out; setUp sets it before each
     * test.
     */
    private static SdkTestServer current;

    /**
     * Checks the condition, fails once 15 seconds have passed, then runs pending main-looper tasks
     * and sleeps 20 ms before checking again. The failure message lists every call recorded so
     * far, showing how far the SDK got. An exception thrown by the condition ends the wait at
     * once.
     */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out waiting for " + what + "; calls: " + current.calls, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Starts the SDK as TvApplication does (through ElveToAnalytic) and signs the silent user in. */
    static void startSdk(SdkTestServer server) throws Exception {
        Application app = new SdkApplication(RuntimeEnvironment.getApplication(), server.host());
        // The SDK checks that the platform permissions it needs are known to the device.
        for (String permission : Configuration.VALIDATE_PERMISSION) {
            PermissionInfo info = new PermissionInfo();
            info.name = permission;
            shadowOf(app.getPackageManager()).addPermissionInfo(info);
        }
        Configuration.activateFallbackToHttp();
        analytic = new ElveToAnalytic();
        analytic.init(app, true);
        analytic.init(app, new CMSDKTypes.InitializationParams(true).setSyncTimeWithNtpServer(false));
        analytic.setSilentUser("SERIAL0001");
        // Returns only once the SDK holds a valid session id, so every test body starts with one.
        await("session", () -> PersistentConfiguration.getInstance().isValidSessionID());
    }

    @Before
    public void setUp() throws Exception {
        // Created on the first setUp only; later tests reuse it together with whatever state
        // earlier tests left in it.
        if (server == null) {
            server = new SdkTestServer();
        }
        current = server;
        startSdk(server);
    }

    @Test
    public void silentUserOpensASessionAndReportedEventsReachTheServer() throws Exception {
        // Checked as at least one because setUp registers again before every test, and the shared
        // server counts all of those calls.
        assertTrue(server.count("Consumer.RegisterSDK") >= 1);
        // The server builds passkeys as "pk-" plus the username, so this shows the silent user
        // registered under the serial given to setSilentUser.
        assertEquals("pk-SERIAL0001", PersistentConfiguration.getInstance().getSilentPasskey());
        // The server's tuning (batch size 1) makes each event leave as soon as it is queued.
        await("app config", () -> PersistentConfiguration.getInstance().getEventsBatchSize() == 1);

        analytic.sendEvent("app_start", new Parameters.Builder().setScreenId("home").build());

        AtomicReference<Map> sent = new AtomicReference<>();
        await("event", () -> {
            // Iterating a synchronized list needs the list's own lock, because the server thread
            // may add events during the scan.
            synchronized (server.events) {
                for (Map event : server.events) {
                    // The scan does not stop at a match, so the last matching event in the list is
                    // the one kept.
                    if ("app_start".equals(event.get("name"))) {
                        sent.set(event);
                    }
                }
            }
            return sent.get() != null;
        });
        // The screen id set on the Parameters builder arrives inside the event's "tags" object.
        assertEquals("home", ((Map) sent.get().get("tags")).get("screen_id"));
    }

    @Test
    public void everyEventOfAReportedListReachesTheServer() throws Exception {
        await("app config", () -> PersistentConfiguration.getInstance().getEventsBatchSize() == 1);
        // Reported straight through EventManager rather than ElveToAnalytic. Waiting for the
        // second event checks that the list is not cut short after its first element.
        EventManager.getInstance().reportEvents(Arrays.asList(new AppEvent("list_first", null), new AppEvent("list_second", null)));
        await("second event", () -> {
            synchronized (server.events) {
                return server.events.stream().anyMatch(event -> "list_second".equals(event.get("name")));
            }
        });
    }

    @Test
    public void favouritesAndConsumerTagsAreWrittenAndReadBack() throws Exception {
        ElveToUserData userData = new ElveToUserData();
        // Becomes the server key "favorite/42".
        userData.addToFavorites(42, null, null);
        CMSDKManager.getInstance().createConsumerTag("operator_id", "op7");
        // Both writes are seen on the server before anything is read back, so the reads below must
        // return them.
        await("tags", () -> server.mediaTags.containsKey("favorite/42") && server.consumerTags.containsKey("operator_id"));

        AtomicReference<List<Long>> favourites = new AtomicReference<>();
        userData.readFavorites(new ReadFavoritesCallback() {
            @Override
            public void onSuccess(List<Long> favoriteList) {
                favourites.set(favoriteList);
            }

            @Override
            public void onError() {
            }
        });
        await("favourites read", () -> favourites.get() != null);
        // The server returns media_id as the string "42", and the SDK hands it back as the Long
        // 42.
        assertEquals(Collections.singletonList(42L), favourites.get());

        AtomicReference<BaseReadHolder> read = new AtomicReference<>();
        CMSDKManager.getInstance().readAllConsumerTags(callback(read));
        await("consumer tags read", () -> read.get() != null);
        // The ReadAll reply is a single item holding every consumer tag under "tags".
        assertEquals("op7", ((ConsumerTagReadAllHolder) read.get()).getTags().get("operator_id"));
    }

    @Test
    public void stoppedPlaybackIsKeptAsTheResumePoint() throws Exception {
        ElveToUserData userData = new ElveToUserData();
        Parameters parameters = new Parameters.Builder().setScreenId("player").build();
        userData.initAdditionalPlayerState("m1", parameters, 3600);
        userData.startTrackingPlayer(0);
        userData.updateTrackingPlayer(3600000, 90000);
        userData.stopTrackingPlayer(3600000, 95500, false, parameters);
        await("consumption update", () -> server.locations.containsKey("m1"));
        // The stop position 95500 is stored on the server as 95, with the fraction dropped.
        assertEquals(95L, (long) server.locations.get("m1"));

        AtomicReference<List<StateEntry>> read = new AtomicReference<>();
        userData.readEntryState("m1", new EntryStateCallback() {
            @Override
            public void onSuccess(List<StateEntry> entries) {
                read.set(entries);
            }

            @Override
            public void onError() {
            }
        });
        await("consumption read", () -> read.get() != null);
        // The stored 95 comes back from the read as 95000, the same unit the tracking calls were
        // given.
        assertEquals(95000L, read.get().get(0).getLocation());
    }

    @Test
    public void anExpiredSessionIsCreatedAgainAndTheRequestRepeated() throws Exception {
        String expired = PersistentConfiguration.getInstance().getSessionID();
        server.validSessions.clear(); // the server forgets the device's session
        // The server answers this write with 503 because the session was cleared. The tag only
        // lands after a new Session.Create and a repeat of the write.
        CMSDKManager.getInstance().createConsumerTag("prefferred_audio_language", "th");

        await("tag after new session", () -> "th".equals(server.consumerTags.get("prefferred_audio_language")));
        String renewed = PersistentConfiguration.getInstance().getSessionID();
        // The renewed id must differ from the expired one and be one the server issued after the
        // clear.
        assertTrue(!expired.equals(renewed) && server.validSessions.contains(renewed));
    }

    /** Rows of a bare layout: a message title, and the two fetch buttons. */
    static class RowHolder extends InboxBaseRecyclerViewAdapter.BaseViewHolder {
        /**
         * Plain ints used as view ids, because the row is built in code and has no layout
         * resource.
         */
        static final int MESSAGE = 1, OLDER = 2, NEWER = 3;
        final TextView title;

        RowHolder(View itemView) {
            super(itemView);
            // Only the title is kept; the two button views exist so that the adapter's container
            // ids resolve to real views.
            title = itemView.findViewById(MESSAGE);
        }

        static RowHolder create(Context context) {
            FrameLayout row = new FrameLayout(context);
            for (int id : new int[]{MESSAGE, OLDER, NEWER}) {
                TextView view = new TextView(context);
                view.setId(id);
                row.addView(view);
            }
            return new RowHolder(row);
        }

        @Override
        protected RowHolder createViewHolder(View itemView) {
            return new RowHolder(itemView);
        }

        @Override
        protected int getMessageViewResourceContainerId() {
            return MESSAGE;
        }

        @Override
        protected int getButtonViewToFetchOlderResourceContainerId() {
            return OLDER;
        }

        @Override
        protected int getButtonViewToFetchNewerResourceContainerId() {
            return NEWER;
        }
    }

    @Test
    public void inboxAdapterListsTheServersMessagesAndReportsTheOpenedOne() throws Exception {
        // The newest message, id 11, is listed first and the older one, id 10, second. is_new is
        // sent as a string.
        server.inbox.add(SdkTestServer.map("id", 11L, "title", "Newest", "subtitle", "a", "is_new", "true",
                "delivery_time", "2026-12-17T08:00:00Z"));
        server.inbox.add(SdkTestServer.map("id", 10L, "title", "Older", "subtitle", "b", "is_new", "false",
                "delivery_time", "2026-12-16T08:00:00Z"));
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<Message> clicked = new AtomicReference<>();
        // Nothing here asks for a fetch; the adapter gets the two messages from the server by
        // itself, which the await below waits for.
        InboxBaseRecyclerViewAdapter adapter = new InboxBaseRecyclerViewAdapter(context, 0, RowHolder.create(context), new InboxCallback() {
            @Override
            public void onMessageClicked(Message message) {
                clicked.set(message);
            }

            @Override
            public void onAdapterRefreshed(boolean firstContent) {
            }
        }) {
            @Override
            protected void bindMessageView(Message message, BaseViewHolder holder) {
                ((RowHolder) holder).title.setText(message.getTitle());
            }

            @Override
            protected void bindFetchOlderButtonView(BaseViewHolder holder) {
            }

            @Override
            protected void bindFetchNewerButtonView(BaseViewHolder holder) {
            }
        };

        await("inbox", () -> adapter.getItemCount() == 2);
        RowHolder row = RowHolder.create(context);
        // Binding position 1 and then position 0 into the same holder shows that the server's
        // order is kept and that each bind overwrites the title.
        adapter.onBindViewHolder(row, 1);
        assertEquals("Older", row.title.getText().toString());
        adapter.onBindViewHolder(row, 0);
        assertEquals("Newest", row.title.getText().toString());

        // The holder was last bound to position 0, so the click reports message 11. The single
        // Inbox.py.Update shows it was marked viewed on the server.
        row.itemView.findViewById(RowHolder.MESSAGE).performClick();
        assertEquals(Long.valueOf(11), clicked.get().getId());
        await("viewed", () -> server.count("Inbox.py.Update") == 1);
    }

    @Test
    public void aSignedInUserRefusedByTheServerIsSignedOutToTheSilentUser() throws Exception {
        analytic.setUserId("alice");
        // Waits until the server has issued a session for the signed-in user's passkey and the SDK
        // holds it.
        await("user session", () -> "pk-alice".equals(server.lastSessionPasskey)
                && PersistentConfiguration.getInstance().isValidSessionID());

        // The next tag write is answered once with 504. The SDK is then expected to fall back to a
        // session for the silent user.
        server.failOnce.put("ConsumerTag.py.Create", 504);
        CMSDKManager.getInstance().createConsumerTag("personalization_profile", "kids");

        await("silent session", () -> "pk-SERIAL0001".equals(server.lastSessionPasskey)
                && PersistentConfiguration.getInstance().isValidSessionID());
        // After the fallback the stored user passkey is reset to NO_PASSKEY.
        assertEquals(PersistentConfiguration.NO_PASSKEY, PersistentConfiguration.getInstance().getPasskey());
    }

    @Test
    public void pushMessageIsShownAndItsReceiptSentByTheScheduledFlush() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RemoteMessage push = new RemoteMessage.Builder("app").addData("notification_id", "5")
                .addData("title", "Hello").addData("text", "New films").build();
        // The service is set up by Robolectric and handed the message directly.
        Robolectric.setupService(CMSDKInstanceIDListenerService.class).onMessageReceived(push);

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification_id data value "5" becomes notification id 5.
        await("notification", () -> shadowOf(notifications).getNotification(5) != null);
        assertEquals("Hello", shadowOf(notifications).getNotification(5).extras.getString(Notification.EXTRA_TITLE));

        JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The receipt is not sent at once; it waits as the single pending job until the flush
        // below runs.
        await("receipt queued", () -> jobs.getAllPendingJobs().size() == 1);
        CMSDKCoreManager.ScheduledSpecialEventsFlushJob job =
                Robolectric.setupService(CMSDKCoreManager.ScheduledSpecialEventsFlushJob.class);
        // The job runs on until its flush has sent the receipt.
        assertTrue(job.onStartJob(null));
        // True once the job has reported itself finished, after its flush completes.
        await("job finished", () -> shadowOf(job).getIsJobFinished());
        synchronized (server.events) {
            // The receipt event carries the notification id as its media_id.
            assertTrue(server.events.stream().anyMatch(event ->
                    "msg_received".equals(event.get("name")) && "5".equals(event.get("media_id"))));
        }
    }

    /**
     * Stores the holder on success only. A read failure leaves it null, so the caller's await
     * times out and prints the recorded calls.
     */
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
