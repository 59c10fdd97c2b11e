/*
 * AdvertisingLevel with every constructor argument set to zero, false or an empty string, returned
 * by AdvertisingZone in place of absent levels; its other five fields keep their class defaults.
 */
package net.belbetec.api.response.advertising;

public class StabAdvertisingLevel extends AdvertisingLevel {
    public StabAdvertisingLevel() {
        super(false, false, 0, 0f, 0, "", 0, "", 0, "", "", 0D, 0, 0, 0, "", "", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0D, 0D);
    }
}
