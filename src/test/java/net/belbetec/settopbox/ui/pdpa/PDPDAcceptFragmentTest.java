package net.belbetec.settopbox.ui.pdpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicInteger;

import net.belbetec.api.request.General.SyncRequest;
import net.belbetec.api.response.General.SyncResponse;
import net.belbetec.settopbox.InspurDevice;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvActivity;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.service.SyncService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * The consent screen: accepting sends the agree request for the documents the sync reply asked
 * for, after which the server no longer asks; its pane names the document asked. A consent check
 * that fails does not hold the start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = InspurDevice.OWN_SANDBOX, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class PDPDAcceptFragmentTest {

    /**
     * Started on a free port for each test and stopped in tearDown. The failed-check test also
     * stops it itself, before building the activity.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start(0);
        InspurDevice.startApp(server.baseUrl());
        InspurDevice.logIn("0811111111", "1234");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void acceptSendsTheAgreeRequest() throws Exception {
        // A sync before the click shows no consent yet, so the true result at the end comes from
        // accepting.
        SyncResponse before = new SyncRequest().performAction();
        assertFalse(before.getInfo().isConsent());
        // As the start flow stores the documents the sync reply asks consent for.
        PreferencesManager preferences = ServiceLocator.getInstance().getPreferences();
        // Both documents are flagged, as the start flow would store them from the sync reply.
        preferences.setIsTermsEnabled(true);
        preferences.setIsPolicyEnabled(true);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The session id from the login is handed to the fragment.
        PDPDAcceptFragment fragment = PDPDAcceptFragment.newInstance(preferences.getSessionId());
        // onConfirm adds 1 and onError adds 100. The total tells one confirm (1) apart from any
        // error (100 or more) and from a repeated confirm (2).
        AtomicInteger confirmed = new AtomicInteger();
        fragment.setCompleteCallback(new PDPDAcceptFragment.ConfirmCallBack() {
            @Override public void onConfirm() { confirmed.incrementAndGet(); }
            @Override public void onError() { confirmed.addAndGet(100); }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        activity.findViewById(R.id.acceptButton).performClick();
        // Waits for either callback to fire. The exact value is checked next.
        InspurDevice.waitFor(() -> confirmed.get() > 0);

        assertTrue(confirmed.get() == 1);
        // A fresh sync now reports consent, so the server recorded the agreement.
        assertTrue(new SyncRequest().performAction().getInfo().isConsent());
    }

    /** With only the privacy policy to consent to, the accept pane names the policy. */
    @Test
    public void theAcceptPaneNamesTheOnlyDocumentAsked() throws Exception {
        PreferencesManager preferences = ServiceLocator.getInstance().getPreferences();
        // With terms off and the policy on, the title must be the policy one.
        preferences.setIsTermsEnabled(false);
        preferences.setIsPolicyEnabled(true);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PDPDAcceptFragment.newInstance(preferences.getSessionId())).commitNow();
        // Idling lets any posted view updates run before the title is read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = activity.findViewById(R.id.tvTitle);
        assertEquals(activity.getString(R.string.pdpa_title_policy), title.getText().toString());
    }

    /** A consent check that fails at the start lets the start go on to the sync. */
    @Test
    public void aFailedConsentCheckLetsTheStartGoOn() throws Exception {
        // With the server gone, the consent check at start fails.
        server.stop();
        TvActivity activity = Robolectric.buildActivity(TvActivity.class).setup().get();
        JobScheduler jobs = activity.getApplicationContext().getSystemService(JobScheduler.class);
        // Passes once a pending job targets SyncService, which shows the failed check did not stop
        // the start before the sync was scheduled.
        InspurDevice.waitFor(() -> jobs.getAllPendingJobs().stream()
                .anyMatch(job -> job.getService().getClassName().equals(SyncService.class.getName())));
    }
}
