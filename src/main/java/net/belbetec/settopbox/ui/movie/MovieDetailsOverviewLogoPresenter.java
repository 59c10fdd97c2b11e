/*
 * Logo presenter for a full-width leanback details row that shows the row's image drawable in an
 * ImageView sized to a movie card. The nested ViewHolder returns the base class's parent presenter
 * and parent holder fields. This lets onBindViewHolder tell the parent row presenter when the logo
 * has been bound to an image.
 */
package net.belbetec.settopbox.ui.movie;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.DetailsOverviewLogoPresenter;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.Presenter;

import net.belbetec.settopbox.R;

public class MovieDetailsOverviewLogoPresenter extends DetailsOverviewLogoPresenter {

    static class ViewHolder extends DetailsOverviewLogoPresenter.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public FullWidthDetailsOverviewRowPresenter getParentPresenter() {
            return mParentPresenter;
        }

        @Override
        public FullWidthDetailsOverviewRowPresenter.ViewHolder getParentViewHolder() {
            return mParentViewHolder;
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageView imageView = (ImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lb_fullwidth_details_overview_logo, parent, false);
        Resources res = parent.getResources();
        int width = res.getDimensionPixelSize(R.dimen.details_movie_card_width);
        int height = res.getDimensionPixelSize(R.dimen.details_movie_card_height);
        // Width and height come from the movie card dimensions. FIT_CENTER scales the poster to
        // fit inside that box while keeping its aspect ratio.
        imageView.setLayoutParams(new ViewGroup.MarginLayoutParams(width, height));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        DetailsOverviewRow row = (DetailsOverviewRow) item;
        ((ImageView) viewHolder.view).setImageDrawable(row.getImageDrawable());
        // The cast holds only for holders made by onCreateViewHolder above.
        ViewHolder vh = (ViewHolder) viewHolder;
        // Only when isBoundToImage accepts the row is the parent presenter notified through
        // notifyOnBindLogo.
        if (isBoundToImage((ViewHolder) viewHolder, row)) {
            vh.getParentPresenter().notifyOnBindLogo(vh.getParentViewHolder());
        }
    }
}
