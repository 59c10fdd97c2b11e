package net.belbetec.hlsloader.core;

import java.io.File;

import net.belbetec.hlsloader.HlsLoaderError;

/**
 * Result of HlsLoader.downloadVideo, delivered on the main thread.
 */
public interface LoaderCallback {

    void onVideoDownloaded(File playlist, String destDirectoryName);

    void onVideoDownloadError(HlsLoaderError error, String url, String destDirectoryName);
}
