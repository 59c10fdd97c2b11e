/*
 * Serves the favourites reply from a JDK HttpServer on a loopback port, points LocalApi at it, and
 * drives FavoritesPresenter through a FavoritesView that records what it is told. The handler
 * reads the body from the favorites field on every request, so the test changes that field between
 * calls to getItems. The recording lists are thread-safe, and the test polls with waitFor, idling
 * the main looper, because a reply may land after getItems returns.
 */
package net.belbetec.settopbox.ui.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import net.belbetec.analytics.userdata.StockUserData;
import net.belbetec.api.request.Common.LocalApi;
import net.belbetec.api.response.common.Item;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The favourites screen's presenter reads the user's favourites from a local user-data server and
 * hands the items, or the empty state, to its view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavoritesPresenterTest {

    private HttpServer server;
    /**
     * volatile makes the body the test thread set last visible to the server's handler thread.
     */
    private volatile String favorites;

    @Before
    public void setUp() throws Exception {
        // Port 0 binds a free port, which is read back through getAddress for the URL; a backlog
        // of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/stk/get/favorites/", exchange -> {
            byte[] reply = favorites.getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 body, not the string length, so
            // the declared size matches what is written.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        LocalApi.use(url);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void favouritesFromTheServerAreShownAndAnEmptyListShowsTheEmptyState() throws Exception {
        List<Item> shown = new CopyOnWriteArrayList<>();
        List<Boolean> empty = new CopyOnWriteArrayList<>();
        FavoritesPresenter presenter = new FavoritesPresenter(new FavoritesView() {
            @Override
            public void showFavoriteItems(List<Item> items) {
                shown.addAll(items);
            }

            @Override
            public void showFavoriteEmpty() {
                empty.add(true);
            }
        });

        favorites = "{\"items\":[{\"id\":\"m7\",\"iid\":7,\"itype\":\"item_mov_vod\"},"
                + "{\"id\":\"c1\",\"iid\":1,\"itype\":\"item_live\"}]}";
        presenter.getItems(new StockUserData(), null);
        // Both items must arrive in reply order: the movie first, then the live item.
        waitFor(() -> shown.size() == 2);
        assertEquals("m7", shown.get(0).getId());
        assertEquals("item_live", shown.get(1).getType());
        assertTrue(empty.isEmpty());

        favorites = "{\"items\":[]}";
        presenter.getItems(new StockUserData(), null);
        waitFor(() -> empty.size() == 1);
        // The empty reply adds nothing to shown, which still holds the two items from the first
        // call, and it triggers the empty state once.
        assertEquals(2, shown.size());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 rounds of an idle plus a 20 ms sleep, about 5 seconds. The assertion
        // after the loop turns a timeout into a "timed out" failure.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
