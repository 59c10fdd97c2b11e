/*
 * Chooses the header icon for a home screen entry and builds the drawables shown for it. One fixed
 * map from screen link paths to bundled drawables drives both getImageResource and the
 * Context-based getDrawable. getImageResource returns a resource id, or LOAD_ICON when the screen
 * has its own icon. getDrawable wraps the chosen icon in a selected/unselected StateListDrawable,
 * and the Bitmap overload does the same for an image loaded elsewhere. getDensityIconUrl rewrites
 * an icon URL for the screen density.
 */
package net.belbetec.settopbox.ui.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import net.belbetec.api.response.screen.Screen;
import net.belbetec.settopbox.R;

public class HomeHeaderItemImageSelector {

    /**
     * Returned by getImageResource in place of a drawable id when the screen supplies its own
     * icon; the caller must load that icon itself.
     */
    public static final int LOAD_ICON = -1;

    /**
     * Keys must match the screen link exactly, slashes included; any unlisted link falls back to
     * ic_series.
     */
    private static Map<String, Integer> icons = new HashMap<String, Integer>() {{
        put("/screen/home/", R.drawable.ic_home);
        put("/screen/movies/",R.drawable.ic_movies);
        put("/screen/series/", R.drawable.ic_series);
        put("/screen/tv/", R.drawable.ic_live_tv);
        put("/screen/apps/", R.drawable.ic_apps);
        put("/screen/set/", R.drawable.ic_settings);
        put("/screen/inbox/", R.drawable.ic_inbox);
        put("/screen/exit_app_internal/", R.drawable.ic_exit);
    }};

    /**
     * A non-null screen icon wins over any mapped link. The inbox icon turns red only when unread
     * messages are reported.
     */
    public static int getImageResource(Screen screen) {

        if (screen.getIcon() != null) {
            return LOAD_ICON;
        }

        Integer icon = icons.get(screen.getLink());

        if (screen.isHasUnreadMessages() && icon != null && icon == R.drawable.ic_inbox) {
            icon = R.drawable.ic_inbox_red;
        }

        return icon == null ? R.drawable.ic_series : icon;
    }

    /**
     * Unlike getImageResource, a mapped link uses the bundled icon even when the screen has its
     * own icon; null comes back only for an unmapped link that has an icon.
     */
    public static StateListDrawable getDrawable(Context context, Screen screen) {
        Integer icon = icons.get(screen.getLink());

        if (icon == null) {

            if (screen.getIcon() != null) {
                return null;
            }

            icon = R.drawable.ic_series;

        }

        // mutate() gives the copy to be tinted its own state, so the colour filter does not carry
        // over to the plain copy loaded from the same resource.
        Drawable drawable = ContextCompat.getDrawable(context, icon).mutate();
        Drawable defaultDrawable = ContextCompat.getDrawable(context, icon);

        return getStateListDrawable(context, drawable, defaultDrawable);
    }

    public static StateListDrawable getDrawable(Context context, Bitmap bitmapDrawable) {

        Drawable drawable = new BitmapDrawable(context.getResources(), bitmapDrawable).mutate();
        Drawable defaultDrawable = new BitmapDrawable(context.getResources(), bitmapDrawable);

        return getStateListDrawable(context, drawable, defaultDrawable);
    }

    private static StateListDrawable getStateListDrawable(Context context, Drawable drawable, Drawable defaultDrawable) {
        int color = ContextCompat.getColor(context, R.color.item_header_selected);

        StateListDrawable stateListDrawable = new StateListDrawable();
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));

        // StateListDrawable picks the first matching entry in insertion order, and the empty state
        // set below matches every state, so it must stay after the selected entry.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, drawable);

        stateListDrawable.addState(new int[]{}, defaultDrawable);
        return stateListDrawable;
    }

    /**
     * Only the listed density buckets get their own suffix, and any other density gets "_36". On a
     * medium-density screen "icon.origin.png" becomes "icon_48.png". Every ".origin" is replaced,
     * and a URL without one is returned unchanged.
     */
    public static String getDensityIconUrl(String densityIconUrl) {

        int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        String prefix;

        switch (densityDpi) {
            case DisplayMetrics.DENSITY_MEDIUM:
                prefix = "_48";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                prefix = "_72";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                prefix = "_96";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                prefix = "_144";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                prefix = "_192";
                break;
            default:
                prefix = "_36";
                break;
        }

        densityIconUrl = densityIconUrl.replace(".origin", prefix);

        return densityIconUrl;
    }
}
