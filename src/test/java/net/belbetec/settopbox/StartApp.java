package net.belbetec.settopbox;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import standin.StandInServer;

/**
 * Starts the app as Android would, with the stand-in servers (not a test: its name keeps it out of
 * the suite). Run from the checkout's root:
 * <pre>mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dkeys=DOWN,OK,BACK] [-Dpush=k=v,…] [-Dlink=URI]</pre>
 * Keys are KeyEvent.KEYCODE_ names without the prefix (DPAD_DOWN or DOWN, OK, BACK, MENU, 0–9,
 * GUIDE …), and the host's WAIT, DONE, NET_OFF, NET_ON. After the start and after each key it prints the screen and saves
 * app/target/screens/NN.png; at the end it prints the stand-in's request log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi",
        shadows = {AppStart.JobQueue.class, AppStart.DeviceVideoView.class, AppStart.DeviceTextureView.class,
                AppStart.DeviceAudioTrack.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppStart start = new AppStart(StandInServer.configuredPort());
        File dir = new File("target/screens");
        try {
            start.launch();
            // -Dpush=key=value,…: Firebase's token and one message; -Dlink=URI: a link opened from outside.
            if (System.getProperty("push") != null) start.push(System.getProperty("push"));
            if (System.getProperty("link") != null) start.openLink(System.getProperty("link"));
            int n = 0;
            start.show("after the start", dir, n);
            String keys = System.getProperty("keys", "");
            for (String key : keys.split(",")) {
                if (key.trim().isEmpty()) continue;
                start.press(key);
                start.show("after " + key.trim(), dir, ++n);
            }
        } finally {
            System.out.println("=== stand-in request log");
            start.server.requestLog().forEach(System.out::println);
            start.server.stop();
        }
    }
}
