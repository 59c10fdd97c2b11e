/*
 * Banner card for the home rows that also hosts the home-zone ad video view. bind fills the texts
 * and images and hides the ad view. While MainActivity marks this card's ad view as current,
 * drawing, attaching and detaching track whether the card lies fully on the display. The shared
 * home-zone ad campaign pauses when the card leaves the display; on its return the ad view is
 * shown again and the campaign resumes. setShouldPreventScaling can lock scaling, and the
 * highlight view marks the ad.
 */
package net.belbetec.settopbox.leanback.cards;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;

import net.belbetec.api.response.common.Item;
import net.belbetec.lib.campaign.AdState;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.advertising.home.HomeZoneTvAdVideoView;
import net.belbetec.settopbox.i18n.ItemLanguageAdapter;
import net.belbetec.settopbox.ui.main.MainActivity;
import net.belbetec.settopbox.utils.ImageLoader;

public class BannerItemCardView extends BaseCardView {

    @BindView(R.id.card_banner_image)
    ImageView image;
    @BindView(R.id.card_banner_title)
    TextView title;
    @BindView(R.id.card_banner_subtitle)
    TextView subtitle;
    @BindView(R.id.card_banner_overlay)
    ImageView overlay;

    @BindView(R.id.ad_view_home_zone)
    HomeZoneTvAdVideoView adVideoView;

    @BindView(R.id.highlight_view)
    View highlightView;

    /**
     * True once the card is judged off the display; volatile so a read on another thread sees the
     * latest write.
     */
    volatile boolean offScreen = false;
    private boolean shouldPreventScaling = false;

    public BannerItemCardView(Context context) {
        super(context);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_card_banner, this);
        ButterKnife.bind(this);

        setFocusable(true);
        setBackgroundResource(0);
        // Gives the ad view a reference back to this card.
        adVideoView.setParentCardView(this);
    }

    public boolean isOffScreen() {
        return offScreen;
    }

    public HomeZoneTvAdVideoView provideRenderer() {
        return adVideoView;
    }

    public void bind(Item item, RequestManager glide) {
        ItemLanguageAdapter itemLanguageAdapter = new ItemLanguageAdapter(item);
        title.setText(itemLanguageAdapter.getTitle());
        subtitle.setText(item.getSubtitle());

        String bannerUrl;
        // Prefers the set-top-box banner when the Item has one, otherwise the generic banner.
        if (item.getBannerStb() != null) {
            bannerUrl = item.getBannerStb();
        } else {
            bannerUrl = item.getBanner();
        }

        ImageLoader.load(image, bannerUrl, glide);
        ImageLoader.load(overlay, item.getOverlay(), glide);

        // Stays hidden until setOffscreen sees a change from off-screen to on-screen and makes it
        // visible again.
        adVideoView.setAlpha(0);
    }

    public void unbind(RequestManager glide) {
        ImageLoader.clear(image, glide);
        ImageLoader.clear(overlay, glide);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Calls super directly so the 1.14 scale applies even when shouldPreventScaling would
        // block setScaleX and setScaleY.
        if (MainActivity.currentHomeAdVideoView == adVideoView
                && adVideoView.isFocusable()) {
            super.setScaleX(1.14f);
            super.setScaleY(1.14f);
        }
    }

    /**
     * While true, calls to setScaleX and setScaleY from outside are ignored.
     */
    public void setShouldPreventScaling(boolean shouldPreventScaling) {
        this.shouldPreventScaling = shouldPreventScaling;
    }

    @Override
    public void setScaleX(float scaleX) {
        if (!shouldPreventScaling) {
            super.setScaleX(scaleX);
        }
    }

    @Override
    public void setScaleY(float scaleY) {
        if (!shouldPreventScaling) {
            super.setScaleY(scaleY);
        }
    }

    private void setOffscreen(boolean offScreen) {
        // Only a change acts, so repeated checks with the same result do not pause or resume
        // again.
        if (this.offScreen == offScreen) {
            return;
        }
        this.offScreen = offScreen;
        if (offScreen) {
            pauseAdCampaign();
        } else {
            adVideoView.setAlpha(1);
            resumeAdCampaign();
        }
    }

    /**
     * Window position seen on the last draw, used to detect movement.
     */
    private int lastLeftLocation;
    private int lastTopLocation;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (MainActivity.currentHomeAdVideoView == adVideoView) {
            checkOffScreen();
            int[] currentLocation = new int[2];
            getLocationInWindow(currentLocation);
            // A moved card is invalidated so it draws again and the off-screen check keeps running
            // until the card stops moving, for example during a row scroll.
            if (lastLeftLocation != currentLocation[0] || lastTopLocation != currentLocation[1]) {
                lastLeftLocation = currentLocation[0];
                lastTopLocation = currentLocation[1];
                invalidate();
            }
        }
    }

    private void checkOffScreen() {
        Rect visibleRect = new Rect();
        Point offset = new Point();
        getGlobalVisibleRect(visibleRect, offset);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Off-screen means any edge past the display, not merely hidden: on a 1920-pixel-wide
        // display, a 400-pixel card at x 1600 ends at 2000 and counts as off-screen.
        boolean offScreen = offset.x < 0 || offset.y < 0
                || offset.x + getWidth() > displayMetrics.widthPixels
                || offset.y + getHeight() > displayMetrics.heightPixels;
        setOffscreen(offScreen);
    }

    private void pauseAdCampaign() {
        // Pauses only a campaign that is not idle.
        if (TvApplication.getInstance().getHomeZoneAdCampaign().getCurrentState() != AdState.IDLE) {
            TvApplication.getInstance().getHomeZoneAdCampaign().pause();
        }
    }

    private void resumeAdCampaign() {
        // Resumes only a paused campaign, so a running or idle one is left alone.
        if (TvApplication.getInstance().getHomeZoneAdCampaign().getCurrentState() == AdState.PAUSED) {
            TvApplication.getInstance().getHomeZoneAdCampaign().resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (MainActivity.currentHomeAdVideoView == adVideoView) {
            adVideoView.cancelAnimations();
            adVideoView.setAlpha(0);
            // Sets the flag directly instead of through setOffscreen, so the first on-screen check
            // after reattaching counts as a change and restores the alpha and the campaign.
            offScreen = true;
            pauseAdCampaign();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (MainActivity.currentHomeAdVideoView == adVideoView) {
            // Re-evaluates the card's position right after attaching.
            checkOffScreen();
        }
    }

    /**
     * Shows highlightView; reduceAd hides it with GONE.
     */
    public void highLightAd() {
        highlightView.setVisibility(VISIBLE);
    }

    public void reduceAd() {
        highlightView.setVisibility(GONE);
    }
}
