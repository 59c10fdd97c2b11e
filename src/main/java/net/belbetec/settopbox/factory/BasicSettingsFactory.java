/*
 * Supplies intents that open system settings screens and an app installer, plus a static selector
 * that picks the subclass for the running device type. Each default intent method builds a new
 * ACTION_MAIN intent aimed at one of the component constants. Each intent also sets
 * FLAG_ACTIVITY_NEW_TASK so it can be started from a non-activity context. Subclasses must define
 * isAppAllowed and may override any intent method.
 */
package net.belbetec.settopbox.factory;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import net.belbetec.settopbox.utils.DeviceUtils;

public abstract class BasicSettingsFactory implements SettingsFactory {

    public static final ComponentName SETTINGS_NETWORK = new ComponentName("com.android.tv.settings", "com.android.tv.settings.connectivity.NetworkActivity");
    public static final ComponentName SETTINGS_INFO = new ComponentName("com.sdmc.settings", "com.sdmc.systeminfo.DeviceInfoActivity");
    public static final ComponentName SETTINGS_UPDATE = new ComponentName("com.sdmc.settings", "com.sdmc.settings.update.UpdateActivity");
    public static final ComponentName SETTINGS_COMMON = new ComponentName("com.sdmc.settings", "com.sdmc.settings.commontset.CommontSetActivity");
    public static final ComponentName SETTINGS_ADVANCED = new ComponentName("com.android.settings", "com.android.settings.Settings");
    public static final ComponentName SETTINGS_APP_INSTALLER = new ComponentName("com.gsoft.appinstall", "com.gsoft.appinstall.main");

    /**
     * Only STB_INSPUR and EMULATOR are mapped. Any other device type throws RuntimeException, so
     * callers on other hardware fail at load time.
     */
    public static SettingsFactory loadFactory() {
        switch (DeviceUtils.getDeviceType()) {
            case STB_INSPUR:
                return new DeviceInspurSettingsFactory();
            case EMULATOR:
                return new EmulatorSettingsFactory();
            default:
                throw new RuntimeException("Unsupported device");
        }
    }

    @Override
    public Intent intentForSettingsInfo() {
        // An explicit component means the intent opens that one activity; if its package is not
        // installed, starting it fails instead of falling back to another app.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(SETTINGS_INFO);
        // setFlags replaces any earlier flags on this new intent; NEW_TASK is required when
        // starting an activity from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public Intent intentForSettingsNetwork() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(SETTINGS_NETWORK);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public Intent intentForSettingsUpdate() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(SETTINGS_UPDATE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public Intent intentForSettingsCommon() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(SETTINGS_COMMON);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public Intent intentForSettingsAdvanced() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(SETTINGS_ADVANCED);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public Intent intentForSettingsAppInstaller() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(SETTINGS_APP_INSTALLER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Re-declared abstract, so each device subclass must supply its own app filter.
     */
    @Override
    public abstract boolean isAppAllowed(ResolveInfo resolveInfo);
}
