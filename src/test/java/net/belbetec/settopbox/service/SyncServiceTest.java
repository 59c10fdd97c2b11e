/*
 * Runs SyncService's work once against StandInServer and checks what it stores in
 * PreferencesManager and which status it broadcasts. setUp starts the server and the app, then
 * points the remote config at the server's configs.json. It also registers a local receiver that
 * appends the status of each SyncIntent to statuses, or 0 if the extra is absent. Each test stores
 * a session id and private id before calling runSync.
 */
package net.belbetec.settopbox.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.request.Login.LoginDA;
import net.belbetec.api.response.Login.LoginResponse;
import net.belbetec.settopbox.InspurBox;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.sync3side.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(instrumentedPackages = InspurBox.OWN_SANDBOX)
public class SyncServiceTest {

    private StandInServer server;
    private PreferencesManager preferences;
    /**
     * Statuses are kept in the order received, so equality with a one-element list also proves
     * there was exactly one broadcast.
     */
    private final List<Short> statuses = new ArrayList<>();

    @Before
    public void startAppOnStandInServer() throws Exception {
        server = new StandInServer().start(0);
        TvApplication app = InspurBox.startApp();
        InspurBox.applyRemoteConfig(server.baseUrl() + "/configs.json");
        preferences = ServiceLocator.getInstance().getPreferences();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                statuses.add(intent.getShortExtra(Util.SyncStatus, (short) 0));
            }
        }, new IntentFilter(Util.SyncIntent));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void runSync() {
        // create() runs onCreate, and then onHandleWork is called directly on the test thread.
        // idle() then delivers the broadcasts that LocalBroadcastManager posts to the main looper.
        Robolectric.buildService(SyncService.class).create().get().onHandleWork(new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void syncReplyIsStoredAndSuccessBroadcast() {
        // Logged in as the login screen leaves it: session and private id stored.
        LoginResponse login = new LoginDA("0811111111", "1234", false).performAction();
        // If the login fails, its error text becomes the assertion message.
        assertTrue(login.getError(), login.isValid());
        preferences.setSessionId(login.getInfo().getSid());
        preferences.setPrivateId("0811111111");

        runSync();

        assertEquals(List.of(Util.SyncStatusSuccess), statuses);
        assertTrue(preferences.getProductsList().containsKey("prd_premium"));
        assertEquals("l2", preferences.getAdLevel());
        assertEquals("1", preferences.getOperatorId());
        assertTrue(preferences.getLastSyncTime() > 0);
    }

    @Test
    public void refusedSyncBroadcastsFailure() {
        // This session id was never issued by a login, and the test expects the server to refuse
        // the sync for it.
        preferences.setSessionId("expired");
        preferences.setPrivateId("0811111111");

        runSync();

        assertEquals(List.of(Util.SyncStatusFail), statuses);
        // A failed sync records no time, unlike the success case, which expects a positive value.
        assertEquals(0, preferences.getLastSyncTime());
    }
}
