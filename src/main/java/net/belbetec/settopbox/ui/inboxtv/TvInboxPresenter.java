/*
 * Loads the AMS inbox off the main thread and hands the resulting InboxViewModel list to the view
 * on the main thread. onViewCreated starts a chain that sends a check-inbox request, then fetches
 * the inbox, then flattens the response into view models. The subscription is kept with
 * addDisposable and cancelled in onDestroyView. A click on a CMSDK Message converts the whole list
 * first, so the detail screen gets two lists in the same order. Dates from either source go
 * through parseDate.
 */
package net.belbetec.settopbox.ui.inboxtv;

import com.elveto.cmsdk.dao.inbox.Message;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import net.belbetec.api.request.inbox.GetCheckInboxRequest;
import net.belbetec.api.request.inbox.GetInboxRequest;
import net.belbetec.api.response.buh.BuhData;
import net.belbetec.api.response.inbox.Inbox;
import net.belbetec.api.response.inbox.InboxResponse;
import net.belbetec.api.response.inbox.Status;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.common.BasePresenter;
import net.belbetec.settopbox.ui.inboxtv.viewmodel.InboxViewModel;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

/**
 * Presenter for the inbox screen. It fetches AMS messages off the main thread, hands them to the
 * view, and converts Elveto messages into the same InboxViewModel for the detail screen.
 */
public class TvInboxPresenter extends BasePresenter implements TvInboxContract.Presenter {
    private static final String TAG = "TvInboxPresenter";

    private TvInboxContract.View view;
    private int inboxProvider;

    /**
     * Parses delivery times of year-month-day, a literal T, then hour:minute:second; parse(String)
     * needs only a leading match, so text after the seconds is ignored.
     */
    DateFormat formatFrom = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Keeps only the date part with slashes, so the time of day is dropped.
     */
    DateFormat formatTo = new SimpleDateFormat("yyyy/MM/dd");

    public TvInboxPresenter(TvInboxContract.View view, int inboxProvider) {
        this.view = view;
        this.inboxProvider = inboxProvider;
    }

    @Override
    public void onViewCreated() {
        Logger.debug(TAG, "onViewCreated");

        loadAmsInbox();

        AnalyticsHelper.inboxOpen();
    }

    @Override
    public void onDestroyView() {
        Logger.debug(TAG, "onDestroyView");
        dispose();
    }

    @Override
    public void onMessageClicked(InboxViewModel message) {
        Logger.debug(TAG, "onMessageClicked");
        view.showAmsMessageDetails(message);
        view.markMessageAsRead(message);
    }

    @Override
    public void onMessageClicked(Message message, ArrayList<Message> elvetoMessages) {
        Logger.debug(TAG, "onMessageClicked");

        ArrayList<InboxViewModel> messages = new ArrayList<>();
        InboxViewModel messageToShow = null;
        // Every message is converted, not only the clicked one, so both lists stay index-aligned;
        // the detail fragment deletes from both by the same index.
        for (Message msg : elvetoMessages) {
            InboxViewModel inbox = convertElvetoToAms(msg);
            // Matches by reference, so messageToShow stays null unless the clicked object is the
            // very instance held in elvetoMessages.
            if (msg == message) {
                messageToShow = inbox;
            }
            messages.add(inbox);
        }

        view.showElvetoMessageDetails(messageToShow, messages, elvetoMessages);
    }

    /**
     * 1) Send check inbox action
     * 2) Load updated list of messages
     * 3) Parse AMS response
     * 4) Show list of messages
     */
    private void loadAmsInbox() {
        Logger.debug(TAG, "loadAmsInbox");

        // The first map ignores what the create step emits and uses it only as a trigger. The
        // inbox is fetched only after the check step emits, so an error or an empty completion
        // there skips both later steps.
        Observable<ArrayList<InboxViewModel>> amsObservable = Observable
                .create((ObservableOnSubscribe<InboxResponse>) e -> {
                    Logger.debug(TAG, "loadAmsInbox: check inbox");
                    routeResponse(e, new GetCheckInboxRequest().performAction());
                })
                .map(inboxResponse -> {
                    Logger.debug(TAG, "loadAmsInbox: load messages");
                    return new GetInboxRequest().performAction();
                })
                .map(this::parseInboxResponse);

        // subscribeOn runs both requests and the parsing on a fresh thread, and observeOn brings
        // the list back to the main thread. addDisposable lets onDestroyView cancel the chain, so
        // no result reaches a destroyed view.
        addDisposable(amsObservable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ArrayList<InboxViewModel>>() {
            @Override
            public void onNext(ArrayList<InboxViewModel> messages) {
                Logger.debug(TAG, "loadInbox: onNext");
                view.showAmsMessages(messages);
            }

            @Override
            public void onError(Throwable e) {
                // A failure in either request or in parsing ends here and is only logged; the view
                // gets nothing and its list stays as it was.
                Logger.debug(TAG, "loadInbox: onError");
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    @Deprecated
    private void loadElvetoInbox() {
        Logger.debug(TAG, "loadElvetoInbox");
        view.showElvetoMessages();
    }

    private ArrayList<InboxViewModel> parseInboxResponse(InboxResponse inboxResponse) {
        ArrayList<InboxViewModel> messages = new ArrayList<>();
        // Read once and used as the action text of every AMS message, so all of them share one
        // button label.
        String ctaText = view.getStr(R.string.btn_go);

        // A response without items or without an inbox map yields an empty list, and that list is
        // still shown.
        if (inboxResponse.getItems() == null || inboxResponse.getItems().getInboxMap() == null) {
            return messages;
        }
        Map<String, Inbox>[] itemsArray = inboxResponse.getItems().getInboxMap();

        // Flattens the array in array order, then in each map's entry order. For example, two maps
        // with two entries and one entry give three view models; each map key becomes the message
        // id.
        for (Map<String, Inbox> inboxesMap : itemsArray) {
            for (Map.Entry<String, Inbox> entry : inboxesMap.entrySet()) {
                String messageId = entry.getKey();
                Inbox inbox = entry.getValue();
                // getBuh is dereferenced for every entry, so a null value throws inside the map
                // step and ends the stream through onError.
                BuhData buhData = inbox.getBuh();
                messages.add(new InboxViewModel(messageId,
                        inbox.getTitle(),
                        inbox.getText(),
                        parseDate(inbox.getDeliveryTime()),
                        inbox.getAction(),
                        inbox.getActionId(),
                        ctaText,
                        inbox.getBackdrop(),
                        inbox.getStatus() == Status.NEW,
                        buhData.getMktAudienceId(),
                        buhData.getMktCampaignId(),
                        buhData.getMktDistributionId(),
                        buhData.getMktMessageId()));
            }
        }
        return messages;
    }

    /**
     * Send a "notification received" analytics event for every message
     */
    private ArrayList<InboxViewModel> sendAnalytics(ArrayList<InboxViewModel> messages) {
        Logger.debug(TAG, "sendAnalytics");
        for (InboxViewModel message : messages) {
            AnalyticsHelper.notificationReceived(message.getAudience(),
                    message.getCampaignId(),
                    message.getMessageId(),
                    message.getDistribution());
        }

        return messages;
    }

    //// Elveto
    @Deprecated
    private InboxViewModel convertElvetoToAms(Message message) {
        // CMSDK messages carry no AMS id or analytics ids, so the id is empty and the last four
        // fields are null. The link URI takes the slot that getBackdrop fills for AMS items.
        return new InboxViewModel("",
                message.getTitle(),
                message.getSubtitle(),
                parseDate(message.getDeliveryTime()),
                message.getActionName(),
                message.getActionID(),
                message.getActionButtonText(),
                message.getLinkUri(),
                message.isNew(),
                null,
                null,
                null,
                null);
    }

    private String parseDate(String date) {
        try {
            // If parsing fails, the original string is returned unchanged, so an unparseable date
            // is still shown.
            Date parsedDate = formatFrom.parse(date);
            return formatTo.format(parsedDate);
        } catch (ParseException e) {
        }
        return date;
    }
}
