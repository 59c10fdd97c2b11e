/*
 * Tests Sync3SideHandler's polling against a JDK HttpServer bound to 127.0.0.1. startServer
 * records each request as its path plus the ak and usid headers, answers with fixed JSON, and
 * returns a Yozhik whose ep points at that server. The first test gives the handler an injector
 * backed by in-memory fields and checks which directives fire and which time is stored. The second
 * test uses the app's TvYozhikDataInjector with services loaded into ServiceLocator. Requests are
 * handled on the server's own threads, so results go into CopyOnWriteArrayLists, and await
 * alternates advancing the main looper with short real sleeps.
 */
package net.belbetec.sync3side;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.belbetec.api.response.General.SyncResponse;
import net.belbetec.api.response.UserInfo;
import net.belbetec.settopbox.InspurDevice;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.sync3side.TvYozhikDataInjector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The directive poller against a comm server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Sync3SideHandlerTest {

    /**
     * The reply holds two sync directives and one conf directive. The newest sync is the second in
     * the list, and the conf time is earlier than both sync times.
     */
    private static final String REPLY = "{\"cgap\":30,\"dr\":["
            + "{\"dn\":\"sync\",\"ct\":\"2026-12-17 07:00:00\"},"
            + "{\"dn\":\"sync\",\"ct\":\"2026-12-17 08:00:00\"},"
            + "{\"dn\":\"conf\",\"ct\":\"2026-12-17 06:00:00\"}]}";

    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Starts the comm server with the reply, logging each request; returns its Yozhik entry. */
    private SyncResponse.Yozhik startServer(String reply, List<String> requests) throws Exception {
        // Port 0 lets the system choose a free port, and the actual port is read back from
        // getAddress() when building ep.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each entry is path, ak and usid joined by spaces, so a missing header appears as
            // null.
            requests.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("ak")
                    + " " + exchange.getRequestHeaders().getFirst("usid"));
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The length is sent up front, the body is written in one go, and closing the stream
            // finishes the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The entry's ak is "key", which the recorded requests expect as their ak header.
        return new Gson().fromJson("{\"ep\":\"http://127.0.0.1:"
                + server.getAddress().getPort() + "\",\"ak\":\"key\",\"cgap\":60}", SyncResponse.Yozhik.class);
    }

    @Test
    public void newestDirectivesStartSyncAndConfOnceAndPollingGoesOn() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        SyncResponse.Yozhik yozhik = startServer(REPLY, requests);

        List<String> calls = new CopyOnWriteArrayList<>();
        // last[0] holds the last sync directive time and last[1] holds the conf one. Both start at
        // 0, so every directive in the first reply is newer than what is stored.
        long[] last = {0, 0};
        Sync3SideHandler handler = new Sync3SideHandler(new YozhikDataInjector() {
            @Override public long getDefaultCallFrequency() { return 10; }
            @Override public SyncResponse.Yozhik getYozhik() { return yozhik; }
            @Override public String getUserId() { return "u1"; }
            @Override public long getLastSyncDirectiveTime() { return last[0]; }
            @Override public void setLastSyncDirectiveTime(long value) { last[0] = value; }
            @Override public void startSync() { calls.add("sync"); }
            @Override public long getLastConfDirectiveTime() { return last[1]; }
            @Override public void setLastConfDirectiveTime(long value) { last[1] = value; }
            @Override public void startConf(String value) { calls.add("conf " + value); }
        });

        handler.start();
        // Expected: one request and two starts. The two sync directives start sync only once, and
        // conf starts once with its time as the argument.
        await(() -> requests.size() == 1 && calls.size() == 2);
        // These are parsed in the default time zone, and the assertions require the handler's
        // stored and passed times to equal them.
        long newestSync = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-17 08:00:00").getTime();
        long conf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-17 06:00:00").getTime();
        assertEquals(List.of("/comm/dr/ key u1"), requests);
        assertEquals(List.of("sync", "conf " + conf), calls);
        // The stored time is that of the newest sync directive, not that of the first one in the
        // list.
        assertEquals(newestSync, last[0]);

        // The reply's cgap (30 s) schedules the next poll; the same directives start nothing again.
        await(() -> requests.size() == 2);
        // A short extra idle lets any start that the second reply might trigger run before the
        // count is checked.
        idle(100);
        assertEquals(2, calls.size());

        handler.stop();
        // After stop, a full 60 s of looper time, longer than either cgap, must bring no further
        // request.
        idle(60000);
        assertEquals(2, requests.size());
    }

    @Test
    @Config(instrumentedPackages = InspurDevice.OWN_SANDBOX)
    public void theAppsPollerStartedBeforeALoginAsksTenSecondsLater() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        // The app's base URL points at port 1, so only the comm server loaded below is expected to
        // see requests.
        InspurDevice.startApp("http://127.0.0.1:1");
        ServiceLocator.getInstance().loadService(ServiceLocator.YOZHIK_SYNC3SIDE_SERVICE,
                startServer("{\"cgap\":30,\"dr\":[]}", requests));
        // The handler starts before the user service is loaded, so its first attempt finds no user
        // id.
        Sync3SideHandler handler = new Sync3SideHandler(new TvYozhikDataInjector());
        handler.start();
        ServiceLocator.getInstance().loadService(ServiceLocator.USER_INFO_SERVICE,
                new Gson().fromJson("{\"id\":\"u1\"}", UserInfo.class));

        // No user at the start: it tries again in 10 s.
        idle(9000);
        // At 9 s of looper time the retry has not run yet, so no request has arrived.
        assertEquals(List.of(), requests);
        await(() -> requests.size() == 1);
        // The retry carries the user id that was loaded after start.
        assertEquals(List.of("/comm/dr/ key u1"), requests);
        handler.stop();
    }

    private static void idle(long millis) {
        // Runs the main-looper tasks that fall due within the span by advancing Robolectric's
        // clock, without real time passing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 s of wall-clock time. Each pass advances the looper by 1 s, so a 30 s
        // cgap needs about 30 passes, and each 20 ms sleep gives the server threads time to
        // answer.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(1000);
            Thread.sleep(20);
        }
    }
}
