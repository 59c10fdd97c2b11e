/*
 * Stores the FCM registration token in PersistentConfiguration and registers it with the server
 * through a "ThirdPartyAuth" "Update" JSON-RPC request. sendTokenToServer does this synchronously
 * on the caller's thread and is called directly on token refresh. checkSendingTokenToServer
 * replays the stored token on a thread-pool AsyncTask. A separate "registered" copy of the token
 * means the request is sent only when a valid session exists and the token differs from the last
 * one the server accepted.
 */
package com.elveto.cmsdk.logic.fcm;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.elveto.cmsdk.managers.comm.ThirdPartyAuthRequest;
import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.managers.BaseManager;
import com.elveto.cmsdkCore.util.Logger;

import java.lang.ref.WeakReference;
import java.util.Map;

public class FCMManager extends BaseManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully initialized instance
     * to other threads.
     */
    private static volatile FCMManager mInstance = null;

    private static final String TAG = "FCMManager";
    /**
     * The last upload task started; it is kept while still pending or running, so a new one is not
     * created on top of it.
     */
    private AsyncTask<Void, ?, ?> runningTask;

    public static FCMManager getInstance() {
        if (mInstance == null) {
            synchronized (FCMManager.class) {
                if (mInstance == null) {
                    FCMManager instance = new FCMManager();
                    instance.initialize();
                    mInstance = instance;
                }
            }
        }

        return mInstance;
    }

    private void initialize() {
        Logger.log(TAG, "initialize");
        mContext = Configuration.GLOBALCONTEXT;
    }

    void sendTokenToServer(String newToken) {
        // An empty or null token falls back to the key already stored, which is then written back
        // unchanged.
        String gcmKeyToBeUsed = (TextUtils.isEmpty(newToken)) ? PersistentConfiguration.getInstance().getGCMKey() : newToken;
        PersistentConfiguration.getInstance().setGCMkey(gcmKeyToBeUsed);
        // The token is saved before the session check, so a token that arrives before a session
        // exists is kept and sent later by checkSendingTokenToServer once the session is ready.
        if (!PersistentConfiguration.getInstance().isValidSessionID()) {
            Logger.log(TAG, "No Session ID");
            return;
        }
        if (!TextUtils.isEmpty(gcmKeyToBeUsed) && !gcmKeyToBeUsed.equals(PersistentConfiguration.getInstance().getGCMKeyOnRegistered())) {
            ThirdPartyAuthRequest request = new ThirdPartyAuthRequest("google", gcmKeyToBeUsed);
            Map<Object, Object> responseMap = request.webServiceCallExecution("ThirdPartyAuth", "Update", "jsonrpc");
            // Codes 200 and 507 both count as accepted; any other result leaves the registered
            // token unchanged, so the next call sends the request again.
            if (responseMap != null && (((Long) responseMap.get("code")) == 200L || ((Long) responseMap.get("code")) == 507L)) {
                PersistentConfiguration.getInstance().setGCMkeyOnRegistered(gcmKeyToBeUsed);
            } else {
                Logger.log(TAG, "Error in sending to server - Check Response");
            }
        }
    }


    public void checkSendingTokenToServer() {
        String token = PersistentConfiguration.getInstance().getGCMKey();
        if (!TextUtils.isEmpty(token)) {
            processSendingTokenToServer(token);
        }
    }

    private void processSendingTokenToServer(String newToken) {
        // A reused task keeps the token it was built with, not newToken.
        if (runningTask == null || runningTask.getStatus() == AsyncTask.Status.FINISHED || runningTask.isCancelled()) {
            runningTask = new SendTokenToServerAsyncTask(this, newToken);
        }
        if (runningTask.getStatus() != AsyncTask.Status.RUNNING) {
            runningTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private static class SendTokenToServerAsyncTask extends AsyncTask<Void, Void, Void> {
        private String token;
        private WeakReference<FCMManager> managerWeakReference;

        private SendTokenToServerAsyncTask(FCMManager fcmManager, String token) {
            this.token = token;
            managerWeakReference = new WeakReference<>(fcmManager);
        }

        @Override
        protected Void doInBackground(Void... params) {
            FCMManager manager = managerWeakReference.get();
            if (manager != null) {
                manager.sendTokenToServer(token);
            }
            return null;
        }
    }
}
