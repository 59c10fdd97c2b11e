/*
 * Episode card showing an Item's image, localized title, view and like counts, a watch-progress
 * bar and either a series icon or a lock icon. bind sets every one of these views each time, so a
 * card rebound to another Item keeps nothing from the previous one. The choice of lock icon comes
 * from ProductsManager's playback mode for the Item. setSeeMore resizes the container, and unbind
 * clears the image load.
 */
package net.belbetec.settopbox.leanback.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.i18n.ItemLanguageAdapter;
import net.belbetec.settopbox.utils.ImageLoader;
import net.belbetec.settopbox.utils.ProductsManager;
import net.belbetec.settopbox.utils.StringsUtil;

public class EpisodeItemCardView extends BaseCardView {

    @BindView(R.id.card_episode_container)
    LinearLayout cardContainer;

    @BindView(R.id.card_episode_image)
    ImageView cardEpisodeImage;
    @BindView(R.id.card_episode_icon_type)
    ImageView cardEpisodeIconType;
    @BindView(R.id.card_episode_icon_lock)
    ImageView cardEpisodeIconLock;
    @BindView(R.id.card_episode_progress)
    MaterialProgressBar cardEpisodeProgress;

    @BindView(R.id.card_episode_title)
    TextView cardEpisodeTitle;
    @BindView(R.id.card_episode_views_count)
    TextView cardEpisodeViewsCount;
    @BindView(R.id.card_episode_likes_count)
    TextView cardEpisodeLikesCount;
    /**
     * Fetched from ServiceLocator when the card is created and reused for every bind.
     */
    private ProductsManager productsManager = ServiceLocator.getInstance().getProductsManager();

    public EpisodeItemCardView(Context context) {
        super(context);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_card_episode, this);
        ButterKnife.bind(this);

        setFocusable(true);
        setBackgroundResource(R.drawable.rounded_card_shape);

    }

    public void bind(Item item, RequestManager glide) {
        ImageLoader.load(cardEpisodeImage, item, glide);
        ItemLanguageAdapter languageHelper = new ItemLanguageAdapter(item);

        // Reset first; the playback-mode branch below decides its final visibility.
        cardEpisodeIconType.setVisibility(GONE);

        Long totalDuration = item.getDuration();
        long videoPos = item.getVideoPosition();
        // The bar shows only for a started Item with a known, non-zero duration; the null check on
        // duration comes before it is unboxed.
        if (videoPos != 0 && totalDuration != null && totalDuration != 0) {
            cardEpisodeProgress.setVisibility(VISIBLE);
            long mVideoLast = videoPos;
            // Duration is scaled by 1000 to the unit of the video position before the percent is
            // taken; for example, position 30000 with duration 120 gives 30000*100/120000 = 25.
            long mVideoDuration = totalDuration * 1000L;
            cardEpisodeProgress.setProgress((int) (mVideoLast * 100l / mVideoDuration));
        } else {
            cardEpisodeProgress.setVisibility(GONE);
        }
        cardEpisodeTitle.setText(languageHelper.getTitle());
        cardEpisodeViewsCount.setText(StringsUtil.countWithSuffix(item.getViews()));
        cardEpisodeLikesCount.setText(StringsUtil.countWithSuffix(item.getLikes()));

        // NORMAL playback shows the series icon; any other mode shows the lock instead.
        if (productsManager.getItemPlaybackMode(item) == ProductsManager.PlaybackMode.NORMAL) {
            cardEpisodeIconType.setImageResource(R.drawable.ic_series_small);
            cardEpisodeIconType.setVisibility(VISIBLE);
            cardEpisodeIconLock.setVisibility(GONE);
        } else {
            cardEpisodeIconLock.setVisibility(VISIBLE);
            cardEpisodeIconType.setVisibility(GONE);
        }
    }

    public void setSeeMore() {
        // Sets the container to the movie-card width and the episode-card height.
        cardContainer.setLayoutParams(new LayoutParams(getResources().getDimensionPixelSize(R.dimen.movie_card_width), getResources().getDimensionPixelSize(R.dimen.card_episode_height)));
    }

    public void unbind(RequestManager glide) {
        ImageLoader.clear(cardEpisodeImage, glide);
    }

}
