/*
 * Drives a CarouselView subclass by feeding player states straight to onPlayerStateChanged, so no
 * media is played: the links name files that do not exist. It records each start and each end
 * (with its hasLink flag) in order, then checks both lists for one play list with recycle off and
 * one with recycle on.
 */
package net.belbetec.player;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The carousel moves to the next link when one ends and wraps to the first only with recycle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CarouselViewTest {

    /**
     * Overrides the two playback hooks so that the test can count starts and keep the hasLink
     * value of every end, in call order.
     */
    private static class RecordingCarousel extends CarouselView {
        final List<Boolean> ended = new ArrayList<>();
        int started;

        RecordingCarousel() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        protected void onPlaybackStarted() {
            started++;
        }

        @Override
        protected void onPlaybackEnded(boolean hasLink) {
            ended.add(hasLink);
        }
    }

    @Test
    public void endOfLastLinkStopsWithoutRecycleAndWrapsWithIt() {
        List<String> links = Arrays.asList("file:///nonexistent/a.mp4", "file:///nonexistent/b.mp4");
        RecordingCarousel once = new RecordingCarousel();
        once.playVideo(links, false);
        // STATE_READY raises onPlaybackStarted once and hides the progress view, as the next two
        // asserts check.
        once.onPlayerStateChanged(Player.STATE_READY);
        assertEquals(1, once.started);
        assertEquals(View.INVISIBLE, once.findViewById(R.id.progress).getVisibility());
        // The first end, on link a, has b after it, so hasLink is true. The second end, on b with
        // recycle off, has nothing after it, so it is false.
        once.onPlayerStateChanged(Player.STATE_ENDED);
        once.onPlayerStateChanged(Player.STATE_ENDED);
        once.stopVideo();
        assertEquals(Arrays.asList(true, false), once.ended);

        RecordingCarousel looping = new RecordingCarousel();
        looping.playVideo(links, true);
        // With recycle on, the three ends go a, b, a, and each one reports a next link, which
        // gives three trues.
        looping.onPlayerStateChanged(Player.STATE_ENDED);
        looping.onPlayerStateChanged(Player.STATE_ENDED);
        looping.onPlayerStateChanged(Player.STATE_ENDED);
        looping.stopVideo();
        assertEquals(Arrays.asList(true, true, true), looping.ended);
    }
}
