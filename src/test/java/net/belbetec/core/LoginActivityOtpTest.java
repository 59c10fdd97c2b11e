/*
 * Runs the OTP login from LoginFactory through LoginActivity under Robolectric, against a local
 * HttpServer that records every request and answers the OTP endpoints. startLogin wires
 * BaseServerDA and BaseServerProvider to that server, starts the login from a bare host activity,
 * launches LoginActivity from the intent it recorded and enters a number to reach the code screen;
 * enterCode then submits the code. Replies from the server's threads are handed on by await, which
 * idles the main looper until a condition holds, and the callback writes the resulting session to
 * a list the tests check.
 */
package net.belbetec.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.poovam.pinedittextfield.LinePinField;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import net.belbetec.api.RequestDataProvider;
import net.belbetec.api.RequestHeadersProvider;
import net.belbetec.api.legacy.BasicNameValuePair;
import net.belbetec.api.provider.BaseServerProvider;
import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.core.fragmets.MobileNumberLoginFragment;
import net.belbetec.core.fragmets.OTPNumberLoginFragment;
import net.belbetec.core.fragmets.OtpLimitFragment;
import net.belbetec.core.provider.config.LoginConfig;
import net.belbetec.login.ILoginCallback;
import net.belbetec.login.ILoginInterface;
import net.belbetec.login.LoginFactory;
import net.belbetec.login.R;
import net.belbetec.utils.device.DeviceUtils;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The OTP login as the app starts it, against an API server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginActivityOtpTest {

    private HttpServer server;
    /**
     * Method, path and raw query of each request, in arrival order.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * One line per callback: the session fields on success, or "error" on failure.
     */
    private final List<String> session = new CopyOnWriteArrayList<>();
    /**
     * Read on the server's thread; when set, every request gets a 500 with no body.
     */
    private volatile boolean serverFails;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void numberAndCodeGoToTheServerAndTheSessionReachesTheCaller() throws Exception {
        LoginActivity activity = startLogin(false);
        // The code screen shows the keyboard again, which the number screen showed: it stays shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        enterCode(activity);

        await(() -> !session.isEmpty());
        // The fields come from the code reply: p1, tok, 3600, the number 0812345678 and msisdn,
        // with false as the guest flag.
        assertEquals(List.of("p1 tok 3600 0812345678 msisdn false"), session);
        // The number typed as 0812345678 is sent as 66812345678, and the code request adds the
        // typed 1234 and trs1, the transaction id from the first reply.
        assertEquals(List.of("POST /accounts/otp/?msisdn=66812345678",
                "GET /accounts/otp/?msisdn=66812345678&otp=1234&trs=trs1"),
                requests.subList(requests.size() - 2, requests.size()));
        // Its caller did not ask for the screen to close.
        assertFalse(activity.isFinishing());
    }

    /** A caller that asks for it gets the login screen closed once the login has finished. */
    @Test
    public void theScreenClosesAfterTheLoginWhenTheCallerAsks() throws Exception {
        LoginActivity activity = startLogin(true);
        enterCode(activity);

        await(() -> !session.isEmpty());
        assertTrue(activity.isFinishing());
    }

    /** On the OTP limit screen a resend that the server refuses leaves the screen usable. */
    @Test
    public void aFailedResendOnTheLimitScreenHidesTheLoading() throws Exception {
        LoginActivity activity = startLogin(false);
        // The limit screen is opened directly rather than through a server reply.
        activity.showOTPLimitFragment();
        await(() -> current(activity) instanceof OtpLimitFragment);

        serverFails = true;
        // Resend is pressed while the server fails every request.
        current(activity).requireView().findViewById(R.id.requestNewOtpButton).performClick();
        View loading = activity.findViewById(R.id.progress_bar_login);
        // Loading is shown at once, before the failed reply comes back.
        assertEquals(View.VISIBLE, loading.getVisibility());
        await(() -> loading.getVisibility() != View.VISIBLE);
        // After the failure, the limit screen stays in place.
        assertTrue(current(activity) instanceof OtpLimitFragment);
    }

    /**
     * Starts the login as the app does, against a local API server, and enters a number: up to
     * the code screen.
     */
    private LoginActivity startLogin(boolean closeOnLoginFinished) throws Exception {
        // Port 0 takes a free port on the loopback address, and a new server is made for each
        // test.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The raw query keeps the encoding as sent, so the recorded lines match what the
            // client sent.
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + "?" + query);
            if (serverFails) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            String reply = "{}";
            if (exchange.getRequestURI().getPath().startsWith("/accounts/otp")) {
                // The code confirmation, told apart by its otp parameter, gets the session, and
                // the number request gets transaction id trs1; other paths get an empty object.
                reply = query.contains("otp=")
                        ? "{\"info\":{\"privateId\":\"p1\",\"accessToken\":\"tok\",\"expireIn\":3600,"
                                + "\"idValue\":\"0812345678\",\"idType\":\"msisdn\"}}"
                        : "{\"info\":{\"transactionID\":\"trs1\"}}";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        // A fresh client, the local URL and no session headers, so requests reach this server
        // without earlier state.
        BaseServerDA.setHttpClient(new OkHttpClient());
        BaseServerDA.setDataProvider(new RequestDataProvider() {
            @Override public String getServerUrl() { return url; }
            @Override public String getError(int code) { return "Error " + code; }
        });
        BaseServerDA.setHeadersProvider(new RequestHeadersProvider() {
            @Override public List<BasicNameValuePair> getHeaders() { return Collections.emptyList(); }
            @Override public BasicNameValuePair getDrmHeader() { return null; }
        });
        // Clearing the current server, replacing the list and then setting the current server
        // leaves the provider on this url alone.
        BaseServerProvider.getInstance().setCurrentServer(null);
        BaseServerProvider.getInstance().setBaseServerUrlList(Collections.singletonList(url));
        BaseServerProvider.getInstance().setCurrentServer(url);

        // A bare activity stands as the caller that starts the login.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback records each outcome to session, and closeOnLoginFinished is passed through
        // to decide whether the login screen closes.
        LoginFactory.getDefaultLoginInterface().login(host, new ILoginCallback() {
            @Override
            public boolean onLoginSuccess(String privateId, String accessToken, Integer expiresIn, String userId,
                                          String idType, boolean isGuest) {
                session.add(privateId + " " + accessToken + " " + expiresIn + " " + userId + " " + idType + " " + isGuest);
                return true;
            }

            @Override
            public void onLoginError(Throwable throwable) {
                session.add("error");
            }
        }, closeOnLoginFinished, LoginConfig.ANTV, ILoginInterface.LOGIN_TYPE_OTP, DeviceUtils.BUILD_TYPE.ANTV_MARKET);
        // Robolectric records the intent the login started rather than launching it, and building
        // LoginActivity from that intent gives the screen with the same extras.
        Intent started = shadowOf(host).getNextStartedActivity();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, started).setup().get();

        // The number screen must show before the number is typed; pressing done sends the number
        // request, and the code screen appears after the reply.
        await(() -> current(activity) instanceof MobileNumberLoginFragment);
        EditText number = current(activity).requireView().findViewById(R.id.et_mobile_input);
        number.setText("0812345678");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> current(activity) instanceof OTPNumberLoginFragment);
        return activity;
    }

    private static void enterCode(LoginActivity activity) {
        // Typing 1234 and pressing done submits the code request.
        LinePinField code = current(activity).requireView().findViewById(R.id.et_otp_input);
        code.setText("1234");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static Fragment current(LoginActivity activity) {
        // The fragment currently in the login container, or null if there is none.
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_login_container);
    }

    /**
     * Polls the condition for up to 10 seconds, advancing the main looper by 50 ms each round and
     * sleeping 10 ms so server replies can arrive; it throws AssertionError on timeout.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
