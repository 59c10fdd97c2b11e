/*
 * Declares the calls between the TV inbox screen and its presenter: the presenter asks the view to
 * list or open messages, and the view reports lifecycle events and clicks back.
 */
package net.belbetec.settopbox.ui.inboxtv;

import com.elveto.cmsdk.dao.inbox.Message;

import java.util.ArrayList;

import net.belbetec.settopbox.ui.inboxtv.viewmodel.InboxViewModel;

/**
 * MVP contract for the TV inbox, which shows either AMS or Elveto messages depending on the
 * provider.
 */
public interface TvInboxContract {

    interface View {

        void showAmsMessages(ArrayList<InboxViewModel> messages);

        void showElvetoMessages();

        void showAmsMessageDetails(InboxViewModel message);

        /**
         * Carries both the view models and the raw SDK messages so the details screen can use
         * either.
         */
        @Deprecated
        void showElvetoMessageDetails(InboxViewModel message, ArrayList<InboxViewModel> inboxViewModels, ArrayList<Message> elvetoMessages);

        void markMessageAsRead(InboxViewModel message);

        /**
         * Lets the presenter read string resources through the view.
         */
        String getStr(int textId);
    }

    interface Presenter {

        void onViewCreated();

        void onMessageClicked(InboxViewModel message);

        @Deprecated
        void onMessageClicked(Message message, ArrayList<Message> messages);

        void onDestroyView();

    }
}
