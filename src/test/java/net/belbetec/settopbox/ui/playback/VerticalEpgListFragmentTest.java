/*
 * Builds four programmes timed relative to now, shows them in VerticalEpgListFragment inside a
 * bare activity, and clicks rows to check the results the fragment posts. Results are caught by a
 * listener registered on the activity's fragment manager under the fragment's request key before
 * the fragment is added. Each result bundle carries a result code and the programme item.
 */
package net.belbetec.settopbox.ui.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The live overlay's side list of a channel's programmes: the programme on air is left out, and a
 * click hands the programme back to the overlay with the play (earlier programme) or reminder
 * (coming programme) code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class VerticalEpgListFragmentTest {

    /**
     * A shared formatter that writes start and end times in Item's own time pattern, with a fixed
     * US locale.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat(Item.TIME_FORMAT, Locale.US);

    /**
     * Builds a programme through Gson, as if from a server reply. The offsets are minutes from
     * now: -60 and 60 give a programme that began an hour ago and ends in an hour, so it is on
     * air.
     */
    private static Item program(String id, String title, long startOffsetMinutes, long endOffsetMinutes) {
        long now = System.currentTimeMillis();
        String json = "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"start\":\""
                + FORMAT.format(new Date(now + TimeUnit.MINUTES.toMillis(startOffsetMinutes)))
                + "\",\"end\":\"" + FORMAT.format(new Date(now + TimeUnit.MINUTES.toMillis(endOffsetMinutes))) + "\"}";
        return new Gson().fromJson(json, Item.class);
    }

    @Test
    public void listLeavesOutTheProgrammeOnAirAndReturnsTheClickedOne() {
        // Programme 1 has ended, 2 is on air, and 3 and 4 are still to come. Leaving out the one
        // on air leaves three rows.
        List<Item> programs = new ArrayList<>();
        programs.add(program("1", "Morning news", -120, -60));
        programs.add(program("2", "On air", -60, 60));
        programs.add(program("3", "Evening film", 60, 120));
        programs.add(program("4", "Late show", 120, 180));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Bundle> results = new ArrayList<>();
        // Registered before the fragment is added, with the activity as lifecycle owner, so
        // results set while the activity is started reach the list.
        activity.getSupportFragmentManager().setFragmentResultListener(
                VerticalEpgListFragment.EPG_LIST_FRAGMENT_REQUEST_KEY, activity, (key, result) -> results.add(result));
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, VerticalEpgListFragment.newInstance(programs))
                .commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.recycler_view_vertical_epg);
        assertNotNull(list);
        // A hand measure and layout at 420 by 540 gives the list a size, so that its first rows
        // get view holders.
        list.measure(0, 0);
        list.layout(0, 0, 420, 540);
        assertEquals(3, list.getAdapter().getItemCount());

        // Once the programme on air is left out, position 0 is Morning news (ended) and position 1
        // is Evening film (coming).
        RecyclerView.ViewHolder earlier = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder coming = list.findViewHolderForAdapterPosition(1);
        assertEquals("Morning news", ((TextView) earlier.itemView.findViewById(R.id.text_view_item_name)).getText().toString());

        // The earlier programme is clicked first, so the results arrive in that order.
        earlier.itemView.performClick();
        coming.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, results.size());
        // The ended programme comes back with the play code and id 1, and the coming one with the
        // reminder code and id 3.
        assertEquals(VerticalEpgListFragment.PLAY_ITEM_RESULT_CODE,
                results.get(0).getInt(VerticalEpgListFragment.RESULT_CODE_KEY_STRING));
        assertEquals("1", ((Item) results.get(0).getSerializable(VerticalEpgListFragment.PROGRAM_ITEM_EXTRA_KEY)).getId());
        assertEquals(VerticalEpgListFragment.SET_REMINDER_RESULT_CODE,
                results.get(1).getInt(VerticalEpgListFragment.RESULT_CODE_KEY_STRING));
        assertEquals("3", ((Item) results.get(1).getSerializable(VerticalEpgListFragment.PROGRAM_ITEM_EXTRA_KEY)).getId());
    }
}
