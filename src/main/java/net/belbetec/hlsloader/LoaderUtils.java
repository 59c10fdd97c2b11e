/*
 * Manages a video cache in a ".vcache" folder under the app cache directory, with one subdirectory
 * per video id holding its playlist and segment files. The methods look up, list, remove and
 * measure that cache, convert ids to and from Base64, and check connectivity. Removal deletes the
 * direct children first and then the directory, because File.delete only removes empty
 * directories.
 */
package net.belbetec.hlsloader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LoaderUtils {

    /**
     * About 486 MiB (509,715,200 bytes); canCache compares the summed cache size with this.
     */
    public static final long MAX_CACHE_DIR_SPACE = 509715200L;

    public static File findCachedVideo(final Context context, final String id) {
        File file = new File(getVideoCachePath(context) + File.separator + id);
        if (file.exists() && file.isDirectory()) {
            // Matches any .m3u8 playlist or a segment named after the id (id abc matches abc.ts).
            // When several match, the first in listFiles order is returned.
            File[] files = file.listFiles(file1 -> file1.getName().endsWith(".m3u8") || file1.getName().equals(id + ".ts"));
            if (files != null && files.length > 0) {
                return files[0];
            }
        }
        return null;
    }

    public static List<String> getCachedVideoIds(Context context) {
        File file = new File(getVideoCachePath(context));
        if (file.exists() && file.isDirectory()) {
            List<String> ids = new ArrayList<>();
            File[] videoFiles = file.listFiles();
            for (File videoFile : videoFiles) {
                ids.add(videoFile.getName());
            }
            return ids;
        }

        return Collections.emptyList();
    }

    public static List<File> getCachedVideos(Context context) {
        File file = new File(getVideoCachePath(context));
        if (file.exists() && file.isDirectory()) {
            // Arrays.asList gives a fixed-size list backed by the array, so callers cannot add or
            // remove entries.
            return Arrays.asList(file.listFiles());
        }

        return Collections.emptyList();
    }

    public static boolean removeCachedVideo(final Context context, String videoId) {
        File cacheItem = new File(getVideoCachePath(context) + File.separator + videoId);

        if (cacheItem.exists() && cacheItem.isDirectory()) {
            File[] cacheFiles = cacheItem.listFiles();
            // Deletes only direct children; a nested non-empty directory survives, and the final
            // delete then returns false.
            for (File cacheFile : cacheFiles)
                cacheFile.delete();

            return cacheItem.delete();
        }

        return false;
    }

    public static String getEncodedCacheId(String id) {
        if (id == null) {
            return new String();
        }
        // NO_WRAP omits line breaks, so "abc" becomes "YWJj"; the bytes come from the platform
        // default charset.
        return new String(Base64.encode(id.getBytes(), Base64.NO_WRAP));
    }

    public static String getDecodedCacheId(String id) {
        if (id == null) {
            return new String();
        }

        try {
            // Malformed Base64 throws IllegalArgumentException, which becomes an empty string as
            // in the null case.
            return new String(Base64.decode(id.getBytes(), Base64.NO_WRAP));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return new String();
        }
    }

    /**
     * Ids with no matching directory are skipped, and delete results are ignored.
     */
    public static void removeCachedVideos(final Context context, List<String> videoIds) {
        String base = getVideoCachePath(context);
        for (String videoId : videoIds) {
            File cacheItem = new File(base + File.separator + videoId);

            if (cacheItem.exists() && cacheItem.isDirectory()) {
                for (File cacheFile : cacheItem.listFiles()) {
                    cacheFile.delete();
                }

                cacheItem.delete();
            }
        }
    }

    /**
     * Empties each video directory through removeCachedVideo, then deletes the root; that only
     * succeeds if everything inside was removed.
     */
    public static boolean cleanVideoCache(final Context context) {
        File file = new File(getVideoCachePath(context));
        if (file.exists() && file.isDirectory()) {
            File[] videoFiles = file.listFiles();
            for (File videoFile : videoFiles) {
                removeCachedVideo(context, videoFile.getName());
            }
            return file.delete();
        }

        return false;
    }

    public static String getVideoCachePath(final Context context) {
        return context.getCacheDir() + File.separator + ".vcache";
    }

    /**
     * Sums each video directory's own length and its direct files, and a missing cache counts as
     * zero. For example, 400 MiB returns true, while 490 MiB exceeds the limit and returns false.
     */
    public static boolean canCache(Context context) {
        long currentSize = 0L;
        File file = new File(getVideoCachePath(context));
        if (file.exists() && file.isDirectory()) {
            for (File videoDir : file.listFiles()) {
                File[] subFiles = videoDir.listFiles();
                currentSize += videoDir.length();
                for (File file1 : subFiles) {
                    currentSize += file1.length();
                }
            }
        }

        return currentSize < MAX_CACHE_DIR_SPACE;
    }

    public static boolean isConnected(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                // From Android Q, Wi-Fi, cellular or Ethernet transport counts as connected and
                // any other transport alone does not. Earlier versions check the older NetworkInfo
                // availability and connection flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Network network = manager.getActiveNetwork();
                    if (network == null) {
                        return false;
                    }
                    NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
                    return capabilities != null
                            && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));

                } else {
                    return (manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isAvailable()
                            && manager.getActiveNetworkInfo().isConnected());
                }
            }
        }
        return false;
    }

    /**
     * Returns true only when a new directory is made and false when it already exists. mkdir
     * creates one level only, so a missing parent or a plain file at that path raises IOException.
     */
    public static boolean createDirectory(String directoryPath) throws IOException {
        final File dir = new File(directoryPath);
        if (dir.exists() && dir.isDirectory()) {
            return false;
        } else if (!dir.mkdir()) {
            throw new IOException("Can't create directory: " + directoryPath);
        } else {
            return true;
        }
    }
}
