/*
 * Shows a URL's image in an ImageView. A memory-cache hit is set at once; otherwise a background
 * task tries the disk cache, then the network, stores the result in the cache and hands it back on
 * the main thread. Because views get reused, mRequestedUrls records the latest URL per view, and a
 * finished task applies its image only while its URL still matches.
 */
package com.elveto.cmsdk.logic.bitmap.workers;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.elveto.cmsdk.logic.bitmap.cache.BitmapCache;
import com.elveto.cmsdkCore.configuration.Configuration;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads images from URLs into image views, through a bitmap cache. A view shows the image of the
 * last URL asked for it.
 */
public class ImageWorker {

    private final BitmapCache mBitmapCache;
    /** The last URL asked for each view; used on the main thread only. */
    private final Map<ImageView, String> mRequestedUrls = new WeakHashMap<>();

    public ImageWorker(BitmapCache bitmapCache) {
        mBitmapCache = bitmapCache;
    }

    public void loadImage(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Recorded before any early return, so an empty URL also makes any pending task for this
        // view stale.
        mRequestedUrls.put(imageView, url);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        BitmapDrawable cached = mBitmapCache.getBitmapFromMemoryCache(url);
        if (cached != null) {
            imageView.setImageDrawable(cached);
            return;
        }
        // The thread pool lets several images load in parallel instead of one after another.
        new LoadImageTask(url, imageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class LoadImageTask extends AsyncTask<Void, Void, BitmapDrawable> {
        private final String url;
        /**
         * A weak reference, so a pending load does not keep a discarded view alive; onPostExecute
         * skips the view once it has been collected.
         */
        private final WeakReference<ImageView> imageViewReference;

        LoadImageTask(String url, ImageView imageView) {
            this.url = url;
            this.imageViewReference = new WeakReference<>(imageView);
        }

        @Override
        protected BitmapDrawable doInBackground(Void... params) {
            // Disk first, then the network. Any bitmap obtained either way is added to the cache
            // before being returned.
            Bitmap bitmap = mBitmapCache.getBitmapFromDiskCache(url);
            if (bitmap == null) {
                bitmap = WorkerUtil.getBitmapFromUrl(url, Configuration.GLOBALCONTEXT);
            }
            if (bitmap == null) {
                return null;
            }
            BitmapDrawable drawable = new BitmapDrawable(Configuration.GLOBALCONTEXT.getResources(), bitmap);
            mBitmapCache.addBitmapToCache(url, drawable);
            return drawable;
        }

        @Override
        protected void onPostExecute(BitmapDrawable drawable) {
            ImageView imageView = imageViewReference.get();
            // Example: a view asks for A, then for B, and A finishes last. The map holds B, so A's
            // image is not shown, though it stays cached.
            if (drawable != null && imageView != null && url.equals(mRequestedUrls.get(imageView))) {
                imageView.setImageDrawable(drawable);
            }
        }
    }
}
