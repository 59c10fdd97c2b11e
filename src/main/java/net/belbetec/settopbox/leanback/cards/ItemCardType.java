package net.belbetec.settopbox.leanback.cards;

/**
 * Card type keys matched against Item#getType() by exact, case-sensitive equals, as
 * PromotedItemCardView does with MOVIE; changing a value changes which items match. Interface
 * fields are public, static and final.
 */
public interface ItemCardType {
    /**
     * Section card
     */
    String SECTION = "section";

    /**
     * Section data not available
     */
    String DATA_IS_NOT_AVAILABLE = "data_is_not_available";

    /**
     * Page see more
     */
    String SEE_MORE = "see_more";

    /**
     * Categories
     */
    String SERIES_CATEGORY = "category_series";

    /**
     * Banner card type
     */
    String BANNER = "item_banner";

    /**
     * Movie card type
     */
    String MOVIE = "item_mov_vod";

    /**
     * Movie promoted card type
     */
    String MOVIE_PROMOTED = "item_mov_vod_promoted";

    /**
     * Series card type
     */
    String SERIES = "item_mov_series";

    /**
     * Episode card type
     */
    String EPISODE = "item_mov_episode";

    /**
     * Episode promoted card type
     */
    String EPISODE_PROMOTED = "item_mov_episode_promoted";

    /**
     * Channel card type
     */
    String CHANNEL = "item_live";

    /**
     * Program card type
     */
    String PROGRAM = "item_epg";

    /**
     * Application card type
     */
    String APP = "item_app";
}
