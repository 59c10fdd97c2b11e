/*
 * Fetches the server configuration: the constructor fixes the "/conf/" path, and performAction
 * asks getRequest for a ConfigurationResponse.
 */
package net.belbetec.api.request.config;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.config.ConfigurationResponse;

/**
 * Configuration request object
 */

public class ConfigurationRequest extends BaseServerDA {


    public ConfigurationRequest() {
        super("/conf/");
    }

    @Override
    public ConfigurationResponse performAction() {
        return getRequest(ConfigurationResponse.class);
    }

}
