/*
 * Shows a single image for an item on a focusable rounded card. The constructor inflates the
 * navigation layout into the card and binds its one ImageView. bind loads the item's image into it
 * through ImageLoader and the given RequestManager, and unbind clears that request.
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

public class NavigationItemCardView extends BaseCardView {

    @BindView(R.id.card_navigation_icon)
    ImageView cardNavigationIcon;

    public NavigationItemCardView(Context context) {
        super(context);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_card_navigation, this);
        ButterKnife.bind(this);

        setFocusable(true);
        setBackgroundResource(R.drawable.rounded_card_shape);
    }

    public void bind(Item item, RequestManager requestManager) {
        // Only the image is bound; the card takes nothing else from the item.
        ImageLoader.load(cardNavigationIcon, item, requestManager);
    }

    public void unbind(RequestManager requestManager) {
        ImageLoader.clear(cardNavigationIcon, requestManager);
    }
}
