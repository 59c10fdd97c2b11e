/*
 * Turns an InboxContext into list rows and keeps it current from InboxManager callbacks. Positions
 * map as an optional newer-button row at 0, then the messages, then an optional older-button row.
 * getItemCount and onBindViewHolder both derive this layout from hasNewerRow and hasOlderRow, so
 * the two must stay in step. Each manager callback posts its change to the main looper, where
 * mLoading and mInboxContext are written and the adapter is notified.
 */
package com.elveto.cmsdk.inbox.recyclerviewhelpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elveto.cmsdk.dao.inbox.Message;
import com.elveto.cmsdk.inbox.InboxCallback;
import com.elveto.cmsdk.inbox.InboxContext;
import com.elveto.cmsdk.managers.InboxManager;

import java.util.ArrayList;

/**
 * Base of an inbox list. Rows use one layout holding three containers: a message, a button that
 * fetches newer messages (first row, when there are some) and a button that fetches older ones
 * (last row, unless the last page is shown); each row shows one of them. The adapter loads the
 * inbox when created and follows the inbox manager's updates; a message that is clicked is
 * reported as viewed and handed to the callback.
 */
public abstract class InboxBaseRecyclerViewAdapter extends RecyclerView.Adapter<InboxBaseRecyclerViewAdapter.BaseViewHolder>
        implements InboxManager.InboxManagerCallback {

    private final Context mContext;
    private final int mLayoutRes;
    /**
     * Never bound itself; it serves only as a factory, through createViewHolder, for holders of
     * the subclass's kind.
     */
    private final BaseViewHolder mPrototype;
    private final InboxCallback mCallback;
    /**
     * Main-looper handler. Callbacks from the manager's thread post through it, so adapter state
     * only changes on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts empty: size 0, last page true and no newer page, so getItemCount is 0 until the first
     * update arrives.
     */
    private InboxContext mInboxContext = new InboxContext();
    /**
     * True while a fetch runs. It blocks button taps and is written only from posted runnables.
     */
    private boolean mLoading = false;
    /**
     * False until the first update is applied, so that update can be reported as the first
     * content.
     */
    private boolean mRefreshed = false;

    public InboxBaseRecyclerViewAdapter(Context context, int layoutRes, BaseViewHolder prototype, InboxCallback callback) {
        mContext = context;
        mLayoutRes = layoutRes;
        mPrototype = prototype;
        mCallback = callback;
        // The first load starts as soon as the adapter exists; its results come back through
        // setLoading and updateInboxContext below.
        InboxManager.getInstance().loadInboxOnFragmentCreation(this);
    }

    protected abstract void bindMessageView(Message message, BaseViewHolder holder);

    protected abstract void bindFetchOlderButtonView(BaseViewHolder holder);

    protected abstract void bindFetchNewerButtonView(BaseViewHolder holder);

    public InboxContext getInboxContext() {
        return mInboxContext;
    }

    public boolean isLoading() {
        return mLoading;
    }

    /**
     * Loads the inbox again: from its newest message when forceReload is true, else from what the
     * inbox manager already holds.
     */
    public void refresh(boolean forceReload) {
        if (forceReload) {
            // A forced reload passes no current context, whereas the button taps pass
            // mInboxContext with a direction.
            InboxManager.getInstance().loadInbox(this, null, InboxManager.FetchDirection.REFRESH);
        } else {
            InboxManager.getInstance().loadInboxOnFragmentCreation(this);
        }
    }

    private boolean hasNewerRow() {
        // An empty inbox shows no button rows at all, whatever the page flags say.
        return mInboxContext.hasNewerPage() && !mInboxContext.isEmpty();
    }

    private boolean hasOlderRow() {
        return !mInboxContext.isLastPage() && !mInboxContext.isEmpty();
    }

    @Override
    public int getItemCount() {
        // Example: 10 messages with a newer page and more older ones gives 10 + 1 + 1 = 12 rows.
        return mInboxContext.size() + (hasNewerRow() ? 1 : 0) + (hasOlderRow() ? 1 : 0);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
        return mPrototype.createViewHolder(view);
    }

    /**
     * Binds one row; it is also the inbox manager's way to bind a row.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The same row layout holds all three containers. An id missing from the layout yields
        // null, and show and setClick skip null views.
        View messageView = holder.itemView.findViewById(holder.getMessageViewResourceContainerId());
        View olderView = holder.itemView.findViewById(holder.getButtonViewToFetchOlderResourceContainerId());
        View newerView = holder.itemView.findViewById(holder.getButtonViewToFetchNewerResourceContainerId());

        // Shifts past the newer row. Example with 10 messages and both buttons: position 0 gives
        // -1 (newer button), positions 1 to 10 give messages 0 to 9, and position 11 gives 10,
        // which is past the end (older button).
        int index = position - (hasNewerRow() ? 1 : 0);
        if (index < 0) {
            show(newerView, messageView, olderView);
            bindFetchNewerButtonView(holder);
            setClick(newerView, InboxManager.FetchDirection.NEWER);
        } else if (index >= mInboxContext.size()) {
            show(olderView, messageView, newerView);
            bindFetchOlderButtonView(holder);
            setClick(olderView, InboxManager.FetchDirection.OLDER);
        } else {
            show(messageView, olderView, newerView);
            final Message message = mInboxContext.getItem(index);
            bindMessageView(message, holder);
            // Rows are recycled, so the listener is set on every bind to capture this row's
            // message.
            if (messageView != null) {
                messageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMessageClicked(message);
                    }
                });
            }
        }
    }

    /**
     * Hidden containers use GONE so they take no space. The identity checks keep the shown view
     * visible when two ids resolve to the same view.
     */
    private void show(View shown, View hidden1, View hidden2) {
        if (shown != null) {
            shown.setVisibility(View.VISIBLE);
        }
        if (hidden1 != null && hidden1 != shown) {
            hidden1.setVisibility(View.GONE);
        }
        if (hidden2 != null && hidden2 != shown) {
            hidden2.setVisibility(View.GONE);
        }
    }

    private void setClick(View view, final InboxManager.FetchDirection direction) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps during a running fetch are ignored, so a double tap does not start two
                    // loads.
                    if (!mLoading) {
                        InboxManager.getInstance().loadInbox(InboxBaseRecyclerViewAdapter.this, mInboxContext, direction);
                    }
                }
            });
        }
    }

    /**
     * A new message is reported as viewed (and then shown as read) before the callback gets it.
     */
    protected void onMessageClicked(Message message) {
        // Only a new message is reported. The flag is cleared before notifyDataSetChanged, so the
        // rebind draws the row as read.
        if (message.isNew()) {
            ArrayList<Message> viewed = new ArrayList<>();
            viewed.add(message);
            InboxManager.getInstance().onMessageViewed(viewed);
            message.setIsNew(false);
            notifyDataSetChanged();
        }
        if (mCallback != null) {
            mCallback.onMessageClicked(message);
        }
    }

    /* ========== InboxManager.InboxManagerCallback: called on the manager's thread ========== */

    @Override
    public void setLoading(final boolean isLoading, InboxManager.FetchDirection fetchDirection) {
        // Posted so that mLoading is only written on the main thread, where the click handlers
        // read it.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoading = isLoading;
            }
        });
    }

    @Override
    public void updateInboxContext(InboxContext inboxContext) {
        // The list is copied on the calling thread before posting, so later changes to the
        // manager's list do not alter what the adapter shows. The Message objects themselves are
        // shared, not copied.
        final InboxContext copy = new InboxContext();
        copy.setMessages(new ArrayList<>(inboxContext.getMessages()));
        copy.setNew(inboxContext.isNew());
        copy.setLastPage(inboxContext.isLastPage());
        copy.setHasNewerPage(inboxContext.hasNewerPage());
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mInboxContext = copy;
                notifyDataSetChanged();
                if (mCallback != null) {
                    // !mRefreshed is true only for the first update this adapter applies.
                    mCallback.onAdapterRefreshed(!mRefreshed);
                }
                mRefreshed = true;
            }
        });
    }

    @Override
    public void onUpdateFailed() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A failure only clears the loading flag. The current page stays on screen and the
                // buttons work again.
                mLoading = false;
            }
        });
    }

    /**
     * Subclasses supply the ids of the three containers inside the row layout, and a factory for
     * their own holder type.
     */
    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * @return a holder of the same kind for this row view
         */
        protected abstract BaseViewHolder createViewHolder(View itemView);

        /**
         * Looked up with findViewById on every bind.
         */
        protected abstract int getMessageViewResourceContainerId();

        protected abstract int getButtonViewToFetchOlderResourceContainerId();

        protected abstract int getButtonViewToFetchNewerResourceContainerId();
    }
}
