/*
 * Displays a promoted item as a focusable rounded card with a poster, title, promotional text and
 * a type or lock icon. After the constructor inflates the promoted layout and binds the fields,
 * bind fills them from an Item. It picks the icon from the shared ProductsManager's playback mode
 * and the item's type. unbind clears the poster image request.
 */
package net.belbetec.settopbox.leanback.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.i18n.ItemLanguageAdapter;
import net.belbetec.settopbox.utils.ImageLoader;
import net.belbetec.settopbox.utils.ProductsManager;

public class PromotedItemCardView extends BaseCardView {

    @BindView(R.id.card_promoted_poster)
    ImageView cardPromotedPoster;
    @BindView(R.id.card_promoted_title)
    TextView cardPromotedTitle;
    @BindView(R.id.card_promoted_text)
    TextView cardPromotedText;
    @BindView(R.id.card_promoted_icon_lock)
    ImageView cardPromotedIconLock;
    @BindView(R.id.card_promoted_icon_type)
    ImageView cardPromotedIconType;

    private ProductsManager productsManager;

    public PromotedItemCardView(Context context) {
        super(context);
        productsManager = ServiceLocator.getInstance().getProductsManager();

        LayoutInflater.from(getContext()).inflate(R.layout.layout_card_promoted, this);
        ButterKnife.bind(this);
        setFocusable(true);
        setBackgroundResource(R.drawable.rounded_card_shape);
    }

    public void bind(Item item, RequestManager requestManager) {
        ItemLanguageAdapter adapter = new ItemLanguageAdapter(item);

        // Hidden up front; only the NORMAL branch shows it again.
        cardPromotedIconType.setVisibility(GONE);

        // bind item
        ImageLoader.load(cardPromotedPoster, item, requestManager);
        cardPromotedTitle.setText(adapter.getTitle());
        // The promo text is set as given, without the language adapter that supplies the title.
        cardPromotedText.setText(item.getPromoText());

        // context based icon
        ProductsManager.PlaybackMode mode = productsManager.getItemPlaybackMode(item);
        if (mode == ProductsManager.PlaybackMode.NORMAL) {
            // set content type icon
            int resIcon = ItemCardType.MOVIE.equals(item.getType()) ? R.drawable.ic_movies_small : R.drawable.ic_series_small;
            cardPromotedIconType.setImageResource(resIcon);
            cardPromotedIconType.setVisibility(VISIBLE);

            cardPromotedIconLock.setVisibility(GONE);
        } else {
            // Any mode other than NORMAL shows the lock in place of the type icon.
            cardPromotedIconLock.setVisibility(VISIBLE);
            cardPromotedIconType.setVisibility(GONE);
        }
    }

    public void unbind(RequestManager requestManager) {
        ImageLoader.clear(cardPromotedPoster, requestManager);
    }
}
