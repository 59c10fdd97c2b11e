/*
 * Downloads a zipped HLS video into the app's video cache and reports the result through a
 * LoaderCallback. downloadVideo wraps the work from getDownloaderSource in an Observable that runs
 * on the RxJava io scheduler and delivers to the main thread, so the callback methods run on the
 * main thread. The source checks connectivity and cache room, then creates the cache directories.
 * It then has ZipLoaderSource fetch and unpack the archive, and emits the playlist file that was
 * found. Every failure ends in onError, which removes the video's cache directory before
 * reporting.
 */
package net.belbetec.hlsloader.zip;

import android.accounts.NetworkErrorException;
import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import net.belbetec.hlsloader.HlsLoaderError;
import net.belbetec.hlsloader.LoaderUtils;
import net.belbetec.hlsloader.core.HlsLoader;
import net.belbetec.hlsloader.core.LoaderCallback;
import net.belbetec.logger.Logger;

public class ZipLoader extends HlsLoader {
    private static final String TAG = "ZipLoader";

    public ZipLoader(Context context) {
        super(context);
    }

    @Override
    public void downloadVideo(String zipVideoUrl, String destDirectoryName, LoaderCallback callback) {
        // The observer is handed to addDisposable so it can be disposed along with the loader's
        // other work. The source emits at most one item and never calls onComplete, so only onNext
        // or onError can be reached, unless the observer is disposed first.
        DisposableObserver<File> disposableObserver = Observable.create(getDownloaderSource(zipVideoUrl, destDirectoryName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<File>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onNext(File file) {
                        callback.onVideoDownloaded(file, destDirectoryName);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Cleanup needs only destDirectoryName, so it also runs for errors raised
                        // before the directory was created, such as a missing connection.
                        LoaderUtils.removeCachedVideo(ZipLoader.this.getContext(), destDirectoryName);
                        callback.onVideoDownloadError(new HlsLoaderError(e), zipVideoUrl, destDirectoryName);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        addDisposable(disposableObserver);
    }

    private ObservableOnSubscribe<File> getDownloaderSource(final String zipVideoUrl, final String destDirectoryName) {
        return emitter -> {
            // The checks run before anything is written. Each failure returns right after
            // emitting, since an emitter accepts one terminal event. The isDisposed guard drops
            // the error once the subscriber is gone.
            if (!LoaderUtils.isConnected(getContext())){
                if (!emitter.isDisposed()) {
                    Logger.debug(TAG, "No internet connection.");
                    emitter.onError(new NetworkErrorException("No internet connection."));
                }
                return;
            }
            if (!LoaderUtils.canCache(getContext())) {
                if (!emitter.isDisposed()) {
                    Logger.debug(TAG, "Reached max cache size of video.");
                    emitter.onError(new IOException("Reached max cache size of video. Impossible to write video into cache"));
                }
                return;
            }
            try {
                // The cache root is created first, then the per-video directory inside it, which
                // is named by destDirectoryName.
                LoaderUtils.createDirectory(LoaderUtils.getVideoCachePath(getContext()));
                LoaderUtils.createDirectory(LoaderUtils.getVideoCachePath(getContext()) + File.separator + destDirectoryName);
            } catch (IOException e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
                return;
            }
            File m3u8File;
            try {
                ZipLoaderSource loaderSource = new ZipLoaderSource(
                        zipVideoUrl,
                        LoaderUtils.getVideoCachePath(getContext()) + File.separator + destDirectoryName
                );
                loaderSource.setUserAgent(getUserAgent());
                // loadZip returns the extracted playlist, or null when no entry name contains
                // m3u8. A thrown exception and a null result both lead to removing the partly
                // written directory.
                m3u8File = loaderSource.loadZip();
            } catch (Exception e) {
                Logger.debug(TAG, "Loading failed.");
                LoaderUtils.removeCachedVideo(getContext(), destDirectoryName);
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
                return;
            }
            if (m3u8File == null) {
                Logger.debug(TAG, "Loading failed.");
                LoaderUtils.removeCachedVideo(getContext(), destDirectoryName);
                if (!emitter.isDisposed()) {
                    emitter.onError(new IOException("m3u8 chunklist not found."));
                }
                return;
            }
            if (!emitter.isDisposed()) {
                // Only a non-null playlist reaches onNext, which the observer passes to
                // callback.onVideoDownloaded together with the directory name.
                emitter.onNext(m3u8File);
            }
        };
    }
}
