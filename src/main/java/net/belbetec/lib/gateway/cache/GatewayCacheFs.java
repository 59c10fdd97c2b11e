/*
 * Stores each entry as a file named by its key inside an "ads" subdirectory of the given base
 * directory and returns Uris built from absolute paths. Once the directory's total size passes the
 * limit, cleanUp evicts files by modification time. writeStream never calls cleanUp, so callers
 * decide when trimming happens.
 */
package net.belbetec.lib.gateway.cache;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GatewayCacheFs implements GatewayCache {

    /**
     * Limit of 256,000,000 bytes, compared against the summed file lengths.
     */
    public static final long DEFAULT_SIZE = 256000_000;

    private final File cacheDir;
    private final long size;

    public GatewayCacheFs(File file) {
        this(file, DEFAULT_SIZE);
    }

    public GatewayCacheFs(File baseDir, long size) {
        // mkdir creates only the last directory level, so the base directory must already exist.
        // The key becomes a file name inside this directory.
        this.cacheDir = new File(baseDir + File.separator + "ads");
        this.size = size;
        if (!cacheDir.exists()) {
            this.cacheDir.mkdir();
        }
    }

    /**
     * Sums file lengths and recurses into subdirectories; a directory that does not exist counts
     * as 0.
     */
    private long getDirSize(File dir) {
        if (!dir.exists()) {
            return 0;
        }
        long result = 0;
        File[] fileList = dir.listFiles();
        for (File aFileList : fileList) {
            if (aFileList.isDirectory()) {
                result += getDirSize(aFileList);
            } else {
                result += aFileList.length();
            }
        }
        return result;
    }

    @Override
    public Uri writeStream(String url, InputStream inputStream) throws IOException {
        File outputFile = new File(cacheDir, url);
        OutputStream os = null;
        try {
            byte[] data = new byte[4096];
            int count;
            os = new FileOutputStream(outputFile);

            while ((count = inputStream.read(data)) != -1) {
                os.write(data, 0, count);
            }
            os.flush();
            return Uri.parse(outputFile.getAbsolutePath());
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (os != null) {
                os.close();
            }
        }
    }

    @Override
    public Uri findFile(String url) throws FileNotFoundException {
        File file = new File(cacheDir, url);
        if (!file.exists()) {
            throw new FileNotFoundException();
        }
        return Uri.parse(file.getAbsolutePath());
    }

    @Override
    public void cleanUp() {
        // Delete the oldest files until the cache fits its size limit
        while (getDirSize(cacheDir) > size && cacheDir.listFiles().length > 1) {
            // Each pass lists the files again, sorts them oldest first by lastModified and deletes
            // one. With a limit of 100 and files of 60, 50 and 40 bytes, oldest first, the 60-byte
            // file goes, leaving 90, and the loop stops. The length > 1 check keeps the last
            // remaining entry even when it alone exceeds the limit.
            List<File> files = Arrays.asList(cacheDir.listFiles(file -> !file.isDirectory()));
            Collections.sort(files, (file1, file2) -> Long.compare(file1.lastModified(), file2.lastModified()));
            files.get(0).delete();
        }
    }
}
