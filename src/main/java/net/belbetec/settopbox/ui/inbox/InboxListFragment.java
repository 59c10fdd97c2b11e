/*
 * Lists inbox messages from the messaging SDK in a vertical RecyclerView. Clicking a message
 * records its position and opens InboxMessageFragment with that message and the full list. When
 * the adapter later refreshes, focus returns to that row. The SDK is told the inbox was opened
 * once the list is set up.
 */
package net.belbetec.settopbox.ui.inbox;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elveto.cmsdk.dao.inbox.Message;
import com.elveto.cmsdk.inbox.InboxCallback;
import com.elveto.cmsdk.managers.CMSDKManager;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.common.BaseFragment;
import net.belbetec.settopbox.ui.widget.DecorationHelper;

public class InboxListFragment extends BaseFragment
{
    @BindView(R.id.recycler_inbox)
    RecyclerView recyclerInbox;

    private InboxMessageAdapter adapter;

    /**
     * Starts at 0; indexOf gives -1 for a message not in the list, and then no row is found and
     * focus is left alone.
     */
    private int lastSelectedItemPosition;

    @Override
    public int getLayoutResource()
    {
        return R.layout.fragment_inbox_list;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        recyclerInbox.setLayoutManager( new LinearLayoutManager( getActivity() ) );
        DecorationHelper.addDividerDecoration( getActivity(), recyclerInbox );

        adapter = new InboxMessageAdapter( getActivity(), new InboxCallback()
        {
            @Override
            public void onMessageClicked( Message message )
            {
                lastSelectedItemPosition = adapter.getInboxContext().getMessages().indexOf( message );
                getMainActivity().showFragment( InboxMessageFragment.newInstance( message, adapter.getInboxContext().getMessages() ) );
            }

            @Override
            public void onAdapterRefreshed( boolean b )
            {
                // Posted to the main looper so the focus change runs on the UI thread.
                // findViewByPosition returns null for a row not currently laid out, hence the
                // check.
                new Handler( Looper.getMainLooper() ).post( () -> {
                    if( recyclerInbox != null
                      && recyclerInbox.getLayoutManager().findViewByPosition( lastSelectedItemPosition ) != null )
                        recyclerInbox.getLayoutManager().findViewByPosition( lastSelectedItemPosition ).requestFocus();
                } );
            }
        } );
        recyclerInbox.setAdapter( adapter );
        CMSDKManager.getInstance().onInboxOpened();
    }

    /**
     * The done action acts like the back key.
     */
    @OnClick( R.id.inbox_action_done )
    void actionDone()
    {
        getActivity().onBackPressed();
    }
}
