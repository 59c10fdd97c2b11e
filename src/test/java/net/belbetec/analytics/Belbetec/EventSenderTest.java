/*
 * Drives the event upload pipeline end to end. Events reach EventSender and are stored through
 * DBHelper; once a Configuration with an endpoint is set, they are uploaded as a JSON list to an
 * in-process loopback server, which logs every request. The server answers /info with a head time,
 * and refuses the first POST to a /list/ path with a 500, so the tests can see a failed upload
 * kept and sent again. EventSender and DBHelper keep static state, so setUp clears it by
 * reflection before each test. waitFor advances the Robolectric main looper's clock while also
 * sleeping in real time, so both timers and background threads make progress.
 */
package net.belbetec.analytics.Belbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.elveto.cmsdkCore.CMSDKTypes;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import net.belbetec.analytics.AnalyticsType;
import net.belbetec.analytics.AppAnalytic;
import net.belbetec.analytics.BelbetecAnalytics;
import net.belbetec.analytics.Parameters;
import net.belbetec.settopbox.provider.AnalyticsProviderImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The collector pipeline as the app drives it: the analytics picks the events for the collector,
 * EventSender and DBHelper store them, and the configuration from the sync reply starts the upload
 * to a local collector.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventSenderTest {

    private HttpServer server;
    /**
     * Server threads append while the test thread reads, hence a copy-on-write list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * In seconds; volatile because the server thread reads the value a test sets.
     */
    private volatile long serverTime = System.currentTimeMillis() / 1000;

    @Before
    public void setUp() throws Exception {
        // EventSender and DBHelper are process singletons; each test starts them afresh.
        setStatic(EventSender.class, "eventSender", null);
        setStatic(EventSender.class, "configuration", null);
        setStatic(EventSender.class, "configExist", false);
        setStatic(EventSender.class, "timeDelta", 0L);
        setStatic(DBHelper.class, "dbHelper", null);

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The whole body is read before replying so that it can be logged.
            in.transferTo(body);
            String path = exchange.getRequestURI().getPath();
            // Each entry is "METHOD path Content-Type body"; a GET with no type logs "null" in
            // that place.
            requests.add(exchange.getRequestMethod() + " " + path + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                    + body.toString(StandardCharsets.UTF_8.name()));
            // /info gets a head time in seconds with a fraction, for example serverTime 1700000000
            // gives {"head":{"time":1700000000.4}}; every other path gets "ok".
            byte[] reply = (path.equals("/info") ? "{\"head\":{\"time\":" + serverTime + ".4}}" : "ok")
                    .getBytes(StandardCharsets.UTF_8);
            // The collector refuses the first upload.
            boolean refuse = path.endsWith("/list/") && posts().size() == 1;
            // posts() already includes this request, so a size of 1 means it is the first POST,
            // and only that one gets a 500.
            exchange.sendResponseHeaders(refuse ? 500 : 200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void allowedEventsAreStoredSentAsOneListKeptAfterAFailureAndRemovedAfterSuccess() throws Exception {
        // As TvApplication sets it up: the double analytics with the collector on, ElveTo off.
        AppAnalytic analytics = new AnalyticsProviderImpl().getAppAnalytic(AnalyticsType.DOUBLE_ANALYTICS);
        analytics.setCM(false);
        analytics.setBelbetec(true);
        analytics.init(RuntimeEnvironment.getApplication(), true);
        Parameters parameters = new Parameters.Builder().build();
        analytics.sendMediaEvent("media_start", "7", CMSDKTypes.ContentType.film, parameters);
        // idleFor runs the main-looper tasks that fall due and moves its clock 50 ms on before the
        // next sends.
        idle(50);
        analytics.sendEvent("media_seek", parameters); // on neither allow-list
        analytics.sendEvent("media_play", parameters); // on ElveTo's list only
        analytics.sendEvent("app_ready", parameters);
        DBHelper db = DBHelper.getInstance();
        // Of the four events only media_start and app_ready pass the collector's list, so two rows
        // are stored.
        waitFor(() -> db.getCount() == 2);

        // Setting the configuration is what starts the uploads; until then the events only wait in
        // the table.
        analytics.setCommonConfiguration(configuration());
        // The first POST is refused and its rows stay; the second sends them again and succeeds,
        // so the table empties.
        waitFor(() -> posts().size() == 2 && db.getCount() == 0);

        // Identical bodies show that the refused batch is resent unchanged.
        assertEquals(posts().get(0), posts().get(1));
        String request = posts().get(0);
        assertTrue(request, request.startsWith("POST /c/event/list/ application/json "));
        // The logged prefix has no '[', so the first '[' starts the JSON array body.
        JsonArray events = JsonParser.parseString(request.substring(request.indexOf('['))).getAsJsonArray();
        Set<String> names = new TreeSet<>();
        for (JsonElement event : events) {
            JsonObject object = event.getAsJsonObject();
            // A TreeSet of "evn/etype" keys makes the check independent of the order within the
            // list.
            names.add(object.get("evn").getAsString() + "/" + object.get("etype").getAsString());
            // The common parameter set in configuration() is expected on every event.
            assertEquals("ais", object.get("customer").getAsString());
        }
        // media_start goes out under the collector's name.
        assertEquals("[app_ready/app, start/media]", names.toString());
    }

    @Test
    public void infoGivesTheOffsetOfTheServerClock() throws Exception {
        serverTime = System.currentTimeMillis() / 1000 - 3600;
        BelbetecAnalytics analytics = new BelbetecAnalytics();
        analytics.init(RuntimeEnvironment.getApplication());

        analytics.setCommonConfiguration(configuration());
        // timeDelta is static and stays 0 until the /info reply has been handled.
        waitFor(() -> EventSender.timeDelta != 0);

        // The first request is the /info GET, with no content type and an empty body.
        assertEquals("GET /info null ", requests.get(0));
        // Events made afterwards carry the server's clock, an hour behind the device's.
        Event event = new Event("app_ready", new HashMap<>(), Event.Type.app);
        // A tolerance of 10 seconds covers the .4 fraction and the time the test itself takes.
        assertEquals(serverTime, Double.parseDouble(event.getConfigs().get("ts")), 10);
    }

    @Test
    public void eventsBeyondOneUploadAreKeptForTheNext() throws Exception {
        EventSender sender = EventSender.getInstance(RuntimeEnvironment.getApplication());
        sender.addEvent(new Event("app_ready", new HashMap<>(), Event.Type.app));
        // The sleep gives app_ready an earlier time than app_exit, the order the uploads are
        // checked in below.
        Thread.sleep(5);
        sender.addEvent(new Event("app_exit", new HashMap<>(), Event.Type.app));
        DBHelper db = DBHelper.getInstance();
        waitFor(() -> db.getCount() == 2);

        Configuration configuration = configuration();
        configuration.setMaxNumber(1);
        sender.setConfiguration(configuration);
        // One refused upload, then one upload for each event.
        waitFor(() -> posts().size() == 3 && db.getCount() == 0);
        // With maxNumber 1 each list holds a single event, so after the refused first POST,
        // app_ready and app_exit go out one per list.
        assertTrue(posts().get(1).contains("app_ready") && posts().get(2).contains("app_exit"));
    }

    /**
     * Keeps only the POST entries, in arrival order.
     */
    private List<String> posts() {
        List<String> posts = new ArrayList<>();
        for (String request : requests) {
            if (request.startsWith("POST")) {
                posts.add(request);
            }
        }
        return posts;
    }

    /**
     * Built as SyncService builds it from the sync reply, with a one-second send interval.
     */
    private Configuration configuration() {
        Configuration configuration = new Configuration();
        // The endpoint ends in "/c/", and the uploads arrive under it at /c/event/list/.
        configuration.setEndPoint("http://127.0.0.1:" + server.getAddress().getPort() + "/c/");
        configuration.setFrequence(1);
        configuration.setPack(true);
        configuration.setMaxNumber(100);
        configuration.setErrorTime(30000);
        // This is the customer value checked on every uploaded event.
        configuration.addCommonParam("customer", "ais");
        return configuration;
    }

    private static void idle(long millis) {
        // idleFor advances the paused main looper's clock and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 100 ms looper time plus 20 ms real sleep, about 30 s simulated and
        // at least 6 s real, so timers and background threads both progress; the final assert
        // reports "timed out".
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle(100);
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // Field.set with a null target writes a static field; false and 0L unbox into boolean and
        // long fields, and a value of the wrong type would throw IllegalArgumentException.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
