package com.elveto.cmsdk.logic.bitmap.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;

import com.elveto.cmsdk.managers.DiskManager;
import com.elveto.cmsdk.util.diskcache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class is a wrapper class around DiskLruCache.
 */
public class BitmapDiskCache {
    private static final String TAG = "DiskLruImageCache";
    private DiskLruCache mDiskCache;
    private Bitmap.CompressFormat mCompressFormat;
    private int mCompressQuality;
    /**
     * Both values are passed to DiskLruCache.open. With VALUE_COUNT 1 each entry holds a single
     * stream, which this class always reads and writes at index 0.
     */
    private static final int APP_VERSION = 1;
    private static final int VALUE_COUNT = 1;
    public static final int IO_BUFFER_SIZE = 8 * 1024;


    /**
     * Create a new object that access the content of a folder on the folder
     */
    public BitmapDiskCache(Context context, String uniqueName, long diskCacheSize,
                           Bitmap.CompressFormat compressFormat, int quality) throws IOException {
        mDiskCache = DiskLruCache.open(getDiskCacheDir(context, uniqueName), APP_VERSION,
                VALUE_COUNT, diskCacheSize);

        mCompressFormat = compressFormat;
        mCompressQuality = quality;
    }

    /**
     * Writes a bitmap to the an output stream.
     *
     * @return True if successfully compressed, false otherwise
     * @throws FileNotFoundException
     * @throws IOException
     */
    private boolean writeBitmapToFile(Bitmap bitmap, DiskLruCache.Editor editor)
            throws IOException, FileNotFoundException {
        OutputStream out = null;

        try {
            out = new BufferedOutputStream(editor.newOutputStream(0), IO_BUFFER_SIZE);
            // The stream is closed in the finally block even when compress fails or throws. The
            // return value tells the caller whether to commit or abort the edit.
            return bitmap.compress(mCompressFormat, mCompressQuality, out);
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Used to define the DiskCache folder
     *
     * @param context
     * @param uniqueName
     * @return
     */
    private File getDiskCacheDir(Context context, String uniqueName) {
        // Check if external storage is writable
        boolean useExternal = DiskManager.getInstance().isWritable();

        String cachePath;
        // The external cache is used only when storage is writable and a directory is available.
        // Otherwise the app's internal cache directory is used.
        if (useExternal && getExternalCacheDir(context) != null)
            cachePath = getExternalCacheDir(context).getPath();
        else
            cachePath = context.getCacheDir().getPath();

        return new File(cachePath + File.separator + uniqueName);
    }


    /**
     * Adds new Data to the Disk cache Store
     * Inserts the specified key-value pair into the cache.
     *
     * @param key   the key string
     * @param value added to the cache
     */
    public void put(String key, Bitmap value) {
        DiskLruCache.Editor editor = null;
        try {
            editor = mDiskCache.edit(key);
            // A null editor means the entry cannot be edited right now, and the bitmap is not
            // written.
            if (editor == null) {
                return;
            }

            if (writeBitmapToFile(value, editor)) {
                mDiskCache.flush();
                editor.commit();
            } else {
                // A failed compress aborts the edit, so no partial entry is committed.
                editor.abort();
            }
        } catch (IOException e) {
            // I/O errors are swallowed, so callers cannot tell whether the bitmap was stored.
            try {
                if (editor != null) {
                    editor.abort();
                }
            } catch (IOException ignored) {
            }
        }
    }


    /**
     * Removes Data from the Disk cache
     *
     * @param key The key string; its a unique id for every bitmap
     */
    public void remove(String key) {
        DiskLruCache.Editor editor = null;
        try {
            editor = mDiskCache.edit(key);
            // A null editor or a failed remove leaves the entry in place. Errors are swallowed, as
            // in put.
            if (editor == null) {
                return;
            }

            editor.abort();
            editor = null;
            if (mDiskCache.remove(key)) {
                mDiskCache.flush();
            }
        } catch (IOException e) {
            try {
                if (editor != null) {
                    editor.abort();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * check if the cache is closed
     *
     * @return True if the cache is closed
     */
    public boolean isClosed() {
        return mDiskCache.isClosed();
    }


    /**
     * Closes the cache and deletes all of its stored values. This will delete
     * all files in the cache directory.
     */
    public void delete() throws IOException {
        mDiskCache.delete();
    }

    /**
     * Force buffered operations to the filesystem.
     */
    public void flush() throws IOException {
        mDiskCache.flush();
    }

    /**
     * Closes the cache. This will loosely guarantee that all changes are
     * flushed to disk.
     */
    public void close() throws IOException {
        mDiskCache.close();
    }

    public Bitmap getBitmap(String key) {
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = mDiskCache.get(key);
            if (snapshot == null) {
                return null;
            }
            final InputStream in = snapshot.getInputStream(0);
            if (in != null) {
                final BufferedInputStream buffIn = new BufferedInputStream(in, IO_BUFFER_SIZE);
                // Returns null if the stored bytes do not decode to a bitmap.
                return BitmapFactory.decodeStream(buffIn);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            if (snapshot != null) {
                // The snapshot is closed on every path, including after a successful decode.
                snapshot.close();
            }
        }
        return null;
    }


    /**
     * Check if a given key exists on the disk cache
     *
     * @param key The File name of the item you want to check
     * @return bolean variable indication that ths file exists
     */
    public boolean containsKey(String key) {

        boolean contained = false;
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = mDiskCache.get(key);
            contained = snapshot != null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }

        return contained;
    }

    /**
     * Clears the disk cache with all of its cached bitmaps.
     */
    public void clearCache() {
        try {
            mDiskCache.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Gets the cache directory that's being used to store the cache files.
     *
     * @return The cache dir
     */
    public File getCacheFolder() {
        return mDiskCache.getDirectory();
    }

    /**
     * Check if external storage is built-in or removable.
     *
     * @return True if external storage is removable (like an SD card), false
     * otherwise.
     */
    public static boolean isExternalStorageRemovable() {
        // Versions before Gingerbread are treated as removable. Later versions count as removable
        // only when the storage is also mounted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return true;
        }
        return Environment.isExternalStorageRemovable() && Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Get the external app cache directory.
     *
     * @param context The context to use
     * @return The external cache dir
     */
    public static File getExternalCacheDir(Context context) {
        if (hasExternalCacheDir()) {
            // This can return null when external storage is unavailable, which getDiskCacheDir
            // checks for.
            return context.getExternalCacheDir();
        }

        // Before Froyo we need to construct the external cache dir ourselves
        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }

    /**
     * Check if OS version has a http://d.android.com/reference/android/content/Context.html#getExternalCacheDir%28%29
     * method.
     *
     * @return true if it has, false otherwise
     */
    public static boolean hasExternalCacheDir() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }
}
