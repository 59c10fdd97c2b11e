package net.belbetec.settopbox.ui.live.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.belbetec.api.request.epg.GetChannelProgramsRequest;
import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.InspurDevice;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.live.guide.adapters.ProgramRowAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * The programme guide: the TV screen's sections from the server, and for the section holding the
 * current channel one row per channel listing its programmes from the /epg/ reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = InspurDevice.OWN_SANDBOX, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class EpgGridFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The channel table sizes itself from the activity's display, which Robolectric gives
        // activities only with their own context.
        System.setProperty("robolectric.createActivityContexts", "true");
        server = new StandInServer().start(0);
        InspurDevice.startApp(server.baseUrl());
        InspurDevice.logIn("0811111111", "1234");
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.createActivityContexts");
        server.stop();
    }

    @Test
    public void guideListsTheChannelsProgrammesFromTheEpgReply() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, EpgGridFragment.newInstance(1, null)).commitNow();
        RecyclerView grid = activity.findViewById(R.id.grid);
        InspurDevice.waitFor(() -> grid.getChildCount() > 0
                && ((RecyclerView) grid.getChildAt(0).findViewById(R.id.row)).getAdapter() != null);

        ProgramRowAdapter row = (ProgramRowAdapter) ((RecyclerView) grid.getChildAt(0).findViewById(R.id.row)).getAdapter();
        long now = System.currentTimeMillis();
        List<String> expected = new ArrayList<>();
        for (Item p : new GetChannelProgramsRequest("ch_news", new Date(), new Date()).performAction().getItems()) {
            if (p.getProgramEndTime().getTime() > now) expected.add(p.getTitle());
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < row.getItemCount(); i++) shown.add(row.getProgramEntry(i).getTitle());
        // One row per channel of the section; the first lists what is still to end today.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertFalse(expected.isEmpty());
        assertEquals(expected, shown);
        // The table fades out for the focused section and back in once it is listed.
        InspurDevice.waitFor(() -> activity.findViewById(R.id.program_guide_table).getAlpha() == 1f);
    }
}
