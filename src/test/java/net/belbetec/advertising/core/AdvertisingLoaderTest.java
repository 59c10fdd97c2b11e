/*
 * Runs AdvertisingLoader against an in-process HTTP server on a free loopback port that serves
 * three paths: a VAST wrapper, the inline ad the wrapper points to, and a 404. load() starts a
 * load with a callback that stores either the ad or the throwable. It then idles Robolectric's
 * main looper in a loop so posted work can run, and stops on the first result or after ten
 * seconds. Each test checks one of those two fields afterwards.
 */
package net.belbetec.advertising.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import net.belbetec.advertising.core.exception.AdvertisingLoadingException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvertisingLoaderTest {

    private HttpServer server;
    private String base;
    private Advertising loaded;
    private Throwable error;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port, and the real port is read back for base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handlers read base when a request arrives, so the URLs they embed point back at this
        // same server.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The wrapper's VASTAdTagURI is the only route to /inline, so the inline fields can appear
        // only if the loader follows it.
        server.createContext("/wrapper", exchange -> reply(exchange, 200, "<VAST><Ad><Wrapper>"
                + "<VASTAdTagURI><![CDATA[" + base + "/inline]]></VASTAdTagURI></Wrapper></Ad></VAST>"));
        // The MediaFile URL sits between newlines, so the expected list below shows the loader
        // returns it trimmed.
        server.createContext("/inline", exchange -> reply(exchange, 200, "<VAST><Ad><InLine>"
                + "<Impression>" + base + "/imp</Impression><Creatives><Creative><Linear><TrackingEvents>"
                + "<Tracking event=\"start\">" + base + "/start</Tracking></TrackingEvents>"
                + "<VideoClicks><ClickThrough>" + base + "/click</ClickThrough></VideoClicks>"
                + "<MediaFiles><MediaFile>\n" + base + "/spot.mp4\n</MediaFile></MediaFiles>"
                + "</Linear></Creative></Creatives></InLine></Ad></VAST>"));
        server.createContext("/gone", exchange -> reply(exchange, 404, "no ad"));
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length is the UTF-8 byte count, not the character count, so Content-Length matches
        // what is written; closing the stream ends the exchange.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void load(String path) throws InterruptedException {
        new AdvertisingLoader(new AdvertisingLoaderCallback() {
            @Override
            public void onAdvertisingLoaded(Advertising advertising) {
                loaded = advertising;
            }

            @Override
            public void onAdvertisingError(Throwable e) {
                error = e;
            }
        }).load(base + path);
        // If the deadline passes with neither field set, both stay null and the test's assertions
        // fail instead of hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (loaded == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void followsTheWrapperAndReadsTheInlineAd() throws InterruptedException {
        load("/wrapper");

        assertNull(error);
        // All four parts of the inline ad come back, which shows the loader fetched /inline after
        // reading the wrapper.
        assertEquals(Collections.singletonList(base + "/spot.mp4"), loaded.getMediaFiles());
        assertEquals(base + "/start", loaded.getTrackingEvents().get("start"));
        assertEquals(base + "/imp", loaded.getImpression());
        assertEquals(base + "/click", loaded.getClickThrough());
    }

    @Test
    public void aMissingAdIsALoadingError() throws InterruptedException {
        load("/gone");

        assertNull(loaded);
        // String.valueOf puts the actual throwable, or "null", into the failure message.
        assertTrue(String.valueOf(error), error instanceof AdvertisingLoadingException);
    }
}
