/*
 * Loads an image URL with Glide as a screen-sized, center-cropped bitmap and shows it as the
 * window background through leanback's BackgroundManager, using a placeholder drawable when
 * loading fails. The target of the latest request is kept so the next call can cancel it while it
 * is still running.
 */
package net.belbetec.settopbox.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;
import androidx.leanback.app.BackgroundManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import net.belbetec.settopbox.R;

public class GlideBackgroundManager {

    private BackgroundManager mBackgroundManager;
    private DisplayMetrics displayMetrics;
    private CustomTarget<Bitmap> mTarget;

    public GlideBackgroundManager(Activity activity) {
        mBackgroundManager = BackgroundManager.getInstance(activity);
        mBackgroundManager.attach(activity.getWindow());

        displayMetrics = new DisplayMetrics();
        // Screen size is measured once here; later display changes do not affect the target size.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    public void updateBackground(Context context, String url) {
        // Only an unfinished request is cleared; a finished one's bitmap is still shown.
        if (mTarget != null && mTarget.getRequest() != null && !mTarget.getRequest().isComplete()) {
            // Cancels the stale load so its bitmap cannot arrive after the newer one.
            Glide.with(context).clear(mTarget);
        }
        mTarget = Glide.with(context)
                .asBitmap()
                .load(url)
                .centerCrop()
                .error(ContextCompat.getDrawable(context, R.drawable.card_image_dummy_16_9_l))
                .into(new CustomTarget<Bitmap>(displayMetrics.widthPixels, displayMetrics.heightPixels) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        mBackgroundManager.setBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // errorDrawable is the card_image_dummy_16_9_l drawable passed to error()
                        // above.
                        mBackgroundManager.setDrawable(errorDrawable);
                    }

                    // Left empty, so clearing a request leaves the last background in place.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

}
