/*
 * Default login settings: HBA on with the AMS login type, and OTP on. The guest check is left to
 * the base class.
 */
package net.belbetec.core.provider.config;

public class DefaultConfigProvider extends ConfigProvider {
    @Override
    public boolean isHBAEnabled() {
        return true;
    }

    @Override
    public HBALoginType getHbaLoginType() {
        return HBALoginType.AMS;
    }

    @Override
    public boolean isOTPEnabled() {
        return true;
    }
}
