/*
 * Binds MainActivity's view fields to views found by id under a root view, and clears them again
 * on unbind, following ButterKnife's Unbinder contract. The one-argument constructor uses the
 * activity window's decor view as the root. Both constructors fill all twenty-one fields at once.
 * findRequiredView throws when an id is missing, and the AsType variant also throws when the view
 * has another class, so a layout that drops or retypes a view fails when the binding is created.
 */
package net.belbetec.settopbox.ui.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.advertising.TvAdVideoView;
import net.belbetec.settopbox.advertising.home.HomeZoneTvAdVideoView;
import net.belbetec.settopbox.advertising.live.LiveZoneTvAdVideoView;
import net.belbetec.settopbox.ui.widget.ErrorView;
import net.belbetec.settopbox.ui.widget.FingerprintView;
import net.belbetec.settopbox.ui.widget.PlayingNowView;
import net.belbetec.stats.PlayerStatsView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as used up.
     */
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view covers the whole window, so the content view must already be set for
        // these ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // The description string names the field in the error thrown when the id is missing or the
        // view has the wrong class.
        target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", ViewGroup.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", StyledPlayerView.class);
        // Plain View fields skip the class check; only the view's presence is required.
        target.blackPlayerView = Utils.findRequiredView(source, R.id.black_player_view, "field 'blackPlayerView'");
        target.blackPreviewView = Utils.findRequiredView(source, R.id.black_preview_view, "field 'blackPreviewView'");
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.activity_main_content, "field 'mainContainer'", FrameLayout.class);
        target.playingNowView = Utils.findRequiredViewAsType(source, R.id.playing_now_view, "field 'playingNowView'", PlayingNowView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ErrorView.class);
        target.logoView = Utils.findRequiredView(source, R.id.logo_view, "field 'logoView'");
        target.mainActivityView = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mainActivityView'", FrameLayout.class);
        target.channelLabel = Utils.findRequiredViewAsType(source, R.id.channel_label, "field 'channelLabel'", TextView.class);
        target.regulationView = Utils.findRequiredView(source, R.id.regulation_view, "field 'regulationView'");
        target.fingerprintView = Utils.findRequiredViewAsType(source, R.id.fingerprint_view, "field 'fingerprintView'", FingerprintView.class);
        target.tvPreviewLayout = Utils.findRequiredViewAsType(source, R.id.tv_preview_layout, "field 'tvPreviewLayout'", ConstraintLayout.class);
        target.previewTimeOverLayout = Utils.findRequiredViewAsType(source, R.id.previewTimeOverLayout, "field 'previewTimeOverLayout'", ConstraintLayout.class);
        target.previewOverMessage2 = Utils.findRequiredViewAsType(source, R.id.previewOverMessage2, "field 'previewOverMessage2'", TextView.class);
        target.tvPreviewTime = Utils.findRequiredViewAsType(source, R.id.tv_preview_time, "field 'tvPreviewTime'", TextView.class);
        target.playerStatsView = Utils.findRequiredViewAsType(source, R.id.activity_player_stast_view, "field 'playerStatsView'", PlayerStatsView.class);
        target.advertisingContainer = Utils.findRequiredViewAsType(source, R.id.advertising_container, "field 'advertisingContainer'", RelativeLayout.class);
        // The ad zone fields are bound as their specific view classes, so the layout must declare
        // those classes or subclasses of them.
        target.adViewHomeZone = Utils.findRequiredViewAsType(source, R.id.ad_view_home_zone, "field 'adViewHomeZone'", HomeZoneTvAdVideoView.class);
        target.adViewVodZone = Utils.findRequiredViewAsType(source, R.id.ad_view_vod_zone, "field 'adViewVodZone'", TvAdVideoView.class);
        target.adViewLiveZone = Utils.findRequiredViewAsType(source, R.id.ad_view_live_zone, "field 'adViewLiveZone'", LiveZoneTvAdVideoView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Calling unbind a second time throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views; the activity must not
        // use these fields after unbind.
        target.videoContainer = null;
        target.videoView = null;
        target.blackPlayerView = null;
        target.blackPreviewView = null;
        target.mainContainer = null;
        target.playingNowView = null;
        target.errorView = null;
        target.logoView = null;
        target.mainActivityView = null;
        target.channelLabel = null;
        target.regulationView = null;
        target.fingerprintView = null;
        target.tvPreviewLayout = null;
        target.previewTimeOverLayout = null;
        target.previewOverMessage2 = null;
        target.tvPreviewTime = null;
        target.playerStatsView = null;
        target.advertisingContainer = null;
        target.adViewHomeZone = null;
        target.adViewVodZone = null;
        target.adViewLiveZone = null;
    }
}
