/*
 * Builds the request that gives the server a consumer's token at a third-party provider. The
 * stored session id goes into the credentials, and the provider name and token passed to the
 * constructor go into the descriptor unchanged.
 */
package com.elveto.cmsdk.managers.comm;

import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.managers.CommunicationManager;

import java.util.Map;

/**
 * ThirdPartyAuth.Update: gives the server the consumer's token at a third party (e.g. the push
 * token, provider "google").
 */
public class ThirdPartyAuthRequest extends CommunicationManager {

    private final String provider;
    private final String token;

    public ThirdPartyAuthRequest(String provider, String token) {
        super();
        this.provider = provider;
        this.token = token;
    }

    @Override
    public Map<Object, Object> createCredentials(String pMethodName) {
        Map<Object, Object> lCredentials = super.createCredentials(pMethodName);
        // The session id is read each time credentials are built, so it is the session current
        // when the request is made, not at construction.
        lCredentials.put("session_id", PersistentConfiguration.getInstance().getSessionID());
        return lCredentials;
    }

    @Override
    public Map<Object, Object> createDescriptor(String pMethodName) {
        Map<Object, Object> lDescriptor = super.createDescriptor(pMethodName);
        lDescriptor.put("provider", provider);
        lDescriptor.put("token", token);
        return lDescriptor;
    }
}
