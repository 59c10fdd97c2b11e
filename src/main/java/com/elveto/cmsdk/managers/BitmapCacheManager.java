/*
 * Singleton that owns the advertisement image BitmapCache, built lazily on first request in a
 * subfolder of DiskManager's image folder and sized by
 * Configuration.getPlayerBitmapCacheDiskSize(). Configuration.GLOBALCONTEXT must be set before the
 * first getInstance call.
 */
package com.elveto.cmsdk.managers;

import android.content.Context;

import com.elveto.cmsdk.logic.bitmap.cache.BitmapCache;
import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.managers.BaseManager;
import com.elveto.cmsdkCore.util.Logger;

public class BitmapCacheManager extends BaseManager {

    private static final String TAG = "BitmapCacheManager";

    private BitmapCache advBitmapCache;
    private DiskManager mDiskManager;

    private static volatile BitmapCacheManager mInstance = null;

    public static BitmapCacheManager getInstance() {
        if (mInstance == null) {
            synchronized (BitmapCacheManager.class) {
                if (mInstance == null) {
                    BitmapCacheManager instance = new BitmapCacheManager();
                    instance.initialize();
                    mInstance = instance;
                }                
            }
        }
        return mInstance;
    }

    private void initialize() {
        Logger.log(TAG, "initialize");
        Context context = Configuration.GLOBALCONTEXT;
        // The exception is thrown before mInstance is assigned, so a later getInstance call tries
        // initialization again.
        if (context == null)
            throw new IllegalStateException();
        mContext = context;
        mDiskManager = DiskManager.getInstance();
    }

    private BitmapCache createAdvBitmapCache() {
        return new BitmapCache(
                mDiskManager.getImageFolderPath() + "/" + Configuration.DISK_CACHE_ADV_IMAGES_FOLDER_NAME,
                Configuration.getPlayerBitmapCacheDiskSize(),
                1);
    }

    /**
     * Built on the first call, with the same cache returned afterwards.
     */
    public BitmapCache getAdvBitmapCache() {
        if (advBitmapCache == null) {
            advBitmapCache = createAdvBitmapCache();
        }
        return advBitmapCache;
    }
}
