package net.belbetec.hlsloader;

/**
 * Why a download failed; the cause is the loader's exception (no connection, full cache, server
 * refusal, I/O or missing playlist).
 */
public class HlsLoaderError extends Exception {

    public HlsLoaderError(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
