/*
 * Central facade over CMSDKCoreManager that connects app lifecycle and session hooks to campaigns,
 * inbox, FCM and playback, and forwards playlist, push and inbox calls to their managers. onInit
 * registers a main-looper handler with CampaignManager when campaigns are enabled and creates
 * FCMManager. Each ready session retries the token upload and, when forced, refreshes campaigns
 * and inbox. Advertisement containers are registered weakly and refreshed by that handler on
 * campaign init or refresh. Campaign and inbox work is gated by hasCampaignsEnabled and
 * hasInboxEnabled, which stay false until initialization params are set.
 */
package com.elveto.cmsdk.managers;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.elveto.cmsdk.dao.inbox.Message;
import com.elveto.cmsdk.dao.playlists.Playlist;
import com.elveto.cmsdk.dao.playlists.PlaylistItem;
import com.elveto.cmsdk.inbox.InboxContext;
import com.elveto.cmsdk.listviewhelpers.AdvertisementContainer;
import com.elveto.cmsdk.logic.campaign.Advertisement;
import com.elveto.cmsdk.logic.fcm.FCMManager;
import com.elveto.cmsdk.push.NotificationFactory;
import com.elveto.cmsdk.push.RichPushMessage;
import com.elveto.cmsdk.push.RichPushMessageFactory;
import com.elveto.cmsdkCore.CMSDKTypes;
import com.elveto.cmsdkCore.events.CMSDKInternalEventUtils;
import com.elveto.cmsdkCore.events.ConsumptionEvent;
import com.elveto.cmsdkCore.events.MediaEvent;
import com.elveto.cmsdkCore.managers.CMSDKCoreManager;
import com.elveto.cmsdkCore.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class CMSDKManager extends CMSDKCoreManager {

    public static final String TAG = "CMSDKManager";

    private static volatile CMSDKManager mInstance = null;
    /**
     * Weak references so registration does not keep a container alive; cleared entries are pruned
     * only when the handler handles an init or refresh message.
     */
    private ArrayList<WeakReference<AdvertisementContainer>> mAdvertisementRefreshQueue = new ArrayList<>();
    /**
     * Stays null when campaigns are disabled at init, since it is only created and registered in
     * onInit.
     */
    private CampaignHandler mCampaignHandler;

    public static CMSDKManager getInstance() {
        if (mInstance == null) {
            synchronized (CMSDKManager.class) {
                if (mInstance == null) {
                    CMSDKManager instance = new CMSDKManager();
                    instance.initialize();
                    mInstance = instance;
                }
            }
        }
        return mInstance;
    }

    @Override
    protected void onAppResumedRunnable() {
    }

    /**
     * Stopping the fetch timer is the only work done on pause; resume does nothing here.
     */
    @Override
    protected void onAppPausedRunnable() {
        if (hasCampaignsEnabled()) {
            CampaignManager.getInstance().stopFetchTimerTask();
        }
    }

    @Override
    protected void onInit(Application application) {
        if (hasCampaignsEnabled()) {
            // Bound to the main looper, so handleMessage and the container refreshes run on the UI
            // thread.
            mCampaignHandler = new CampaignHandler(application.getMainLooper());
            CampaignManager.getInstance().addHandler(TAG, mCampaignHandler);
        }

        // Only creates the FCMManager singleton so its context is captured early; no token is sent
        // here.
        FCMManager.getInstance();
    }

    @Override
    protected void doOnSessionReady(boolean refreshTriggered, boolean forceReload, boolean forceDdcUpdate) {

        // Runs on every ready session because sendTokenToServer returns early without a valid
        // session ID; the upload itself runs on an AsyncTask.
        FCMManager.getInstance().checkSendingTokenToServer();

        // Without forceDdcUpdate, neither the refresh nor doRefreshComplete happens here.
        if (forceDdcUpdate) {
            doRefresh(refreshTriggered, forceReload);
        }

    }

    @Override
    protected void doRefresh(boolean refreshTriggered, boolean forceReload) {

        // When refreshTriggered is false nothing is loaded, but doRefreshComplete still runs.
        if (refreshTriggered) {

            if (hasCampaignsEnabled()) {
                // The flag is inverted: forceReload true calls loadCampaignsAsync(false).
                CampaignManager.getInstance().loadCampaignsAsync(!forceReload);
            } else {
                Logger.log(TAG, "loadCampaigns disabled");
            }

            if (hasInboxEnabled()) {
                InboxManager.getInstance().loadInboxOnSessionCreated();
            } else {
                Logger.log(TAG, "loadInbox disabled");
            }
        }

        doRefreshComplete();
    }

    /**
     * Returns null when campaigns are disabled or the placement lookup finds nothing. For audio or
     * video ads, onPlay is invoked on every lookup, not only the first.
     */
    public Advertisement getAdvertisementByZone(String placementName) {
        if (!hasCampaignsEnabled()) {
            return null;
        }

        Advertisement advertisement = CampaignManager.getInstance().getPlacementByType(placementName);
        if (advertisement != null) {
            if (advertisement.hasAudioOrVideoMedia()) {
                advertisement.onPlay();
            }
        }
        return advertisement;
    }


    /**
     * Null is ignored, and a container equal to a live entry is not added twice; cleared entries
     * are skipped here, not removed.
     */
    public void registerAdvertisementContainer(AdvertisementContainer advertisementContainer) {
        if (advertisementContainer == null)
            return;

        for (WeakReference<AdvertisementContainer> queueItem : mAdvertisementRefreshQueue) {
            AdvertisementContainer currentItem = queueItem.get();
            if (currentItem == null)
                continue;
            if (advertisementContainer.equals(currentItem)) {
                // Check if object already exists in queue. If yes, stop here.
                return;
            }
        }
        mAdvertisementRefreshQueue.add(new WeakReference<>(advertisementContainer));
    }

    public void fetchPlaylists(PlaylistsManager.PlaylistsManagerCallback callback) {
        PlaylistsManager.getInstance().fetchPlaylists(callback);
    }

    public void fetchPlaylists(CMSDKTypes.ContentType type, PlaylistsManager.PlaylistsManagerCallback callback) {
        PlaylistsManager.getInstance().fetchPlaylists(type, callback);
    }

    public void fetchPlaylistContent(Playlist playlist, PlaylistsManager.PlaylistsManagerCallback callback) {
        PlaylistsManager.getInstance().fetchPlaylistContent(playlist, callback);
    }

    public void createPlaylist(Playlist playlist, PlaylistsManager.PlaylistsManagerCallback callback) {
        PlaylistsManager.getInstance().createPlaylist(playlist, callback);
    }

    public void deletePlaylist(Playlist playlist, PlaylistsManager.PlaylistsManagerCallback callback) {
        PlaylistsManager.getInstance().deletePlaylist(playlist, callback);
    }

    public void updatePlaylist(Playlist playlist, PlaylistsManager.PlaylistsManagerCallback callback) {
        PlaylistsManager.getInstance().updatePlaylist(playlist, callback);
    }

    public void appendPlaylistItem(Playlist playlist, PlaylistItem playlistItem, PlaylistsManager.PlaylistsManagerCallback callback) {
        PlaylistsManager.getInstance().appendPlaylistItem(playlist, playlistItem, callback);
    }

    private class CampaignHandler extends Handler {
        public CampaignHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // The range check comes before indexing MESSAGES, so an unknown code is logged as its
            // number instead of throwing ArrayIndexOutOfBoundsException.
            if (msg.what < 0 || msg.what >= CampaignManager.MESSAGES.length) {
                Logger.log(TAG, "CampaignHandler: msg.what=" + msg.what);
            } else {
                Logger.log(TAG, "CampaignHandler: msg=" + CampaignManager.MESSAGES[msg.what].second);
            }

            // Only init and refresh messages reach the containers; every other message is just
            // logged.
            if (msg.what == CampaignManager.CampaignMessages.MESSAGE_CAMPAIGN_INIT.first
                    || msg.what == CampaignManager.CampaignMessages.MESSAGE_CAMPAIGN_REFRESH.first) {
                // Cleared references are collected and removed after the loop, because removing
                // while iterating the list would throw ConcurrentModificationException.
                ArrayList<WeakReference<AdvertisementContainer>> toBeRemoved = new ArrayList<>();
                for (WeakReference<AdvertisementContainer> queueItem : mAdvertisementRefreshQueue) {
                    AdvertisementContainer container = queueItem.get();
                    if (container == null) {
                        toBeRemoved.add(queueItem);
                    } else {
                        container.refreshAdvertisements();
                    }
                }
                for (WeakReference<AdvertisementContainer> removeItem : toBeRemoved) {
                    mAdvertisementRefreshQueue.remove(removeItem);
                }
            }
        }
    }

    /**
     * Detects the Akamai player by loading its class through reflection; returns false and logs
     * when the class is absent at runtime.
     */
    private boolean checkIfAkamaiSdkIsPresent() {
        try {
            Class.forName("com.akamai.media.VideoPlayerView");
            return true;
        } catch (ClassNotFoundException ignored) {
            Logger.log(TAG, "Akamai SDK is not available at runtime! Integration will not be created");
        }
        return false;
    }

    @Override
    public void onAppTerminate() {
        super.onAppTerminate();
        // Mirrors onInit: CampaignManager is closed only when campaigns are enabled.
        if (hasCampaignsEnabled()) {
            CampaignManager.getInstance().close();
        }
    }

    @Override
    protected void onAppGUIStarted() {
        super.onAppGUIStarted();
        // Calling getInstance creates the playback manager once the GUI has started.
        SamplePlaybackManager.getInstance();
    }

    public void registerNotificationFactory(NotificationFactory notificationFactory) {
        PushNotificationManager.getInstance().setCustomNotificationFactory(notificationFactory);
    }

    public void registerPushDefault(PendingIntent pushIntent) {
        PushNotificationManager.getInstance().registerPushDefault(pushIntent);
    }

    public void registerPushDeepLink(String actionId, PendingIntent deepLink) {
        PushNotificationManager.getInstance().registerPushDeepLink(actionId, deepLink);
    }

    public void registerRichPushMessageFactory(RichPushMessageFactory factory) {
        PushNotificationManager.getInstance().setCustomRPMFactory(factory);
    }

    /**
     * Returns null when getRichPushMessageFactory gives no factory.
     */
    public Fragment getRichPushMessageFragment(Context context, RichPushMessage richPushMessage) {
        RichPushMessageFactory factory = PushNotificationManager.getInstance().getRichPushMessageFactory();
        if (factory == null)
            return null;
        return factory.getFragment(context, richPushMessage);
    }

    /**
     * Reads the parcelable stored under "rich_push_message"; a null bundle gives null.
     */
    public RichPushMessage extractRichPushMessage(Bundle extra) {
        if (extra == null)
            return null;
        return extra.getParcelable("rich_push_message");
    }

    public void onRichPushMessageButtonClicked(RichPushMessage richPushMessage) {
        // Reports an "open" media event for the message's primary ID, tagged with action
        // "push_button".
        HashMap<String, String> options = new HashMap<>();
        options.put("action", "push_button");
        MediaEvent mediaEvent = CMSDKInternalEventUtils.createCMSDKInternalNotificationMediaEvent(
                String.valueOf(richPushMessage.getPrimaryId()), MediaEvent.EventTypes.open, options);
        reportEvent(mediaEvent);
    }

    public void onRichPushMessagePlayed(RichPushMessage richPushMessage) {
    }

    public void onRichPushMessagePlayed(RichPushMessage richPushMessage,
                                        long runtime, long skipTime) {
        // Builds a stream consumption event, then starts it at 0 and stops it straight away with
        // the given runtime and skip time, so start and stop are both issued here in one step
        // rather than tracked during playback.
        ConsumptionEvent consumptionEvent = CMSDKInternalEventUtils.createCMSDKInternalNotificationConsumptionEvent(
                String.valueOf(richPushMessage.getPrimaryId()),
                CMSDKTypes.ConsumptionType.stream, null, new HashMap<>());
        consumptionEvent.start(0);
        consumptionEvent.stop(runtime, skipTime, true);
    }

    public void onInboxOpened() {
        InboxManager.getInstance().onInboxOpened();
    }

    public void onInboxMessageDelete(ArrayList<Message> messages, InboxContext inboxContext) {
        InboxManager.getInstance().onInboxMessageDelete(messages, inboxContext);
    }

    public boolean hasInboxNewMessages() {
        return InboxManager.getInstance().hasInboxNewMessages();
    }

    /**
     * Both extractors return null for a null bundle and otherwise read a string extra: "action"
     * here and "action_id" below.
     */
    public String extractAction(Bundle extra) {
        if (extra == null)
            return null;
        return extra.getString("action");
    }

    public String extractActionId(Bundle extra) {
        if (extra == null)
            return null;
        return extra.getString("action_id");
    }


    /**
     * False while mSdkInitializationParams is null, so campaign paths are skipped until
     * initialization params are set.
     */
    public boolean hasCampaignsEnabled() {
        return mSdkInitializationParams != null && mSdkInitializationParams.withCampaigns;
    }

    public boolean hasInboxEnabled() {
        return mSdkInitializationParams != null && mSdkInitializationParams.withInbox;
    }
}
