package com.elveto.cmsdkCore.managers.comm;

import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.managers.CommunicationManager;

import java.util.Map;

/**
 * Base of the requests made within a session: adds the session id to the credentials.
 */
public abstract class SessionCommManager extends CommunicationManager {

    @Override
    public Map<Object, Object> createCredentials(String pMethodName) {
        Map<Object, Object> lCredentials = super.createCredentials(pMethodName);
        lCredentials.put("session_id", PersistentConfiguration.getInstance().getSessionID());
        return lCredentials;
    }
}
