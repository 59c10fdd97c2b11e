/*
 * Configures the inherited GET-params interceptor to send the device id given at construction
 * under the parameter name "d".
 */
package net.belbetec.settopbox.api;

import net.belbetec.api.interceptor.GetParamsRequestInterceptor;

public class StbGetParamsRequestInterceptor extends GetParamsRequestInterceptor {

    public StbGetParamsRequestInterceptor(final String deviceId) {
        super("d", deviceId);
    }
}
