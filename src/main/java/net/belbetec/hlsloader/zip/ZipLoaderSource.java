/*
 * Fetches a zip archive over HTTP and unpacks its entries, in stream order, into one destination
 * directory. It returns the last extracted file whose name contains m3u8. The caller sets the user
 * agent before calling loadZip, and newFile checks that each entry path resolves inside the
 * destination directory.
 */
package net.belbetec.hlsloader.zip;

import android.media.DeniedByServerException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.belbetec.logger.Logger;

public class ZipLoaderSource {
    private static final String TAG = "ZipLoaderSource";
    private String zipUrl;
    private String zipDestinationPath;
    private String userAgent;

    protected ZipLoaderSource(String zipUrl, String zipDestinationPath){
        this.zipUrl = zipUrl;
        this.zipDestinationPath = zipDestinationPath;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    protected File loadZip() throws IOException, DeniedByServerException {
        Logger.debug(TAG, "Init loader");

        URL url = new URL(zipUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        Logger.debug(TAG, "loadZip: Establishing connection.");
        conn.setRequestProperty("User-Agent", userAgent);
        // A 403 response is turned into DeniedByServerException before the body is read. For other
        // error codes, HttpURLConnection throws an IOException from getInputStream.
        if (conn.getResponseCode() == 403) {
            throw new DeniedByServerException("Response code: " + conn.getResponseCode() + ". Response message: " + conn.getResponseMessage());
        }

        byte[] buffer = new byte[1024];
        int count;
        File destinationDir = new File(this.zipDestinationPath);
        ZipInputStream inputStream = null;
        try {
            inputStream = new ZipInputStream(conn.getInputStream());
            ZipEntry zipEntry = inputStream.getNextEntry();
            File m3u8FileToReturn = null;
            Logger.debug(TAG, "Zip url: " + zipUrl);
            // Each entry is read to its end in chunks of up to 1024 bytes and its file is closed,
            // and only then does getNextEntry move to the following entry.
            while (zipEntry != null) {
                File videoFragment = newFile(destinationDir, zipEntry.getName());
                Logger.debug(TAG, "Unzipping video fragment: " + videoFragment.getName());
                FileOutputStream fileOutputStream = new FileOutputStream(videoFragment);
                try {
                    while ((count = inputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, count);
                    }
                } finally {
                    fileOutputStream.close();
                }
                // A later matching entry replaces an earlier one. If the archive holds index.m3u8
                // and then chunklist.m3u8, the second is returned. Null means no entry matched.
                if (videoFragment.getName().contains("m3u8")) {
                    m3u8FileToReturn = videoFragment;
                }
                zipEntry = inputStream.getNextEntry();
            }

            inputStream.closeEntry();
            return m3u8FileToReturn;
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            conn.disconnect();
        }
    }

    private File newFile(File destinationDir, String fileName) throws IOException {
        File destFile = new File(destinationDir, fileName);

        String destDirPath = destinationDir.getCanonicalPath();
        String destFilePath = destFile.getCanonicalPath();

        // Canonical paths resolve .. segments and symbolic links. Appending the separator makes a
        // sibling such as /cache/video2 fail for /cache/video, and an entry like ../x throws
        // before any file is opened.
        if (!destFilePath.startsWith(destDirPath + File.separator)) {
            throw new IOException("Entry is outside of the target dir: " + fileName);
        }

        return destFile;
    }
}
