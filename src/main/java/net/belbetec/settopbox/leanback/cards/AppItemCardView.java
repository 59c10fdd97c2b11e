/*
 * Focusable leanback card showing an app Item's icon. The constructor inflates the card layout
 * into itself and binds posterView. bind loads the Item's image through the caller's Glide
 * RequestManager, and unbind clears that load from the same view.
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

public class AppItemCardView extends BaseCardView {

    @BindView(R.id.card_app_icon)
    ImageView posterView;

    public AppItemCardView(Context context) {
        super(context);

        // Inflating with this as the root attaches the layout's views to the card, which must
        // happen before ButterKnife.bind looks them up.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_card_app, this);
        ButterKnife.bind(this);

        setFocusable(true);
        setBackgroundResource(R.drawable.rounded_card_shape);
    }

    public void bind(Item item, RequestManager glide) {
        ImageLoader.load(posterView, item, glide);
    }

    public void unbind(RequestManager glide) {
        ImageLoader.clear(posterView, glide);
    }
}
