package net.belbetec.settopbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.common.TimeLineItem;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.ui.live.ChannelsListAdapter;
import net.belbetec.settopbox.ui.main.MainActivity;
import net.belbetec.settopbox.ui.playback.LivePlaybackFragment;
import net.belbetec.settopbox.ui.playback.VerticalEpgListRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The live zapper as the launcher reaches it: guest start, main menu "Live TV", the channel strip
 * from the stand-in's /get_channels/; a D-pad move selects the next channel and OK hands its stream
 * (from the play template and metadata XML) to the player. LEFT first opens the genres drawer,
 * where a genre sets the strip to its channels. After a zap by number, a channel key steps on
 * from the channel tuned. RIGHT lists the channel's programmes: OK on one still to come sets a
 * reminder, on an earlier one plays it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi",
        shadows = {AppStart.JobQueue.class, AppStart.DeviceVideoView.class, AppStart.DeviceTextureView.class,
                AppStart.DeviceAudioTrack.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LiveZapperTest {

    @Test
    public void theZapperPlaysTheChannelADpadMoveSelects() throws Exception {
        AppStart start = new AppStart(0);
        try {
            start.launch();
            for (String key : new String[] {"DOWN", "DOWN", "OK", "WAIT"}) start.press(key);   // continue as guest; the sync job shows the main screen
            MainActivity main = (MainActivity) start.activity;
            // As Settings > Preferences stores it: the controls stay up 30 s, longer than a key takes to settle.
            PreferenceManager.getDefaultSharedPreferences(main).edit()
                    .putString(PreferencesManager.PREF_PLAYER_UI_TIMEOUT_KEY, "30").commit();
            main.updateUiTimeout();
            for (String key : new String[] {"DOWN", "DOWN", "DOWN", "OK"}) start.press(key);   // Live TV
            assertTrue(start.topFragments(), main.getSupportFragmentManager().findFragmentByTag("LivePlaybackFragment") instanceof LivePlaybackFragment);
            RecyclerView channels = main.findViewById(R.id.channels_list);
            assertTrue(channels.getChildCount() > 0);
            // A sync rebuilds the activity's player at times: the checks ask it for its current one.
            InspurDevice.waitFor(() -> plays(main, "ch_news"));

            // LEFT opens the genres drawer; it slides as the window's frames are drawn.
            start.press("LEFT");
            LivePlaybackFragment live = (LivePlaybackFragment) main.getSupportFragmentManager().findFragmentByTag("LivePlaybackFragment");
            Bitmap frame = Bitmap.createBitmap(960, 540, Bitmap.Config.ARGB_8888);
            InspurDevice.waitFor(() -> {
                main.getWindow().getDecorView().draw(new Canvas(frame));
                return live.isSideMenuOpen() && main.findViewById(R.id.genres_container).hasFocus();
            });
            // Down from "All channels", past "Favorites", to the TV screen's section: the strip shows its channels.
            RecyclerView.Adapter<?> all = channels.getAdapter();
            for (String key : new String[] {"DOWN", "DOWN", "OK"}) start.press(key);
            assertTrue(channels.getAdapter() != all);
            assertEquals(3, ((ChannelsListAdapter) channels.getAdapter()).getItems().size());
            start.press("BACK");
            InspurDevice.waitFor(() -> {
                main.getWindow().getDecorView().draw(new Canvas(frame));
                return !live.isSideMenuOpen();
            });

            // The strip is a ring in channel-number order (News 24, Sport One, Kids Fun): up selects Kids Fun.
            start.press("UP");
            start.press("OK");
            // The zap's live pre-roll plays at its pace: a key later it still counts down to its skip offer.
            TextView skip = main.findViewById(R.id.ad_view_live_zone).findViewById(R.id.tv_skip);
            assertTrue(skip.getText().toString(), skip.isShown() && skip.getText().toString().matches("[1-5]s"));
            start.press("WAIT");   // the zap's live pre-roll plays its 10 s first, then the channel plays
            start.press("WAIT");
            InspurDevice.waitFor(() -> plays(main, "ch_kids"));
            Item played = main.getPlayer().getPlayedItem();
            assertEquals(start.server.baseUrl() + "/hls/live/live_kids/index.m3u8", played.getVideoLink());
            InspurDevice.waitFor(() -> start.server.requestLog().stream()
                    .anyMatch(line -> line.contains("GET    /hls/live/live_kids/index.m3u8 -> 200")));

            // A channel number zaps to News 24; CHANNEL_DOWN then steps back from it, to Kids Fun. Each zap's
            // pre-roll takes the keys meant for the channel until it has played its 10 s.
            for (String[] zap : new String[][] {{"1", "ch_news"}, {"CHANNEL_DOWN", "ch_kids"}}) {
                for (String key : new String[] {zap[0], "WAIT", "WAIT", "WAIT"}) start.press(key);
                InspurDevice.waitFor(() -> plays(main, zap[1]));
            }

            // CHANNEL_UP then CHANNEL_DOWN within a second, with no pre-roll to take the second key: the
            // zap back to Kids Fun still tunes.
            ServiceLocator.getInstance().getPreferences().setAdvertisingLivePrerollEnabled(false);
            for (int code : new int[] {KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_CHANNEL_DOWN}) {
                main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            }
            start.press("WAIT");
            assertTrue(plays(main, "ch_kids"));
            ServiceLocator.getInstance().getPreferences().setAdvertisingLivePrerollEnabled(true);

            // The list starts at the next programme; the day's first programme has none before it, its last none after.
            start.press("RIGHT");
            RecyclerView programmes = main.findViewById(R.id.recycler_view_vertical_epg);
            List<TimeLineItem> rows = ((VerticalEpgListRecyclerAdapter) programmes.getAdapter()).getItems();
            if (rows.get(rows.size() - 1).getTimeLinePosition() != TimeLineItem.TimeLinePosition.PREVIOUS) {
                start.press("OK");
                AlertDialog reminder = ShadowAlertDialog.getLatestAlertDialog();
                assertTrue(reminder != null && reminder.isShowing());
                assertEquals(main.getString(R.string.reminder_is_set_message),
                        ((TextView) reminder.findViewById(android.R.id.message)).getText().toString());
                start.press("BACK");
            }
            if (rows.get(0).getTimeLinePosition() == TimeLineItem.TimeLinePosition.PREVIOUS) {
                start.press("UP");
                Item earlier = rows.get(programmes.getChildAdapterPosition(programmes.getFocusedChild())).getItem();
                start.press("OK");
                // The stand-in's recording of the programme, as long as the programme, is prepared.
                InspurDevice.waitFor(() -> plays(main, earlier.getId())
                        && main.getPlayer().getDuration() == earlier.getProgramEndTime().getTime() - earlier.getProgramStartTime().getTime());
            }
        } finally {
            start.server.stop();
        }
    }

    private static boolean plays(MainActivity main, String id) {
        Item item = main.getPlayer().getPlayedItem();
        return item != null && id.equals(item.getId());
    }
}
