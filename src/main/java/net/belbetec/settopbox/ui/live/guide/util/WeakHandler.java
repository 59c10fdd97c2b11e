/*
 * Handler base that holds its owner only through a weak reference, so queued messages do not keep
 * the owner alive; messages that arrive after the owner is collected are dropped.
 */
package net.belbetec.settopbox.ui.live.guide.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {
    private final WeakReference<T> mRef;
    
    public WeakHandler(Looper looper, T instance) {
        super(looper);
        mRef = new WeakReference<T>(instance);
    }
    
    public WeakHandler(T instance) {
        super(Looper.getMainLooper());
        mRef = new WeakReference<T>(instance);
    }

    protected abstract void handleMessage(Message message, T parent);

    @Override
    public final void handleMessage(Message message) {
        final T parent = mRef.get();
        if (null == parent) {
            return;
        }
        handleMessage(message, parent);
    }
}
