/*
 * Exercises StockUserData and CombinedUserData against an in-process loopback HTTP server, and
 * LocalApi.use points the API at that server. The server logs "METHOD uri" for each request and
 * answers from replies by path, falling back to "{}". Tests register replies, call the user-data
 * methods, and then waitFor pumps the main looper until the callbacks or the request count show
 * the work is done. The size of the request log serves as a step counter, so each index assertion
 * depends on exactly how many requests every earlier call makes.
 */
package net.belbetec.analytics.userdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import net.belbetec.api.request.Common.LocalApi;
import net.belbetec.api.response.common.Item;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The stock user-data requests (/stk/…) against a local API server, alone and routed by
 * CombinedUserData.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserDataTest {

    private HttpServer server;
    /**
     * Server threads append while the test thread reads, hence a copy-on-write list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Keyed by path only, so the query string never changes which reply is sent.
     */
    private final Map<String, String> replies = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The logged URI includes the query, which is what the POST assertions compare
            // against.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] reply = replies.getOrDefault(exchange.getRequestURI().getPath(), "{}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        // Points the API's requests at this server, on the port it was bound to.
        LocalApi.use(url);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void favoritesAndRecentAreReadFromAndWrittenToTheServer() throws Exception {
        replies.put("/stk/get/favorites/", "{\"items\":[{\"id\":\"m7\",\"iid\":7,\"itype\":\"item_mov_vod\"}]}");
        replies.put("/stk/get/recent/", "{\"items\":[{\"id\":\"m5\",\"iid\":5,\"itype\":\"item_mov_vod\"}]}");
        StockUserData userData = new StockUserData();

        List<Item> favorites = new CopyOnWriteArrayList<>();
        // Only onSuccessItems is used; the test waits for it to fill the list.
        userData.readFavorites(new ReadFavoritesCallback() {
            @Override
            public void onSuccess(List<Long> favoriteList) {
            }

            @Override
            public void onSuccessItems(List<Item> favoriteItems) {
                favorites.addAll(favoriteItems);
            }

            @Override
            public void onError() {
            }
        });
        waitFor(() -> !favorites.isEmpty());
        assertEquals("m7", favorites.get(0).getId());
        // getFavorites holds the iid values of the items read, as longs, here 7 from "iid":7.
        assertEquals(Collections.singletonList(7L), userData.getFavorites());

        userData.addToFavorites(8, "item_mov_vod", "m8");
        userData.deleteFromFavorites(7, "item_mov_vod", "m7");
        // Three requests: the favorites read and the two POSTs; the order of the POSTs is not
        // fixed, hence contains.
        waitFor(() -> requests.size() == 3);
        // pk carries the string id, and op is start for an add and stop for a delete.
        assertTrue(requests.contains("POST /stk/favorites/?itype=item_mov_vod&op=start&pk=m8"));
        assertTrue(requests.contains("POST /stk/favorites/?itype=item_mov_vod&op=stop&pk=m7"));
        // The local list follows both writes: 8 is added and 7 removed.
        assertEquals(Collections.singletonList(8L), userData.getFavorites());

        List<Item> recent = new CopyOnWriteArrayList<>();
        userData.readRecent(new ReadRecentCallback() {
            @Override
            public void onSuccess(List<Long> recentList) {
            }

            @Override
            public void onSuccessItems(List<Item> recentItems) {
                recent.addAll(recentItems);
            }

            @Override
            public void onError() {
            }
        });
        waitFor(() -> !recent.isEmpty());
        assertEquals("m5", recent.get(0).getId());
        userData.addToRecent(9, "m9", "item_mov_vod");
        // Five requests so far: the three above, the recent read and this add, so index 4 is the
        // add.
        waitFor(() -> requests.size() == 5);
        // The recent write sends only pk, the string id.
        assertEquals("POST /stk/recent/?pk=m9", requests.get(4));
        boolean[] known = new boolean[1];
        // The assertion follows with no wait, so checkRecent must answer within the call, from the
        // recent list read above, where iid 5 appears.
        userData.checkRecent(5, new CheckFavoritesCallback() {
            @Override
            public void onSuccess(boolean result) {
                known[0] = result;
            }

            @Override
            public void onError() {
            }
        });
        assertTrue(known[0]);
    }

    @Test
    public void combinedUserDataKeepsResumePositionsOnTheStockServer() throws Exception {
        // Both entry-state reads below hit this single reply, since replies are chosen by path.
        replies.put("/stk/series_info/", "{\"info\":{\"s1\":\"3:41:12.5\",\"s2\":\"3:42:30\"}}");
        List<String> answers = new CopyOnWriteArrayList<>();
        EntryStateCallback callback = new EntryStateCallback() {
            @Override
            public void onSuccess(List<StateEntry> entries) {
                for (StateEntry entry : entries) {
                    answers.add(entry.getMediaId() + "@" + entry.getLocation());
                }
            }

            @Override
            public void onError() {
                answers.add("error");
            }
        };

        // With both back ends off, the single-item read answers at once with an error.
        new CombinedUserData(id -> 0).readEntryState("42", callback);
        // No request is made and no wait is needed: the callback has already run by the time
        // readEntryState returns.
        assertEquals(Collections.singletonList("error"), answers);

        // TvApplication's default (nstk on): ElveTo off, stock on.
        CombinedUserData userData = new CombinedUserData(id -> 0).setElveToEnable(false).setStockEnable(true);
        userData.readEntryState("42", callback);
        // Each read sends one GET and adds one answer.
        waitFor(() -> answers.size() == 2);
        userData.readEntryState("43", callback);
        waitFor(() -> answers.size() == 3);
        // The leading error comes from the first instance, which has both back ends off.
        assertEquals("[error, 42@30000, error]", answers.toString());

        userData.addEntryState("42", "42", "42", 31);
        // Three requests in this test: the two reads and this write.
        waitFor(() -> requests.size() == 3);
        // Episode and position are joined by ':' in one parameter, which URL encoding turns into
        // %3A, so 42 and 31 give 42%3A31.
        assertEquals("POST /stk/series_info/?series=42&season=42&episode=42%3A31", requests.get(2));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds; idle() runs only the main-looper tasks already due, and the 20 ms
        // sleep lets server and worker threads progress, about 5 s in all.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
