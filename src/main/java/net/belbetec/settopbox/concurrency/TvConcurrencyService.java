/*
 * Fills in the two device details the shared ConcurrencyService base asks for: an id from
 * Utils.getDeviceId on the application instance, and the fixed header value "stb".
 */
package net.belbetec.settopbox.concurrency;

import net.belbetec.concurrency.ConcurrencyService;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.utils.Utils;

public class TvConcurrencyService extends ConcurrencyService {

    @Override
    protected String getUdid() {

        return Utils.getDeviceId(TvApplication.getInstance());
    }

    @Override
    protected String getDeviceHeader() {
        return "stb";
    }
}
