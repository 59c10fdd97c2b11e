/*
 * Helpers over lists of Item: reordering a recommendation list by server rank while anchored items
 * keep their slots, tagging a schedule with timeline positions relative to now, and a player
 * check. sortRecommendItems sends a rank request through an empty anonymous
 * RecommendationRankRequester and does the reordering in the success callback on the main thread.
 * On failure the callback gets the original list unchanged. convertItemsToTimeLineItems relies on
 * getCurrentProgramIndex to find the program airing now.
 */
package net.belbetec.settopbox.utils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import net.belbetec.api.response.Mine.info.RecommendationRankResponse;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.common.TimeLineItem;
import net.belbetec.logger.Logger;

public class ItemUtils {

    private static final String TAG = "ItemUtils";
    public static final String SORT_BY_PERSONALIZED = "personalized";

    public interface SortItemsCallback {
        void onItemsSorted(List<Item> items);
    }

    /**
     * Sort only simple items that can move, without anchored items
     */
    public static Disposable sortRecommendItems(List<Item> items, SortItemsCallback sortItemsCallback) {
        // Returns the request's Disposable so the caller can cancel it; the callback fires once,
        // with either the reordered list or the original one.
        return new RecommendationRankRequester() {
        }.sendGetRecommendationRankRequest(new RecommendationRankRequester.RecommendationRankRequesterCallback() {
            @Override
            public void onSuccess(RecommendationRankResponse recommendationRankResponse) {
                // Only non-anchored items are reordered; anchored ones are put back at their
                // original indexes further down.
                List<Item> itemsForPersonalize = items.stream().filter (item -> !item.isAnchored()).collect(Collectors.toList());
                class RankManager {
                    int getRankById(String id) {
                        try {
                            int backupRank = 0;
                            // Fractional ranks are scaled by 1e9 so they compare as ints: rank
                            // 0.25 becomes 250000000, an id missing from the response ranks 0, and
                            // rank 3.0 gives 3e9, which is clamped to Integer.MAX_VALUE.
                            double rank = recommendationRankResponse.getItems().get(id) != null
                                    ? recommendationRankResponse.getItems().get(id).getRank().doubleValue() * 1000000000
                                    : backupRank;
                            return rank > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) rank;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while reading a rank, such as a null items map or a null
                            // rank, gives rank 0.
                            return 0;
                        }
                    }
                }
                RankManager rankManager = new RankManager();
                ArrayList<Item> sortedItems = new ArrayList<>(itemsForPersonalize);
                // Without rank data the movable items keep their original relative order.
                if (recommendationRankResponse != null && recommendationRankResponse.getItems() != null && !recommendationRankResponse.getItems().isEmpty()) {
                    try {
                        // The comparator subtracts item1's rank from item2's, so higher ranks sort
                        // first; if sorting throws, the exception is printed and the list is used
                        // as it stands.
                        Collections.sort(sortedItems, (item1, item2) -> (rankManager.getRankById(item2.getId()) - rankManager.getRankById(item1.getId())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                List<Item> itemsList = new ArrayList<>();
                int sortedIndex = 0;
                // Rebuilds the list slot by slot: anchored slots keep their item and every other
                // slot takes the next sorted item. Example: [A*, x, B*, y] with y ranked above x
                // gives [A*, y, B*, x]; the non-anchored count equals sortedItems' size, so
                // sortedIndex stays in range.
                for (int index = 0; index < items.size(); index++) {
                    if (items.get(index).isAnchored()) {
                        itemsList.add(items.get(index));
                    } else {
                        itemsList.add(sortedItems.get(sortedIndex));
                        sortedIndex++;
                    }
                }

                sortItemsCallback.onItemsSorted(itemsList);
            }

            @Override
            public void onFailure(Throwable e) {
                Logger.debug(TAG, "sortRecommendItems: " + e.getMessage());
                // The same list object that was passed in is handed back, unsorted.
                sortItemsCallback.onItemsSorted(items);
            }
        });
    }

    public static boolean isHooq(Item item) {
        // Null-safe: a null item or a null player both give false.
        return item != null && "hooq".equals(item.getPlayer());
    }

    public static List<TimeLineItem> convertItemsToTimeLineItems(List<Item> items) {
        // Example with five items and current index 2: PREVIOUS, PREVIOUS, NOW, NEXT, LATER.
        int currentProgramIndex = getCurrentProgramIndex(items);
        List<TimeLineItem> timeLineItems = new ArrayList<>();
        TimeLineItem.TimeLinePosition position;
        for (int index = 0; index < items.size(); index++) {
            if (index == currentProgramIndex) {
                position = TimeLineItem.TimeLinePosition.NOW;
            } else if (index == currentProgramIndex + 1) {
                position = TimeLineItem.TimeLinePosition.NEXT;
            } else {
                // Items before the current one are PREVIOUS and items after NEXT are LATER.
                position = index > currentProgramIndex ? TimeLineItem.TimeLinePosition.LATER : TimeLineItem.TimeLinePosition.PREVIOUS;
            }
            timeLineItems.add(new TimeLineItem(items.get(index), position));
        }
        return timeLineItems;
    }

    public static int getCurrentProgramIndex(List<Item> items) {
        // Scans in list order and returns the first match; if nothing matches, 0 is returned, so
        // the first item is tagged NOW.
        Date today = new Date();
        for (int index = 0; index < items.size(); index++) {
            Item item = items.get(index);
            Date start = item.getProgramStartTime();
            Date end = item.getProgramEndTime();

            // A program is current when now lies strictly between start and end, or when start
            // equals end; items with a missing time are skipped.
            if (start != null && end != null && ((today.after(start) && today.before(end)) || (start.equals(end)))) {
                return index;
            }
        }
        return 0;
    }
}
