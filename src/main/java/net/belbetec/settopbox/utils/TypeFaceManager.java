/*
 * Loads the two asset fonts on first request and keeps them in a process-wide cache keyed by the
 * REGULAR and BOLD constants, so later calls for the same key reuse the loaded Typeface instead of
 * reading the asset again.
 */
package net.belbetec.settopbox.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

public class TypeFaceManager {

  public static final int REGULAR = 0;
  public static final int BOLD = 1;

  private static final SparseArray<Typeface> mTypefaces = new SparseArray<>(2);

  /**
   * Values other than REGULAR and BOLD throw from createTypeface before the put, so the cache only
   * ever holds those two keys.
   */
  public static Typeface obtainTypeface(Context context, int typefaceValue)
    throws IllegalArgumentException {
    // Try to load typeface from cache
    Typeface typeface = mTypefaces.get(typefaceValue);
    // Typeface not loaded: load it and added to cache
    if (typeface == null) {
      typeface = createTypeface(context, typefaceValue);
      mTypefaces.put(typefaceValue, typeface);
    }
    return typeface;
  }

  private static Typeface createTypeface(Context context, int typefaceValue)
    throws IllegalArgumentException {
    Typeface typeface;
    // Each constant maps to one font file under the assets fonts folder.
    switch (typefaceValue) {
      case REGULAR:
        typeface =
          Typeface.createFromAsset(context.getAssets(), "fonts/DBHeavent-LightCond.ttf");
        break;
      case BOLD:
        typeface =
          Typeface.createFromAsset(context.getAssets(), "fonts/DBHeavent-MedCond.ttf");
        break;
      default:
        throw new IllegalArgumentException("Unknown `typeface` attribute value " +
          typefaceValue);
    }
    return typeface;
  }
}
