/*
 * Keeps one shared object that drives sample playback in a bound SamplePlaybackService and relays
 * every playback event and request to the rest of the app as broadcasts. Events and requests share
 * a single integer id space from 1 to 42, each paired with an action string, and MESSAGES lists
 * them in id order so that an id maps back to its pair by subtracting INDEX_OFFSET. Commands such
 * as play, pause and stop are first posted to a handler on a background thread, which broadcasts
 * them and triggers the notification hooks, and are then delivered to the service as explicit
 * start intents. When the service binds, it receives that same handler, so its own state reports
 * come through the same path. getInstance must run only after Configuration.GLOBALCONTEXT is set,
 * and close clears the instance so the next getInstance builds and binds a new one.
 */
package com.elveto.cmsdk.managers;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.elveto.cmsdk.R;
import com.elveto.cmsdk.logic.playback.sample.SamplePlaybackService;
import com.elveto.cmsdk.logic.playback.sample.dataholder.Playable;
import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.managers.BaseManager;
import com.elveto.cmsdkCore.managers.ToastManager;
import com.elveto.cmsdkCore.util.Logger;
import com.elveto.cmsdkCore.util.Utils;

/**
 * Manager for handling the communication between the UI and the playback service.
 */
public class SamplePlaybackManager extends BaseManager {

    /** bundle keys **/
    public static final class SamplePlaybackBundle {
        /**
         * Bundle key whose value names the kind of change; checkIfToUpdateNotification compares it
         * against META_CHANGED and POSITION_CHANGED.
         */
        public static final String WHAT_CHANGED_KEY     = "com.elveto.playanywhere_backend_v3.managers.changed"; //KEY FOR THE BUNDLE
        public static final String CURRENT_TRACK_KEY    = "com.elveto.playanywhere_backend_v3.managers.current_track"; //KEY FOR THE BUNDLE
        public static final String IS_PLAYING_KEY       = "com.elveto.playanywhere_backend_v3.managers.is_playing";    //KEY FOR THE BUNDLE
        public static final String META_CHANGED         = "com.elveto.playanywhere.metachanged";    //ACTION FOR THE BROADCAST
        public static final String POSITION_CHANGED     = "com.elveto.playanywhere.positionchanged";//ACTION FOR THE BROADCAST
        public static final String PLAYSTATE_CHANGED    = "com.elveto.playanywhere.playstatechanged";//ACTION FOR THE BROADCAST
    }
    /** close song actions **/
    public static final int POPUP_ACTION                = 0;
    public static final int PLAY_NOW_ACTION             = 1;
    public static final int PLAY_LAST_ACTION            = 2;
    public static final int PLAY_NEXT_ACTION            = 3;
    public static final int PLAY_NOW_WITH_CLEAR_ACTION  = 4;

    /**
     * Messages you can receive with a Broadcastreceiver.
     */
    public static final class SamplePlaybackMessages {
        /**
         * Ids run 1 to 31 here without gaps, and each pair must sit in MESSAGES at index id minus
         * one, because the handler looks pairs up by that index.
         */
        public static final Pair<Integer, String> MESSAGE_MEDIAPLAYER_STATE_IDLE_SAMPLE                        = new com.elveto.cmsdkCore.util.Pair<Integer, String>(1,  "MESSAGE_MEDIAPLAYER_STATE_IDLE_SAMPLE");
        public static final Pair<Integer, String> MESSAGE_MEDIAPLAYER_STATE_LOADING_SAMPLE                     = new com.elveto.cmsdkCore.util.Pair<Integer, String>(2,  "MESSAGE_MEDIAPLAYER_STATE_LOADING_SAMPLE");
        public static final Pair<Integer, String> MESSAGE_MEDIAPLAYER_STATE_PREPARED_SAMPLE                    = new com.elveto.cmsdkCore.util.Pair<Integer, String>(3,  "MESSAGE_MEDIAPLAYER_STATE_PREPARED_SAMPLE");
        public static final Pair<Integer, String> MESSAGE_MEDIAPLAYER_STATE_PLAYING_SAMPLE                     = new com.elveto.cmsdkCore.util.Pair<Integer, String>(4,  "MESSAGE_MEDIAPLAYER_STATE_PLAYING_SAMPLE");
        public static final Pair<Integer, String> MESSAGE_MEDIAPLAYER_STATE_COMPLETION_SAMPLE                  = new com.elveto.cmsdkCore.util.Pair<Integer, String>(5,  "MESSAGE_MEDIAPLAYER_STATE_COMPLETION_SAMPLE");
        public static final Pair<Integer, String> MESSAGE_MEDIAPLAYER_STATE_BUFFER_SAMPLE                      = new com.elveto.cmsdkCore.util.Pair<Integer, String>(6,  "MESSAGE_MEDIAPLAYER_STATE_BUFFER_SAMPLE");
        public static final Pair<Integer, String> MESSAGE_MEDIAPLAYER_STATE_LIMIT_DURATION_COMPLETION_SAMPLE   = new com.elveto.cmsdkCore.util.Pair<Integer, String>(7,  "MESSAGE_MEDIAPLAYER_STATE_LIMIT_DURATION_COMPLETION_SAMPLE");
        public static final Pair<Integer, String> MESSAGE_MEDIAPLAYER_ERROR_LOADING_INTERRUPTED_SAMPLE        = new com.elveto.cmsdkCore.util.Pair<Integer, String>(8,  "MESSAGE_MEDIAPLAYER_ERROR_LOADING_INTERRUPTED_SAMPLE");
        public static final Pair<Integer, String> MESSAGE_MEDIAPLAYER_ERROR_CONNECTION_ERROR_SAMPLE            = new com.elveto.cmsdkCore.util.Pair<Integer, String>(9,  "MESSAGE_MEDIAPLAYER_ERROR_CONNECTION_ERROR_SAMPLE");
        public static final Pair<Integer, String> MESSAGE_MEDIAPLAYER_ERROR_CONNECTION_TIMEOUT_ERROR_SAMPLE    = new com.elveto.cmsdkCore.util.Pair<Integer, String>(10, "MESSAGE_MEDIAPLAYER_ERROR_CONNECTION_TIMEOUT_ERROR_SAMPLE");
        public static final Pair<Integer, String> MESSAGE_MEDIAPLAYER_STATE_STARTED_BUFFERING_SAMPLE           = new com.elveto.cmsdkCore.util.Pair<Integer, String>(11, "MESSAGE_MEDIAPLAYER_STATE_STARTED_BUFFERING_SAMPLE");
        public static final Pair<Integer, String> MESSAGE_MEDIAPLAYER_STATE_STOPPED_BUFFERING_SAMPLE           = new com.elveto.cmsdkCore.util.Pair<Integer, String>(12, "MESSAGE_MEDIAPLAYER_STATE_STOPPED_BUFFERING_SAMPLE");
        public static final Pair<Integer, String> MESSAGE_MEDIAPLAYER_ERROR_SAMPLE                             = new com.elveto.cmsdkCore.util.Pair<Integer, String>(13, "MESSAGE_MEDIAPLAYER_ERROR_SAMPLE");

        /**
         * Audio focus events continue the same numbering at 14 to 16.
         */
        public static final Pair<Integer, String> MESSAGE_AUDIOFOCUS_FADEDOWN_SAMPLE                           = new com.elveto.cmsdkCore.util.Pair<Integer, String>(14, "MESSAGE_AUDIOFOCUS_FADEDOWN_SAMPLE");
        public static final Pair<Integer, String> MESSAGE_AUDIOFOCUS_FADEUP_SAMPLE                             = new com.elveto.cmsdkCore.util.Pair<Integer, String>(15, "MESSAGE_AUDIOFOCUS_FADEUP_SAMPLE");
        public static final Pair<Integer, String> MESSAGE_AUDIOFOCUS_FOCUSCHANGE_SAMPLE                        = new com.elveto.cmsdkCore.util.Pair<Integer, String>(16, "MESSAGE_AUDIOFOCUS_FOCUSCHANGE_SAMPLE");

        public static final Pair<Integer, String> MESSAGE_MEDIAPLAYER_STATE_MEDIAHANDLE_ERROR_SAMPLE           = new com.elveto.cmsdkCore.util.Pair<Integer, String>(17, "MESSAGE_MEDIAPLAYER_STATE_MEDIAHANDLE_ERROR_SAMPLE");
        public static final Pair<Integer, String> MESSAGE_MEDIAPLAYER_STATE_LOCALTRACK_ERROR_SAMPLE            = new com.elveto.cmsdkCore.util.Pair<Integer, String>(18, "MESSAGE_MEDIAPLAYER_STATE_LOCALTRACK_ERROR_SAMPLE");
        public static final Pair<Integer, String> MESSAGE_MEDIAPLAYER_STATE_CONNECTION_ERROR_SAMPLE            = new com.elveto.cmsdkCore.util.Pair<Integer, String>(19, "MESSAGE_MEDIAPLAYER_STATE_CONNECTION_ERROR_SAMPLE");
        public static final Pair<Integer, String> MESSAGE_MEDIAPLAYER_STATE_LOADING_INTERRUPTED_SAMPLE         = new com.elveto.cmsdkCore.util.Pair<Integer, String>(20, "MESSAGE_MEDIAPLAYER_STATE_LOADING_INTERRUPTED_SAMPLE");

        /**
         * Sent by onServiceBound once the service is connected and holds the handler.
         */
        public static final Pair<Integer, String> MESSAGE_MANAGER_STATE_SERVICE_BOUND_SAMPLE                   = new com.elveto.cmsdkCore.util.Pair<Integer, String>(21, "MESSAGE_MANAGER_STATE_SERVICE_BOUND_SAMPLE");

        /** ACTION RESPONSE MESSAGES **/
        public static final Pair<Integer, String> ACTION_NEXT_SUCCESSFUL_SAMPLE		                            = new com.elveto.cmsdkCore.util.Pair<Integer, String>(22, "ACTION_NEXT_SUCCESSFUL_SAMPLE");
        /**
         * Result messages come in successful and failed pairs, and the handler uses them to choose
         * between rebuilding and updating the notification.
         */
        public static final Pair<Integer, String> ACTION_NEXT_FAILED_SAMPLE			                            = new com.elveto.cmsdkCore.util.Pair<Integer, String>(23, "ACTION_NEXT_FAILED_SAMPLE");
        public static final Pair<Integer, String> ACTION_PREV_SUCCESSFUL_SAMPLE	                                = new com.elveto.cmsdkCore.util.Pair<Integer, String>(24, "ACTION_PREV_SUCCESSFUL_SAMPLE");
        public static final Pair<Integer, String> ACTION_PREV_FAILED_SAMPLE		                                = new com.elveto.cmsdkCore.util.Pair<Integer, String>(25, "ACTION_PREV_FAILED_SAMPLE");
        public static final Pair<Integer, String> ACTION_PLAY_SUCCESSFUL_SAMPLE	                                = new com.elveto.cmsdkCore.util.Pair<Integer, String>(26, "ACTION_PLAY_SUCCESSFUL_SAMPLE");
        public static final Pair<Integer, String> ACTION_PLAY_FAILED_SAMPLE		                                = new com.elveto.cmsdkCore.util.Pair<Integer, String>(27, "ACTION_PLAY_FAILED_SAMPLE");
        public static final Pair<Integer, String> ACTION_PAUSE_SUCCESSFUL_SAMPLE	                            = new com.elveto.cmsdkCore.util.Pair<Integer, String>(28, "ACTION_PAUSE_SUCCESSFUL_SAMPLE");
        public static final Pair<Integer, String> ACTION_PAUSE_FAILED_SAMPLE		                            = new com.elveto.cmsdkCore.util.Pair<Integer, String>(29, "ACTION_PAUSE_FAILED_SAMPLE");
        public static final Pair<Integer, String> ACTION_STOP_SUCCESSFUL_SAMPLE	                                = new com.elveto.cmsdkCore.util.Pair<Integer, String>(30, "ACTION_STOP_SUCCESSFUL_SAMPLE");
        public static final Pair<Integer, String> ACTION_STOP_FAILED_SAMPLE		                                = new com.elveto.cmsdkCore.util.Pair<Integer, String>(31, "ACTION_STOP_FAILED_SAMPLE");
    }
    /**
     * Messages you can send to the musicplayer.
     * Some of the following actions can have a effect on the current playing.
     */
    public static final class SamplePlaybackRequests {
        /**
         * Requests continue the id sequence at 32 to 42, after the last result message, so a
         * Message.what value alone tells a request from an event. Their action strings are also
         * the intent actions the service receives.
         */
        public static final Pair<Integer, String> ACTION_NEXT_SAMPLE	                = new com.elveto.cmsdkCore.util.Pair<Integer, String>(32, "ACTION_NEXT_SAMPLE");
        public static final Pair<Integer, String> ACTION_PREV_SAMPLE  	                = new com.elveto.cmsdkCore.util.Pair<Integer, String>(33, "ACTION_PREV_SAMPLE");
        public static final Pair<Integer, String> ACTION_PLAY_SAMPLE		            = new com.elveto.cmsdkCore.util.Pair<Integer, String>(34, "ACTION_PLAY_SAMPLE");
        public static final Pair<Integer, String> ACTION_PAUSE_SAMPLE	                = new com.elveto.cmsdkCore.util.Pair<Integer, String>(35, "ACTION_PAUSE_SAMPLE");
        public static final Pair<Integer, String> ACTION_SHOW_SAMPLE		            = new com.elveto.cmsdkCore.util.Pair<Integer, String>(36, "ACTION_SHOW_SAMPLE");
        public static final Pair<Integer, String> ACTION_STOP_SAMPLE	                = new com.elveto.cmsdkCore.util.Pair<Integer, String>(37, "ACTION_STOP_SAMPLE");
        public static final Pair<Integer, String> ACTION_SHUTDOWN_SAMPLE	            = new com.elveto.cmsdkCore.util.Pair<Integer, String>(38, "ACTION_SHUTDOWN_SAMPLE");
        public static final Pair<Integer, String> ACTION_SHUFFLE_SAMPLE	                = new com.elveto.cmsdkCore.util.Pair<Integer, String>(39, "ACTION_SHUFFLE_SAMPLE");
        public static final Pair<Integer, String> ACTION_SET_PLAYLIST_SAMPLE	        = new com.elveto.cmsdkCore.util.Pair<Integer, String>(40, "ACTION_SET_PLAYLIST_SAMPLE");
        public static final Pair<Integer, String> ACTION_ENQUEUE_SAMPLE                 = new com.elveto.cmsdkCore.util.Pair<Integer, String>(41, "ACTION_ENQUEUE_SAMPLE");
        public static final Pair<Integer, String> ACTION_RESTORE_SAMPLE                 = new com.elveto.cmsdkCore.util.Pair<Integer, String>(42, "ACTION_RESTORE_SAMPLE");
    }

    private final static String TAG                             = "SamplePlaybackManager";

    /** This facilitates in iterating over the defined Messages */
    public static final Pair<?, ?>[] MESSAGES                   = {
            SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_IDLE_SAMPLE                        ,
            SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_LOADING_SAMPLE                     ,
            SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_PREPARED_SAMPLE                    ,
            SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_PLAYING_SAMPLE                     ,
            SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_COMPLETION_SAMPLE                  ,
            SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_BUFFER_SAMPLE                      ,
            SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_LIMIT_DURATION_COMPLETION_SAMPLE   ,
            SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_ERROR_LOADING_INTERRUPTED_SAMPLE        ,
            SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_ERROR_CONNECTION_ERROR_SAMPLE            ,
            SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_ERROR_CONNECTION_TIMEOUT_ERROR_SAMPLE    ,
            SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_STARTED_BUFFERING_SAMPLE           ,
            SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_STOPPED_BUFFERING_SAMPLE           ,
            SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_ERROR_SAMPLE                             ,
            SamplePlaybackMessages.MESSAGE_AUDIOFOCUS_FADEDOWN_SAMPLE                           ,
            SamplePlaybackMessages.MESSAGE_AUDIOFOCUS_FADEUP_SAMPLE                             ,
            SamplePlaybackMessages.MESSAGE_AUDIOFOCUS_FOCUSCHANGE_SAMPLE                        ,
            SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_MEDIAHANDLE_ERROR_SAMPLE           ,
            SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_LOCALTRACK_ERROR_SAMPLE            ,
            SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_CONNECTION_ERROR_SAMPLE            ,
            SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_LOADING_INTERRUPTED_SAMPLE         ,
            SamplePlaybackMessages.MESSAGE_MANAGER_STATE_SERVICE_BOUND_SAMPLE                   ,
            SamplePlaybackMessages.ACTION_NEXT_SUCCESSFUL_SAMPLE                                ,
            SamplePlaybackMessages.ACTION_NEXT_FAILED_SAMPLE                                    ,
            SamplePlaybackMessages.ACTION_PREV_SUCCESSFUL_SAMPLE                                ,
            SamplePlaybackMessages.ACTION_PREV_FAILED_SAMPLE                                    ,
            SamplePlaybackMessages.ACTION_PLAY_SUCCESSFUL_SAMPLE                                ,
            SamplePlaybackMessages.ACTION_PLAY_FAILED_SAMPLE                                    ,
            SamplePlaybackMessages.ACTION_PAUSE_SUCCESSFUL_SAMPLE                               ,
            SamplePlaybackMessages.ACTION_PAUSE_FAILED_SAMPLE                                   ,
            SamplePlaybackMessages.ACTION_STOP_SUCCESSFUL_SAMPLE                                ,
            SamplePlaybackMessages.ACTION_STOP_FAILED_SAMPLE                                    ,
            SamplePlaybackRequests.ACTION_NEXT_SAMPLE                                           ,
            SamplePlaybackRequests.ACTION_PREV_SAMPLE                                           ,
            SamplePlaybackRequests.ACTION_PLAY_SAMPLE                                           ,
            SamplePlaybackRequests.ACTION_PAUSE_SAMPLE                                          ,
            SamplePlaybackRequests.ACTION_SHOW_SAMPLE                                           ,
            SamplePlaybackRequests.ACTION_STOP_SAMPLE                                           ,
            SamplePlaybackRequests.ACTION_SHUTDOWN_SAMPLE                                       ,
            SamplePlaybackRequests.ACTION_SHUFFLE_SAMPLE                                        ,
            SamplePlaybackRequests.ACTION_SET_PLAYLIST_SAMPLE                                   ,
            SamplePlaybackRequests.ACTION_ENQUEUE_SAMPLE                                        ,
            SamplePlaybackRequests.ACTION_RESTORE_SAMPLE                                        ,
    };

    /** shift by one because first message starts at 1 and not 0 */
    private static final int INDEX_OFFSET   = 1;

    private SamplePlaybackService mPlaybackService;
    /** Handler on which received messages are processed upon. */
    private ManagerHandler mManagerHandler;

    private NotificationBuilder mNotificationBuilder;


    /** Interface of a class that is implemented to construct a Notification */
    public interface NotificationBuilder {
    }

    /**
     * Registers every action string in MESSAGES on the filter, so a receiver using it gets all 42
     * broadcasts; a null argument gets a fresh filter. For example, passing a filter that already
     * holds one custom action returns that same object, now holding 43 actions.
     */
    public IntentFilter updateIntentFilter(IntentFilter filter) {
        if( filter == null ) filter = new IntentFilter();
        for( Pair<?, ?> msg : MESSAGES ) filter.addAction( (String)msg.second );
        return filter;
    }


    /** Inner class which handles received messages. */
    private class ManagerHandler extends Handler {
        /**
         * The looper comes from the background HandlerThread made in initialize, so handleMessage
         * runs off the main thread and never blocks the UI.
         */
        public ManagerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.what must lie in 1 to 42; with INDEX_OFFSET it picks MESSAGES[what - 1], so a
            // what of 36 logs the pair at index 35, ACTION_SHOW_SAMPLE. A value outside that range
            // makes this array access throw.
            Logger.log(TAG, "Handler what - " + MESSAGES[msg.what - INDEX_OFFSET].second);
            // The show request is the only message whose Bundle data is copied into the broadcast
            // intent as extras, so receivers of the show action get the payload directly; the
            // original Message is then also forwarded through sendMsg.
            if (msg.what == SamplePlaybackRequests.ACTION_SHOW_SAMPLE.first) {
                Intent show = new Intent();
                show.setAction(SamplePlaybackRequests.ACTION_SHOW_SAMPLE.second);
                show.putExtras(msg.getData());
                sendBroadcast(show);
                sendMsg(msg);
            }
            else if (msg.what == SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_BUFFER_SAMPLE.first) {
                // Buffer progress messages carry their value in msg.obj, which must be an Integer
                // (or null) for this cast to succeed; it is passed on together with the buffer
                // pair.
                sendMsg(MESSAGES[msg.what - INDEX_OFFSET], (Integer) msg.obj, null);
            }
            else {
                // All other ids are forwarded only as their pair, so any data in the Message is
                // not passed on here.
                sendMsg(MESSAGES[msg.what - INDEX_OFFSET]);
            }

            // update notification
            if (msg.what == SamplePlaybackRequests.ACTION_PLAY_SAMPLE.first ||
                msg.what == SamplePlaybackMessages.ACTION_PLAY_FAILED_SAMPLE.first ||
                msg.what == SamplePlaybackMessages.ACTION_PLAY_SUCCESSFUL_SAMPLE.first ||

                msg.what == SamplePlaybackMessages.ACTION_NEXT_FAILED_SAMPLE.first ||
                msg.what == SamplePlaybackMessages.ACTION_NEXT_SUCCESSFUL_SAMPLE.first ||
                msg.what == SamplePlaybackRequests.ACTION_NEXT_SAMPLE.first ||

                msg.what == SamplePlaybackMessages.ACTION_PREV_FAILED_SAMPLE.first ||
                msg.what == SamplePlaybackMessages.ACTION_PREV_SUCCESSFUL_SAMPLE.first ||
                msg.what == SamplePlaybackRequests.ACTION_PREV_SAMPLE.first) {
                // Play, next and previous requests and both of their outcomes rebuild the
                // notification, since the current track may have changed. The request id and the
                // result id both match, so one command can rebuild it twice.
                buildNotification();
            }
            // Pause requests and pause results only update the existing notification, because the
            // track stays the same and only the play state changes.
            if (msg.what == SamplePlaybackMessages.ACTION_PAUSE_FAILED_SAMPLE.first ||
                msg.what == SamplePlaybackMessages.ACTION_PAUSE_SUCCESSFUL_SAMPLE.first ||
                msg.what == SamplePlaybackRequests.ACTION_PAUSE_SAMPLE.first) {
                updateNotification();
            }
            // A media handle error shows a toast chosen by connectivity: the media handle message
            // when the device is online, otherwise the offline playback message.
            if (msg.what == SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_MEDIAHANDLE_ERROR_SAMPLE.first) {
                if (Utils.isDeviceOnline()) ToastManager.getInstance().displayShortToastMessage(R.string.err_media_handle);
                else ToastManager.getInstance().displayShortToastMessage(R.string.err_offline_on_playback);
            }
        }
    }

    /**
     * Volatile so that a thread reading it outside the lock sees the instance only after
     * initialize has finished.
     */
    private static volatile SamplePlaybackManager mInstance = null;

    /**
     * Double-checked locking: the unsynchronized first check avoids locking once the instance
     * exists, and the second check inside the lock stops two threads from each creating one.
     */
    public static SamplePlaybackManager getInstance() {
        if (mInstance == null ) {
            synchronized (SamplePlaybackManager.class) {
                if (mInstance == null) {
                    // The new object is kept in a local and published only after initialize
                    // returns, so other threads never see a half-set-up manager.
                    SamplePlaybackManager instance = new SamplePlaybackManager();
                    instance.initialize();
                    mInstance = instance;
                }
            }
        }
        return mInstance;
    }

    /** Initialize the singleton (context) */
    private void initialize() {
        // Runs once for each instance, from getInstance, while the class lock is held.
        Logger.log(TAG, "initialize");
        // getInstance() must not be called before Configuration.GLOBALCONTEXT is set. Otherwise it
        // throws IllegalStateException, and mInstance stays unassigned.
        if( Configuration.GLOBALCONTEXT == null ) throw new IllegalStateException();
        // mContext is reused later by play, pause, stop, close and setPlayable to start the
        // service.
        mContext = Configuration.GLOBALCONTEXT;

        // do the setup
        HandlerThread handlerThread = new HandlerThread("MusicPlayerHandler",android.os.Process.THREAD_PRIORITY_BACKGROUND);
        // The thread must be started before getLooper, which waits until the thread's looper
        // exists.
        handlerThread.start();
        // The handler outlives the binding and is handed to the service in onServiceBound, so
        // service reports and manager requests go through one queue in arrival order.
        mManagerHandler = new ManagerHandler(handlerThread.getLooper());

        // bind to service
        if( !bindToService(SamplePlaybackService.class, Context.BIND_AUTO_CREATE) )
            Logger.log(TAG, "failed to bind!");
    }

    /*(non-Javadoc)
     * @see com.elveto.cmsdkCore.managers.BaseManager#onServiceBound(android.os.IBinder)*/
    @Override
    protected void onServiceBound(IBinder binder) {
        // Only a binder of the service's own binder type is accepted; any other binder leaves the
        // manager unbound, so isServiceBound stays false.
        if ((binder != null) && (binder instanceof SamplePlaybackService.PlaybackServiceBinder)) {
            // Notifications are cancelled before the new service reference is stored, so nothing
            // from an earlier binding remains.
            cancelNotifications();
            // Kept in its concrete type for the playback calls, while mService below is the field
            // isServiceBound checks.
            mPlaybackService = ((SamplePlaybackService.PlaybackServiceBinder)binder).getService();
            // Setting mService is what makes isServiceBound return true, so getDuration,
            // isPlaying, isLoading, getCurrentPlayable and setPlayable stop returning their
            // unbound defaults from here on.
            mService = mPlaybackService;
            // setup media player
            mPlaybackService.setHandler(mManagerHandler);
            // init notifications if availible
            initNotificationsWithService();

            // Sent last, after the handler is attached, so anyone reacting to the bound broadcast
            // can already issue commands that reach the service.
            sendMsg(SamplePlaybackMessages.MESSAGE_MANAGER_STATE_SERVICE_BOUND_SAMPLE);
        }
    }

    /** Checks whether the given extras report a meta or position change. */
    private boolean checkIfToUpdateNotification(Bundle extras) {
        // Returns true only when the extras hold the what-changed key with META_CHANGED or
        // POSITION_CHANGED as its value; null extras, a missing key or any other value return
        // false. For example, extras holding POSITION_CHANGED under that key return true, and
        // PLAYSTATE_CHANGED returns false.
        boolean updateNotification = false;
        String check = null;
        if (extras != null)
            check = extras.getString(SamplePlaybackBundle.WHAT_CHANGED_KEY);
        if (check != null && (check.equals(SamplePlaybackBundle.META_CHANGED) || check.equals(SamplePlaybackBundle.POSITION_CHANGED))) {
            updateNotification = true;
        }
        return updateNotification;
    }

    /** Constructs a Pendingintent that contains an Intent and some action. */
    public PendingIntent buildPendingIntent(Pair<Integer, String> msgAction) {
        // Builds the component from the bound service, so this method and the one below need the
        // service bound; the intent targets the service explicitly and carries the pair's action
        // string.
        ComponentName me = new ComponentName(mPlaybackService, SamplePlaybackService.class);
        Intent intent = new Intent(msgAction.second);
        intent.setComponent(me);
        // Every call uses request code 0. The intents still differ by action, so each action gets
        // its own PendingIntent rather than replacing another one.
        return PendingIntent.getService(mPlaybackService, 0, intent, PendingIntent.FLAG_MUTABLE);
    }

    public PendingIntent buildContentPendingIntent() {
        // Uses the host package's launch intent, so tapping the content opens the app's main entry
        // activity.
        Intent addIntent = mPlaybackService.getPackageManager().getLaunchIntentForPackage(mPlaybackService.getPackageName());
        return PendingIntent.getActivity(mPlaybackService, 0, addIntent, PendingIntent.FLAG_MUTABLE);
    }

    public IntentFilter getPlayingFragmentsFilter() {
        // A smaller filter than updateIntentFilter: only the show request, next and previous
        // results, and the loading, prepared and buffering events that a playing screen shows.
        IntentFilter filter = new IntentFilter();
        filter.addAction(SamplePlaybackRequests.ACTION_SHOW_SAMPLE.second);
        filter.addAction(SamplePlaybackMessages.ACTION_NEXT_SUCCESSFUL_SAMPLE.second);
        filter.addAction(SamplePlaybackMessages.ACTION_PREV_SUCCESSFUL_SAMPLE.second);
        filter.addAction(SamplePlaybackMessages.ACTION_NEXT_FAILED_SAMPLE.second);
        filter.addAction(SamplePlaybackMessages.ACTION_PREV_FAILED_SAMPLE.second);
        filter.addAction(SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_PREPARED_SAMPLE.second);
        filter.addAction(SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_LOADING_SAMPLE.second);
        filter.addAction(SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_STARTED_BUFFERING_SAMPLE.second);
        filter.addAction(SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_STOPPED_BUFFERING_SAMPLE.second);
        filter.addAction(SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_BUFFER_SAMPLE.second);
        filter.addAction(SamplePlaybackMessages.MESSAGE_MEDIAPLAYER_STATE_LOADING_INTERRUPTED_SAMPLE.second);
        return filter;
    }

    /**
	 * Return the duration of the current song if the music player is bound to the service.
	 * @return duration OR 0 if the service is not currently bound
	 */
	public int getDuration(){
		// Returns 0 when unbound instead of asking a service that is not there.
		if( !isServiceBound() ) return 0;
		else return mPlaybackService.getDuration();
	}

    /**
     * Returns the current playing position.
     * @return the current playing position reported by the service
     */
    public int getCurrentPlayingPosition() {
        // There is no bound check here, unlike getDuration, so callers must make sure the service
        // is bound first.
        return mPlaybackService.getCurrentTimePlaying();
    }

    /**
     * Play current loaded Playlist.
     * Starts the service explicitly with the play action.
     */
    public void play() {
        // The request is queued on the manager's handler first, so the play broadcast and the
        // notification rebuild happen no matter how the service answers.
        mManagerHandler.sendEmptyMessage(SamplePlaybackRequests.ACTION_PLAY_SAMPLE.first);
        // The explicit intent carries the play action string; startService also creates the
        // service if it is not running.
        Intent intent = new Intent(mContext, SamplePlaybackService.class);
        intent.setAction(SamplePlaybackRequests.ACTION_PLAY_SAMPLE.second);
        mContext.startService(intent);
    }
    /**
     * Returns the current playable item. After an error this might be null.
     * @return the current playable item OR null
     */
    public Playable getCurrentPlayable() {
        // After an error the service itself may report null, so callers must handle null whether
        // or not the service is bound.
        if (!isServiceBound())
            return null;
        else
            return mPlaybackService.getCurrentPlayable();
    }

    /** Call playback service method to stop to current playing playlist */
    public void stop(){
        // Same two steps as play: broadcast the request through the handler, then deliver the stop
        // action to the service.
        mManagerHandler.sendEmptyMessage(SamplePlaybackRequests.ACTION_STOP_SAMPLE.first);
        Intent intent = new Intent(mContext, SamplePlaybackService.class);
        intent.setAction(SamplePlaybackRequests.ACTION_STOP_SAMPLE.second);
        mContext.startService(intent);
    }

    /** Call playback service method to pause to current playing playlist */
    public void pause(){
        // Same order as play; the handler's pause branch updates the notification instead of
        // rebuilding it.
        mManagerHandler.sendEmptyMessage(SamplePlaybackRequests.ACTION_PAUSE_SAMPLE.first);
        Intent intent = new Intent(mContext, SamplePlaybackService.class);
        intent.setAction(SamplePlaybackRequests.ACTION_PAUSE_SAMPLE.second);
        mContext.startService(intent);
    }

    /**
	 * Seek to the given time.
	 */
	public void seekTo(long time) {
		// Calls the service directly without a bound check, so the service must be bound.
		mPlaybackService.seekTo(time);
	}

    /**
	 * Is playing status of the music player.
	 * @return true if a song is currently playing, false otherwise
	 */
	public boolean isPlaying() {
		// The bound check comes first, so this returns false rather than calling a missing
		// service.
		return isServiceBound() && mPlaybackService.isPlaying();
	}

	/**
	 * Is loading status of the music player.
	 * @return true if a song is currently loading, false otherwise
	 */
	public boolean isLoading() {
		// Like isPlaying, this gives false while unbound.
		return isServiceBound() && mPlaybackService.isLoading();
	}

    public boolean isServiceBound() {
        // Tests mService, which only onServiceBound sets in this file.
        return mService != null;
    }

    /**
     * Shuts down the service and drops the singleton; after this, getInstance builds a new
     * manager, which starts a new handler thread and binds again.
     */
    public void close() {
        // Notification state is cleared before the shutdown request so nothing refers to the
        // service once it stops.
        cancelNotifications();
        mNotificationBuilder = null;
        // The shutdown request is queued on the handler like the other commands, and the shutdown
        // action is also sent to the service as a start intent.
        mManagerHandler.sendEmptyMessage(SamplePlaybackRequests.ACTION_SHUTDOWN_SAMPLE.first);
        Intent intent = new Intent(mContext, SamplePlaybackService.class);
        intent.setAction(SamplePlaybackRequests.ACTION_SHUTDOWN_SAMPLE.second);

        // The service receives the shutdown action through this start intent.
        mContext.startService(intent);
        // remove all messages from handler to avoid Runtime exception (send to an already destroyed service)
        mManagerHandler.removeCallbacksAndMessages(null);
        // Clearing the static reference is what makes the next getInstance create a new instance
        // instead of returning this closed one.
        mInstance = null;
    }

    /** Method to set a given {@link Playable} on the service */
    public boolean setPlayable(final Playable playable){
        // A null playable or an unbound service gives false and sends nothing, so the caller can
        // tell the request was not made.
        if (playable == null || !isServiceBound()) {
            return false;
        }
        // The notification for the previous item is closed before the new playable is sent.
        closeNotification();
        mManagerHandler.sendEmptyMessage(SamplePlaybackRequests.ACTION_SET_PLAYLIST_SAMPLE.first);
        Intent intent = new Intent(mContext, SamplePlaybackService.class);
        intent.setAction(SamplePlaybackRequests.ACTION_SET_PLAYLIST_SAMPLE.second);
        // The playable travels to the service as an intent extra under the key "data", which the
        // service must read with the same key.
        intent.putExtra("data", playable);
        // Delivered as a start intent like the other commands; returning true means only that the
        // request was sent, not that playback has started.
        mContext.startService(intent);
        return true;
    }

    /////////////////////////////////////
    // (Android) Notification handling //
    /////////////////////////////////////
    private void buildNotification() {

    }

    /** Hook for updating the notification; currently does nothing. */
    private void updateNotification() {
    }

    /** Hook for closing the notifications; currently does nothing. */
    private void closeNotification() {

    }

    /** Called if the service is bound; currently does nothing. */
    private void initNotificationsWithService() {

    }

    /** Hook for cancelling the notifications; currently does nothing. */
    private void cancelNotifications() {

    }

    //////////////////////////////
    // END Notification handling //
    //////////////////////////////

}
