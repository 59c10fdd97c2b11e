package net.belbetec.settopbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Row;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.ui.home.HomeFragment;
import net.belbetec.settopbox.ui.home.SeeMoreFragment;
import net.belbetec.settopbox.ui.login.LoginRequiredFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Starts the app as the launcher does (manifest Application, launcher activity, stand-in servers on a
 * free port, jobs run as the job scheduler would), logs in as guest and checks that the main menu holds
 * the stand-in's screens and the home screen its rows and cards (nothing laid over a banner without an overlay),
 * and that OK at once on the Settings screen's first card opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi",
        shadows = {AppStart.JobQueue.class, AppStart.DeviceVideoView.class, AppStart.DeviceTextureView.class,
                AppStart.DeviceAudioTrack.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartAppTest {

    @Test
    public void guestStartShowsTheStandInScreensAndHomeRows() throws Exception {
        AppStart start = new AppStart(0);
        try {
            start.launch();
            assertEquals("net.belbetec.core.LoginActivity", start.activity.getClass().getName());
            start.press("DOWN");
            start.press("DOWN");
            start.press("OK");
            start.press("WAIT");   // the home screen loads as a person waits for it
            assertTrue(start.activity instanceof TvActivity);
            BrowseSupportFragment main = (BrowseSupportFragment) ((FragmentActivity) start.activity)
                    .getSupportFragmentManager().findFragmentByTag("MainFragment");
            ObjectAdapter rows = main.getAdapter();
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) titles.add(((Row) rows.get(i)).getHeaderItem().getName());
            // The stand-in's screens, in its order; the app adds its own last entries (Exit).
            assertEquals(List.of("Home", "Movies", "Series", "Live TV", "Apps", "Inbox", "Settings"), titles.subList(0, 7));
            assertTrue(String.join("\n", start.server.requestLog()).contains("POST   /accounts/login/?gst=1 -> 200"));

            // Home, once the sync job has run: the stand-in's home rows with their cards.
            ObjectAdapter home = ((HomeFragment) main.getMainFragment()).getAdapter();
            List<String> rowTitles = new ArrayList<>();
            List<List<String>> cards = new ArrayList<>();
            for (int i = 0; i < home.size(); i++) {
                ListRow row = (ListRow) home.get(i);
                rowTitles.add(row.getHeaderItem().getName());
                List<String> items = new ArrayList<>();
                for (int j = 0; j < row.getAdapter().size(); j++) items.add(((Item) row.getAdapter().get(j)).getTitle());
                cards.add(items);
            }
            assertEquals(List.of("", "Popular movies", "Series", "Live channels", "Apps and more"), rowTitles);
            // The banners (promoted) and the first row's cards, most viewed first, then its see-more card; later
            // rows load when scrolled to.
            assertEquals(List.of("River Town", "Night Harbour", "The Long Road"), cards.get(0));
            assertEquals(List.of("Night Harbour", "The Long Road", "Paper Kites", "Blue Orchard", "See more movies"), cards.get(1));
            // The stand-in's banners have no overlay: nothing lies over their pictures.
            assertNull(((ImageView) start.activity.findViewById(R.id.card_banner_overlay)).getDrawable());

            // See-more, at the end of Popular movies, opens the grid of that row's cards.
            for (String key : new String[] {"DOWN", "RIGHT", "RIGHT", "RIGHT", "RIGHT", "OK"}) start.press(key);
            Fragment top = ((FragmentActivity) start.activity).getSupportFragmentManager().findFragmentById(R.id.activity_main_content);
            assertTrue(start.topFragments(), top instanceof SeeMoreFragment);
            ObjectAdapter grid = ((SeeMoreFragment) top).getAdapter();
            Set<String> gridCards = new HashSet<>();
            for (int i = 0; i < grid.size(); i++) {
                ObjectAdapter row = ((ListRow) grid.get(i)).getAdapter();
                for (int j = 0; j < row.size(); j++) gridCards.add(((Item) row.get(j)).getTitle());
            }
            assertEquals(new HashSet<>(cards.get(1)), gridCards);

            // Back home, the main menu's Settings, then OK at once on its first card (My account): a guest is asked to log in.
            for (String key : List.of("BACK", "LEFT", "LEFT", "LEFT", "LEFT", "LEFT", "DOWN", "DOWN", "DOWN", "DOWN", "DOWN", "DOWN", "OK", "OK")) start.press(key);
            assertTrue(((FragmentActivity) start.activity).getSupportFragmentManager()
                    .findFragmentById(R.id.activity_main_content) instanceof LoginRequiredFragment);
            // Back on Settings, its regulation overlay shows again.
            start.press("BACK");
            assertEquals(View.VISIBLE, start.activity.findViewById(R.id.regulation_view).getVisibility());
        } finally {
            start.server.stop();
        }
    }
}
