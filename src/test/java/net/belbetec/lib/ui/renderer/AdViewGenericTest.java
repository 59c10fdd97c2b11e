/*
 * Checks the ad renderer views under Robolectric: AdViewVideo built with widgetType "Vod", the
 * live-zone view, and a default AdViewGeneric. One test links an AdViewVideo to a campaign whose
 * only analytic gateway is a dynamic proxy logging method names, then fires the VideoView's
 * prepared, info and completion listeners by hand with a shadow MediaPlayer, following playback
 * until the complete event is sent. The others check the break counter and skip dot, which content
 * types render accepts, scaling, and the home view's structure.
 */
package net.belbetec.lib.ui.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.belbetec.lib.campaign.AdCampaign;
import net.belbetec.lib.gateway.analytics.GatewayAnalytic;
import net.belbetec.lib.ads.R;
import net.belbetec.settopbox.advertising.live.LiveZoneTvAdVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdViewGenericTest {

    /**
     * widgetType Vod gives the VideoView layout; the renderer shows "n of m" with the skip dot only
     * for a break of several ads, and plays mp4 content only.
     */
    @Test
    public void vodRendererCountsTheBreakAndPlaysOnlyMp4() {
        AdViewVideo view = new AdViewVideo(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.widgetType, "Vod").build());
        assertTrue(view.getRenderView() instanceof VideoView);

        // The counter reads "current of total", and both it and the skip dot show only while the
        // total exceeds one; dropping to one ad hides both.
        view.showSkipButton();
        view.setTotalAdsCount(3);
        view.setCurrentAd(2);
        TextView amount = view.findViewById(R.id.tv_skip_amount);
        assertEquals("2 of 3", amount.getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.v_skip_dot).getVisibility());

        view.setTotalAdsCount(1);
        assertEquals(View.GONE, amount.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.v_skip_dot).getVisibility());

        // Only the file extension differs: an mp4 path is accepted, an xml path makes render
        // return false.
        assertTrue(view.render(Uri.parse("/cache/ads/spot.mp4")));
        assertFalse(view.render(Uri.parse("/cache/ads/spot.xml")));
    }

    /**
     * The player drives the VoD ad: once prepared the ad starts on the player's duration, the first
     * frame starts the skip countdown, and the end of playback reaches the campaign as complete.
     */
    @Test
    public void vodRendererFollowsItsPlayerToTheEnd() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        // The proxy implements every GatewayAnalytic method by recording its name and returning
        // null, so each event the campaign sends is logged.
        GatewayAnalytic analytic = (GatewayAnalytic) java.lang.reflect.Proxy.newProxyInstance(
                GatewayAnalytic.class.getClassLoader(), new Class<?>[] {GatewayAnalytic.class},
                (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                });
        // The zone supplier never answers; the campaign only receives the renderer's playback
        // events.
        AdCampaign campaign = AdCampaign.Builder.createEmpty(AdCampaign.AD_LEVEL_3, (request, callBack) -> { },
                RuntimeEnvironment.getApplication()).addAnalyticGateway(analytic).build();
        AdViewVideo view = new AdViewVideo(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.widgetType, "Vod").build());
        campaign.registerRenderer(view);
        view.showSkipButton();
        view.setSkipTimerValue(5);
        assertTrue(view.render(Uri.parse("/cache/ads/spot.mp4")));

        VideoView video = view.getRenderView();
        // Registers a 4000 ms clip with the shadow player, so prepare succeeds and the duration
        // reads 4000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/cache/ads/spot.mp4"), new ShadowMediaPlayer.MediaInfo(4000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("/cache/ads/spot.mp4");
        player.prepare();
        // The listener is taken from the VideoView's shadow and called by hand, since no real
        // video plays.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        // The progress bar counts 50 ms steps: 4000 ms gives a maximum of 80.
        assertEquals(4000 / 50, ((android.widget.ProgressBar) view.findViewById(R.id.pb_time_left)).getMax());

        // VideoView offers no getter for its info listener, so the private field is read by
        // reflection.
        MediaPlayer.OnInfoListener info = ReflectionHelpers.getField(video, "mOnInfoListener");
        info.onInfo(player, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        TextView skip = view.findViewById(R.id.tv_skip);
        // Polls up to 100 times, 20 ms apart with the looper idled, until the countdown writes its
        // first text; from a 5-second timer it reads 1s to 5s depending on elapsed time.
        for (int i = 0; i < 100 && skip.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(skip.getText().toString(), skip.getText().toString().matches("[1-5]s"));

        shadowOf(video).getOnCompletionListener().onCompletion(player);
        // This wait only sleeps, without idling the main looper.
        for (int i = 0; i < 100 && !events.contains("notifyCompleteEvent"); i++) {
            Thread.sleep(20);
        }
        assertTrue(events.toString(), events.contains("notifyCompleteEvent"));
    }

    /**
     * The live zone view resizes its label and time through LinearLayout margins.
     */
    @Test
    public void liveRendererScalesToHalfScreenWithItsControls() {
        LiveZoneTvAdVideoView view = new LiveZoneTvAdVideoView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.widgetType, "Vod").build());

        // Only the resulting horizontal scale of 0.5 is checked.
        view.animateToHalfScreen(1f, 0.5f);

        assertEquals(0.5f, view.getScaleX(), 0.001f);
    }

    @Test
    public void homeRendererPlaysIntoATextureViewInsideItsContainer() {
        // Built with a context alone, with no attribute set.
        AdViewGeneric<NonFocusableTexureVideoView> view = new AdViewGeneric<>(RuntimeEnvironment.getApplication());

        assertTrue(view.getRenderView() instanceof NonFocusableTexureVideoView);
        assertNotNull(view.findViewById(R.id.vv_container).findViewById(R.id.vv_ad));
        // requestFocus returns false, so the texture view never takes focus.
        assertFalse(view.getRenderView().requestFocus());
    }
}
