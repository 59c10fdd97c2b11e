/*
 * Mobile variant of the adapter: url returns the zone's creative id, and levels L1–L3 map to the
 * zone's plain level entries.
 */
package net.belbetec.advertising;

import android.content.Context;

import net.belbetec.advertising.core.Level;
import net.belbetec.api.response.advertising.AdvertisingLevel;
import net.belbetec.api.response.advertising.AdvertisingZone;
import net.belbetec.api.response.advertising.deprecated.AdvertisingConfig;

@Deprecated
public class MobileAdvertisingViewAdapter extends BaseAdvertisingViewAdapter {
    public MobileAdvertisingViewAdapter(Context context, AdvertisingConfig config, Level advertisingLevel, BaseAdvertisingViewAdapter.AdvertisingZoneEnum zoneEnum) {
        super(context, config, advertisingLevel, zoneEnum);
    }

    @Override
    public String url() {
        // Null when there is no config or no zone; otherwise the result is whatever the zone holds
        // as its creative id.
        if (advertisingConfig == null) {
            return null;
        }

        if (zone == null) {
            return null;
        }

        return zone.getCreativeId();
    }

    @Override
    public AdvertisingLevel getAdvertisingLevel(AdvertisingZone zone, Level level) {
        // A null level throws on this switch. Any other value gives null, which leaves the adapter
        // in its fallback state.
        switch (level) {
            case L1:
                return zone.getL1();
            case L2:
                return zone.getL2();
            case L3:
                return zone.getL3();
            default:
                return null;
        }
    }
}
