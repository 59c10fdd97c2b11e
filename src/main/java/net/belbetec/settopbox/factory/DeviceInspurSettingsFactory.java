/*
 * Settings factory for one device type. The network, common, update and info screens open through
 * intent actions named by the vendor package strings, not through explicit components. The app
 * installer still uses an explicit component. Only a fixed set of package names passes the app
 * filter. The advanced-settings intent is inherited unchanged.
 */
package net.belbetec.settopbox.factory;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public class DeviceInspurSettingsFactory extends BasicSettingsFactory {

    /**
     * These constants hide the parent's same-named fields only in code written in this class; the
     * parent's methods keep reading the parent's own values.
     */
    public static final ComponentName SETTINGS_NETWORK = new ComponentName("com.ais.network", "");
    public static final ComponentName SETTINGS_COMMON = new ComponentName("com.ais.commonsetting", "");
    public static final ComponentName SETTINGS_UPDATE = new ComponentName("com.ais.softwareupgrade", "");
    public static final ComponentName SETTINGS_INFO = new ComponentName("com.ais.information", "");
    public static final ComponentName SETTINGS_APP_INSTALLER = new ComponentName("com.droidlogic.appinstall", "com.droidlogic.appinstall.main");

    @Override
    public Intent intentForSettingsNetwork() {
        // The package name is used as the intent action, and no component is set, so the system
        // resolves whichever activity declares that action. The empty class names in these
        // constants are never read.
        Intent intent = new Intent(SETTINGS_NETWORK.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public Intent intentForSettingsCommon() {
        Intent intent = new Intent(SETTINGS_COMMON.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public Intent intentForSettingsUpdate() {
        Intent intent = new Intent(SETTINGS_UPDATE.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public Intent intentForSettingsInfo() {
        Intent intent = new Intent(SETTINGS_INFO.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Overridden because the inherited method would read the parent's SETTINGS_APP_INSTALLER.
     * Static fields are bound where the code is written, so redeclaring the constant alone would
     * not change the target.
     */
    @Override
    public Intent intentForSettingsAppInstaller() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(SETTINGS_APP_INSTALLER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public boolean isAppAllowed(ResolveInfo resolveInfo) {
        String packageName = resolveInfo.activityInfo.packageName;
        // A switch on a String needs exact matches. Only the three packages below are allowed, and
        // a null package name would throw NullPointerException.
        switch (packageName) {
            case "com.android.gallery3d":
            case "com.droidlogic.videoplayer":
            case "com.droidlogic.miracast":
                return true;
            default:
                return false;
        }
    }
}
