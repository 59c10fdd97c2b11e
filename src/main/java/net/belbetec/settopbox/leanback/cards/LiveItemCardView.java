/*
 * Shows a live channel as a focusable rounded card with a channel image, title, channel id text
 * and either a type icon or a lock icon. The constructor inflates the layout into the card itself
 * and binds the view fields, so bind can run only after construction. The playback mode from the
 * shared ProductsManager decides which icon appears. unbind releases the image request through the
 * RequestManager passed to it, as the counterpart of the load in bind.
 */
package net.belbetec.settopbox.leanback.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.RequestManager;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.i18n.ItemLanguageAdapter;
import net.belbetec.settopbox.utils.ImageLoader;
import net.belbetec.settopbox.utils.ProductsManager;

public class LiveItemCardView extends BaseCardView {

    @BindView(R.id.card_channel_image)
    ImageView cardChannelImage;
    @BindView(R.id.card_channel_title)
    TextView cardChannelTitle;
    @BindView(R.id.card_channel_id)
    TextView cardChannelId;
    @BindView(R.id.card_channel_icon_type)
    ImageView cardChannelIconType;
    @BindView(R.id.card_channel_icon_lock)
    ImageView cardChannelIconLock;
    Unbinder unbinder;

    private ProductsManager productsManager;

    public LiveItemCardView(final Context context) {
        super(context);
        // Fetched once per card from the service locator and reused on every bind.
        productsManager = ServiceLocator.getInstance().getProductsManager();

        LayoutInflater.from(getContext()).inflate(R.layout.layout_card_channel, this);
        // Passing the card as both target and source makes ButterKnife search the layout just
        // inflated into it.
        unbinder = ButterKnife.bind(this, this);

        setFocusable(true);
        setBackgroundResource(R.drawable.rounded_card_shape);
    }

    public void bind(final Item item, RequestManager requestManager) {
        ItemLanguageAdapter adapter = new ItemLanguageAdapter(item);

        cardChannelTitle.setText(adapter.getTitle());
        // String.valueOf converts the channel id to the text that is displayed.
        cardChannelId.setText(String.valueOf(item.getChannelId()));
        ImageLoader.load(cardChannelImage, item, requestManager);


        ProductsManager.PlaybackMode mode = productsManager.getItemPlaybackMode(item);

        // Only NORMAL mode shows the type icon, and every other mode shows the lock. Both icons
        // are set in each branch, so a later bind overwrites whatever an earlier one left visible.
        if (mode == ProductsManager.PlaybackMode.NORMAL) {
            cardChannelIconType.setVisibility(VISIBLE);
            cardChannelIconLock.setVisibility(GONE);
        } else {
            cardChannelIconLock.setVisibility(VISIBLE);
            cardChannelIconType.setVisibility(GONE);
        }
    }

    public void unbind(RequestManager requestManager) {
        ImageLoader.clear(cardChannelImage, requestManager);
    }
}
