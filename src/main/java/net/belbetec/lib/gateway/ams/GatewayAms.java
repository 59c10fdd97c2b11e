/*
 * Looks up a zone for a request naming a zone and a device type, and delivers the DtoZone through
 * a CallBack.
 */
package net.belbetec.lib.gateway.ams;

import net.belbetec.lib.dto.DtoZone;
import net.belbetec.lib.gateway.CallBack;

public interface GatewayAms {

    int FREQUENCY_SINGLE = 0;

    void getZone(RequestAmsConfig request, CallBack<DtoZone> cb);
}
