/*
 * Drives AisGatewayVast.getAdvertising for a midroll against a local HTTP server, waiting on a
 * latch for the first callback result. /first returns a VAST whose media file is /second.xml,
 * which returns a VAST with /clip.mp4, so one request chains through two server calls; /broken
 * answers 503. Every reply records the request's Authorization header, so the tests can check what
 * each hop sent.
 */
package net.belbetec.lib.gateway.ad.vast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.belbetec.lib.dto.AdType;
import net.belbetec.lib.dto.DtoAd;
import net.belbetec.lib.gateway.CallBack;
import net.belbetec.lib.gateway.ad.RequestAd;
import net.belbetec.lib.gateway.ad.vast.ais.RequestParamsAis;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AisGatewayVastTest {

    /**
     * Server handler threads add while the test thread reads; the copy-on-write lists give each
     * read a consistent snapshot.
     */
    private final List<String> authorizations = new CopyOnWriteArrayList<>();
    private final List<Object> results = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/first", exchange -> reply(exchange, 200, vast(base + "/second.xml")));
        server.createContext("/second.xml", exchange -> reply(exchange, 200, vast(base + "/clip.mp4")));
        server.createContext("/broken", exchange -> reply(exchange, 503, "busy"));
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Builds a minimal VAST with ad id a1, skip offset 00:01:05 and one media file; its error and
     * tracking URLs point outside this server.
     */
    private static String vast(String mediaUrl) {
        return "<VAST><Ad id=\"a1\"><InLine><Error>" + "http://127.0.0.1:9/err" + "</Error><Creatives><Creative>"
                + "<Linear skipoffset=\"00:01:05\"><TrackingEvents><Tracking event=\"start\">http://127.0.0.1:9/start</Tracking></TrackingEvents><MediaFiles><MediaFile>" + mediaUrl
                + "</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
    }

    private void reply(HttpExchange exchange, int code, String body) throws IOException {
        // String.valueOf records a missing header as the text "null".
        authorizations.add(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Blocks up to ten seconds for a callback and returns the first result, a DtoAd or a
     * Throwable; results keeps every callback, so the error test can check none came later.
     */
    private Object request(String path) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        RequestAd requestAd = new RequestAd(new RequestParamsAis(Uri.parse(base + path),
                new RequestParamsAis.AuId("pre", "mid", "post"), "secret"), 10d);
        new AisGatewayVast(new OkHttpClient()).getAdvertising(requestAd, AdType.MIDROLL, new CallBack<DtoAd>() {
            @Override
            public void onSuccess(DtoAd response) {
                results.add(response);
                done.countDown();
            }

            @Override
            public void onError(Throwable t) {
                results.add(t);
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return results.get(0);
    }

    /**
     * A media file pointing at XML is a redirect: it is followed with the same authorization, and
     * the final answer's mp4 and skip offset make the ad.
     */
    @Test
    public void followsAnXmlMediaFileAsARedirectKeepingTheAuthorization() throws InterruptedException {
        DtoAd ad = (DtoAd) request("/first");

        assertEquals("a1", ad.getId());
        assertEquals(List.of(Uri.parse(base + "/clip.mp4")), ad.getContentSources());
        // A skip offset of 00:01:05 is 65 seconds.
        assertEquals(Short.valueOf((short) 65), ad.getRule().getSkipAt());
        // Both hops, /first and /second.xml, were sent the same "secret" token.
        assertEquals(List.of("secret", "secret"), authorizations);
    }

    @Test
    public void aServerErrorReachesTheCallbackAsAnError() throws InterruptedException {
        Object result = request("/broken");

        // The 503 reaches the callback as an IllegalArgumentException whose message ends with the
        // body "busy".
        assertTrue(String.valueOf(result), result instanceof IllegalArgumentException);
        assertTrue(((Throwable) result).getMessage().endsWith("busy"));
        // The request's timeout is over: it reports nothing more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Comparing the whole list catches a duplicate callback, such as a late timeout error
        // after the 503.
        assertEquals(List.of(result), results);
    }
}
