/*
 * Builds the request that registers or signs in a consumer. The constructor keeps the username,
 * password, signup type and optional user data. createDescriptor adds them along with the stored
 * device id, hardware id type, app code and app type. requestNeedsValidSessionId returns false, so
 * the request can run before any session exists.
 */
package com.elveto.cmsdkCore.managers.comm;

import android.text.TextUtils;

import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.managers.CommunicationManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Consumer.RegisterSDK / Consumer.LoginSDK: registers or signs in a consumer on this device. The
 * reply's data holds "consumer_id" and "passkey". It runs without a session.
 */
public class SignupCommManager extends CommunicationManager {

    public static final String WEB_SERVICE_NAME = "Consumer";

    private final String username;
    private final String password;
    private final String signupType;
    private final Map<String, String> userData;

    public SignupCommManager(String username, String password, String signupType, Map<String, String> userData) {
        super();
        this.username = username;
        this.password = password;
        this.signupType = signupType;
        this.userData = userData;
    }

    @Override
    protected boolean requestNeedsValidSessionId() {
        return false;
    }

    @Override
    public Map<Object, Object> createDescriptor(String pMethodName) {
        Map<Object, Object> lDescriptor = super.createDescriptor(pMethodName);
        lDescriptor.put(USERNAME, username);
        // A null or empty password is left out, so the descriptor then has no password key at all.
        if (!TextUtils.isEmpty(password)) {
            lDescriptor.put("password", password);
        }
        lDescriptor.put("signup_type", signupType);
        lDescriptor.put("device_id", PersistentConfiguration.getInstance().getDeviceID());
        lDescriptor.put("hardware_id_type", PersistentConfiguration.getInstance().getHardwareIDType());
        lDescriptor.put("app_id", PersistentConfiguration.getInstance().getAppCode());
        lDescriptor.put("app_type", Configuration.getAppType(null));
        // User data is sent as one nested JSON object built from a copy of the map. A null or
        // empty map adds no user_data key.
        if (userData != null && !userData.isEmpty()) {
            lDescriptor.put("user_data", new JSONObject(new HashMap<>(userData)));
        }
        return lDescriptor;
    }
}
