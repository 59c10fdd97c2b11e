/*
 * Wires the SDK together and exposes the app-facing calls, most of which hand off to the tag,
 * event, signup and tag-reading managers. The first init sets up configuration, registers activity
 * lifecycle counting, creates the event and tag managers, runs the subclass's onInit, then queues
 * a session open on the signup thread. When a session opens, notifySessionReady posts
 * doOnSessionReady to the main thread, reads the server's app config and flushes queued tags.
 * Refreshes are one-shot timers that post doRefresh to the main thread; the next one is set only
 * by doRefreshComplete or an app-config change. initialize must run first, since the main-thread
 * handler comes from it.
 */
package com.elveto.cmsdkCore.managers;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.elveto.cmsdkCore.CMSDKTypes;
import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.consumption.ConsumptionStateReadCallback;
import com.elveto.cmsdkCore.consumption.ConsumptionStateReadHolder;
import com.elveto.cmsdkCore.events.Event;
import com.elveto.cmsdkCore.managers.comm.ConsumptionStateReadCommManager;
import com.elveto.cmsdkCore.tags.ConsumerTag;
import com.elveto.cmsdkCore.tags.MediaItemHolder;
import com.elveto.cmsdkCore.tags.MediaTag;
import com.elveto.cmsdkCore.tags.TagReadCallback;
import com.elveto.cmsdkCore.util.Logger;
import com.elveto.cmsdkCore.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Root manager of the SDK and its entry point for the app: init, users, events, tags and
 * consumption state. Subclasses add their features through the hooks (init, session ready,
 * refresh, app in front / in background, GUI started, terminate).
 */
public abstract class CMSDKCoreManager extends BaseManager {

    private static final String TAG = "CMSDKCoreManager";

    /**
     * Set by the constructor, so it holds the most recently built manager; the static helpers that
     * SignupManager calls read it and do nothing useful while it is null.
     */
    private static volatile CMSDKCoreManager sCoreInstance;

    /**
     * Null until the first init; init then always stores a non-null value, replacing a null
     * argument with defaults.
     */
    protected CMSDKTypes.InitializationParams mSdkInitializationParams;

    /**
     * Written only inside the synchronized init, so the startup path runs once per manager.
     */
    private boolean mInitialized = false;
    private boolean mGuiStarted = false;
    /**
     * Started-but-not-stopped activities; 0 means no activity is visible, i.e. the app is in the
     * background.
     */
    private int mStartedActivities = 0;
    /**
     * Null until initialize runs; notifySessionReady returns early while it is null, and the
     * refresh timer posts through it.
     */
    private Handler mMainHandler;
    /**
     * Holds at most one pending one-shot refresh; null when none is scheduled or refresh is
     * disabled.
     */
    private Timer mRefreshTimer;

    protected CMSDKCoreManager() {
        // Registering in the constructor lets the package-level static helpers reach the subclass
        // without it being passed around.
        sCoreInstance = this;
    }

    protected void initialize() {
        // Bound to the main looper so the session-ready and refresh hooks run on the UI thread,
        // whatever thread triggered them.
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /* ================= hooks ================= */

    protected abstract void onAppResumedRunnable();

    /**
     * Called when the started-activity count drops from 1 to 0; its counterpart runs when it rises
     * from 0 to 1.
     */
    protected abstract void onAppPausedRunnable();

    /**
     * Called once, during the first init, after the event and tag managers exist and before the
     * session open is queued.
     */
    protected abstract void onInit(Application application);

    /**
     * Always called on the main thread with (true, false, true) each time a session becomes ready.
     */
    protected abstract void doOnSessionReady(boolean refreshTriggered, boolean forceReload, boolean forceDdcUpdate);

    /**
     * The refresh timer calls this on the main thread with (true, false); no later refresh is
     * scheduled unless doRefreshComplete runs or the app config changes.
     */
    protected abstract void doRefresh(boolean refreshTriggered, boolean forceReload);

    /**
     * Runs once per manager, on the first activity start after init, just before
     * onAppResumedRunnable.
     */
    protected void onAppGUIStarted() {
        Logger.log(TAG, "onAppGUIStarted");
    }

    /**
     * Called by {@link #doRefresh} when it is done: the next refresh is scheduled.
     */
    protected void doRefreshComplete() {
        Logger.log(TAG, "doRefreshComplete");
        scheduleRefresh();
    }

    /**
     * Cancelling the timer first keeps a refresh from firing after termination; events still
     * queued are then flushed off the calling thread.
     */
    public void onAppTerminate() {
        Logger.log(TAG, "onAppTerminate");
        if (mRefreshTimer != null) {
            mRefreshTimer.cancel();
            mRefreshTimer = null;
        }
        EventManager.getInstance().flushEventsAsync(false, false);
    }

    /* ================= init ================= */

    public void init(Application application, boolean debug) {
        // Logging is set before init, so the init work is logged at the chosen level; the earlier
        // params are reused so a repeat call does not reset them to defaults.
        Logger.setDebugLogging(debug);
        init(application, mSdkInitializationParams != null ? mSdkInitializationParams : new CMSDKTypes.InitializationParams());
    }

    /**
     * The first call starts the SDK; later calls only replace the params.
     */
    public synchronized void init(Application application, CMSDKTypes.InitializationParams params) {
        mSdkInitializationParams = params != null ? params : new CMSDKTypes.InitializationParams();
        // A repeat call only updates the global context and reapplies the params; lifecycle
        // callbacks are not registered twice and no second session open is queued.
        if (mInitialized) {
            Configuration.GLOBALCONTEXT = application;
            PersistentConfiguration.getInstance().applyInitializationParams(mSdkInitializationParams);
            return;
        }
        mContext = application;

        // Configuration is set up before the params are applied, since they are written into
        // persistent configuration.
        Configuration.init(application);
        mInitialized = true;
        PersistentConfiguration.getInstance().applyInitializationParams(mSdkInitializationParams);
        // Only fetches the NTP time here; the returned value is not used by this method.
        if (mSdkInitializationParams.syncTimeWithNtpServer) {
            Utils.getCurrentNtpTime();
        }
        // Counting starts at registration, so activities started before init are not counted; the
        // guard in onActivityStopped keeps their stops from driving the count below 0.
        application.registerActivityLifecycleCallbacks(new LifecycleCallbacks());

        // Calling getInstance creates the event and tag managers now, before onInit, so subclasses
        // can use them.
        EventManager.getInstance();
        TagManager.getInstance();
        onInit(application);

        // Resumes the session of the last run, if any.
        SignupManager.getInstance().runAsync(new Runnable() {
            @Override
            public void run() {
                // Runs on SignupManager's single thread, so it completes before any setSilentUser
                // or setUser work the app queues afterwards.
                SignupManager.getInstance().openSession();
            }
        });
    }

    /**
     * False before a manager exists or before its first init, so events and tags then need only a
     * valid session.
     */
    static boolean waitsForSilentUser() {
        CMSDKCoreManager manager = sCoreInstance;
        return manager != null && manager.mSdkInitializationParams != null
                && manager.mSdkInitializationParams.waitForSilentUser;
    }

    /**
     * A session is open: the subclass refreshes its content and the server's event tuning is
     * read.
     */
    static void notifySessionReady() {
        final CMSDKCoreManager manager = sCoreInstance;
        // Before initialize has run there is no handler, and none of the session-ready work
        // happens, including the tag flush.
        if (manager == null || manager.mMainHandler == null) {
            return;
        }
        // Session opens run on SignupManager's background thread; posting moves the subclass hook
        // onto the main thread.
        manager.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                manager.doOnSessionReady(true, false, true);
            }
        });
        // The refresh period is read from persistent configuration, so a changed app config
        // reschedules the timer with the new value.
        EventManager.getInstance().executeReadAppConfig(new EventManager.AppConfigChangesListener() {
            @Override
            public void onAppConfigChanged() {
                manager.scheduleRefresh();
            }
        });
        // Tags queued while there was no session can be sent now.
        TagManager.getInstance().flushTagsAsync();
    }

    /**
     * Synchronized because the main thread and the app-config listener can both reschedule;
     * without it two timers could be left running.
     */
    private synchronized void scheduleRefresh() {
        if (mRefreshTimer != null) {
            mRefreshTimer.cancel();
        }
        // Falls back to the params' delay, or 24 * 60 = 1440 minutes (one day) when init has not
        // run.
        int defMinutes = mSdkInitializationParams != null ? mSdkInitializationParams.refreshTimerDelayMinutes : 24 * 60;
        // Minutes to ms: 30 minutes gives 60 * 1000 * 30 = 1,800,000 ms; the long literals keep
        // the product from overflowing int.
        long periodMs = 60L * 1000L * PersistentConfiguration.getInstance().getRefreshStartupSeqMinutes(defMinutes);
        // A period of 0 or less turns refresh off; the old timer is already cancelled above.
        if (periodMs <= 0) {
            mRefreshTimer = null;
            return;
        }
        // A cancelled java.util.Timer cannot schedule again, so each schedule needs a fresh one.
        mRefreshTimer = new Timer();
        // A single delayed run, not a fixed-rate one: refreshes repeat only by being rescheduled.
        mRefreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread; the hook must run on the main thread.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        doRefresh(true, false);
                    }
                });
            }
        }, periodMs);
    }

    private class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment compares the old count: going 0 → 1 means the app came to the front;
            // 1 → 2 does nothing.
            if (mStartedActivities++ == 0) {
                // Never reset, so the GUI-started hook fires only for the first foreground of this
                // manager.
                if (!mGuiStarted) {
                    mGuiStarted = true;
                    onAppGUIStarted();
                }
                onAppResumedRunnable();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The > 0 check keeps a stop with no counted start from making the count negative;
            // only 1 → 0 calls the background hook.
            if (mStartedActivities > 0 && --mStartedActivities == 0) {
                onAppPausedRunnable();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /* ================= users ================= */

    /**
     * Registers the device's silent consumer under this name.
     */
    public void setSilentUser(String silentUsername) {
        SignupManager.getInstance().setSilentUser(silentUsername);
    }

    /**
     * Signs a user in, registering the user when register is true and the sign-in fails.
     */
    public void setUser(String username, String password, Map<String, String> userData, boolean register) {
        SignupManager.getInstance().setUser(username, password, userData, register);
    }

    /* ================= events ================= */

    public boolean reportEvent(Event event) {
        // Returns whatever EventManager.reportEvent returns for this event.
        return EventManager.getInstance().reportEvent(event);
    }

    /* ================= tags ================= */

    public void createMediaTag(String mediaId, CMSDKTypes.ContentType contentType, String tag, int value) {
        TagManager.getInstance().reportTag(new MediaTag(mediaId, contentType, tag, value));
    }

    public void deleteMediaTag(String mediaId, CMSDKTypes.ContentType contentType, String tag) {
        // Same path as createMediaTag; only the MediaTag is built without a value.
        TagManager.getInstance().reportTag(new MediaTag(mediaId, contentType, tag));
    }

    public void createConsumerTag(String key, String value) {
        TagManager.getInstance().reportTag(new ConsumerTag(key, value));
    }

    public void deleteConsumerTag(String key) {
        TagManager.getInstance().reportTag(new ConsumerTag(key));
    }

    public void readAllMediaTags(List<MediaItemHolder> mediaItemHolders, TagReadCallback tagReadCallback) {
        // Passes null as the tag filter, so every tag of these media is asked for.
        TagReadingManager.getInstance().readAllMediaTags(mediaItemHolders, null, tagReadCallback);
    }

    public void readMediaTag(String tag, TagReadCallback tagReadCallback) {
        TagReadingManager.getInstance().readMediaTags(tag, tagReadCallback);
    }

    public void readAllConsumerTags(List<String> tagsFilter, TagReadCallback tagReadCallback) {
        TagReadingManager.getInstance().readAllConsumerTags(tagsFilter, tagReadCallback);
    }

    /**
     * With a null filter, ConsumerTagReadAllCommManager leaves the "tags" key out and the server
     * returns all of the consumer's tags.
     */
    public void readAllConsumerTags(TagReadCallback tagReadCallback) {
        TagReadingManager.getInstance().readAllConsumerTags(null, tagReadCallback);
    }

    /* ================= consumption state ================= */

    public void readConsumptionState(String mediaId, CMSDKTypes.ContentType contentType, ConsumptionStateReadCallback callback) {
        // The enum name is sent as the media kind; the request runs on the shared thread pool and
        // the callback comes back on the main thread.
        new ConsumptionStateReadAsyncTask(mediaId, contentType.name(), callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void readConsumptionState(CMSDKTypes.ContentType contentType, ConsumptionStateReadCallback callback) {
        // A null media id makes the request leave media_id out, so positions for every media of
        // this kind are read.
        readConsumptionState(null, contentType, callback);
    }

    /**
     * ConsumptionState.Read; the server's locations are in seconds, the entries' in ms.
     */
    private static class ConsumptionStateReadAsyncTask extends AsyncTask<Void, Void, ConsumptionStateReadHolder> {
        private final String mediaId;
        private final String mediaKind;
        private final ConsumptionStateReadCallback callback;

        ConsumptionStateReadAsyncTask(String mediaId, String mediaKind, ConsumptionStateReadCallback callback) {
            this.mediaId = mediaId;
            this.mediaKind = mediaKind;
            this.callback = callback;
        }

        @Override
        protected ConsumptionStateReadHolder doInBackground(Void... params) {
            // Blocking web call, which is why it runs in doInBackground.
            Map<Object, Object> result = new ConsumptionStateReadCommManager(mediaId, mediaKind)
                    .webServiceCallExecution("ConsumptionState", CommunicationManager.METHOD_READ, CommunicationManager.JSONRPC);
            // A null reply, a missing code or any code other than the success code all end as the
            // failure callback.
            if (result == null || result.get(CommunicationManager.CODE) == null
                    || !CommunicationManager.SUCCESS_CODE.equals(result.get(CommunicationManager.CODE).toString())) {
                return null;
            }
            // A successful reply without an item list still yields success, with no entries.
            ArrayList<ConsumptionStateReadHolder.ConsumptionStateReadEntry> entries = new ArrayList<>();
            Object data = result.get(CommunicationManager.DATA);
            // When DATA is not a Map, items stays null and the list stays empty.
            Object items = data instanceof Map ? ((Map) data).get(CommunicationManager.RESULT_ITEMS) : null;
            if (items instanceof List) {
                for (Object item : (List) items) {
                    Map entry = (Map) item;
                    // Entries with no media id or location are skipped rather than failing the
                    // whole read.
                    if (entry.get("media_id") == null || entry.get("location") == null) {
                        continue;
                    }
                    // A missing kind falls back to the kind that was asked for.
                    Object kind = entry.get("media_kind");
                    // The location is seconds as text or a number: "12.5" gives 12.5 * 1000 =
                    // 12500 ms, rounded to the nearest ms.
                    long millis = Math.round(Double.parseDouble(entry.get("location").toString()) * 1000d);
                    entries.add(new ConsumptionStateReadHolder.ConsumptionStateReadEntry(entry.get("media_id").toString(),
                            kind == null ? mediaKind : kind.toString(), millis));
                }
            }
            return new ConsumptionStateReadHolder(entries);
        }

        @Override
        protected void onPostExecute(ConsumptionStateReadHolder result) {
            // Null from doInBackground is the only failure signal; an empty holder counts as
            // success.
            if (result == null) {
                callback.onConsumptionStateReadFailure();
            } else {
                callback.onConsumptionStateReadSuccess(result);
            }
        }
    }

    /* ================= special events ================= */

    /**
     * Sends the special-flush events (e.g. notification receipts) once its delay has passed.
     */
    public static class ScheduledSpecialEventsFlushJob extends JobService {

        /**
         * A fixed id, so at most one flush job is pending at a time.
         */
        static final int JOB_ID = 0x0C5D0001;

        /**
         * Schedules the flush, unless one is already scheduled.
         */
        public static void schedule(Context context, long delayMs) {
            JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // An already pending job keeps its original delay; the new delayMs is ignored.
            if (scheduler == null || scheduler.getPendingJob(JOB_ID) != null) {
                return;
            }
            // Runs no earlier than delayMs from now, and only once some network is available.
            scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, ScheduledSpecialEventsFlushJob.class))
                    .setMinimumLatency(delayMs)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .build());
        }

        public static void cancelScheduledJob(Context context) {
            JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (scheduler != null) {
                scheduler.cancel(JOB_ID);
            }
        }

        @Override
        public boolean onStartJob(JobParameters params) {
            // The job runs until the flush, on a worker thread, has ended.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                // flushEvents runs synchronously on this worker; jobFinished with false then ends
                // the job without a reschedule.
                EventManager.getInstance().flushEvents(true);
                jobFinished(params, false);
            });
            // True tells the scheduler the work goes on after this method returns, until
            // jobFinished.
            return true;
        }

        @Override
        public boolean onStopJob(JobParameters params) {
            // Stopped before the flush ended: the job is run again.
            return true;
        }
    }
}
