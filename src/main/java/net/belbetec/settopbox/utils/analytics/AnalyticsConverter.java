/*
 * Builds AnalyticsData records from API items, screens and grid categories. The two overloads
 * taking a search term copy the link unchanged as screen type and record the keyword; the others
 * take the path segment after the first slash as screen type and fall back to the raw link when
 * that fails.
 */
package net.belbetec.settopbox.utils.analytics;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.screen.Screen;
import net.belbetec.api.response.screen.grid.GridCategory;

public final class AnalyticsConverter {

  public static AnalyticsData convertToAnalyticsData(Item item, String searchTerm) {
    return new AnalyticsData.Builder()
      .setScreenId(item.getId())
      .setType(item.getType())
      .setScreenType(item.getLink())
      .setScreenTitle(item.getTitle())
      .setSearchKeyword(searchTerm)
      .build();
  }

  public static AnalyticsData convertToAnalyticsData(Screen screen, String searchTerm) {
    return new AnalyticsData.Builder()
      .setScreenId(screen.getId())
      .setType(screen.getType())
      .setScreenType(screen.getLink())
      .setScreenTitle(screen.getTitle())
      .setSearchKeyword(searchTerm)
      .build();
  }

  public static AnalyticsData convertToAnalyticsData(Item item) {
    try {
      String link = item.getLink();
      // Splitting on a slash keeps an empty first element for a leading slash: /movie/12 gives
      // movie, while movie/12 gives 12. A link with no slash leaves one element and throws, as
      // does a null link, sending control to the catch.
      String screenType = link.split("/")[1];
      // For a get_section segment the item's type is used as the screen type instead.
      if (screenType.equals("get_section")) {
        screenType = item.getType();
      }

      return new AnalyticsData.Builder()
        .setScreenId(item.getId())
        .setType(item.getType())
        .setScreenType(screenType)
        .setScreenTitle(item.getTitle())
        .build();
    } catch (Exception ex) {
      // The fallback keeps the whole link, null included, as screen type; a null item throws again
      // here.
      return new AnalyticsData.Builder()
        .setScreenId(item.getId())
        .setType(item.getType())
        .setScreenType(item.getLink())
        .setScreenTitle(item.getTitle())
        .build();
    }

  }

  public static AnalyticsData convertToAnalyticsData(Screen screen) {
    try {
      String link = screen.getLink();
      // Same derivation as the Item overload, applied to the screen's link and type.
      String screenType = link.split("/")[1];
      if (screenType.equals("get_section")) {
        screenType = screen.getType();
      }

      return new AnalyticsData.Builder()
        .setScreenId(screen.getId())
        .setType(screen.getType())
        .setScreenType(screenType)
        .setScreenTitle(screen.getTitle())
        .build();
    } catch (Exception ex) {
      return new AnalyticsData.Builder()
        .setScreenId(screen.getId())
        .setType(screen.getType())
        .setScreenType(screen.getLink())
        .setScreenTitle(screen.getTitle())
        .build();
    }

  }

  public static AnalyticsData convertToAnalyticsData(GridCategory category) {
    try {
      // Same derivation again, on the category's link and type, with the same raw-link fallback.
      String link = category.getLink();
      String screenType = link.split("/")[1];

      if (screenType.equals("get_section")) {
        screenType = category.getType();
      }

      return new AnalyticsData.Builder()
        .setScreenId(category.getId())
        .setType(category.getType())
        .setScreenType(screenType)
        .setScreenTitle(category.getTitle())
        .build();
    } catch (Exception ex) {
      return new AnalyticsData.Builder()
        .setScreenId(category.getId())
        .setType(category.getType())
        .setScreenType(category.getLink())
        .setScreenTitle(category.getTitle())
        .build();
    }

  }

}
