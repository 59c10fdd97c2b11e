/*
 * Requests the configuration with a commdrtime query value appended to the "/conf/" path, and
 * expects a ConfigurationUpdateResponse.
 */
package net.belbetec.api.request.config;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.config.ConfigurationUpdateResponse;

/**
 * Configuration update request object
 */

public class ConfigurationUpdateRequest extends BaseServerDA {


    public ConfigurationUpdateRequest(String commdrTime) {
        // The value is appended as given, with no URL encoding, and a null argument becomes the
        // text "null".
        super("/conf/?commdrtime=" + commdrTime);
    }

    @Override
    public ConfigurationUpdateResponse performAction() {
        // The flag is set before getRequest, so this call sees it.
        setForceNetwork(true);
        return getRequest(ConfigurationUpdateResponse.class);
    }

}
