package net.belbetec.settopbox.ui.playback.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.models.LiveScreenExclusiveExtensions;
import net.belbetec.api.response.Live.Streams;
import net.belbetec.api.response.Live.StreamsItem;
import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.InspurDevice;
import net.belbetec.settopbox.ui.playback.PlaybackView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * The playback loader against the stand-in server: the play reply names the metadata XML, whose
 * CDN server and playback link make the stream URL handed to the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = InspurDevice.OWN_SANDBOX)
public class AmsPlaybackPresenterTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start(0);
        InspurDevice.startApp(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Records what the presenter hands to the player. */
    private static class RecordingView implements PlaybackView {
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Item> played = new ArrayList<>();
        int errors;

        @Override public FragmentActivity getBaseActivity() { return activity; }
        @Override public void onRequestError(Throwable throwable) { errors++; }
        @Override public void onNetworkError(Throwable throwable) { errors++; }
        @Override public void showPlaybackProgress() { }
        @Override public void hidePlaybackProgress() { }
        @Override public void playVideo(Item item) { played.add(item); }
        @Override public void setHasNextVideo(boolean hasNext) { }
        @Override public void showPlaybackError() { errors++; }
        @Override public void stopPlayback() { }
        @Override public void updateMediaSessionId() { }
        @Override public void showExclusiveChannel(Item item, LiveScreenExclusiveExtensions exclusiveExtension) { }
        @Override public void showConcurrencyError(Item item) { }
        @Override public void setScreensaverEnabled(boolean enable) { }
        @Override public void stopLoadAdvertising() { }
    }

    @Test
    public void playReplyAndMetadataGiveTheStreamUrlOfTheCdnServer() throws Exception {
        InspurDevice.logIn("0811111111", "1234");
        RecordingView view = new RecordingView();
        AmsPlaybackPresenter presenter = new AmsPlaybackPresenter(view);

        Item item = new Gson().fromJson("{\"id\":\"mov_harbour\",\"itype\":\"item_mov_vod\"}", Item.class);
        presenter.loadVideo(item);
        InspurDevice.waitFor(() -> !view.played.isEmpty() || view.errors > 0);

        assertEquals(0, view.errors);
        Item played = view.played.get(0);
        assertEquals(server.baseUrl() + "/hls/vod/vod_harbour/index.m3u8", played.getVideoLink());
        assertEquals("127.0.0.1", played.getServer());
        assertNotNull(played.getMetadataXml());
        presenter.dispose();
    }

    /** A multiview's corners load as the streams they play as: item_stream, the multiview their parent. */
    @Test
    public void multiviewCornersLoadAsStreamsOfTheMultiview() throws Exception {
        InspurDevice.logIn("0811111111", "1234");
        RecordingView view = new RecordingView();
        AmsPlaybackPresenter presenter = new AmsPlaybackPresenter(view);

        presenter.loadVideo("mv_four");
        InspurDevice.waitFor(() -> !view.played.isEmpty() || view.errors > 0);

        assertEquals(0, view.errors);
        Streams streams = view.played.get(0).getStreams();
        for (StreamsItem corner : List.of(streams.getTopLeft(), streams.getTopRight(), streams.getBottomLeft(), streams.getBottomRight())) {
            assertEquals("item_stream", corner.getBody().getType());
            assertEquals("mv_four", corner.getBody().getParent());
        }
        presenter.dispose();
    }
}
