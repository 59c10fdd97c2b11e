/*
 * Builds the request that reads the server-side configuration of the current app as a session
 * request whose descriptor also carries the app code.
 */
package com.elveto.cmsdkCore.managers.comm;

import com.elveto.cmsdkCore.configuration.PersistentConfiguration;

import java.util.Map;

/**
 * PartnerAppConfig.Read: the event tuning the server sets for this app.
 */
public class PartnerAppConfigCommManager extends SessionCommManager {

    public PartnerAppConfigCommManager() {
        super();
    }

    @Override
    public Map<Object, Object> createDescriptor(String pMethodName) {
        // Keeps every entry of the base descriptor and adds only the app code.
        Map<Object, Object> lDescriptor = super.createDescriptor(pMethodName);
        lDescriptor.put("app_id", PersistentConfiguration.getInstance().getAppCode());
        return lDescriptor;
    }
}
