/*
 * BaseServerDA is wired in setUp much as the app wires it, through static setters. It gets an
 * OkHttp client, a data provider naming server a and formatting errors as "Error <code>", a
 * headers provider that signs with Encryptor at a fixed time, the SqliteCache, an item extractor
 * and two request interceptors. BaseServerProvider is then pointed at the local servers. Each
 * Server records the URLs and header maps it receives and replies per path from bodies and codes,
 * defaulting to 200 and "{}". Since setUp adds the interceptors anew each time, tearDown removes
 * both classes again.
 */
package net.belbetec.api.request.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.belbetec.api.Encryptor;
import net.belbetec.api.RequestDataProvider;
import net.belbetec.api.RequestHeadersProvider;
import net.belbetec.api.cache.SqliteCache;
import net.belbetec.api.cache.db.CacheDbHelper;
import net.belbetec.api.cache.extractor.GetItemResponseItemExtractor;
import net.belbetec.api.interceptor.AccountsHeadersRequestInterceptor;
import net.belbetec.api.interceptor.GetParamsRequestInterceptor;
import net.belbetec.api.legacy.BasicNameValuePair;
import net.belbetec.api.provider.BaseServerProvider;
import net.belbetec.api.request.General.SyncRequest;
import net.belbetec.api.request.VoD.ItemCardDA;
import net.belbetec.api.response.General.ItemHead;
import net.belbetec.api.response.General.ItemResponse;
import net.belbetec.api.response.General.SyncResponse;
import net.belbetec.api.response.common.Item;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Requests built by BaseServerDA against servers on 127.0.0.1, wired as the app wires them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseServerDATest {

    /**
     * The op block gives cache_time 60000 and timeout 5000; the empty "duration" string is
     * expected to parse to null.
     */
    private static final String ITEM_42 = "{\"op\":{\"cache_time\":60000,\"timeout\":5000},"
            + "\"head\":{\"id\":\"42\",\"iid\":42,\"itype\":\"item_mov_vod\",\"title\":\"Movie\","
            + "\"duration\":\"\",\"products\":[\"p1\"]}}";

    /** One local server: the replies it gives by path, and what it received. */
    private static class Server {
        final HttpServer http;
        final Map<String, String> bodies = new ConcurrentHashMap<>();
        final Map<String, Integer> codes = new ConcurrentHashMap<>();
        /**
         * Each entry is the path plus query as received, for example "/get_item/42/?d=stb".
         */
        final List<String> urls = new CopyOnWriteArrayList<>();
        /**
         * Header maps from com.sun.net.httpserver have normalized names, first letter upper case
         * and the rest lower case, hence keys such as "Api_key" and "Optoken".
         */
        final List<Map<String, List<String>>> headers = new CopyOnWriteArrayList<>();

        Server() throws Exception {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                urls.add(exchange.getRequestURI().toString());
                headers.add(exchange.getRequestHeaders());
                // The reply is chosen by path alone, so added query parameters never change it.
                byte[] body = bodies.getOrDefault(path, "{}").getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(codes.getOrDefault(path, 200), body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            http.start();
        }

        String url() {
            return "http://127.0.0.1:" + http.getAddress().getPort();
        }
    }

    private Server a;
    private Server b;
    private SqliteCache cache;

    @Before
    public void setUp() throws Exception {
        // Clears CacheDbHelper's static instance before the cache is built, so each test starts
        // with an empty database.
        resetCacheSingleton();
        a = new Server();
        b = new Server();
        cache = new SqliteCache(RuntimeEnvironment.getApplication());

        BaseServerDA.setHttpClient(new OkHttpClient());
        BaseServerDA.setDataProvider(new RequestDataProvider() {
            @Override
            public String getServerUrl() {
                return a.url();
            }

            @Override
            public String getError(int code) {
                return "Error " + code;
            }
        });
        BaseServerDA.setHeadersProvider(new RequestHeadersProvider() {
            @Override
            public List<BasicNameValuePair> getHeaders() {
                // A fixed time makes the Time and Api_key headers predictable; the test recomputes
                // the key from the same Encryptor arguments.
                long now = 1700000000L;
                List<BasicNameValuePair> list = new ArrayList<>();
                list.add(new BasicNameValuePair(HEADER_SID, "s1"));
                // This header has a null value, and the test expects no Idtype header to arrive,
                // so null-valued headers are dropped.
                list.add(new BasicNameValuePair(HEADER_ID_TYPE, null));
                list.add(new BasicNameValuePair(HEADER_TIME, String.valueOf(now)));
                list.add(new BasicNameValuePair(HEADER_API_KEY,
                        new Encryptor("udid", "s1", "p1", "key").getEncryptedApiKey(now)));
                return list;
            }

            @Override
            public BasicNameValuePair getDrmHeader() {
                return new BasicNameValuePair(HEADER_DRM_TYPE, "DASH/WIDEVINE");
            }
        });
        BaseServerDA.setResponseCache(cache);
        BaseServerDA.addItemExtractor(new GetItemResponseItemExtractor());
        // Expected to add d=stb to the query, as the first URL assertion shows.
        BaseServerDA.addRequestInterceptor(new GetParamsRequestInterceptor("d", "stb"));
        // Expected to add the Optoken header only to /accounts/ requests.
        BaseServerDA.addRequestInterceptor(new AccountsHeadersRequestInterceptor("optoken", "tok"));
        useServers(a);
    }

    @After
    public void tearDown() {
        a.http.stop(0);
        b.http.stop(0);
        BaseServerDA.removeInterceptor(GetParamsRequestInterceptor.class);
        BaseServerDA.removeInterceptor(AccountsHeadersRequestInterceptor.class);
    }

    private static void useServers(Server... servers) {
        List<String> urls = new ArrayList<>();
        for (Server server : servers) {
            urls.add(server.url());
        }
        // The current server is cleared, the list replaced, and then the first given server is
        // pinned as current.
        BaseServerProvider.getInstance().setCurrentServer(null);
        BaseServerProvider.getInstance().setBaseServerUrlList(urls);
        BaseServerProvider.getInstance().setCurrentServer(servers[0].url());
    }

    private static void resetCacheSingleton() throws Exception {
        Field field = CacheDbHelper.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The cache is written on BaseServerDA's executor. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 20 ms, about 2 s; no looper is pumped because the write happens on
        // another thread.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void getRequestSendsHeadersAndParamsParsesTheItemAndServesItFromTheCache() throws Exception {
        a.bodies.put("/get_item/42/", ITEM_42);
        a.bodies.put("/accounts/sync/", "{\"info\":{\"sid\":\"s2\"}}");

        // performAction runs the request synchronously and returns the parsed response.
        ItemResponse response = new ItemCardDA("42").performAction();

        assertTrue(response.isValid());
        ItemHead head = response.getHead();
        assertEquals("Movie", head.getTitle());
        assertEquals(42L, head.getIntId());
        assertNull(head.getDuration());
        assertEquals(Collections.singletonList("p1"), head.getProducts());
        assertEquals("/get_item/42/?d=stb", a.urls.get(0));
        Map<String, List<String>> sent = a.headers.get(0);
        assertEquals("1700000000", sent.get("Time").get(0));
        assertEquals(new Encryptor("udid", "s1", "p1", "key").getEncryptedApiKey(1700000000L),
                sent.get("Api_key").get(0));
        assertEquals("s1", sent.get("Sid").get(0));
        // The null-valued header and the /accounts/-only header are both absent from this GET.
        assertFalse(sent.containsKey("Idtype"));
        assertFalse(sent.containsKey("Optoken"));

        // The /accounts/ interceptor adds its header there only.
        SyncResponse sync = new SyncRequest().performAction();
        assertTrue(sync.isValid());
        // Index 1 is the sync request, the only one to carry the interceptor's token.
        assertEquals("tok", a.headers.get(1).get("Optoken").get(0));

        // Within cache_time the same request is answered from the cache, and the item is kept by
        // its int id.
        String url = new ItemCardDA("42").getRequestString();
        // Both the response and the extracted item are written asynchronously, so each is awaited
        // before the cached read.
        waitFor(() -> cache.getResponse(url) != null);
        waitFor(() -> !cache.getItems(Arrays.asList(42L), "item_mov_vod").isEmpty());
        // Within cache_time the response comes from the cache, and the server still sees only the
        // two earlier requests.
        ItemResponse cached = new ItemCardDA("42").performAction();
        assertTrue(cached.getOperation().isFromCache());
        assertEquals("Movie", cached.getHead().getTitle());
        assertEquals(2, a.urls.size());
        // Id 7 was never stored, so the single item returned is 42.
        Item item = cache.getItems(Arrays.asList(42L, 7L), null).get(0);
        assertEquals("42", item.getId());
    }

    @Test
    public void expiredEntryIsRefetchedAndItsStaleBodyServedWhenTheServerFails() throws Exception {
        String url = new ItemCardDA("42").getRequestString();
        // A lifetime of 1 followed by a 5 ms sleep leaves this stale "Old" entry expired.
        cache.putResponse(url, ITEM_42.replace("Movie", "Old"), 1, 0);
        Thread.sleep(5);
        a.codes.put("/get_item/42/", 500);

        ItemResponse stale = new ItemCardDA("42").performAction();

        // One request was sent, so the expired entry was refetched; the 500 makes the stale body
        // come back, marked as from the cache.
        assertEquals(1, a.urls.size());
        assertTrue(stale.getOperation().isFromCache());
        assertEquals("Old", stale.getHead().getTitle());

        a.codes.remove("/get_item/42/");
        a.bodies.put("/get_item/42/", ITEM_42);
        // Once the server answers, the fresh body is returned instead and is not marked as from
        // the cache.
        ItemResponse fresh = new ItemCardDA("42").performAction();
        assertEquals("Movie", fresh.getHead().getTitle());
        assertFalse(fresh.getOperation().isFromCache());
    }

    @Test
    public void failingServerIsLeftForTheNextAndAnErrorComesBackWhenAllFail() {
        // Server a is current and b follows it in the list.
        useServers(a, b);
        a.codes.put("/get_item/42/", 500);
        b.bodies.put("/get_item/42/", ITEM_42);
        ItemCardDA request = new ItemCardDA("42");
        request.setForceNetwork(true);

        ItemResponse response = request.performAction();

        assertEquals("Movie", response.getHead().getTitle());
        // a failed once and b answered once, and the provider now stays on b for later requests.
        assertEquals(1, a.urls.size());
        assertEquals(1, b.urls.size());
        assertEquals(b.url(), BaseServerProvider.getInstance().getBaseServerUrl());

        b.codes.put("/get_item/42/", 503);
        ItemCardDA again = new ItemCardDA("42");
        again.setForceNetwork(true);
        ItemResponse failed = again.performAction();
        assertFalse(failed.isValid());
        assertNotNull(failed.getError());
        // Either server's code, 500 or 503, gives a message starting "Error 5", so the check does
        // not depend on which server failed last.
        assertTrue(failed.getError().startsWith("Error 5"));
    }

    /** The older asynchronous executor sends its GET and its POST to the API server. */
    @Test
    public void asyncExecutorSendsItsRequestsToTheApiServer() throws Exception {
        // AsyncQueryExecutor has its own static client and headers provider: empty headers and no
        // DRM header.
        AsyncQueryExecutor.setHttpClient(new OkHttpClient());
        AsyncQueryExecutor.setHeadersProvider(new RequestHeadersProvider() {
            @Override
            public List<BasicNameValuePair> getHeaders() {
                return Collections.emptyList();
            }

            @Override
            public BasicNameValuePair getDrmHeader() {
                return null;
            }
        });
        List<String> heard = new CopyOnWriteArrayList<>();
        AsyncQueryExecutor.RequestListener<ItemResponse> listener = new AsyncQueryExecutor.RequestListener<ItemResponse>() {
            @Override public void onStart() { }
            @Override public void onSuccess(ItemResponse response) { heard.add("ok"); }
            @Override public void onFailure(String message) { heard.add("failed: " + message); }
            @Override public void onTimeout() { heard.add("timeout"); }
            @Override public void onFinish() { }
        };

        AsyncQueryExecutor.getInstance().getRequestAsync(new ItemCardDA("42"), listener, ItemResponse.class, "42");
        waitFor(() -> heard.size() == 1);
        // No body is set for /accounts/sync/, so the "{}" default reply must parse as an
        // ItemResponse for the listener to record "ok".
        AsyncQueryExecutor.getInstance().postRequestAsync(new SyncRequest(), listener, ItemResponse.class,
                Collections.singletonList(new BasicNameValuePair("k", "v")));
        waitFor(() -> heard.size() == 2);

        assertEquals(Arrays.asList("ok", "ok"), heard);
        // Neither URL carries d=stb, so the interceptors added to BaseServerDA do not apply to
        // this executor.
        assertEquals(Arrays.asList("/get_item/42/", "/accounts/sync/"), a.urls);
    }
}
