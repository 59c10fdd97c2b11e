/*
 * Glide bitmap transformation that draws the source bitmap, unscaled, onto a canvas 2 pixels
 * larger on every side and filled with the accent color, giving a solid border; outWidth,
 * outHeight and the pool are not used. For a 100x50 source the result is 104x54.
 */
package net.belbetec.settopbox.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import net.belbetec.settopbox.R;

public class CornersTransformation extends BitmapTransformation {

    private Context context;
    private static final int BORDER_SIZE = 2;

    public CornersTransformation(Context context) {
        this.context = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(toTransform);
    }

    private Bitmap circleCrop(Bitmap toTransform) {
        Bitmap result = Bitmap.createBitmap(toTransform.getWidth() + BORDER_SIZE * 2, toTransform.getHeight() + BORDER_SIZE * 2, toTransform.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawColor(ContextCompat.getColor(context, R.color.colorAccent));
        canvas.drawBitmap(toTransform, BORDER_SIZE, BORDER_SIZE, null);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The cache key is the class name alone, so all instances share one key.
        messageDigest.update(getClass().getName().getBytes());
    }
}
