/*
 * Maps each Item to a card presenter in two steps. getItemCardType reduces the item to a card-type
 * string. getPresenter returns the presenter cached for that string and creates it on first use.
 * So each card type has one presenter per selector, shared by all items of that type, and every
 * presenter gets the selector's context and RequestManager.
 */
package net.belbetec.settopbox.leanback.presenters;

import android.content.Context;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.bumptech.glide.RequestManager;

import java.util.HashMap;

import net.belbetec.api.response.common.Item;
import net.belbetec.logger.Logger;

public class ItemCardPresenterSelector extends PresenterSelector {

    private static final String TAG = "ItemPresenterSelector";

    private final Context context;
    private final RequestManager requestManager;
    /**
     * Cache keyed by card type. It is filled lazily in getPresenter and is never emptied.
     */
    private final HashMap<String, Presenter> presenters = new HashMap<>();

    public ItemCardPresenterSelector(Context context) {
        this.context = context;
        // Presenters built by this selector then receive a null RequestManager.
        this.requestManager = null;
    }

    public ItemCardPresenterSelector(Context context, RequestManager requestManager) {
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public Presenter getPresenter(Object item) {
        // A null item also fails this check, so it throws too.
        if (!(item instanceof Item)) {
            throw new IllegalStateException("Failed to find presenter");
        }

        String cardType = getItemCardType((Item) item);
        Presenter presenter = presenters.get(cardType);

        // Card types that share a presenter class still get separate instances; item_mov_vod and
        // category_series each own a MovieItemCardPresenter.
        if (presenter == null) {
            switch (cardType) {
                case "section":
                    presenter = new NavigationCardPresenter(context, requestManager);
                    break;
                case "see_more":
                    presenter = new SeeMoreCardPresenter(context, requestManager);
                    break;
                case "item_epg":
                    presenter = new ProgramItemCardPresenter(context, requestManager);
                    break;
                case "item_banner":
                    presenter = new BannerCardPresenter(context, requestManager);
                    break;
                case "category_series":
                case "item_mov_series":
                case "item_mov_vod":
                    presenter = new MovieItemCardPresenter(context, requestManager);
                    break;
                case "item_mov_vod_promoted":
                case "item_mov_episode_promoted":
                    presenter = new PromotedItemCardPresenter(context, requestManager);
                    break;
                case "item_mov_episode":
                    presenter = new EpisodeItemCardPresenter(context, requestManager);
                    break;
                case "item_live":
                    presenter = new LiveItemCardPresenter(context, requestManager);
                    break;
                case "data_is_not_available":
                    // This presenter takes only the context, because its card shows a fixed
                    // layout.
                    presenter = new DataIsNotAvailableCardPresenter(context);
                    break;
                case "item_app":
                    presenter = new AppItemCardPresenter(context, requestManager);
                    break;
                // A card type not listed above falls back to the navigation card and is cached
                // like any other.
                default:
                    Logger.debug(TAG, "Failed to find presenter for " + cardType);
                    presenter = new NavigationCardPresenter(context, requestManager);
                    break;
            }
            presenters.put(cardType, presenter);
        }
        return presenter;
    }

    /**
     * Returns the string that getPresenter switches on. A non-null banner id wins over every type,
     * so a section with a banner id becomes item_banner.
     */
    public static String getItemCardType(Item item) {
        // Check on Banner before Section
        if (item.getBannerId() != null) {
            return "item_banner";
        } else {
            String type = item.getType();
            String cardType;
            // item.getType() must not be null here, since a switch on a null String throws
            // NullPointerException.
            switch (type) {
                case "item_mov_episode":
                    // Promoted episodes and promoted VOD items get their own card type. For
                    // example, a promoted item_mov_vod yields item_mov_vod_promoted and so a
                    // PromotedItemCardPresenter.
                    cardType = item.isPromoted() ? "item_mov_episode_promoted" : "item_mov_episode";
                    break;
                case "item_mov_vod":
                    cardType = item.isPromoted() ? "item_mov_vod_promoted" : "item_mov_vod";
                    break;
                case "item_live":
                // All three live variants share the item_live card.
                case "item_live_virtual":
                case "item_live_virtual_app":
                    cardType = "item_live";
                    break;
                case "data_is_not_available":
                case "category_series":
                case "item_app":
                case "item_epg":
                case "item_mov_series":
                    // These types are already card types and pass through unchanged.
                    cardType = type;
                    break;
                case "section":
                    // A section whose directive is "more" becomes a see_more card. A null
                    // directive leaves it a section, because equals is called on the constant.
                    cardType = "more".equals(item.getDirective()) ? "see_more" : "section";
                    break;
                default:
                    // Any unrecognised type is drawn as a section card.
                    cardType = "section";
            }
            return cardType;
        }
    }
}
