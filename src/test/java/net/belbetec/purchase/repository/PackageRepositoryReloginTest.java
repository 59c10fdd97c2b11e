/*
 * Calls the repository's suspend getOfferPackages from Java through runBlocking, against a local
 * server. The server answers 401 with resultCode 40102 to every request except the login, and
 * except requests carrying token "new" while these are still accepted. In the first round the call
 * with "old" is refused, the login is made, onPurchaseRelogin reports the new credentials, and the
 * retry with "new" returns the package. In the second round "new" is refused as well, and after
 * the same three requests the refusal is thrown: six requests and two relogins in all.
 */
package net.belbetec.purchase.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import net.belbetec.purchase.PurchaseCallback;
import net.belbetec.purchase.PurchaseFactory;
import net.belbetec.purchase.R;
import net.belbetec.purchase.repository.data.PackagesData;
import net.belbetec.purchase.repository.exception.ErrorResponseException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An expired token (resultCode 40102) gets one relogin on the purchase login server and one retry;
 * a second refusal is not retried again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PackageRepositoryReloginTest {

    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void expiredTokenIsRenewedOnceThenTheRefusalStands() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        // A one-element array, so that the handler lambda can read a flag that the test changes
        // later.
        boolean[] acceptNewToken = {true};
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String token = exchange.getRequestHeaders().getFirst("x-access-token");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Only login requests have their body logged, because the login body is the only one
            // the asserts check.
            requests.add(path + " " + token + (path.endsWith("stbLoginByB2C") ? " " + body : ""));
            // The default answer to every request is the expired-token refusal.
            int code = 401;
            String reply = "{\"resultCode\":40102,\"resultDescription\":\"Token expired\"}";
            if (path.endsWith("stbLoginByB2C")) {
                code = 200;
                reply = "{\"accessToken\":\"new\",\"idType\":\"t\",\"idValue\":\"v\",\"privateId\":\"p2\"}";
            } else if ("new".equals(token) && acceptNewToken[0]) {
                code = 200;
                reply = "{\"data\":{\"paymentChannel\":\"QRCODE\",\"packages\":[{\"commercialName\":\"Gold\"}]}}";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();

        Field instance = PackageRepository.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        // Clears the singleton, so that the next getInstance builds a repository from the
        // redirected context.
        instance.set(null, null);
        Context app = RuntimeEnvironment.getApplication();
        Resources base = app.getResources();
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                if (id == R.string.ais_purchase_server) return url + "/purchase/";
                if (id == R.string.ais_purchase_login_server) return url + "/purchase-login/";
                return super.getString(id);
            }
        };
        Context context = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
        // The calls below go to this repository directly, not through an activity.
        PackageRepository repository = PackageRepository.Companion.getInstance(context);

        List<String> relogins = new CopyOnWriteArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Gives the flow the starting token "old" and the callback whose onPurchaseRelogin fills
        // relogins. Nothing builds the activity it asks to start.
        PurchaseFactory.Companion.getDefaultPurchaseFactory().proceedPurchase(host, new String[]{"p1"},
                "old", "p1", "en", new PurchaseCallback() {
                    @Override public void onPurchaseComplete() { }
                    @Override public void onPurchaseError() { }
                    @Override public void onPurchaseRelogin(String a, String t, String v, String p) {
                        relogins.add(a + " " + t + " " + v + " " + p);
                    }
                    @Override public void onPurchaseConfirmed(String productId) { }
                });

        // runBlocking runs the suspend function on the test thread. The lambda passes on the
        // continuation it is given, which is how Java calls a Kotlin suspend function.
        PackagesData data = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.getOfferPackages(false, continuation));
        assertEquals("Gold", data.getPackages()[0].getCommercialName());
        // The login reply's accessToken, idType, idValue and privateId, in that order.
        assertEquals(List.of("new t v p2"), relogins);
        assertEquals("/purchase/getOfferPackages old", requests.get(0));
        // The login is sent without a token, so the header is logged as null. commandId can be any
        // run of word characters.
        assertEquals(true, requests.get(1).matches(
                "/purchase-login/stbLoginByB2C null \\{\"clientId\":\"local-client\",\"loginType\":\"auto_apple\",\"commandId\":\"\\w+\"\\}"));
        assertEquals("/purchase/getOfferPackages new", requests.get(2));

        // New purchase data drops the cached list; now the renewed token is refused too.
        acceptNewToken[0] = false;
        // The same token "old" as before, so the next call goes through the refusal and the login
        // again.
        repository.setPurchaseData(new String[]{"p1"}, "old", "p1", "en");
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> repository.getOfferPackages(false, continuation));
            fail("the refusal must reach the caller");
        } catch (Exception e) {
            // Kotlin code throws it without a throws clause, so javac cannot name it in the catch.
            assertEquals("Token expired", ((ErrorResponseException) e).getErrorResponse().getResultDescription());
        }
        // Each round makes three requests: "old" refused, the login, and the retry with "new". The
        // second retry is refused and no third login follows, so the totals are six requests and
        // two relogins.
        assertEquals(6, requests.size());
        assertEquals(2, relogins.size());
    }
}
