/*
 * Assigns the seven view fields of MovieItemCardView from a view tree and later sets them back to
 * null. The card's ButterKnife.bind(this) call leads to the two-argument constructor, with the
 * card as both target and source. The returned instance is stored as the card's unbinder. Its
 * unbind empties the fields once and throws on any later call, because target has been cleared.
 */
package net.belbetec.settopbox.leanback.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import net.belbetec.settopbox.R;

public class MovieItemCardView_ViewBinding implements Unbinder {

    private MovieItemCardView target;

    public MovieItemCardView_ViewBinding(MovieItemCardView target) {
        this(target, target);
    }

    public MovieItemCardView_ViewBinding(MovieItemCardView target, View view) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw, with the quoted field
        // name in the message. The progress view must be a MaterialProgressBar.
        target.cardMovieImage = Utils.findRequiredViewAsType(view, R.id.card_movie_image, "field 'cardMovieImage'", ImageView.class);
        target.cardMovieProgress = Utils.findRequiredViewAsType(view, R.id.card_movie_progress, "field 'cardMovieProgress'", MaterialProgressBar.class);
        target.cardMovieTitle = Utils.findRequiredViewAsType(view, R.id.card_movie_title, "field 'cardMovieTitle'", TextView.class);
        target.cardMovieViewsCount = Utils.findRequiredViewAsType(view, R.id.card_movie_views_count, "field 'cardMovieViewsCount'", TextView.class);
        target.cardMovieLikesCount = Utils.findRequiredViewAsType(view, R.id.card_movie_likes_count, "field 'cardMovieLikesCount'", TextView.class);
        target.cardMovieIconLock = Utils.findRequiredViewAsType(view, R.id.card_movie_icon_lock, "field 'cardMovieIconLock'", ImageView.class);
        target.cardMovieIconType = Utils.findRequiredViewAsType(view, R.id.card_movie_icon_type, "field 'cardMovieIconType'", ImageView.class);
    }

    @Override
    public void unbind() {
        MovieItemCardView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference first is what makes the check above fire on a repeated call.
        this.target = null;

        target.cardMovieImage = null;
        target.cardMovieProgress = null;
        target.cardMovieTitle = null;
        target.cardMovieViewsCount = null;
        target.cardMovieLikesCount = null;
        target.cardMovieIconLock = null;
        target.cardMovieIconType = null;
    }
}
