package com.elveto.cmsdk.logic.bitmap.cache;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.util.Logger;
import com.elveto.cmsdkCore.util.Utils;

import java.io.File;
import java.io.IOException;

/**
 * This class handles disk caching and memory caching of bitmaps in conjunction with the {@link
 * BitmapMemoryCache} and {@link BitmapDiskCache} classes.
 */
public class BitmapCache {

    private static final String TAG = "BitmapCache";
    // Maximum disk cache size for images
    protected final long DISK_CACHE_SIZE;
    /**
     * Memory cache to cache the images on the Memory
     */
    protected BitmapMemoryCache mBitmapMemoryCache;
    /**
     * Size of the memory cache
     */
    protected final int MEM_CACHE_SIZE;
    /**
     * Object used to access the Disk Cache
     */
    protected BitmapDiskCache mDiskLruCache;
    /**
     * Object to be used to synchronized the access of diskLruCache
     */
    protected final Object mDiskCacheLock = new Object();
    /**
     * Flag to controll the Access to disk cache
     */
    protected boolean mDiskCacheStarting = true;
    /**
     * Folder to store the Cahces
     */
    protected String mCacheDir;
    /**
     * Application context
     */
    protected Context mContext;

    /**
     * Creating a new ImageCache object using the specified parameters.
     *
     * @param uniqueName Unique identifier for the disk cache
     */
    public BitmapCache(String uniqueName, long maxDiskSize, int memoryClassBytes) {

        // Set up disk cache parameters
        DISK_CACHE_SIZE = maxDiskSize;
        // The same byte budget is passed to the memory cache below.
        MEM_CACHE_SIZE = memoryClassBytes;

        // Assign application context
        mContext = Configuration.GLOBALCONTEXT;

        // Start Cache on memory
        mBitmapMemoryCache = new BitmapMemoryCache(memoryClassBytes);
        // Because the flag starts false, disk readers do not block. With mCacheDir null,
        // initDiskCache returns without creating a disk cache, so disk lookups return null.
        mDiskCacheStarting = false;
        mCacheDir = null;
    }

    /**
     * Remove all cache Files
     */
    public void clearCache() {
        if (mBitmapMemoryCache != null) {
            mBitmapMemoryCache.evictAll();
        }
        synchronized (mDiskCacheLock) {
            // Disk readers and removers wait on this flag until it is cleared below, or by
            // initDiskCache re-entering the same lock, and notifyAll is called.
            mDiskCacheStarting = true;
            if (mDiskLruCache != null && !mDiskLruCache.isClosed()) {
                try {
                    mDiskLruCache.delete();
                } catch (IOException e) {
                    Log.e(TAG, "clearCache - " + e);
                }
                mDiskLruCache = null;
                initDiskCache();
            }
            mDiskCacheStarting = false;
            mDiskCacheLock.notifyAll();
        }
    }

    /**
     * Adds a Bitmapdrawable to the LruMemoryCache.
     *
     * @param key   Bitmap key
     * @param value BitmapDrawable taht should be cached in memory
     */
    public void addBitmapToCache(String key, BitmapDrawable value) {
        // Add to memory cache
        if (mBitmapMemoryCache.getBitmapFromMemCache(key) == null) {
            // An existing entry is not replaced: the first drawable stored under a key is kept.
            mBitmapMemoryCache.addBitmapToMemoryCache(key, value);
        }
    }

    /**
     * Get Bitmapdrawable from the MemoryCache
     *
     * @param data The key of the Bitmap
     * @return object The data object
     */
    public BitmapDrawable getBitmapFromMemoryCache(String data) {
        BitmapDrawable memValue = null;

        if (data == null) return null;

        // Check memory cache
        memValue = mBitmapMemoryCache.getBitmapFromMemCache(data);

        return memValue;
    }


    /**
     * Get the Bitmap from the Disk-Cache
     *
     * @param key The Name of the Bitmap
     * @return Bitmap The BitmapObject
     */
    public Bitmap getBitmapFromDiskCache(String key) {
        synchronized (mDiskCacheLock) {
            // Wait while disk cache is started from background thread
            while (mDiskCacheStarting) {
                try {
                    mDiskCacheLock.wait();
                } catch (InterruptedException e) {
                }
            }
            if (mDiskLruCache != null) {
                return mDiskLruCache.getBitmap(key);
            }
        }
        return null;
    }


    /**
     * Removes data from memory and from Disk
     *
     * @param key The Name of the Bitmap
     */
    public void evictBitmapFromCache(String key) {
        if (key == null) return;

        evictFromMemoryCache(key);
        evictFromDiskCache(key);
    }

    /**
     * Removes data from Memory
     *
     * @param data The Name of the Bitmap
     */
    private void evictFromMemoryCache(String data) {
        // Remove bitmap from memory cache
        mBitmapMemoryCache.evict(data);
    }

    /**
     * Removes data from Disk
     *
     * @param data The Name of the Bitmap
     */
    private void evictFromDiskCache(String data) {

        synchronized (mDiskCacheLock) {
            // Wait while disk cache is started from background thread
            while (mDiskCacheStarting) {
                try {
                    mDiskCacheLock.wait();
                } catch (InterruptedException e) {
                }
            }
            if (mDiskLruCache != null) {
                mDiskLruCache.remove(data);
            }
        }
    }


    /**
     * Creates the disk cache in the cache directory if it is not open yet.
     */
    public void initDiskCache() {
        // mCacheDir is checked again inside the lock, because another thread holding the lock can
        // set it to null.
        if (mCacheDir == null)
            return;

        // Create a disk cache unless an open one already exists
        synchronized (mDiskCacheLock) {
            if (mCacheDir == null)
                return;

            if (mDiskLruCache == null || mDiskLruCache.isClosed()) {
                File diskCacheDir = new File(mCacheDir);
                if (!diskCacheDir.exists()) {
                    diskCacheDir.mkdirs();
                }
                // The disk cache is created only if the free space is larger than the configured
                // maximum. Otherwise it stays null and disk lookups return null.
                if (BitmapUtils.getUsableSpace(diskCacheDir) > DISK_CACHE_SIZE) {
                    try {
                        // The disk Cache constructors needs the Path to store the Files
                        mDiskLruCache = new BitmapDiskCache(mContext, mCacheDir, DISK_CACHE_SIZE, Configuration.BITMAP_COMPRESSION_TYPE, Configuration.QAULITY_OF_BITMAP_CACHE);

                    } catch (IOException e) {
                        // Clearing the directory makes later initDiskCache calls return early, so
                        // no new disk cache is attempted after a failure.
                        mCacheDir = null;
                        Log.e(TAG, "initDiskCache - " + e);
                    }
                }
            }
            // Waiting threads are released whether or not a disk cache was created.
            mDiskCacheStarting = false;
            mDiskCacheLock.notifyAll();
        }
    }


    /**
     * Asynchronously creates the Disk Cache
     */
    class InitDiskCacheTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            // The lock is held for the whole setup, so disk reads and removals on other threads
            // block until this finishes.
            synchronized (mDiskCacheLock) {
                // This path becomes the uniqueName of BitmapDiskCache, which is the subfolder
                // inside the chosen cache directory.
                String cachePath = params[0];
                try {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        mDiskLruCache = new BitmapDiskCache(mContext, cachePath, DISK_CACHE_SIZE, Configuration.BITMAP_COMPRESSION_TYPE, Configuration.QAULITY_OF_BITMAP_CACHE);
                    } else {
                        mCacheDir = null;
                        Logger.log("CMSDKManager", "initDiskCache: permission WRITE_EXTERNAL_STORAGE has NOT been granted!");
                    }
                } catch (IOException | SecurityException e) {
                    mCacheDir = null;
                    Logger.log(TAG, "initDiskCache", null);
                }
                mDiskCacheStarting = false; // Finished initialization
                mDiskCacheLock.notifyAll(); // Wake any waiting threads
            }
            return null;
        }
    }

    /**
     * Flush the disk cache for all the underlaying caches.
     */
    public void flush() {
        synchronized (mDiskCacheLock) {


            if (mDiskLruCache != null) {
                try {
                    mDiskLruCache.flush();
                } catch (IOException e) {
                    Log.e(TAG, "flush - " + e);
                }
            }
        }
    }

    /**
     * Closes the disk cache associated with this ImageCache object. Note that this includes
     * disk access so this should not be executed on the main/UI thread.
     */
    public void close() {
        synchronized (mDiskCacheLock) {

            if (mDiskLruCache != null) {
                try {
                    if (mDiskLruCache.isClosed() == false) {
                        mDiskLruCache.close();

                        // The reference is cleared only after a successful close. An
                        // already-closed cache stays referenced, and initDiskCache reopens it
                        // because isClosed is true.
                        mDiskLruCache = null;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "close - " + e);
                }
            }
        }
    }

    /**
     * @return the memCacheSize
     */
    public int getMemCacheSize() {
        return MEM_CACHE_SIZE;
    }

    /**
     * Convert to a CompatBitmapDrawable
     *
     * @param bitmap The Bitmap to be wrapped
     * @return An Object which extends BitmapDrawable
     */
    protected BitmapDrawable getCompatBitmapDrawable(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        if (Utils.hasHoneycomb()) {
            // Running on Honeycomb or newer, so wrap in a standard BitmapDrawable
            return new BitmapDrawable(mContext.getResources(), bitmap);
        } else {
            // Running on Gingerbread or older, so wrap in a RecyclingBitmapDrawable
            // which will recycle automagically
            return new RecyclingBitmapDrawable(mContext.getResources(), bitmap);
        }
    }

    public BitmapMemoryCache getmBitmapMemoryCache() {
        return mBitmapMemoryCache;
    }

}
