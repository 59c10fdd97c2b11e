/*
 * Runs the purchase flow under Robolectric against a local HttpServer. The factory call starts
 * PurchaseActivity, and the package list arrives with one package. OK on that package opens the
 * OTP screen, and a four-digit code sends the verify request, whose 402 reply leads to the error
 * screen. Every request is logged as its path, its x-access-token header and its body, so the
 * asserts can check both their order and their content. Before the flow runs, the repository
 * singleton is cleared and rebuilt from a context whose server URLs point at the local port.
 */
package net.belbetec.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import net.belbetec.purchase.activity.PurchaseActivity;
import net.belbetec.purchase.databinding.OtpFragmentBinding;
import net.belbetec.purchase.fragment.ErrorFragment;
import net.belbetec.purchase.fragment.OTPFragment;
import net.belbetec.purchase.fragment.PackageSelectionFragment;
import net.belbetec.purchase.repository.PackageRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The purchase flow as the app starts it, against a purchase server on 127.0.0.1 that answers
 * the package list and refuses the payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PurchaseActivityTest {

    /**
     * A CopyOnWriteArrayList, because the server's handler thread appends to it while the test
     * thread reads it.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void packageListFromServerThenUnpaidAnswerEndsInErrorScreen() throws Exception {
        // Port 0 lets the system pick a free port. A backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A request without the header is logged with the word null in its place, through
            // string concatenation.
            requests.add(path + " " + exchange.getRequestHeaders().getFirst("x-access-token") + " " + body);
            // Any path that is not matched below gets 200 with an empty JSON object.
            int code = 200;
            String reply = "{}";
            if (path.endsWith("/getOfferPackages")) {
                reply = "{\"data\":{\"paymentChannel\":\"VDOSTORE\",\"packages\":[{\"commercialName\":\"Gold\","
                        + "\"price\":\"99\",\"pricePerUnit\":\"THB\",\"aisPayload\":\"pay1\"}]}}";
            } else if (path.endsWith("/sendOnetimePassword")) {
                reply = "{\"sendOneTimePWResponse\":{\"transactionID\":\"tx1\",\"mobileNo\":\"0812345678\"}}";
            } else if (path.endsWith("/verifyReceiptAndSubscribePackage")) {
                // The refusal that the flow has to turn into the error screen. Its
                // resultDescription is the text checked on that screen later.
                code = 402;
                reply = "{\"resultCode\":40201,\"resultDescription\":\"Not paid\"}";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The length given is the UTF-8 byte count, which is what the stream writes. It is not
            // the string's character count.
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();

        // The repository is built from the first context it gets: one whose server strings point
        // at the local server.
        java.lang.reflect.Field instance = PackageRepository.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        // _instance is static, so the field is set on null. Clearing it makes the getInstance call
        // below build a new repository instead of returning one it already holds.
        instance.set(null, null);
        Context app = RuntimeEnvironment.getApplication();
        Resources base = app.getResources();
        // Answers only the two server string ids with the local URLs, and hands every other id to
        // the application's real resources.
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                if (id == R.string.ais_purchase_server) return url + "/purchase/";
                if (id == R.string.ais_purchase_login_server) return url + "/purchase-login/";
                return super.getString(id);
            }
        };
        PackageRepository.Companion.getInstance(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        });

        List<String> outcome = new CopyOnWriteArrayList<>();
        // A plain Activity is the caller. Robolectric records the activity start that
        // proceedPurchase asks for instead of running it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PurchaseFactory.Companion.getDefaultPurchaseFactory().proceedPurchase(host, new String[]{"p1"},
                "token", "66812345678", "en", new PurchaseCallback() {
                    @Override public void onPurchaseComplete() { outcome.add("complete"); }
                    @Override public void onPurchaseError() { outcome.add("error"); }
                    @Override public void onPurchaseRelogin(String a, String t, String v, String p) { outcome.add("relogin"); }
                    @Override public void onPurchaseConfirmed(String productId) { outcome.add("confirmed"); }
                });
        // The recorded intent builds PurchaseActivity, so the activity gets exactly the extras the
        // factory put on it.
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<PurchaseActivity> controller = Robolectric.buildActivity(PurchaseActivity.class, started).setup();
        PurchaseActivity activity = controller.get();

        // Waits until the package fragment is shown and its adapter holds the single package from
        // the reply.
        await(() -> current(activity) instanceof PackageSelectionFragment
                && ((RecyclerView) current(activity).requireView().findViewById(R.id.packagesRecyclerView))
                        .getAdapter().getItemCount() == 1);
        // The first request is the package list: the token from proceedPurchase is in the header
        // and the product ids are in the body. The message argument shows the real request if the
        // match fails.
        assertTrue(requests.get(0), requests.get(0).matches("/purchase/getOfferPackages token .*\"products\":\\[\"p1\"\\].*"));

        RecyclerView list = current(activity).requireView().findViewById(R.id.packagesRecyclerView);
        // The adapter can count one item before the RecyclerView has laid out a child, so this is
        // a second wait.
        await(() -> list.getChildCount() == 1);
        // OK on the package that takes the focus in its item.
        list.getChildAt(0).requestFocus();
        android.view.View focused = list.getChildAt(0).findFocus();
        assertEquals(list.getChildAt(0).findViewById(R.id.focusableContainer), focused);
        // A full press, down then up, sent to the view that holds the focus.
        focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        await(() -> current(activity) instanceof OTPFragment);
        OtpFragmentBinding otp = DataBindingUtil.getBinding(current(activity).requireView());

        // Empty and short codes are not sent.
        otp.inivisibleEditText.setText("12");
        // Each idle gives the main looper a second of app time to act on the text. The count of
        // two afterwards shows that neither "12" nor "" made a request.
        idle(1000);
        otp.inivisibleEditText.setText("");
        idle(1000);
        assertEquals(2, requests.size());
        assertTrue(current(activity) instanceof OTPFragment);

        // Four digits are enough. The verify request has to carry the chosen package's payload,
        // the transaction id from the OTP reply, and the code.
        otp.inivisibleEditText.setText("1234");
        await(() -> current(activity) instanceof ErrorFragment);
        assertTrue(requests.get(2), requests.get(2).matches(
                "/purchase/verifyReceiptAndSubscribePackage token .*\"aisPayload\":\"pay1\",\"transactionId\":\"tx1\",\"otp\":\"1234\".*"));
        TextView message = current(activity).requireView().findViewById(R.id.errorMessageTextView);
        assertEquals("Not paid", message.getText().toString());

        // OK on the error screen reports onPurchaseError and no other callback, then finishes the
        // activity.
        current(activity).requireView().findViewById(R.id.okButton).performClick();
        assertEquals(List.of("error"), outcome);
        assertTrue(activity.isFinishing());
    }

    /**
     * The fragment now in the activity's container, or null before one has been added.
     */
    private static Fragment current(PurchaseActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_purchase_container);
    }

    /**
     * Moves the main looper's clock on by millis and runs everything that falls due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Polls for at most 10 s of real time. Each round runs 50 ms of looper time, then sleeps 10 ms
     * so that HTTP replies on other threads can land. On timeout it throws AssertionError.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(50);
            Thread.sleep(10);
        }
    }
}
