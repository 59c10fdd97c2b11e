/*
 * Per-device settings contract: six methods return intents to launch settings or installer
 * screens, and isAppAllowed filters resolved apps.
 */
package net.belbetec.settopbox.factory;

import android.content.Intent;
import android.content.pm.ResolveInfo;

public interface SettingsFactory {

    Intent intentForSettingsInfo();

    Intent intentForSettingsNetwork();

    Intent intentForSettingsUpdate();

    Intent intentForSettingsCommon();

    Intent intentForSettingsAdvanced();

    Intent intentForSettingsAppInstaller();

    boolean isAppAllowed(ResolveInfo resolveInfo);
}
