package com.elveto.cmsdk.managers;

import android.content.Context;

import com.elveto.cmsdkCore.configuration.Configuration;

import java.io.File;

/**
 * Where the SDK keeps its files: the app's external cache when it can be written, else the
 * internal one.
 */
public class DiskManager {

    private static volatile DiskManager mInstance = null;

    public static DiskManager getInstance() {
        if (mInstance == null) {
            synchronized (DiskManager.class) {
                if (mInstance == null) {
                    mInstance = new DiskManager();
                }
            }
        }
        return mInstance;
    }

    private File getExternalCacheDir() {
        Context context = Configuration.GLOBALCONTEXT;
        return context == null ? null : context.getExternalCacheDir();
    }

    /**
     * @return true when the external cache can be written
     */
    public boolean isWritable() {
        File dir = getExternalCacheDir();
        return dir != null && (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }

    /**
     * @return the folder of the SDK's images
     */
    public String getImageFolderPath() {
        File base = isWritable() ? getExternalCacheDir() : Configuration.GLOBALCONTEXT.getCacheDir();
        return new File(base, Configuration.IMAGES_FOLDER_NAME).getAbsolutePath();
    }
}
