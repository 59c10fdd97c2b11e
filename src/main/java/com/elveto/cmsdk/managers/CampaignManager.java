/*
 * Holds one Advertisement per zone, and each successful Campaign.Read fetch replaces the whole
 * set. loadCampaignsAsync and refreshCampaign start a LoadCampaignsTask on the thread pool. When a
 * task finishes on the main thread, it starts the repeating fetch timer (once only) and sends its
 * result message to handlers. mGeneration ties each task to the period it began in: close bumps
 * it, so a task started before close neither stores placements nor restarts the timer. objSync
 * guards the placement map and fetch state, while the manager's own monitor guards the timer and
 * the generation check in onPostExecute.
 */
package com.elveto.cmsdk.managers;

import android.os.AsyncTask;
import android.util.Pair;

import com.elveto.cmsdk.logic.bitmap.workers.ImageWorker;
import com.elveto.cmsdk.logic.campaign.Advertisement;
import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.managers.BaseManager;
import com.elveto.cmsdkCore.managers.CommunicationManager;
import com.elveto.cmsdkCore.managers.comm.SessionCommManager;
import com.elveto.cmsdkCore.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps the advertisements of the app's campaigns, one per zone, fetched from the server
 * (Campaign.Read) and fetched again periodically while the app is in front. Registered handlers
 * get MESSAGE_CAMPAIGN_INIT after the first fetch and MESSAGE_CAMPAIGN_REFRESH after later ones.
 */
public class CampaignManager extends BaseManager {

    private static final String TAG = "CampaignManager";

    /**
     * Set once under the class lock; volatile so the unlocked first check in getInstance sees a
     * fully built instance.
     */
    private static volatile CampaignManager mInstance = null;

    private final Object objSync = new Object();
    /**
     * Maps zone to advertisement. Each successful fetch swaps in a new map rather than editing
     * this one, and close empties it. Read and written under objSync.
     */
    private Map<String, Advertisement> mPlacements = new HashMap<>();
    /**
     * Wall-clock time of the last stored fetch, compared with the bucket refresh period to decide
     * whether a cached load may skip the server.
     */
    private long mLastFetchTime = 0;
    /**
     * Becomes true on the first stored fetch, which makes that fetch report INIT and later ones
     * REFRESH; close sets it back to false.
     */
    private boolean mInit = false;
    /**
     * Non-null only while the repeating fetch is scheduled; null lets startFetchTimerTask schedule
     * it again.
     */
    private Timer mFetchTimer;
    private ImageWorker mAdvImageWorker;
    /**
     * Counts close calls; each task copies it at construction and drops its result if it has
     * changed since.
     */
    private volatile int mGeneration = 0;

    /**
     * Message ids equal their index in {@link #MESSAGES}.
     */
    public static final class CampaignMessages {
        public static final Pair<Integer, String> MESSAGE_CAMPAIGN_INIT = new com.elveto.cmsdkCore.util.Pair<>(0, "MESSAGE_CAMPAIGN_INIT");
        public static final Pair<Integer, String> MESSAGE_CAMPAIGN_REFRESH = new com.elveto.cmsdkCore.util.Pair<>(1, "MESSAGE_CAMPAIGN_REFRESH");
        public static final Pair<Integer, String> MESSAGE_CAMPAIGN_ERROR = new com.elveto.cmsdkCore.util.Pair<>(2, "MESSAGE_CAMPAIGN_ERROR");
    }

    /**
     * Indexed by message id, so MESSAGES[1] is MESSAGE_CAMPAIGN_REFRESH.
     */
    public static final Pair<?, ?>[] MESSAGES = {
            CampaignMessages.MESSAGE_CAMPAIGN_INIT,
            CampaignMessages.MESSAGE_CAMPAIGN_REFRESH,
            CampaignMessages.MESSAGE_CAMPAIGN_ERROR
    };

    public static CampaignManager getInstance() {
        if (mInstance == null) {
            synchronized (CampaignManager.class) {
                if (mInstance == null) {
                    CampaignManager instance = new CampaignManager();
                    // The context is set before the instance is published, so no caller sees an
                    // instance without one.
                    instance.mContext = Configuration.GLOBALCONTEXT;
                    mInstance = instance;
                }
            }
        }
        return mInstance;
    }

    public boolean isInit() {
        return mInit;
    }

    /**
     * Null when no advertisement for that zone came in the last stored fetch, or after close.
     */
    public Advertisement getPlacementByType(String zone) {
        synchronized (objSync) {
            return mPlacements.get(zone);
        }
    }

    public ImageWorker getAdvImageWorker() {
        if (mAdvImageWorker == null) {
            mAdvImageWorker = new ImageWorker(BitmapCacheManager.getInstance().getAdvBitmapCache());
        }
        return mAdvImageWorker;
    }

    /**
     * @param useCache true to keep the advertisements held while they are younger than the
     *                 campaign refresh period
     */
    public void loadCampaignsAsync(boolean useCache) {
        // Runs on the shared pool, so several loads can overlap; each swaps in its whole map under
        // objSync, so the last one to store wins.
        new LoadCampaignsTask(useCache).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void refreshCampaign() {
        loadCampaignsAsync(false);
    }

    /**
     * Returns early when a timer exists, so calling this after every load schedules only one
     * repeating fetch. The first timed run waits a full period: with a 60000 ms period, it comes a
     * minute after the load that started the timer.
     */
    private synchronized void startFetchTimerTask() {
        if (mFetchTimer != null) {
            return;
        }
        long period = Configuration.getCampaignFetchIntervalPeriod();
        mFetchTimer = new Timer();
        mFetchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread; passing false bypasses the cache, so every tick
                // contacts the server.
                loadCampaignsAsync(false);
            }
        }, period, period);
    }

    public synchronized void stopFetchTimerTask() {
        if (mFetchTimer != null) {
            mFetchTimer.cancel();
            mFetchTimer = null;
        }
    }

    /**
     * Bumps the generation and stops the timer under the same lock onPostExecute holds for its
     * check, so a task already pending cannot restart the timer after close.
     */
    public void close() {
        synchronized (this) {
            mGeneration++;
            stopFetchTimerTask();
        }
        synchronized (objSync) {
            mPlacements.clear();
        }
        mInit = false;
    }

    private class LoadCampaignsTask extends AsyncTask<Void, Void, Pair<Integer, String>> {
        private final boolean useCache;
        private final int generation;

        LoadCampaignsTask(boolean useCache) {
            this.useCache = useCache;
            this.generation = mGeneration;
        }

        @Override
        protected Pair<Integer, String> doInBackground(Void... params) {
            // Cache hit: placements stored less than the bucket refresh period ago are kept, and
            // REFRESH is reported without a server call. With a 300000 ms period and a fetch
            // 120000 ms ago, the call is skipped. Before the first stored fetch mInit is false, so
            // even a cached load fetches.
            if (useCache && mInit
                    && System.currentTimeMillis() - mLastFetchTime < Configuration.getCampaignBucketRefreshIntervalPeriod()) {
                return CampaignMessages.MESSAGE_CAMPAIGN_REFRESH;
            }
            // An anonymous subclass adds the stored app code to the request descriptor.
            Map<Object, Object> result = new SessionCommManager() {
                @Override
                public Map<Object, Object> createDescriptor(String pMethodName) {
                    Map<Object, Object> lDescriptor = super.createDescriptor(pMethodName);
                    lDescriptor.put("app_id", PersistentConfiguration.getInstance().getAppCode());
                    return lDescriptor;
                }
            }.webServiceCallExecution("Campaign", CommunicationManager.METHOD_READ, CommunicationManager.JSONRPC);

            // A null result, a missing code or any code other than success yields ERROR and leaves
            // the held placements unchanged.
            if (result == null || result.get(CommunicationManager.CODE) == null
                    || !CommunicationManager.SUCCESS_CODE.equals(result.get(CommunicationManager.CODE).toString())) {
                Logger.log(TAG, "loadCampaigns failed: " + result);
                return CampaignMessages.MESSAGE_CAMPAIGN_ERROR;
            }
            // Filled in a local map so readers never see a half-built one. Items that are not
            // maps, or that yield no advertisement, are skipped. Two items with the same zone
            // leave only the later one.
            Map<String, Advertisement> placements = new HashMap<>();
            Object data = result.get(CommunicationManager.DATA);
            Object items = data instanceof Map ? ((Map) data).get(CommunicationManager.RESULT_ITEMS) : null;
            if (items instanceof List) {
                for (Object item : (List) items) {
                    Advertisement advertisement = item instanceof Map ? Advertisement.fromServerItem((Map) item) : null;
                    if (advertisement != null) {
                        placements.put(advertisement.getZone(), advertisement);
                    }
                }
            }
            boolean first;
            // The generation check and the store happen in one locked step, so a task that began
            // before close cannot refill the map after close has cleared it.
            synchronized (objSync) {
                if (generation != mGeneration) {
                    return CampaignMessages.MESSAGE_CAMPAIGN_ERROR;
                }
                mPlacements = placements;
                mLastFetchTime = System.currentTimeMillis();
                first = !mInit;
                mInit = true;
            }
            return first ? CampaignMessages.MESSAGE_CAMPAIGN_INIT : CampaignMessages.MESSAGE_CAMPAIGN_REFRESH;
        }

        @Override
        protected void onPostExecute(Pair<Integer, String> message) {
            // The timer starts only once a load has finished and the manager is not closed. This
            // happens even for ERROR, so a failed first fetch still sets up periodic retries; the
            // message is sent in every case that passes the check.
            synchronized (CampaignManager.this) {
                if (generation != mGeneration) {
                    return;
                }
                startFetchTimerTask();
            }
            sendMsg(message);
        }
    }
}
