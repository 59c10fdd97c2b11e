/*
 * Uses the same HBA and AMS settings as the default, but OTP is off. The guest check reports false
 * to its callback at once, on the calling thread.
 */
package net.belbetec.core.provider.config;

public class FibreConfigProvider extends ConfigProvider {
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
        return false;
    }

    @Override
    public void isGuestEnabled(OnCheckCallback callback) {
        callback.onCheck(false);
    }
}
