/*
 * Loading placeholder that shows a Lottie animation and, when a poster URL is set, swaps it for a
 * poster image loaded by Picasso. Setting a URL starts a load at once, and show() makes the view
 * visible and requests the image again. Only a successful load hides the animation and shows the
 * poster. With no URL, show() shows the animation and hides the poster.
 */
package net.belbetec.lib.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import net.belbetec.lib.ads.R;

public class AdLoadingView extends RelativeLayout {

    private ImageView ivTimeoutPoster;
    private LottieAnimationView lavAnimation;

    private String posterImageUrl = "";

    public AdLoadingView(Context context) {
        this(context, null);
    }

    public AdLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_load_animation, this);

        initWidgets();
    }

    private void initWidgets() {
        lavAnimation = findViewById(R.id.lav_animation);
        ivTimeoutPoster = findViewById(R.id.iv_timeout_poster);
    }

    public void setPosterImageUrl(String posterImageUrl) {
        this.posterImageUrl = posterImageUrl;

        // A null or empty URL is only recorded; the visibilities stay as they are until the next
        // show().
        if (posterImageUrl != null && !posterImageUrl.isEmpty()) {
            loadPosterImage();
        }
    }

    private void loadPosterImage() {
        if (posterImageUrl == null || posterImageUrl.isEmpty()) {
            lavAnimation.setVisibility(VISIBLE);
            ivTimeoutPoster.setVisibility(INVISIBLE);
        } else {
            Picasso.get().load(posterImageUrl)
                    .into(ivTimeoutPoster, new Callback() {
                        @Override
                        public void onSuccess() {
                            ivTimeoutPoster.setVisibility(VISIBLE);
                            lavAnimation.setVisibility(INVISIBLE);
                        }

                        // On failure the visibilities are left unchanged, so whichever of the
                        // animation or the poster was showing stays shown.
                        @Override
                        public void onError(Exception e) {

                        }
                    });
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        loadPosterImage();
    }

    public void hide() {
        setVisibility(GONE);
    }
}
