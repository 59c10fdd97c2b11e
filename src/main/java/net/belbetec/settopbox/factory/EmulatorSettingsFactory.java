/*
 * Settings factory that keeps every default intent and allows every app.
 */
package net.belbetec.settopbox.factory;

import android.content.pm.ResolveInfo;

public class EmulatorSettingsFactory extends BasicSettingsFactory {

    @Override
    public boolean isAppAllowed(ResolveInfo resolveInfo) {
        return true;
    }
}
