/*
 * Connects the eight view fields of EpisodeItemCardView to the children of a given view by id, and
 * later disconnects them. ButterKnife finds this class by name when a card is bound. It runs the
 * two-argument constructor to fill the fields and returns the instance as the Unbinder; calling
 * unbind later nulls the same fields. The target reference is the only state, and it also guards
 * against a second unbind.
 */
package net.belbetec.settopbox.leanback.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import net.belbetec.settopbox.R;

public class EpisodeItemCardView_ViewBinding implements Unbinder {

    /**
     * Holds the card until unbind and is null afterwards, which is how a repeated unbind is
     * detected.
     */
    private EpisodeItemCardView target;

    public EpisodeItemCardView_ViewBinding(EpisodeItemCardView target) {
        // Searches the card's own view tree, which is where the card inflated its layout.
        this(target, target);
    }

    public EpisodeItemCardView_ViewBinding(EpisodeItemCardView target, View view) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class. The
        // quoted text names the field in that error, so a layout that drops or retypes a view
        // fails here instead of later.
        target.cardContainer = Utils.findRequiredViewAsType(view, R.id.card_container, "field 'cardContainer'", LinearLayout.class);
        target.cardEpisodeImage = Utils.findRequiredViewAsType(view, R.id.card_episode_image, "field 'cardEpisodeImage'", ImageView.class);
        target.cardEpisodeProgress = Utils.findRequiredViewAsType(view, R.id.card_episode_progress, "field 'cardEpisodeProgress'", MaterialProgressBar.class);
        target.cardEpisodeTitle = Utils.findRequiredViewAsType(view, R.id.card_episode_title, "field 'cardEpisodeTitle'", TextView.class);
        target.cardEpisodeViewsCount = Utils.findRequiredViewAsType(view, R.id.card_episode_views_count, "field 'cardEpisodeViewsCount'", TextView.class);
        target.cardEpisodeLikesCount = Utils.findRequiredViewAsType(view, R.id.card_episode_likes_count, "field 'cardEpisodeLikesCount'", TextView.class);
        target.cardEpisodeIconLock = Utils.findRequiredViewAsType(view, R.id.card_episode_icon_lock, "field 'cardEpisodeIconLock'", ImageView.class);
        target.cardEpisodeIconType = Utils.findRequiredViewAsType(view, R.id.card_episode_icon_type, "field 'cardEpisodeIconType'", ImageView.class);
    }

    @Override
    public void unbind() {
        EpisodeItemCardView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the instance works only once; a second call reaches the
        // throw above.
        this.target = null;

        target.cardContainer = null;
        target.cardEpisodeImage = null;
        target.cardEpisodeProgress = null;
        target.cardEpisodeTitle = null;
        target.cardEpisodeViewsCount = null;
        target.cardEpisodeLikesCount = null;
        target.cardEpisodeIconLock = null;
        target.cardEpisodeIconType = null;
    }
}
