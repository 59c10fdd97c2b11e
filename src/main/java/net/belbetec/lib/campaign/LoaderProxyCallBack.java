/*
 * Forwards exactly one gateway result, a success or an error, into the Single's emitter.
 */
package net.belbetec.lib.campaign;

import io.reactivex.SingleEmitter;

import net.belbetec.lib.gateway.CallBack;

/**
 * bridge between gateway which uses {@link CallBack} and loader which uses RxJava single
 */
public class LoaderProxyCallBack<T> implements CallBack<T> {

    private final SingleEmitter<T> emitter;

    public LoaderProxyCallBack(final SingleEmitter<T> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(final T value) {
        // A result that arrives after the Single's subscriber has disposed is dropped rather than
        // delivered.
        if (!emitter.isDisposed()) {
            emitter.onSuccess(value);
        }
    }

    @Override
    public void onError(final Throwable throwable) {
        if (!emitter.isDisposed()) {
            emitter.onError(throwable);
        }
    }
}
