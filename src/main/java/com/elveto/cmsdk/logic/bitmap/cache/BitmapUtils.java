package com.elveto.cmsdk.logic.bitmap.cache;

import java.io.File;

/**
 * Helpers of the bitmap caches.
 */
public class BitmapUtils {

    /**
     * @return the bytes free for this app on the volume of the path
     */
    public static long getUsableSpace(File path) {
        return path.getUsableSpace();
    }
}
