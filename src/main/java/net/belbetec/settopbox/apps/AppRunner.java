/*
 * Contract for per-application launchers: build the Intent that starts an app from its server-side
 * info, and optionally supply a banner drawable.
 */
package net.belbetec.settopbox.apps;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import net.belbetec.api.domain.account.GetApplicationInfoResponse;

public interface AppRunner {

    Intent getStartIntent(GetApplicationInfoResponse.Info info);

    Drawable getBanner(Context context);
}
