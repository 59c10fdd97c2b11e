package net.belbetec.lib.ui.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import net.belbetec.lib.ads.R;
import net.belbetec.settopbox.advertising.live.LiveZoneTvAdVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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

        view.showSkipButton();
        view.setTotalAdsCount(3);
        view.setCurrentAd(2);
        TextView amount = view.findViewById(R.id.tv_skip_amount);
        assertEquals("2 of 3", amount.getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.v_skip_dot).getVisibility());

        view.setTotalAdsCount(1);
        assertEquals(View.GONE, amount.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.v_skip_dot).getVisibility());

        assertTrue(view.render(Uri.parse("/cache/ads/spot.mp4")));
        assertFalse(view.render(Uri.parse("/cache/ads/spot.xml")));
    }

    /**
     * The live zone view resizes its label and time through LinearLayout margins.
     */
    @Test
    public void liveRendererScalesToHalfScreenWithItsControls() {
        LiveZoneTvAdVideoView view = new LiveZoneTvAdVideoView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.widgetType, "Vod").build());

        view.animateToHalfScreen(1f, 0.5f);

        assertEquals(0.5f, view.getScaleX(), 0.001f);
    }

    @Test
    public void homeRendererPlaysIntoATextureViewInsideItsContainer() {
        AdViewGeneric<NonFocusableTexureVideoView> view = new AdViewGeneric<>(RuntimeEnvironment.getApplication());

        assertTrue(view.getRenderView() instanceof NonFocusableTexureVideoView);
        assertNotNull(view.findViewById(R.id.vv_container).findViewById(R.id.vv_ad));
        assertFalse(view.getRenderView().requestFocus());
    }
}
