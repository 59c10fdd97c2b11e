/*
 * Drives ExoTvPlayer against a local StandInServer and inspects the ExoPlayer it attaches to a
 * StyledPlayerView. setUp starts the server on a free port, starts the app and wires the view
 * before any play call. Each test then builds an Item that carries a parsed metadata.xml and asks
 * the player to play it. tearDown releases the player before stopping the server. The tests check
 * which URL the media item is prepared from and, once segments load, which quality choices the
 * player offers.
 */
package net.belbetec.settopbox.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.gson.Gson;

import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.metadata.Metadata;
import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.InspurBox;
import net.belbetec.settopbox.TvApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.simpleframework.xml.core.Persister;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(instrumentedPackages = InspurBox.OWN_SANDBOX)
public class ExoTvPlayerTest {

    private StandInServer server;
    private ExoTvPlayer player;
    private StyledPlayerView view;
    private String path;

    @Before
    public void startApp() throws Exception {
        server = new StandInServer().start(0);
        TvApplication app = InspurBox.startApp();
        player = new ExoTvPlayer(app, null);
        view = new StyledPlayerView(app);
        player.setPlayerView(view);
        path = ":" + server.port() + "/hls/vod/vod_road/index.m3u8?l=tha";
    }

    @After
    public void stop() {
        player.release();
        server.stop();
    }

    /** Plays the stand-in's free film with a metadata.xml naming these CDN hosts, as the play reply gives it. */
    private void play(String firstCdn, String secondCdn) throws Exception {
        // The third argument false makes Persister read non-strictly, so Metadata elements left
        // out of this XML do not cause an error.
        Metadata metadata = new Persister().read(Metadata.class, new StringReader(
                "<Metadata><CDNInfo><Server>" + firstCdn + "</Server><Server>" + secondCdn + "</Server></CDNInfo>"
                        + "<PlaybackLinks><DeliveryType>HLS</DeliveryType>"
                        + "<SmilURL>http://origin.example.net" + path + "</SmilURL>"
                        + "</PlaybackLinks></Metadata>"), false);
        Item item = new Gson().fromJson("{\"id\":\"mov_road\",\"itype\":\"item_mov_vod\",\"free\":true}", Item.class);
        item.setMetadataLink(server.baseUrl() + "/metadata/vod/vod_road/metadata.xml?l=tha");
        item.setMetadataXml(metadata);
        player.playAndPlay(item);
    }

    private String preparedUri() {
        // localConfiguration holds the playback properties of the current MediaItem, and its uri
        // is the address the player was prepared with.
        return view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void itemWithMetadataIsPreparedFromTheFirstCdnServer() throws Exception {
        play("127.0.0.1", "localhost");
        assertEquals("http://127.0.0.1" + path, preparedUri());
    }

    @Test
    public void theStandInsSegmentsArePreparedUntilReadyAndQualityListsTheirVariants() throws Exception {
        play("127.0.0.1", "localhost");
        // Idles the main looper in 100 ms steps and sleeps 20 ms so loader threads can fetch from
        // the server, giving up after 200 rounds. The assertion that follows fails if READY never
        // came.
        for (int k = 0; k < 200 && view.getPlayer().getPlaybackState() != Player.STATE_READY; k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(Player.STATE_READY, view.getPlayer().getPlaybackState());
        // Quality offers the stream's video variants, then Auto.
        List<String> qualities = new ArrayList<>();
        for (VideoResolution quality : player.getVideoRenderersState().getQuality()) qualities.add(quality.getName());
        assertEquals(List.of("180", "360", "Auto"), qualities);
    }
}
