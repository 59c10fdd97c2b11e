/*
 * Renders a movie as a focusable rounded card with a poster, title, view and like counts, an
 * optional watch-progress bar and a type or lock icon. The constructor inflates the movie layout
 * into the card and binds the fields. After that, bind fills them from an Item and unbind clears
 * the poster request. The icon depends on the shared ProductsManager's playback mode. Every bind
 * also installs a click listener that reports an app-open event to analytics.
 */
package net.belbetec.settopbox.leanback.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.RequestManager;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.i18n.ItemLanguageAdapter;
import net.belbetec.settopbox.utils.ImageLoader;
import net.belbetec.settopbox.utils.ProductsManager;
import net.belbetec.settopbox.utils.StringsUtil;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class MovieItemCardView extends BaseCardView {

    @BindView(R.id.card_movie_image)
    ImageView cardMovieImage;
    @BindView(R.id.card_movie_progress)
    MaterialProgressBar cardMovieProgress;
    @BindView(R.id.card_movie_title)
    TextView cardMovieTitle;
    @BindView(R.id.card_movie_views_count)
    TextView cardMovieViewsCount;
    @BindView(R.id.card_movie_likes_count)
    TextView cardMovieLikesCount;
    @BindView(R.id.card_movie_icon_lock)
    ImageView cardMovieIconLock;
    @BindView(R.id.card_movie_icon_type)
    ImageView cardMovieIconType;
    Unbinder unbinder;

    private ProductsManager productsManager;

    public MovieItemCardView(Context context) {
        super(context);
        productsManager = ServiceLocator.getInstance().getProductsManager();

        LayoutInflater.from(context).inflate(R.layout.layout_card_movie, this);
        unbinder = ButterKnife.bind(this);

        setFocusable(true);
        setBackgroundResource(R.drawable.rounded_card_shape);
    }

    public void bind(Item item, RequestManager requestManager) {
        ItemLanguageAdapter adapter = new ItemLanguageAdapter(item);

        // Hidden first; only the NORMAL branch below makes it visible again.
        cardMovieIconType.setVisibility(GONE);

        // video progress state
        Long videoDuration = item.getDuration();
        long videoPosition = item.getVideoPosition();
        // The bar shows only when the position is non-zero and a duration is known. A zero
        // position or a null duration hides it, so a card bound again does not keep a bar from an
        // earlier item.
        if (videoPosition != 0L && videoDuration != null) {
            cardMovieProgress.setVisibility(VISIBLE);
            // The duration is multiplied by 1000 before dividing, so the position is read in units
            // a thousand times finer than the duration. For example, position 30000 with duration
            // 60 gives 30000*100 / 60000 = 50 percent. The arithmetic stays in long until the
            // final cast to int.
            int progress = (int) ((videoPosition * 100) / (videoDuration * 1000L));
            cardMovieProgress.setProgress(progress);
        } else
            cardMovieProgress.setVisibility(GONE);

        // bind item
        ImageLoader.load(cardMovieImage, item, requestManager);
        cardMovieTitle.setText(adapter.getTitle());

        // set views and likes counter for movies
        String viewsCount = StringsUtil.countWithSuffix(item.getViews());
        String likesCount = StringsUtil.countWithSuffix(item.getLikes());
        cardMovieViewsCount.setText(viewsCount);
        cardMovieLikesCount.setText(likesCount);

        // context based icon
        ProductsManager.PlaybackMode mode = productsManager.getItemPlaybackMode(item);
        // NORMAL shows the movie icon and hides the lock; any other mode shows the lock and hides
        // the type icon.
        if (mode == ProductsManager.PlaybackMode.NORMAL) {
            // set movie icon
            cardMovieIconType.setImageResource(R.drawable.ic_movies_small);
            cardMovieIconType.setVisibility(VISIBLE);

            cardMovieIconLock.setVisibility(GONE);
        } else {
            cardMovieIconLock.setVisibility(VISIBLE);
            cardMovieIconType.setVisibility(GONE);
        }

        // setOnClickListener replaces any earlier listener, so repeated binds leave a single one.
        // Each click calls AnalyticsHelper.appOpen without using the clicked view or the item.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.appOpen();
            }
        });
    }

    /**
     * Only the poster has an image request to clear; the text fields are overwritten on the next
     * bind.
     */
    public void unbind(RequestManager requestManager) {
        ImageLoader.clear(cardMovieImage, requestManager);
    }
}
