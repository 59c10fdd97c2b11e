/*
 * Checks ConcurrencyService against a local HttpServer that records each request's path, its cgrp
 * header and whether the query carries the device id. The server answers every request with a cmd
 * taken from a one-element array that the test changes. The concurrency settings are parsed from
 * JSON with Gson, with the endpoint pointed at that server.
 */
package net.belbetec.concurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.belbetec.api.response.General.SyncResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The stream-count client against a concurrency server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConcurrencyServiceTest {

    /**
     * Created inside the test and stopped with no delay after each test.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void playKeepAliveAndStopFollowTheServerCommands() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        String[] command = {"ok"};
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each entry holds the path, the group header and true when the query contains
            // udid=box1, for example "/op/play/ g1 true".
            requests.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("cgrp")
                    + " " + exchange.getRequestURI().getQuery().contains("udid=box1"));
            byte[] bytes = ("{\"cmd\":\"" + command[0] + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // ep is the server root, so operations land on /op/ paths under it, and cgrp g1 shows up
        // as the header value in every recorded request.
        SyncResponse.Concurrency concurrency = new Gson().fromJson("{\"ep\":\"http://127.0.0.1:"
                + server.getAddress().getPort() + "/\",\"cgap\":60,\"cgrp\":\"g1\",\"content\":[\"all\"]}",
                SyncResponse.Concurrency.class);
        ConcurrencyService service = new ConcurrencyService() {
            @Override protected String getUdid() { return "box1"; }
            @Override protected String getDeviceHeader() { return "stb"; }
        };

        assertTrue(service.canStartPlaying(concurrency, "u1", "s1", "item_mov_vod"));
        // Once started, a new start is allowed without asking the server.
        assertTrue(service.canStartPlaying(concurrency, "u1", "s1", "item_mov_vod"));
        command[0] = "stop";
        // With the reply switched to stop, the keep-alive reports that playing must not go on.
        assertFalse(service.keepAlive(concurrency, "u1", "s1"));
        service.stop(concurrency, "u1", "s1");
        // Stopping twice sends one stop.
        service.stop(concurrency, "u1", "s1");
        // There are exactly three requests: the second start and the second stop were not sent.
        assertEquals(List.of("/op/play/ g1 true", "/op/keepalive/ g1 true", "/op/stop/ g1 true"), requests);
        // A start the server refuses is asked of it again on the next start.
        assertFalse(service.canStartPlaying(concurrency, "u1", "s1", "item_mov_vod"));
        assertFalse(service.canStartPlaying(concurrency, "u1", "s1", "item_mov_vod"));
        // Both refused starts reached the server while the reply was still stop: three earlier
        // requests plus two.
        assertEquals(5, requests.size());
    }
}
