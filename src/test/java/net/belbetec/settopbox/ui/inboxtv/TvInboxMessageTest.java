/*
 * Runs the inbox screens against StandInServer with a logged-in user. TvInboxFragment lists the
 * messages, and TvInboxMessageFragment, given a message the way the list hands it on, marks it
 * read and deletes it. The status helper queries the server's inbox directly with GetInboxRequest,
 * so each step is checked on the server rather than in the UI. Waits use InspurDevice.waitFor,
 * because loading and the server calls finish after the fragment transactions return.
 */
package net.belbetec.settopbox.ui.inboxtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;

import net.belbetec.api.request.inbox.GetInboxRequest;
import net.belbetec.api.response.inbox.Inbox;
import net.belbetec.api.response.inbox.Status;
import net.belbetec.settopbox.InspurDevice;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.inboxtv.adapter.TvInboxAdapter;
import net.belbetec.settopbox.ui.inboxtv.message.TvInboxMessageFragment;
import net.belbetec.settopbox.ui.inboxtv.viewmodel.InboxViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * The server inbox: the list comes from /stk/inbox/; opening a message marks it read on the
 * server, and its delete button deletes it there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = InspurDevice.OWN_SANDBOX, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class TvInboxMessageTest {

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

    /**
     * Scans each map of the inbox reply for the id and returns that message's status. Null means
     * no map holds the id, which the test reads as deleted.
     */
    private static Status status(String id) {
        for (Map<String, Inbox> message : new GetInboxRequest().performAction().getItems().getInboxMap()) {
            if (message.containsKey(id)) return message.get(id).getStatus();
        }
        return null;
    }

    @Test
    public void openedMessageIsMarkedReadAndItsDeleteRemovesIt() throws Exception {
        // setup() takes the activity through create, start and resume, so commitNow can attach
        // fragments to android.R.id.content at once.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TvInboxFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.rv_inbox);
        // The user's three messages are laid out as rows.
        InspurDevice.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);

        // As the list hands a clicked row to the message screen.
        ArrayList<InboxViewModel> messages = ((TvInboxAdapter) list.getAdapter()).getData();
        InboxViewModel first = messages.get(0);
        String id = first.getId();
        // The regex requires four, two and two digits separated by slashes, and the date itself is
        // the failure message.
        assertTrue(first.getDate(), first.getDate().matches("\\d{4}/\\d{2}/\\d{2}"));   // the delivery time as the list shows it
        // Before the message is opened the server still reports it as NEW, so the READ wait below
        // shows that the detail screen marked it.
        assertEquals(Status.NEW, status(id));
        Bundle args = new Bundle();
        args.putParcelable(TvInboxMessageFragment.ARG_MESSAGE, first);
        args.putParcelableArrayList(TvInboxMessageFragment.ARG_MESSAGES_LIST, messages);
        TvInboxMessageFragment detail = new TvInboxMessageFragment();
        detail.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, detail).commitNow();
        InspurDevice.waitFor(() -> status(id) == Status.READ);

        activity.findViewById(R.id.btn_delete).performClick();
        InspurDevice.waitFor(() -> status(id) == null);
        // Three messages minus the deleted one leaves two in the server's reply.
        assertEquals(2, new GetInboxRequest().performAction().getItems().getInboxMap().length);
    }
}
