/*
 * Installs MultiDex as soon as the base context is attached, so classes in secondary dex files can
 * load.
 */
package net.belbetec.core;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class PlayApplication extends Application {
  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(this);
  }
}
