/*
 * Builds the request that opens a session. The constructor stores the device id, passkey, consumer
 * id and passkey type, and createDescriptor adds them to the base descriptor together with the app
 * code and the device OS, OS version and model. requestNeedsValidSessionId returns false, so the
 * request does not itself need a session id.
 */
package com.elveto.cmsdkCore.managers.comm;

import android.text.TextUtils;

import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.managers.CommunicationManager;

import java.util.Map;

/**
 * Session.Create: opens a session for the device and the consumer's passkey. It runs without a
 * session itself.
 */
public class SessionManager extends CommunicationManager {

    private final String deviceID;
    private final String passKey;
    private final int consumerID;
    private final String passkeyType;

    public SessionManager(String deviceID, String passKey, int consumerID, String passkeyType) {
        super();
        this.deviceID = deviceID;
        this.passKey = passKey;
        this.consumerID = consumerID;
        this.passkeyType = passkeyType;
    }

    @Override
    protected boolean requestNeedsValidSessionId() {
        return false;
    }

    @Override
    public Map<Object, Object> createDescriptor(String pMethodName) {
        Map<Object, Object> lDescriptor = super.createDescriptor(pMethodName);
        lDescriptor.put("device_id", deviceID);
        lDescriptor.put("passkey", passKey);
        lDescriptor.put("consumer_id", consumerID);
        // The passkey type is optional: null or empty text leaves the passkey_type key out of the
        // descriptor instead of sending an empty value.
        if (!TextUtils.isEmpty(passkeyType)) {
            lDescriptor.put("passkey_type", passkeyType);
        }
        lDescriptor.put("app_id", PersistentConfiguration.getInstance().getAppCode());
        lDescriptor.put("device_os", Configuration.getDeviceOS());
        lDescriptor.put("device_os_ver", Configuration.getDeviceOSVersion());
        lDescriptor.put("device_model", Configuration.getDeviceModelName());
        return lDescriptor;
    }
}
