package net.belbetec.hlsloader.core;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the loaders that bring an HLS video into the cache (LoaderUtils' ".vcache"). It keeps
 * the downloads it starts so that dispose() cancels them.
 */
public abstract class HlsLoader {

    private final Context context;
    private CompositeDisposable disposables = new CompositeDisposable();

    public HlsLoader(Context context) {
        this.context = context;
    }

    /**
     * Downloads the video at url into the cache folder destDirectoryName and reports the playlist
     * file or the error to the callback.
     */
    public abstract void downloadVideo(String url, String destDirectoryName, LoaderCallback callback);

    public Context getContext() {
        return context;
    }

    protected void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable would cancel the new download at once.
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * The User-Agent the downloads send: the platform's HTTP agent.
     */
    protected String getUserAgent() {
        return System.getProperty("http.agent", "HlsLoader");
    }

    /**
     * Cancels every download in progress; no callback fires for them afterwards.
     */
    public void dispose() {
        disposables.dispose();
    }
}
