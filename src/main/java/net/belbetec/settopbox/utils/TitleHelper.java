/*
 * Supplies a title area with a badge drawable, looked up by the resource id
 * NetworkUtils.getImageForNetwork returns for the context, and an always-empty title.
 */
package net.belbetec.settopbox.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class TitleHelper {

  public static Drawable getBadgeDrawable(Context context) {
    return ContextCompat.getDrawable(context, NetworkUtils.getImageForNetwork(context));
  }

  public static CharSequence getTitle() {
    return "";
  }

}
