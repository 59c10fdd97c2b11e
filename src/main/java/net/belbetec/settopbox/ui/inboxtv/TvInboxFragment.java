/*
 * Hosts the TV inbox list and passes its logic to a TvInboxPresenter built for the provider number
 * in the arguments. The presenter is made in onCreate and is told when the view is created and
 * destroyed. The view methods it can call set either a TvInboxAdapter of view models or an
 * InboxMessageAdapter over SDK messages on the list. Clicks from either adapter go back to the
 * presenter. The shared adapter field holds whichever adapter was set last, and the AMS-side
 * methods cast it to TvInboxAdapter.
 */
package net.belbetec.settopbox.ui.inboxtv;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elveto.cmsdk.dao.inbox.Message;
import com.elveto.cmsdk.inbox.InboxCallback;
import com.elveto.cmsdk.managers.CMSDKManager;

import java.util.ArrayList;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.common.BaseFragment;
import net.belbetec.settopbox.ui.inbox.InboxMessageAdapter;
import net.belbetec.settopbox.ui.inboxtv.adapter.TvInboxAdapter;
import net.belbetec.settopbox.ui.inboxtv.message.TvInboxMessageFragment;
import net.belbetec.settopbox.ui.inboxtv.viewmodel.InboxViewModel;
import net.belbetec.settopbox.ui.widget.DecorationHelper;
import net.belbetec.settopbox.utils.analytics.AnalyticsDataHelper;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class TvInboxFragment extends BaseFragment implements TvInboxContract.View {

    private static final String TAG = "TvInboxFragment";
    public static final String ARG_INBOX_PROVIDER = "arg_inbox";

    private RecyclerView rvInbox;

    private RecyclerView.Adapter adapter;
    private TvInboxContract.Presenter presenter;
    private int inboxProvider;
    private int lastSelectedItemPosition;
    private AnalyticsData analyticsData = null;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_inbox_tv;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsData = AnalyticsDataHelper.getInstance().getAnalyticsData();
        Logger.debug(TAG, "onCreate");
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to -1 when the key is absent; with no arguments at all the field keeps 0.
            inboxProvider = bundle.getInt(ARG_INBOX_PROVIDER, -1);
        }
        // Built once per fragment instance, before any view exists, so it outlives view
        // recreation.
        presenter = new TvInboxPresenter(this, inboxProvider);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.debug(TAG, "onViewCreated");
        // The views must exist first, because the presenter's response to onViewCreated may call
        // show methods that set an adapter on rvInbox.
        initializeViews(view);
        presenter.onViewCreated();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroyView();
    }

    @Override
    public void showAmsMessages(ArrayList<InboxViewModel> messages) {
        Logger.debug(TAG, "showAmsMessages: " + messages.size());
        adapter = new TvInboxAdapter(getInteractionsListener(), messages);
        rvInbox.setAdapter(adapter);
    }

    @Override
    public void showElvetoMessages() {
        Logger.debug(TAG, "showElvetoMessages");
        adapter = new InboxMessageAdapter(getActivity(), new InboxCallback() {
            @Override
            public void onMessageClicked(Message message) {
                // Remembered so focus can return to the clicked row when the adapter refreshes.
                lastSelectedItemPosition = ((InboxMessageAdapter)adapter).getInboxContext().getMessages().indexOf(message);
                presenter.onMessageClicked(message, ((InboxMessageAdapter) adapter).getInboxContext().getMessages());
            }
            @Override
            public void onAdapterRefreshed(boolean onSubscribe) {
                // The focus change is posted to the main looper so it runs on the UI thread after
                // the current work. The holder is null when that row is not laid out, and then
                // nothing is focused.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (rvInbox != null && rvInbox.findViewHolderForAdapterPosition(lastSelectedItemPosition) != null) {
                        rvInbox.findViewHolderForAdapterPosition(lastSelectedItemPosition).itemView.requestFocus();
                    }
                });
            }
        });
        ((InboxMessageAdapter) adapter).refresh(true);
        rvInbox.setAdapter(adapter);
        CMSDKManager.getInstance().onInboxOpened();
    }

    @Override
    public void showAmsMessageDetails(final InboxViewModel message) {
        Logger.debug(TAG, "showAmsMessageDetails");
        Bundle args = new Bundle();
        // These keys hold the same values as InboxMessageFragment's ARG_MESSAGE and
        // ARG_MESSAGES_LIST; the list passed is the adapter's full data.
        args.putParcelable("arg_message", message);
        args.putParcelableArrayList("arg_messages_list", ((TvInboxAdapter) adapter).getData());
        Fragment fragment = new TvInboxMessageFragment();
        fragment.setArguments(args);
        getMainActivity().showFragment(fragment);
    }

    @Override
    public void showElvetoMessageDetails(InboxViewModel message, ArrayList<InboxViewModel> inboxViewModels, ArrayList<Message> messages) {
        Logger.debug(TAG, "showElvetoMessageDetails");
        Bundle args = new Bundle();
        args.putParcelable("arg_message", message);
        args.putParcelableArrayList("arg_messages_list", inboxViewModels);
        // Elveto details also carry the raw SDK messages under a separate key.
        args.putParcelableArrayList("arg_messages_list_elveto", messages);
        Fragment fragment = new TvInboxMessageFragment();
        fragment.setArguments(args);
        getMainActivity().showFragment(fragment);
    }

    @Override
    public void markMessageAsRead(final InboxViewModel message) {
        // Posted to the fragment's view so the change and redraw run on its UI thread.
        // notifyItemChanged redraws only that row, found by its position in the adapter data.
        getView().post(() -> {
            message.setNew(false);
            adapter.notifyItemChanged(((TvInboxAdapter) adapter).getData().indexOf(message));
        });
    }

    @Override
    public String getStr(int textId) {
        return getString(textId);
    }

    private TvInboxAdapter.InteractionsListener getInteractionsListener() {
        // Each click is logged as an analytics interaction with the item's action ID before the
        // presenter handles it.
        return item -> {
            AnalyticsHelper.userInteraction(analyticsData, "page", "click", item.getActionId());
            presenter.onMessageClicked(item);
        };
    }

    private void initializeViews(final View view) {
        rvInbox = view.findViewById(R.id.rv_inbox);
        DecorationHelper.addDividerDecoration(getActivity(), rvInbox);
        // The return button closes the screen through the activity's back handling.
        view.findViewById(R.id.btn_return).setOnClickListener(view1 -> getActivity().onBackPressed());
    }
}
