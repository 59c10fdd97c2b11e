package com.elveto.cmsdkCore.managers;

import android.text.TextUtils;

import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.managers.comm.SignupCommManager;
import com.elveto.cmsdkCore.util.Logger;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Registers the device's consumers and opens their sessions. The silent consumer is named by the
 * app (one per device); a user who signs in replaces it until signed out. The work runs in order
 * on one background thread.
 */
public class SignupManager {

    private static final String TAG = "SignupManager";

    private static volatile SignupManager mInstance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private SignupManager() {
    }

    public static SignupManager getInstance() {
        if (mInstance == null) {
            synchronized (SignupManager.class) {
                if (mInstance == null) {
                    mInstance = new SignupManager();
                }
            }
        }
        return mInstance;
    }

    void runAsync(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Registers the silent consumer of this name, unless it is already registered, and opens a
     * session. Names longer than the silent username limit are cut.
     */
    public void setSilentUser(final String silentUsername) {
        if (TextUtils.isEmpty(silentUsername)) {
            return;
        }
        runAsync(new Runnable() {
            @Override
            public void run() {
                registerSilentUser(silentUsername);
            }
        });
    }

    boolean registerSilentUser(String silentUsername) {
        PersistentConfiguration config = PersistentConfiguration.getInstance();
        int limit = Configuration.getSilentUsernameLimit();
        String username = silentUsername.length() > limit ? silentUsername.substring(0, limit) : silentUsername;

        if (!username.equals(config.getSilentUsername()) || TextUtils.isEmpty(config.getSilentPasskey())) {
            Map<Object, Object> data = signup(username, null, Configuration.getDefaultSignupTypeForSilent(), null,
                    CommunicationManager.METHOD_REGSDK);
            if (data == null) {
                return false;
            }
            config.setSilentUsername(username);
            config.setSilentPasskey(data.get("passkey").toString());
            config.setSilentConsumerID(Integer.parseInt(data.get("consumer_id").toString()));
            if (PersistentConfiguration.NO_PASSKEY.equals(config.getPasskey())) {
                config.clearSessionID();
            }
        }
        return openSession();
    }

    /**
     * Signs the user in (LoginSDK); when that fails and register is true, registers the user
     * (RegisterSDK). On success the user's session replaces the silent one.
     */
    public void setUser(final String username, final String password, final Map<String, String> userData, final boolean register) {
        if (TextUtils.isEmpty(username)) {
            return;
        }
        runAsync(new Runnable() {
            @Override
            public void run() {
                String signupType = Configuration.getDefaultSignupTypeForUser();
                Map<Object, Object> data = signup(username, password, signupType, userData, CommunicationManager.METHOD_LOGINSDK);
                if (data == null && register) {
                    data = signup(username, password, signupType, userData, CommunicationManager.METHOD_REGSDK);
                }
                if (data == null) {
                    Logger.log(TAG, "setUser failed: " + username);
                    return;
                }
                PersistentConfiguration config = PersistentConfiguration.getInstance();
                config.setUsername(username);
                config.setPasskey(data.get("passkey").toString());
                config.setConsumerID(Integer.parseInt(data.get("consumer_id").toString()));
                config.clearSessionID();
                openSession();
            }
        });
    }

    /**
     * @return the reply's data, or null unless the server answered 200 with a passkey and a
     * consumer id
     */
    private Map<Object, Object> signup(String username, String password, String signupType,
                                       Map<String, String> userData, String method) {
        Map<Object, Object> result = new SignupCommManager(username, password, signupType, userData)
                .webServiceCallExecution(SignupCommManager.WEB_SERVICE_NAME, method, CommunicationManager.JSONRPC);
        if (result == null || result.get(CommunicationManager.CODE) == null
                || !CommunicationManager.SUCCESS_CODE.equals(result.get(CommunicationManager.CODE).toString())) {
            Logger.log(TAG, method + " failed: " + result);
            return null;
        }
        Object data = result.get(CommunicationManager.DATA);
        if (!(data instanceof Map) || ((Map) data).get("passkey") == null || ((Map) data).get("consumer_id") == null) {
            Logger.log(TAG, method + " without passkey: " + result);
            return null;
        }
        return (Map<Object, Object>) data;
    }

    /**
     * Opens a session with the user's passkey, else the silent one, unless one is open, and tells
     * the SDK the session is ready.
     */
    boolean openSession() {
        PersistentConfiguration config = PersistentConfiguration.getInstance();
        if (!config.isValidSessionID()) {
            String passKey = config.getPasskey();
            if (TextUtils.isEmpty(passKey) || PersistentConfiguration.NO_PASSKEY.equals(passKey)) {
                passKey = config.getSilentPasskey();
            }
            if (TextUtils.isEmpty(passKey)) {
                Logger.log(TAG, "openSession: no consumer registered");
                return false;
            }
            Map map = (Map) CommunicationManager.getSessionWSRequest(config.getDeviceID(), passKey, config.getConsumerID());
            config.setSessionCreateWebServiceCallData(map);
            if (!config.isValidSessionID()) {
                return false;
            }
        }
        CMSDKCoreManager.notifySessionReady();
        return true;
    }

    /**
     * Signs the user out: the silent consumer's session takes over.
     */
    public void unregisterUser() {
        Logger.log(TAG, "unregisterUser");
        runAsync(new Runnable() {
            @Override
            public void run() {
                PersistentConfiguration config = PersistentConfiguration.getInstance();
                config.setUsername(null);
                config.setPasskey(null);
                config.setConsumerID(0);
                config.clearSessionID();
                openSession();
            }
        });
    }

    /**
     * Forgets every consumer and registers the silent consumer again under its name.
     */
    public void unregisterAllAndStartSilentRegistration() {
        Logger.log(TAG, "unregisterAllAndStartSilentRegistration");
        PersistentConfiguration config = PersistentConfiguration.getInstance();
        final String silentUsername = config.getSilentUsername();
        config.setUsername(null);
        config.setPasskey(null);
        config.setConsumerID(0);
        config.setSilentPasskey(null);
        config.setSilentConsumerID(0);
        config.clearSessionID();
        if (!TextUtils.isEmpty(silentUsername)) {
            runAsync(new Runnable() {
                @Override
                public void run() {
                    registerSilentUser(silentUsername);
                }
            });
        }
    }

    /**
     * Events and tags are sent only within a session; when the app waits for its silent user,
     * only once a consumer is registered.
     */
    public boolean hasActiveSessionForEventsAndTags() {
        PersistentConfiguration config = PersistentConfiguration.getInstance();
        if (!config.isValidSessionID()) {
            return false;
        }
        if (CMSDKCoreManager.waitsForSilentUser()) {
            return !TextUtils.isEmpty(config.getSilentPasskey()) || !PersistentConfiguration.NO_PASSKEY.equals(config.getPasskey());
        }
        return true;
    }
}
