/*
 * A focusable leanback card that shows one image for an Item. The constructor inflates the card's
 * layout and binds cardSeeMoreImage. bind loads the backdrop or the poster into it through
 * ImageLoader with the caller's RequestManager, and unbind clears it with the same manager.
 */
package net.belbetec.settopbox.leanback.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.leanback.widget.BaseCardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.utils.ImageLoader;

public class SeeMoreCardView extends BaseCardView {

    @BindView(R.id.card_see_more_image)
    ImageView cardSeeMoreImage;

    public SeeMoreCardView(Context context) {
        super(context);
        // The layout must be inflated into this card before ButterKnife.bind, because binding
        // looks for card_see_more_image among the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_card_see_more, this);
        ButterKnife.bind(this);
        setFocusable(true);
        setBackgroundResource(R.drawable.rounded_card_shape);
    }

    public void bind(Item element, RequestManager requestManager) {
        // A promoted item shows its wide backdrop and any other item shows its poster.
        String image = element.isPromoted() ? element.getBackdrop() : element.getPoster();
        ImageLoader.load(cardSeeMoreImage, image, requestManager);
    }

    public void unbind(RequestManager requestManager) {
        ImageLoader.clear(cardSeeMoreImage, requestManager);
    }

}
