/*
 * Set-top-box variant of the adapter: url and levels L1–L3 read the zone's Stb-suffixed fields
 * instead of the plain ones.
 */
package net.belbetec.advertising;

import android.content.Context;

import net.belbetec.advertising.core.Level;
import net.belbetec.api.response.advertising.AdvertisingLevel;
import net.belbetec.api.response.advertising.AdvertisingZone;
import net.belbetec.api.response.advertising.deprecated.AdvertisingConfig;

@Deprecated
public class PlayboxAdvertisingViewAdapter extends BaseAdvertisingViewAdapter {
    public PlayboxAdvertisingViewAdapter(Context context, AdvertisingConfig config, Level advertisingLevel, BaseAdvertisingViewAdapter.AdvertisingZoneEnum zoneEnum) {
        super(context, config, advertisingLevel, zoneEnum);
    }

    @Override
    public String url() {
        // Null when there is no config or no zone; otherwise it returns the zone's Stb creative
        // id.
        if (advertisingConfig == null) {
            return null;
        }

        if (zone == null) {
            return null;
        }

        return zone.getCreativeIdStb();
    }

    @Override
    public AdvertisingLevel getAdvertisingLevel(AdvertisingZone zone, Level level) {
        // A null level throws on this switch. Other values give null, so every accessor falls back
        // to its default.
        switch (level) {
            case L1:
                return zone.getL1Stb();
            case L2:
                return zone.getL2Stb();
            case L3:
                return zone.getL3Stb();
            default:
                return null;
        }
    }

}
