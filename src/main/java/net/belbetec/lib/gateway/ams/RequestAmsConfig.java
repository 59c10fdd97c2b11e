/*
 * Pairs a zone name with a device type for GatewayAms.getZone. Both are stored as given, so null
 * is accepted.
 */
package net.belbetec.lib.gateway.ams;

public class RequestAmsConfig {

    private final String zoneName;
    private final String deviceType;

    public RequestAmsConfig(String zoneName, String deviceType) {
        this.zoneName = zoneName;
        this.deviceType = deviceType;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getDeviceType() {
        return deviceType;
    }
}
