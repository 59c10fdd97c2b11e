package net.belbetec.settopbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Row;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Starts the app as the launcher does (manifest Application, launcher activity, stand-in servers on a
 * the port config.json names), logs in as guest and checks that the main menu holds the stand-in's screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi", shadows = AppStart.JobQueue.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartAppTest {

    @Test
    public void guestStartShowsTheStandInScreensInTheMainMenu() throws Exception {
        AppStart start = new AppStart(standin.StandInServer.configuredPort());
        try {
            start.launch();
            assertEquals("net.belbetec.core.LoginActivity", start.activity.getClass().getName());
            start.press("DOWN");
            start.press("DOWN");
            start.press("OK");
            assertTrue(start.activity instanceof TvActivity);
            BrowseSupportFragment main = (BrowseSupportFragment) ((FragmentActivity) start.activity)
                    .getSupportFragmentManager().findFragmentByTag("MainFragment");
            ObjectAdapter rows = main.getAdapter();
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) titles.add(((Row) rows.get(i)).getHeaderItem().getName());
            // The stand-in's screens, in its order; the app adds its own last entries (Exit).
            assertEquals(List.of("Home", "Movies", "Series", "Live TV", "Apps", "Inbox", "Settings"), titles.subList(0, 7));
            assertTrue(String.join("\n", start.server.requestLog()).contains("POST   /accounts/login/?gst=1 -> 200"));
        } finally {
            start.server.stop();
        }
    }
}
