/*
 * Adapts Android view clicks to a single Listener callback, tagging each click with the sourceId
 * fixed at construction so one listener can tell several clickable views apart.
 */
package net.belbetec.purchase.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callerView) {
        mListener._internalCallbackOnClick(mSourceId, callerView);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callerView);
    }
}
