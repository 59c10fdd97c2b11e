/*
 * Matches the default provider except that the HBA login type is AIS, not AMS.
 */
package net.belbetec.core.provider.config;

public class GSConfigProvider extends ConfigProvider {
    @Override
    public boolean isHBAEnabled() {
        return true;
    }

    @Override
    public HBALoginType getHbaLoginType() {
        return HBALoginType.AIS;
    }

    @Override
    public boolean isOTPEnabled() {
        return true;
    }
}
