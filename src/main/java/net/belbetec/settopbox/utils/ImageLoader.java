package net.belbetec.settopbox.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.R;

/**
 * Loads item and screen images into views through Glide. Image URLs may name the original file
 * with ".origin"; {@link #replaceImagePath} swaps that for the size made for the screen density.
 */
public class ImageLoader {

    private static final String ORIGIN = ".origin";

    /**
     * Loads the item's poster, or its backdrop or banner when it has no poster; a card whose item
     * has none of them shows the placeholder.
     */
    public static void load(ImageView imageView, Item item, RequestManager requestManager) {
        String url = item.getPoster();
        if (TextUtils.isEmpty(url)) {
            url = item.getBackdrop();
        }
        if (TextUtils.isEmpty(url)) {
            url = item.getBanner();
        }
        if (TextUtils.isEmpty(url)) {
            requestManager.clear(imageView);
            imageView.setImageResource(R.drawable.card_image_dummy_16_9_l);
            return;
        }
        load(imageView, url, requestManager);
    }

    public static void load(ImageView imageView, String url, RequestManager requestManager) {
        load(imageView, url, false, requestManager);
    }

    /**
     * An empty URL leaves the view empty: an item without an overlay or a badge has none to show.
     *
     * @param fitCenter true shows the whole image (logos), false fills the view and crops.
     */
    public static void load(ImageView imageView, String url, boolean fitCenter, RequestManager requestManager) {
        if (TextUtils.isEmpty(url)) {
            clear(imageView, requestManager);
            return;
        }
        if (fitCenter) {
            requestManager.load(url).fitCenter().error(R.drawable.card_image_dummy_16_9_l).into(imageView);
        } else {
            requestManager.load(url).centerCrop().error(R.drawable.card_image_dummy_16_9_l).into(imageView);
        }
    }

    public static void load(ImageView imageView, String url, Transformation<Bitmap> transformation) {
        Glide.with(imageView.getContext()).load(url).transform(transformation).into(imageView);
    }

    /**
     * Header icons are small: the density-sized file is loaded as it is, without cropping.
     */
    public static void loadHeaderIcon(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(imageView.getContext()).load(replaceImagePath(url, imageView.getContext())).into(imageView);
    }

    public static void clear(ImageView imageView, RequestManager requestManager) {
        requestManager.clear(imageView);
        imageView.setImageDrawable(null);
    }

    /**
     * Replaces ".origin" with the size suffix for the context's screen density ("_48" mdpi, "_72"
     * hdpi, "_96" xhdpi, "_144" xxhdpi, "_192" xxxhdpi, "_36" otherwise). A URL without ".origin",
     * or null, is returned as it is.
     */
    public static String replaceImagePath(String url, Context context) {
        if (url == null || !url.contains(ORIGIN)) {
            return url;
        }
        String suffix;
        switch (context.getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_MEDIUM:
                suffix = "_48";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                suffix = "_72";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                suffix = "_96";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                suffix = "_144";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                suffix = "_192";
                break;
            default:
                suffix = "_36";
                break;
        }
        return url.replace(ORIGIN, suffix);
    }
}
