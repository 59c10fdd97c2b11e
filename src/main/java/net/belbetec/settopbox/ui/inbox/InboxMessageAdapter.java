/*
 * Adapts the messaging SDK's inbox list to this app's row layout. The SDK base adapter supplies
 * the messages and an InboxContext; this class binds only message rows and leaves the fetch-older
 * and fetch-newer button rows as laid out. It exposes getInboxContext publicly so
 * InboxListFragment can read the message list. MessageHolder gives the base class the container id
 * for each kind of row. It shows unread messages in bold with their own status icon.
 */
package net.belbetec.settopbox.ui.inbox;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elveto.cmsdk.dao.inbox.Message;
import com.elveto.cmsdk.inbox.InboxCallback;
import com.elveto.cmsdk.inbox.InboxContext;
import com.elveto.cmsdk.inbox.recyclerviewhelpers.InboxBaseRecyclerViewAdapter;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.utils.TypeFaceManager;

public class InboxMessageAdapter extends InboxBaseRecyclerViewAdapter {

    public InboxMessageAdapter( Context context, InboxCallback callback )
    {
        // The holder passed here wraps a blank View, so its optional view fields are all null. It
        // carries the createViewHolder override that wraps real rows.
        super( context, R.layout.item_inbox_message,
          new MessageHolder( new View( context ) ),callback );
    }

    @Override
    protected void bindMessageView( Message message, BaseViewHolder holder )
    {
        // Holders of any other type are left unbound.
        if ( holder instanceof MessageHolder ) {
            ( ( MessageHolder ) holder ).bind( message );
        }
    }

    @Override
    protected void bindFetchOlderButtonView( BaseViewHolder holder ) {

    }

    @Override
    protected void bindFetchNewerButtonView( BaseViewHolder holder ) {

    }

    /**
     * Widened to public; the base result is returned unchanged.
     */
    @Override
    public InboxContext getInboxContext() {
        return super.getInboxContext();
    }

    static class MessageHolder extends BaseViewHolder {

        @BindView(R.id.item_inbox_status)
        ImageView statusView;
        @BindView(R.id.item_inbox_title)
        TextView titleView;
        @BindView(R.id.item_inbox_message)
        TextView messageView;
        @BindView(R.id.item_inbox_date)
        TextView dateView;

        public MessageHolder( View itemView )
        {
            super( itemView );

            ButterKnife.bind( this, itemView );
        }

        @Override
        protected MessageHolder createViewHolder( View itemView )
        {
            return new MessageHolder( itemView );
        }

        @Override
        protected int getMessageViewResourceContainerId() {
            return R.id.item_inbox;
        }

        @Override
        protected int getButtonViewToFetchOlderResourceContainerId() {
            return R.id.rl_back;
        }

        @Override
        protected int getButtonViewToFetchNewerResourceContainerId() {
            return R.id.rl_back2;
        }

        /**
         * isNew picks both the status icon selector and a bold or normal typeface for title,
         * subtitle and date, so read and unread rows differ in icon and in weight.
         */
        public void bind( Message message )
        {
            boolean isNew = message.isNew();
            int iconId = isNew ? R.drawable.inbox_not_viewed_icon_selector :
              R.drawable.inbox_viewed_icon_selector;
            if ( statusView != null ) statusView.setImageResource( iconId );
            if ( titleView != null ) {
                titleView.setText( message.getTitle() );
                titleView.setTypeface( TypeFaceManager.obtainTypeface( titleView.getContext(), isNew ? Typeface.BOLD : Typeface.NORMAL ) );
            }
            if ( messageView != null ) {
                messageView.setText( message.getSubtitle() );
                messageView.setTypeface( TypeFaceManager.obtainTypeface( messageView.getContext(), isNew ? Typeface.BOLD : Typeface.NORMAL ) );
            }
            if ( dateView != null ) {
                // The sequence value is passed to DateFormat.format with a pattern of four-digit
                // year, then two-digit month and day.
                dateView.setText( DateFormat.format( "yyyy/MM/dd", message.getSequence() ) );
                dateView.setTypeface( TypeFaceManager.obtainTypeface( dateView.getContext(), isNew ? Typeface.BOLD : Typeface.NORMAL ) );
            }
        }
    }

}
