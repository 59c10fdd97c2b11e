/*
 * Keeps one app-wide manager that reads, marks viewed, deletes and opens inbox messages through a
 * web service, running one AsyncTask at a time. Public entry points report events, wrap the
 * request in an InboxAsyncTask, and either start it at once or add it to mPendingTasks; each
 * finished or cancelled task starts the next queued one. Background work returns an InboxMessages
 * pair that is handed to sendMsg, and ManagerHandler, running on its own HandlerThread, matches it
 * by number and calls the weakly held InboxManagerCallback. Read results become a new
 * InboxContext, merged with the caller's context and stored in mFetchedContext under objSync.
 */
package com.elveto.cmsdk.managers;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Pair;

import com.elveto.cmsdk.R;
import com.elveto.cmsdk.dao.inbox.Message;
import com.elveto.cmsdk.inbox.InboxContext;
import com.elveto.cmsdk.inbox.recyclerviewhelpers.InboxBaseRecyclerViewAdapter;
import com.elveto.cmsdk.managers.comm.InboxCommManager;
import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.events.AppEvent;
import com.elveto.cmsdkCore.events.CMSDKInternalEventUtils;
import com.elveto.cmsdkCore.events.Event;
import com.elveto.cmsdkCore.events.MediaEvent;
import com.elveto.cmsdkCore.logic.reporting.ReportingBroadcastReceiver;
import com.elveto.cmsdkCore.managers.BaseManager;
import com.elveto.cmsdkCore.managers.EventManager;
import com.elveto.cmsdkCore.managers.ToastManager;
import com.elveto.cmsdkCore.util.Logger;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Loads, updates, deletes and opens inbox messages through a queue of background tasks.
 */

@SuppressWarnings("WeakerAccess")
public class InboxManager extends BaseManager
{
    /* Log tag */
    private static final String TAG = "InboxManager";
    /* Instance (Singleton) */
    private static volatile InboxManager mInstance;
    /* Handler thread */
    private ManagerHandler mManagerHandler;
    /* Currently running task */
    private AsyncTask<Void, ?, ?> runningTask;
    /*inbox page context*/
    private InboxContext mFetchedContext = null;
    //synchronizations object
    private static final Object objSync = new Object();
    /**
     * Only the most recently registered callback is kept; being weak, it does not keep the caller
     * alive, and every notify path returns quietly once it has been collected.
     */
    private WeakReference<InboxManagerCallback> wrCallback;
    /**
     * FIFO of tasks waiting for runningTask to end; adds and removals happen under objSync, and
     * checkPendingTasks starts them from the head.
     */
    private ArrayList<AsyncTask<Void, ?, ?>> mPendingTasks = new ArrayList<>();
    private static final int INDEX_OFFSET  = 1;

    // Private constructor for Singleton initialization and preventing instances create
    private InboxManager()
    {
    }

    /**
     * <b>Brief description.</b><br>
     * This java file is a singleton and will create itself on first call of getInstance().
     *
     * @return the singleton instance
     */
    public static InboxManager getInstance()
    {
        // Fast path without locking; volatile makes a published instance fully visible to other
        // threads.
        if (mInstance == null)
        {
            synchronized (InboxManager.class)
            {
                // Checked again under the class lock so two threads racing past the first check
                // create only one instance.
                if (mInstance == null)
                {
                    // Create instance and initialize if null
                    InboxManager instance = new InboxManager();
                    // initialize runs before the instance is published, so no caller can get a
                    // manager whose handler is not yet set up.
                    instance.initialize();
                    mInstance = instance;
                }
            }
        }

        return mInstance;
    }

    /**
     * <b>Brief description.</b><br>
     * Sets the context and prepares the handler.
     */
    private void initialize()
    {
        // LOG
        Logger.log(TAG, "initialize");

        // Copy global context
        mContext = Configuration.GLOBALCONTEXT;

        // Handler initialization
        HandlerThread inboxManagerHandlerThread = new HandlerThread("InboxManagerHandler", Process.THREAD_PRIORITY_BACKGROUND);
        // Start thread
        inboxManagerHandlerThread.start();
        // Create handler for the thread (this will wait for the thread to be initialized
        mManagerHandler = new ManagerHandler(inboxManagerHandlerThread.getLooper());
        //Register mManagerHandler
        addOrUpdateHandler(TAG, mManagerHandler);
    }

    /**
     * False until a read or delete has stored a context; after that it mirrors the isNew flag of
     * the latest stored context.
     */
    public boolean hasInboxNewMessages()
    {
        return mFetchedContext != null && mFetchedContext.isNew();
    }

    /**
     * Refreshes without registering a callback, so the result goes to whichever callback is
     * already registered, if any.
     */
    public void loadInboxOnSessionCreated()
    {
        loadInbox(null, null, FetchDirection.REFRESH);
    }

    /**
     * Same full refresh with no anchor message as on session creation.
     */
    public void loadInboxOnServerCommand()
    {
        loadInbox(null, null, FetchDirection.REFRESH);
    }

    //Should be called when inboxmenufragment created
    public void loadInboxOnFragmentCreation(InboxManagerCallback callback)
    {
        // A null callback skips the cache check and always triggers a network refresh.
        if(callback != null){
            wrCallback = new WeakReference<>(callback);
            if(mFetchedContext != null)
            {
                //If nothing has been fetched yet, then load again
                synchronized (objSync)
                {
                    // Rechecked under objSync because a task may replace mFetchedContext between
                    // the outer check and taking the lock.
                    if(mFetchedContext != null && !mFetchedContext.isEmpty())
                    {
                        // A cached non-empty context reaches the new callback through the refresh
                        // message, with no network call and no progress indicator.
                        sendMsg(InboxMessages.MESSAGE_READ_INBOX_REFRESH);
                        return;
                    }
                }
            }
        }

        loadInbox(callback, null, FetchDirection.REFRESH);

    }

    /**
     * Trigger inbox message loading
     * @param callback : Registered for inbox updates if not null
     * @param inboxContext : Where to continue loading, it could be null for most case, as we will fetch latest iff null
     *                     : OLDER: continues from the delivery time of the last message of the context
     *                     : NEWER: continues from the delivery time of the first message of the context
     *                     : REFRESH: to fetch completely fresh
     * @param direction : The direction to fetch. See {@code FetchDirection}
     */
    public void loadInbox(InboxManagerCallback callback, InboxContext inboxContext, FetchDirection direction)
    {
        //Register for inbox update
        if(callback != null)
            wrCallback = new WeakReference<>(callback);

        // A Read task; its onPreExecute shows progress for the given direction and its
        // doInBackground calls the private loadInbox.
        InboxAsyncTask inboxRunningTask = new InboxAsyncTask("Read",inboxContext, direction);

        // With no task, or the current one finished or cancelled, the new task becomes current;
        // otherwise it waits in the queue.
        if(runningTask ==null || runningTask.getStatus() == AsyncTask.Status.FINISHED || runningTask.isCancelled())
        {
            runningTask = inboxRunningTask;

        }
        else
        {
            synchronized (objSync)
            {
                mPendingTasks.add(inboxRunningTask);
            }
        }
        // A task just made current is still PENDING and starts here; when the new task was queued
        // instead, runningTask is busy and nothing starts, leaving checkPendingTasks to run it
        // later. AsyncTask.execute has to be called on the main thread.
        if(runningTask.getStatus() != AsyncTask.Status.RUNNING)
            runningTask.execute();

    }

    // Report msg_open events and mark the messages as viewed
    public void onMessageViewed(ArrayList<Message> inboxMessages)
    {
       // Null or empty input returns before any event is reported or task is created.
       if(inboxMessages == null || inboxMessages.size() == 0)
           return;

        // One msg_open event per message id, reported as one batch before the server update runs.
        ArrayList<Event> events = new ArrayList<>();
        for(Message message : inboxMessages)
            events.add(CMSDKInternalEventUtils.createCMSDKInternalNotificationMediaEventWithAppAction(String.valueOf(message.getId()),
                           MediaEvent.CMSDKInternalEventTypes.msg_open));

        EventManager.getInstance().reportEvents(events, true);

        //Update inbox messages
        //If a task is currently running, then queue up this task

        InboxAsyncTask inboxRunningTask = new InboxAsyncTask("Update",inboxMessages);
        // Same start-or-queue rule as loadInbox; the Update task later clears is_new on the server
        // and then on these Message objects.
        if(runningTask ==null || runningTask.getStatus() == AsyncTask.Status.FINISHED || runningTask.isCancelled())
        {
            runningTask = inboxRunningTask;
        }
        else
        {
            synchronized (objSync)
            {
                mPendingTasks.add(inboxRunningTask);
            }

        }

        if(runningTask.getStatus() != AsyncTask.Status.RUNNING)
            runningTask.execute();

    }

    public void onInboxMessageDelete(ArrayList<Message> inboxMessages, InboxContext inboxContext)
    {
        // Null or empty input returns before any event or request.
        if(inboxMessages == null || inboxMessages.size() == 0)
            return;

        ArrayList<Event> events = new ArrayList<>();
        for(Message message : inboxMessages)
        {
            // One msg_delete event per message id, reported before the server delete, whatever its
            // outcome.
            events.add(CMSDKInternalEventUtils.createCMSDKInternalNotificationMediaEventWithAppAction(String.valueOf(message.getId()),
                            MediaEvent.CMSDKInternalEventTypes.msg_delete));
        }

        EventManager.getInstance().reportEvents(events, true);

        // The context is passed along so that, after a successful delete, a copy without the
        // deleted messages becomes mFetchedContext.
        InboxAsyncTask inboxRunningTask = new InboxAsyncTask("Delete",inboxMessages, inboxContext);
        if(runningTask ==null || runningTask.getStatus() == AsyncTask.Status.FINISHED || runningTask.isCancelled())
        {
            runningTask = inboxRunningTask;
        }
        else
        {
            synchronized (objSync)
            {
                mPendingTasks.add(inboxRunningTask);
            }

        }

        if(runningTask.getStatus() != AsyncTask.Status.RUNNING)
            runningTask.execute();

    }

    public void onInboxOpened()
    {
        // inbox_open is reported as soon as this is called, whatever the later server call
        // returns.
        EventManager.getInstance().reportEvent(new AppEvent("inbox_open", null));

        // The empty list only fills the constructor argument; openedInbox does not use it.
        InboxAsyncTask inboxRunningTask = new InboxAsyncTask("Open",new ArrayList<Message>());
        if(runningTask ==null || runningTask.getStatus() == AsyncTask.Status.FINISHED || runningTask.isCancelled())
        {
            runningTask = inboxRunningTask;
        }
        else
        {
            synchronized (objSync)
            {
                mPendingTasks.add(inboxRunningTask);
            }

        }

        if(runningTask.getStatus() != AsyncTask.Status.RUNNING)
            runningTask.execute();
    }

    /**
     * Reports loading progress to the callback
     * @param isLoading : loading starts or stops
     * @param fetchDirection : data fetch direction
     */
    private void onLoadingProgress(boolean isLoading, FetchDirection fetchDirection)
    {
        // Does nothing when no callback was registered or it has been collected.
        InboxManagerCallback callback = wrCallback != null?wrCallback.get():null;
        if(callback == null)
            return;

        // Only ManagerHandler calls this, so setLoading runs on the background HandlerThread, not
        // on the main thread.
        callback.setLoading(isLoading, fetchDirection);

    }

    /**
     * Error occurred in server run. So the refresh list needs to be terminated
     */
    private void onRefreshFailed()
    {
        InboxManagerCallback callback = wrCallback != null?wrCallback.get():null;
        if(callback == null)
            return;

        synchronized (objSync)
        {
            // Holding objSync here also blocks task queueing and context replacement until the
            // callback returns.
            callback.onUpdateFailed();
        }

    }

    /**
     * Callback function to refresh the data based on server side fetch result
     */
    private void onRefreshNeeded()
    {
        // Nothing to report before a read or delete has stored a context.
        if(mFetchedContext == null)
            return;

        InboxManagerCallback callback = wrCallback != null?wrCallback.get():null;
        if(callback == null)
            return;

        synchronized (objSync)
        {
            // The lock keeps processInbox and deleteInbox from replacing mFetchedContext while the
            // callback uses it; the callback receives the stored instance itself.
            callback.updateInboxContext(mFetchedContext);
        }
    }

    /**
     *
     * @param fromMessageContext : The last fetched message context from which to continue fetching
     * @param direction : The fetch direction
     * @return the message to send to the handler
     *
     * OLDER: continues from the delivery time of the last message of the context
     * NEWER: continues from the delivery time of the first message of the context
     * REFRESH: to fetch completely fresh
     */
    private Pair<?, ?>  loadInbox(InboxContext fromMessageContext, FetchDirection direction)
    {
        // Without a valid session no request is sent and the read is reported as a response error.
        if (!PersistentConfiguration.getInstance().isValidSessionID())
        {
            Logger.log(TAG, "loadInbox: session invalid");
            return InboxMessages.MESSAGE_READ_INBOX_RESPONSE_ERROR;
        }

        // Stays null for REFRESH, NONE or an empty context, so InboxCommManager gets no anchor
        // time.
        String deliveryTime = null;
        if(fromMessageContext != null && fromMessageContext.size() > 0 )
        {
            switch(direction)
            {
                case NEWER:
                    // NEWER anchors at the first item's delivery time and OLDER at the last
                    // item's, matching the order processInbox builds.
                    deliveryTime = fromMessageContext.getItem(0).getDeliveryTime();
                    break;
                case OLDER:
                    deliveryTime = fromMessageContext.getItem(fromMessageContext.size() - 1).getDeliveryTime();
                    break;
                // NONE goes to default and falls into REFRESH; both leave deliveryTime null.
                default:
                case REFRESH:

            }
        }

        InboxCommManager commManager = new InboxCommManager(deliveryTime, direction);

        // Blocking network call; this method runs only from doInBackground.
        Map data = commManager.webServiceCallExecution("Inbox.py", "Read", "jsonrpc");

        // A null map means no usable response and maps to the connection error, not the response
        // error.
        if(data == null)
        {
            Logger.log(TAG, "loadInbox: response is NULL!");
            return InboxMessages.MESSAGE_READ_INBOX_CONNECTION_ERROR;
        }
        else if ((Long)data.get("code") != Long.parseLong("200"))
        {
            // Any code other than 200 is a response error; the Long is unboxed and compared by
            // value.
            Logger.log(TAG, "loadInbox: response code is non-success: " + data.get("code"));
            return InboxMessages.MESSAGE_READ_INBOX_RESPONSE_ERROR;
        }

        // The payload sits under data and replaces the outer map.
        data = (Map)data.get("data");

        if (data == null)
        {
            Logger.log(TAG, "loadInbox: DATA is NULL!");
            return InboxMessages.MESSAGE_READ_INBOX_RESPONSE_ERROR;
        }

        // processInbox stores its result in mFetchedContext, so the refresh message carries no
        // data; the handler reads the field.
        processInbox(data, fromMessageContext, direction);

        return InboxMessages.MESSAGE_READ_INBOX_REFRESH;
    }

    /**
     * Process the data and make a InboxContext to understand the state and provide proper set of data, never send the server raw data
     * @param data : The inbox data from server
     * @param fromIndex : The InboxContext against which the server request was made
     * @param direction : The data fetch direction
     */
    private void processInbox(Map<?, ?> data, InboxContext fromIndex, FetchDirection direction)
    {
        ArrayList<Message> cMessageList;
        // Delivery times are parsed as UTC in the form yyyy-MM-dd'T'HH:mm:ss'Z' with a formatter
        // local to this call.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        InboxContext inboxContext = new InboxContext();
        // True for OLDER, REFRESH and NONE; only NEWER reads the items back to front and puts
        // fetched items ahead of the old ones.
        boolean dateGt_Equal = direction != FetchDirection.NEWER;  //If Older or refresh

        // The finally block stores inboxContext even when a return below leaves it without
        // messages or a cast throws, so every read that gets here replaces mFetchedContext.
        try
        {
            // Flags arrive as strings; any value other than true, ignoring case, and a missing
            // value both give false.
            inboxContext.setLastPage(Boolean.valueOf((String) data.get("is_last_page")));
            inboxContext.setNew(Boolean.valueOf((String) data.get("new_flag")));
            cMessageList = new ArrayList<>();
            // The list is attached before it is filled, so messages added below appear in the
            // context directly.
            inboxContext.setMessages(cMessageList);

            Object rawMessages = data.get("result_items");

            // A missing or non-list result_items ends with an empty message list but with the
            // flags set above.
            if (!(rawMessages instanceof ArrayList))
                return;

            ArrayList<Map<?, ?>> mediaMessages = (ArrayList<Map<?, ?>>) rawMessages;

            if(mediaMessages.isEmpty())
                return;

            String val;
            // Newer messages are read in reverse order
            int idx = dateGt_Equal ? 0 : mediaMessages.size() -1;
            do
            {
                Map<?, ?> rawMessage = mediaMessages.get(idx);

                Message cMessage = new Message();
                cMessage.setId((Long) rawMessage.get(MessageFields.ID));
                // Title, subtitle, body and button text may carry Java escape sequences, which
                // unescapeJava turns into real characters; link, time and action fields are stored
                // as sent.
                cMessage.setTitle(StringEscapeUtils.unescapeJava((String) rawMessage.get(MessageFields.TITLE)));
                cMessage.setSubtitle(StringEscapeUtils.unescapeJava((String) rawMessage.get(MessageFields.SUBTITILE)));
                cMessage.setBody(StringEscapeUtils.unescapeJava((String) rawMessage.get(MessageFields.BODY)));
                cMessage.setLinkType(((String) rawMessage.get(MessageFields.LINK_TYPE)));
                cMessage.setLinkUri(((String) rawMessage.get(MessageFields.LINK_URI)));
                cMessage.setDeliveryTime((String) rawMessage.get(MessageFields.DELIVERY_TIME));
                cMessage.setActionName((String) rawMessage.get(MessageFields.ACTION));
                cMessage.setActionID((String) rawMessage.get(MessageFields.ACTION_ID));
                cMessage.setActionButtonText(StringEscapeUtils.unescapeJava((String) rawMessage.get(MessageFields.ACTION_BUTTON_TEXT)));
                // is_new is a string flag parsed with the same lenient rule as the page flags.
                cMessage.setIsNew(Boolean.parseBoolean((String) rawMessage.get(MessageFields.IS_NEW)));

                // Sequence is the delivery time in milliseconds, 0 if it can't be parsed
                Long tmpSequence = 0L;
                try
                {
                    // On a ParseException the sequence stays 0 and the message is still kept.
                    tmpSequence = simpleDateFormat.parse(cMessage.getDeliveryTime()).getTime();
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
                cMessage.setSequence(tmpSequence);
                // Attachments are optional; anything that is not a list is ignored and the message
                // gets no thumbnail.
                Object rawAttachments = rawMessage.get("attachments");
                if(rawAttachments instanceof ArrayList)
                {
                    ArrayList<Map<?, ?>> rawAttachmentsList = (ArrayList<Map<?, ?>>) rawAttachments;

                    for (Map<?, ?> rawAttachment : rawAttachmentsList)
                    {
                        // skip template attachment
                        val = (String) rawAttachment.get(AttachmentFields.NAME);
                        // push_template attachments are skipped before their type is looked at,
                        // even if they are images.
                        if (!TextUtils.isEmpty(val) && val.equals("push_template"))
                        {
                            continue;
                        }

                        // lets pick first available image and stop iterating
                        val = (String) rawAttachment.get(AttachmentFields.TYPE);
                        // Only the first image with a non-empty uri becomes the thumbnail; an
                        // image without a uri does not stop the search.
                        if (!TextUtils.isEmpty(val) && val.equals("image"))
                        {

                            val = (String) rawAttachment.get(AttachmentFields.URI);
                            if (!TextUtils.isEmpty(val))
                            {
                                cMessage.setThumbnailUri(val);
                                break;
                            }
                        }
                    }
                }
                cMessageList.add(cMessage);

                if(!dateGt_Equal)
                    idx -- ;
                else
                    idx++;

            } while (dateGt_Equal? idx < mediaMessages.size() : idx >= 0);

            if(!dateGt_Equal)
            {
                // For a NEWER read hasNewerPage is the inverse of is_last_page; the lastPage flag
                // keeps the server value unless a merge below overrides it.
                inboxContext.setHasNewerPage(!inboxContext.isLastPage());
            }

            //Now check the of fromIndex
            if(fromIndex == null || fromIndex.size() == 0)
                return;

            //Merge the previously fetched messages, trimmed to the heap limit if needed
            long inboxKeepInHeapMaxLimit = Configuration.getInboxKeepInHeapMaxLimit();

            // A limit of 0 or less disables trimming. Example: limit 50 with 40 old and 20 new
            // messages gives excess 10, so 30 old messages are kept beside the 20 new ones.
            if(inboxKeepInHeapMaxLimit > 0 && (fromIndex.size() + cMessageList.size()) > inboxKeepInHeapMaxLimit)
            {
                int excess = (int) (cMessageList.size() + fromIndex.size() - inboxKeepInHeapMaxLimit);

                // When excess is at least the old list's size, no old message is kept and only the
                // fetched page remains.
                if(excess >0 && excess < fromIndex.size())
                {
                    if(dateGt_Equal)
                    {
                        // OLDER or REFRESH: the first excess old messages are dropped from the
                        // head, so a newer page is marked as available.
                        cMessageList.addAll(0, fromIndex.getMessages().subList(excess, fromIndex.size()));
                        inboxContext.setHasNewerPage(true);
                    }
                    else
                    {
                        // NEWER: the last excess old messages are dropped from the tail, so the
                        // list is marked as not being at its last page.
                        cMessageList.addAll(fromIndex.getMessages().subList(0, fromIndex.size()- excess));
                        inboxContext.setLastPage(false);
                    }
                }

                // The trimmed result is final; the plain merge below is skipped.
                return;
            }

            //If date >= ,  then this list append in the head
            if(dateGt_Equal)
            {
                // REFRESH takes this branch too, so a non-empty context passed with REFRESH is
                // kept and the new page is appended after it.
                cMessageList.addAll(0, fromIndex.getMessages());
                // Keep the newer page state of the previous context
                inboxContext.setHasNewerPage(fromIndex.hasNewerPage());
            }
            else
            {
                // NEWER: fetched messages lead and the old ones follow.
                cMessageList.addAll(fromIndex.getMessages());

                // Keep the last page state of the previous context
                inboxContext.setLastPage(fromIndex.isLastPage());
            }
        }
        finally
        {
            //Change DataSet
            synchronized (objSync)
            {
                // Assigned as a whole under objSync, the same lock onRefreshNeeded holds while
                // handing the context to the callback.
                mFetchedContext = inboxContext;
            }
        }
    }

    /**
     * Clears the new flag for the given messages on the server, then on the Message objects
     * themselves.
     */
    private  Pair<?, ?> updateInbox(ArrayList<Message> inboxMessages)
    {
        if (!PersistentConfiguration.getInstance().isValidSessionID())
        {
            Logger.log(TAG, "updateInbox: session invalid");
            return InboxMessages.MESSAGE_UPDATE_INBOX_RESPONSE_ERROR;
        }

        // ids and data are parallel lists: entry i of data sets is_new to 0 for id i.
        ArrayList<Long> update_msgIDs = new ArrayList<>();
        ArrayList<Map<Object, Object>> data = new ArrayList<>();
        Map<Object, Object> map;

        for(Message message : inboxMessages)
        {
            update_msgIDs.add((long)message.getId());
            map = new HashMap<>();
            map.put("status", "is_new");
            map.put("value", 0);
            data.add(map);
        }

        InboxCommManager commManager = new InboxCommManager(update_msgIDs, data);
        Map result = commManager.webServiceCallExecution("Inbox.py", "Update", "jsonrpc");

        if (result == null)
        {
            Logger.log(TAG, "updateInbox: response is NULL!");
            return InboxMessages.MESSAGE_UPDATE_INBOX_CONNECTION_ERROR;
        }
        else if ((Long)result.get("code") != Long.parseLong("200"))
        {
            Logger.log(TAG, "updateInbox: response code is non-success: " + result.get("code"));
            return InboxMessages.MESSAGE_UPDATE_INBOX_RESPONSE_ERROR;
        }

        // Local flags change only after a 200 response; on any error they stay as they were.
        for(Message message : inboxMessages)
        {
            message.setIsNew(false);
        }
        // This refresh makes the handler push mFetchedContext to the callback again, so changed
        // Message objects held in it show their new state.
        return InboxMessages.MESSAGE_UPDATE_INBOX_REFRESH;

    }

    private  Pair<?, ?> openedInbox()
    {
        if (!PersistentConfiguration.getInstance().isValidSessionID())
        {
            Logger.log(TAG, "openedInbox: session invalid");
            return InboxMessages.MESSAGE_OPEN_INBOX_RESPONSE_ERROR;
        }
        // A success returns MESSAGE_OPEN_INBOX_REFRESH, which no branch of ManagerHandler handles,
        // so only failures reach the callback.
        InboxCommManager commManager = new InboxCommManager(true);
        Map result = commManager.webServiceCallExecution("Inbox.py", "Open", "jsonrpc");
        if (result == null)
        {
            Logger.log(TAG, "openedInbox: response is NULL!");
            return InboxMessages.MESSAGE_OPEN_INBOX_CONNECTION_ERROR;
        }
        else if ((Long)result.get("code") != Long.parseLong("200"))
        {
            Logger.log(TAG, "openedInbox: response code is non-success: " + result.get("code"));
            return InboxMessages.MESSAGE_OPEN_INBOX_RESPONSE_ERROR;
        }
        return InboxMessages.MESSAGE_OPEN_INBOX_REFRESH;
    }

    private  Pair<?, ?>  deleteInbox(ArrayList<Message> inboxMessages, InboxContext inboxContext)
    {
        // Null or empty input returns null without a session check or request.
        if(inboxMessages == null || inboxMessages.size() == 0)
            return null;

        if (!PersistentConfiguration.getInstance().isValidSessionID())
        {
            Logger.log(TAG, "deleteInbox: session invalid");
            return InboxMessages.MESSAGE_DELETE_INBOX_RESPONSE_ERROR;
        }

        ArrayList<Long> delete_msgIDs = new ArrayList<>();

        for(Message message : inboxMessages)
        {
            delete_msgIDs.add((long)message.getId());
        }

        InboxCommManager commManager = new InboxCommManager(delete_msgIDs);
        Map result = commManager.webServiceCallExecution("Inbox.py", "Delete", "jsonrpc");

        if (result == null)
        {
            Logger.log(TAG, "deleteInbox: response is NULL!");
            return InboxMessages.MESSAGE_DELETE_INBOX_CONNECTION_ERROR;
        }
        else if ((Long)result.get("code") != Long.parseLong("200"))
        {
            Logger.log(TAG, "deleteInbox: response code is non-success: " + result.get("code"));
            return InboxMessages.MESSAGE_DELETE_INBOX_RESPONSE_ERROR;
        }

        // With no context, the server delete succeeds but mFetchedContext is left as it was.
        if(inboxContext != null)
        {
            // A new context is built instead of editing the given one, so lists already handed to
            // the callback are not changed; page and new flags are copied over.
            InboxContext newCopyContext = new InboxContext();
            newCopyContext.setHasNewerPage(inboxContext.hasNewerPage());
            newCopyContext.setLastPage(inboxContext.isLastPage());
            newCopyContext.setNew(inboxContext.isNew());
            ArrayList<Message> messages = new ArrayList<>(inboxContext.getMessages());
            // removeAll matches by Message.equals, so a deleted message drops out only if it
            // equals an entry in the list.
            messages.removeAll(inboxMessages);
            newCopyContext.setMessages(messages);

            synchronized (objSync)
            {
                mFetchedContext = newCopyContext;
            }

        }

        return InboxMessages.MESSAGE_DELETE_INBOX_REFRESH;

    }

    /**
     * cancel(true) may interrupt the request; queued tasks remain, and onCancelled starts the next
     * one because runningTask is already null. If the task was not running, queued tasks wait
     * until a later task finishes.
     */
    public  void cancelTask()
    {
        if(runningTask!=null && runningTask.getStatus() == AsyncTask.Status.RUNNING)
            runningTask.cancel(true);

        runningTask = null;
    }

    /**
     * Carries one server operation chosen by methodType, Read, Update, Delete or Open, and runs it
     * off the main thread, reporting back through sendMsg.
     */
    private class InboxAsyncTask extends AsyncTask<Void, Void, Pair<?, ?>>
    {
        private String methodType;
        ArrayList<Message> inboxMessages;
        InboxContext inboxContext;
        FetchDirection fetchDirection;
        /**
         * Snapshot of mFetchedContext.isNew() taken before the task runs: 1 or 0, or -1 when no
         * context had been stored.
         */
        private int isNewOldFlag = -1;

        InboxAsyncTask(String methodType, InboxContext inboxContext, FetchDirection fetchDirection)
        {
            this.methodType = methodType;
            this.inboxContext = inboxContext;
            this.fetchDirection = fetchDirection;
        }

        InboxAsyncTask(String methodType, ArrayList<Message> inboxMessages)
        {
            this.methodType = methodType;
            this.inboxMessages = inboxMessages;
        }

        InboxAsyncTask(String methodType, ArrayList<Message> inboxMessages, InboxContext inboxContext)
        {
            this.methodType = methodType;
            this.inboxMessages = inboxMessages;
            this.inboxContext = inboxContext;
        }

        @Override
        protected void onPreExecute()
        {
            if("Read".equals(methodType))
            {
                // Only reads show progress; the direction lets the callback tell which end of the
                // list is loading.
                sendMsg(InboxMessages.MESSAGE_DISPLAY_PROGRESS_DIALOG, fetchDirection);
            }

            if(mFetchedContext != null)
                isNewOldFlag = mFetchedContext.isNew() ? 1 : 0;
        }

        @Override
        protected Pair<?, ?> doInBackground(Void... voids)
        {
            if("Read".equals(methodType))
            {
                return loadInbox(inboxContext, fetchDirection);
            }
            else if("Update".equals(methodType))
            {
                return updateInbox(inboxMessages);
            }
            else if("Delete".equals(methodType))
            {
                return deleteInbox(inboxMessages, inboxContext);
            }
            else if("Open".equals(methodType))
            {
                return openedInbox();
            }

            // An unknown methodType falls back to a read with whatever context and direction were
            // set.
            return loadInbox(inboxContext, fetchDirection);
        }

        @Override
        protected void onPostExecute(Pair<?, ?> result)
        {
            if("Read".equals(methodType))
            {
                sendMsg(InboxMessages.MESSAGE_HIDE_PROGRESS_DIALOG);
            }

            // The result pair goes to the handler, which shows a toast and notifies the callback,
            // or pushes the stored context again.
            sendMsg(result);

            // notify status change
            if (mFetchedContext != null && mFetchedContext.isNew() != (isNewOldFlag == 1))
            {
                // Fires when isNew differs from the snapshot; with no earlier context (-1) it
                // fires only if the new context is new. Example: snapshot 1 and a read returning
                // new_flag false sends the badge message.
                sendMsg(InboxMessages.MESSAGE_INBOX_TAB_BADGE_CHANGED);
            }
            // Called last so the next queued task starts only after this result has been
            // dispatched.
            checkPendingTasks();
        }

        @Override
        protected void onCancelled()
        {
            if("Read".equals(methodType))
            {
                sendMsg(InboxMessages.MESSAGE_HIDE_PROGRESS_DIALOG);
            }
            // A cancelled task still lets the queue move on.
            checkPendingTasks();
        }

        void checkPendingTasks()
        {

            // A task that is no longer the current one leaves the queue to the current task.
            if(runningTask != null && runningTask != this)
                return;

            // Unlocked early exit; the list is checked again under objSync before the head is
            // taken.
            if(mPendingTasks.isEmpty())
                return;

            synchronized (objSync)
            {
                if(mPendingTasks.isEmpty())
                    return;

                // The head becomes runningTask before it starts, so later entry calls queue behind
                // it.
                runningTask = mPendingTasks.get(0);
                mPendingTasks.remove(0);
                if(runningTask.getStatus() != AsyncTask.Status.RUNNING)
                    runningTask.execute();

            }

        }
    }



    /**
     * The handler for inbox manager thread
     */
    private class ManagerHandler extends Handler
    {
        /**
         * Bound to the HandlerThread looper created in initialize, so every handleMessage runs on
         * that background thread.
         */
        ManagerHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(android.os.Message msg)
        {
            // Needs MESSAGES to hold each pair at index id minus one, so what must lie between 1
            // and 16.
            Logger.log(TAG, "Handler what - " + InboxManager.MESSAGES[msg.what - 1].second);

            if(msg.what == InboxMessages.MESSAGE_DISPLAY_PROGRESS_DIALOG.first )
            {
                // A missing or non-FetchDirection obj defaults to OLDER.
                FetchDirection fetchDirection =  msg.obj instanceof FetchDirection ?(FetchDirection)msg.obj :FetchDirection.OLDER;
                onLoadingProgress(true, fetchDirection);
            }
            else if(msg.what == InboxMessages.MESSAGE_HIDE_PROGRESS_DIALOG.first )
            {
                // NONE is used only here, to mark the end of loading.
                onLoadingProgress(false, FetchDirection.NONE);
            }
            else if(msg.what == InboxMessages.MESSAGE_UPDATE_INBOX_CONNECTION_ERROR.first
                      || msg.what == InboxMessages.MESSAGE_READ_INBOX_CONNECTION_ERROR.first
                        || msg.what == InboxMessages.MESSAGE_OPEN_INBOX_CONNECTION_ERROR.first
                          || msg.what == InboxMessages.MESSAGE_DELETE_INBOX_CONNECTION_ERROR.first)
            {
                // Connection errors from all four operations share one toast and the failure
                // callback.
                ToastManager.getInstance().displayShortToastMessage(R.string.server_connection_failed);
                onRefreshFailed();
            }
            else if(msg.what == InboxMessages.MESSAGE_UPDATE_INBOX_RESPONSE_ERROR.first
                            ||  msg.what == InboxMessages.MESSAGE_DELETE_INBOX_RESPONSE_ERROR.first
                                || msg.what == InboxMessages.MESSAGE_OPEN_INBOX_RESPONSE_ERROR.first
                                    || msg.what == InboxMessages.MESSAGE_READ_INBOX_RESPONSE_ERROR.first)
            {
                // Response errors, including an invalid session, share a different toast and the
                // same failure callback.
                ToastManager.getInstance().displayShortToastMessage(R.string.message_ws_response_error);
                onRefreshFailed();
            }
            else if(msg.what == InboxMessages.MESSAGE_DELETE_INBOX_REFRESH.first
                        || msg.what == InboxMessages.MESSAGE_UPDATE_INBOX_REFRESH.first
                            || msg.what == InboxMessages.MESSAGE_READ_INBOX_REFRESH.first)
            {
                // Read, update and delete successes all send mFetchedContext to the callback
                // again; open success is not listed and does nothing here.
                onRefreshNeeded();
            }
            else if (msg.what == InboxMessages.MESSAGE_INBOX_TAB_BADGE_CHANGED.first)
            {
                // Badge changes go out through ReportingBroadcastReceiver, not through the
                // callback.
                ReportingBroadcastReceiver.sendBroadcast(4, 0);
            }

        }
    }

    /**
     * OLDER and NEWER pick the anchor message for a read, REFRESH has none, and NONE only marks
     * the end of loading.
     */
    public enum FetchDirection {
        OLDER,
        NEWER,
        REFRESH,
        NONE
    }

    /**
     * Private interface to syntactically create all the fields of InboxMessage object
     * from the keys those the response sends
     */
    private interface MessageFields
    {
        /**
         * message delivery date
         */
        String DELIVERY_TIME = "delivery_time";

        /**
         * message id
         */
        String ID = "id";

        String TITLE = "title";

        String SUBTITILE = "subtitle";

        String BODY = "body";

        String ACTION_BUTTON_TEXT = "action_button_text";

        String LINK_TYPE = "link_type";

        /**
         * Read as a string and parsed, not taken as a JSON boolean.
         */
        String IS_NEW = "is_new";

        String LINK_URI = "link_uri";

        String ACTION = "action";

        String ACTION_ID = "action_id";
    }

    /**
     * The possible fields for message attachments
     */
    private interface AttachmentFields
    {
        String ID = "id";

        /**
         * Compared with push_template to skip template attachments.
         */
        String NAME = "name";

        /**
         * Only the value image selects a thumbnail.
         */
        String TYPE = "type";

        String URI = "uri";
    }

    // Handler messages, indexed by message id minus one
    public static final Pair<?, ?>[] MESSAGES = {
            InboxMessages.MESSAGE_INBOX_INIT,
            InboxMessages.MESSAGE_READ_INBOX_REFRESH,
            InboxMessages.MESSAGE_READ_INBOX_CONNECTION_ERROR,
            InboxMessages.MESSAGE_READ_INBOX_RESPONSE_ERROR,
            InboxMessages.MESSAGE_DISPLAY_PROGRESS_DIALOG ,
            InboxMessages.MESSAGE_HIDE_PROGRESS_DIALOG,
            InboxMessages.MESSAGE_UPDATE_INBOX_REFRESH,
            InboxMessages.MESSAGE_UPDATE_INBOX_CONNECTION_ERROR,
            InboxMessages.MESSAGE_UPDATE_INBOX_RESPONSE_ERROR,
            InboxMessages.MESSAGE_DELETE_INBOX_REFRESH,
            InboxMessages.MESSAGE_DELETE_INBOX_CONNECTION_ERROR,
            InboxMessages.MESSAGE_DELETE_INBOX_RESPONSE_ERROR,

            InboxMessages.MESSAGE_OPEN_INBOX_REFRESH,
            InboxMessages.MESSAGE_OPEN_INBOX_CONNECTION_ERROR,
            InboxMessages.MESSAGE_OPEN_INBOX_RESPONSE_ERROR,
            InboxMessages.MESSAGE_INBOX_TAB_BADGE_CHANGED
    };

    /**
     * Each pair holds the handler's what number and the name logged for it; numbers run 1 to 16
     * without gaps, in the same order as MESSAGES.
     */
    public static final class InboxMessages {
        public static final Pair<Integer, String> MESSAGE_INBOX_INIT = new com.elveto.cmsdkCore.util.Pair(1, "MESSAGE_INBOX_INIT");
        public static final Pair<Integer, String> MESSAGE_READ_INBOX_REFRESH = new com.elveto.cmsdkCore.util.Pair(2, "MESSAGE_READ_INBOX_REFRESH");
        public static final Pair<Integer, String> MESSAGE_READ_INBOX_CONNECTION_ERROR = new com.elveto.cmsdkCore.util.Pair(3, "MESSAGE_READ_INBOX_CONNECTION_ERROR");
        public static final Pair<Integer, String> MESSAGE_READ_INBOX_RESPONSE_ERROR = new com.elveto.cmsdkCore.util.Pair(4, "MESSAGE_READ_INBOX_RESPONSE_ERROR");
        public static final Pair<Integer, String> MESSAGE_DISPLAY_PROGRESS_DIALOG = new com.elveto.cmsdkCore.util.Pair(5, "MESSAGE_INBOX_DISPLAY_PROGRESS_DIALOG");
        public static final Pair<Integer, String> MESSAGE_HIDE_PROGRESS_DIALOG = new com.elveto.cmsdkCore.util.Pair(6, "MESSAGE_INBOX_HIDE_PROGRESS_DIALOG");
        public static final Pair<Integer, String> MESSAGE_UPDATE_INBOX_REFRESH = new com.elveto.cmsdkCore.util.Pair(7, "MESSAGE_UPDATE_INBOX_REFRESH");
        public static final Pair<Integer, String> MESSAGE_UPDATE_INBOX_CONNECTION_ERROR = new com.elveto.cmsdkCore.util.Pair(8, "MESSAGE_UPDATE_INBOX_CONNECTION_ERROR");
        public static final Pair<Integer, String> MESSAGE_UPDATE_INBOX_RESPONSE_ERROR = new com.elveto.cmsdkCore.util.Pair(9, "MESSAGE_UPDATE_INBOX_RESPONSE_ERROR");
        public static final Pair<Integer, String> MESSAGE_DELETE_INBOX_REFRESH = new com.elveto.cmsdkCore.util.Pair(10, "MESSAGE_DELETE_INBOX_REFRESH");
        public static final Pair<Integer, String> MESSAGE_DELETE_INBOX_CONNECTION_ERROR = new com.elveto.cmsdkCore.util.Pair(11, "MESSAGE_DELETE_INBOX_CONNECTION_ERROR");
        public static final Pair<Integer, String> MESSAGE_DELETE_INBOX_RESPONSE_ERROR = new com.elveto.cmsdkCore.util.Pair(12, "MESSAGE_DELETE_INBOX_RESPONSE_ERROR");
        public static final Pair<Integer, String> MESSAGE_OPEN_INBOX_REFRESH = new com.elveto.cmsdkCore.util.Pair(13, "MESSAGE_OPEN_INBOX_REFRESH");
        public static final Pair<Integer, String> MESSAGE_OPEN_INBOX_CONNECTION_ERROR = new com.elveto.cmsdkCore.util.Pair(14, "MESSAGE_OPEN_INBOX_CONNECTION_ERROR");
        public static final Pair<Integer, String> MESSAGE_OPEN_INBOX_RESPONSE_ERROR = new com.elveto.cmsdkCore.util.Pair(15, "MESSAGE_OPEN_INBOX_RESPONSE_ERROR");
        public static final Pair<Integer, String> MESSAGE_INBOX_TAB_BADGE_CHANGED = new com.elveto.cmsdkCore.util.Pair(16, "MESSAGE_INBOX_TAB_BADGE_CHANGED");
    }

    /**
     * setLoading, updateInboxContext and onUpdateFailed are called on ManagerHandler's thread, the
     * last two while objSync is held.
     */
    public interface  InboxManagerCallback
    {
        void setLoading(boolean isLoading, FetchDirection fetchDirection);
        void updateInboxContext(InboxContext inboxContext);
        void onUpdateFailed();

        /**
         * Be used to invoked from inbox recycler view to bind the list item view
         * @param holder : The holder to update
         * @param idx : Current index to update
         */
        void onBindViewHolder(InboxBaseRecyclerViewAdapter.BaseViewHolder holder, int idx);
    }

}
