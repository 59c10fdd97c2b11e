package net.belbetec.settopbox.utils;

import android.net.Uri;

import java.util.Locale;
import java.util.Set;

public class StringsUtil {

  public static String safeTrim(String source) {
    return source == null ? "" : source.trim();
  }

  /**
   * Null counts as zero. Values below 1000, including negatives, are returned unchanged.
   */
  public static String countWithSuffix(Long count) {

    if (count == null) {
      return "0";
    }

    if (count < 1000) {
      return String.valueOf(count);
    }

    // exp is the number of whole thousands groups, e.g. 1500 gives exp 1 and "1k", 2500000 gives
    // exp 2 and "2M". The division truncates, so 1999 also shows "1k".
    int exp = (int) (Math.log(count) / Math.log(1000));

    return String.format(Locale.ROOT, "%d%c",
      (int) (count / Math.pow(1000, exp)), "kMGTPE".charAt(exp - 1));
  }

  /**
   * Method for replacing param in uri
   *
   * @param uri   original URI
   * @param param parameter to replace
   * @param value new value instead of old param value
   * @return string that represent an URI.
   */
  public static String replaceUriParameter(Uri uri, String param, String value) {
    Set<String> params = uri.getQueryParameterNames();
    // Each name is re-added once with its first value. If param is absent from the query, nothing
    // is added for it.
    Uri.Builder newUri = uri.buildUpon().clearQuery();
    for (String paramName : params) {
      newUri.appendQueryParameter(paramName, paramName.equals(param) ? value
        : uri.getQueryParameter(paramName));
    }
    return newUri.build().toString();
  }

  /**
   * Method to compare two app versions.
   *
   * @param v1 first app version
   * @param v2 second app version
   * @return - negative - if first version < second,
   * positive if first version > second,
   * zero if both versions is equal.
   */
  public static int compareVersions(String v1, String v2) {
    String[] v1Splitted = v1.split("\\.");
    String[] v2Splitted = v2.split("\\.");
    int length = Math.max(v1Splitted.length, v2Splitted.length);
    for(int i = 0; i < length; i++) {
      // A missing part counts as 0, so "1.2" equals "1.2.0". A non-numeric part throws
      // NumberFormatException.
      Integer v1Part = i < v1Splitted.length ? Integer.parseInt(v1Splitted[i]) : 0;
      Integer v2Part = i < v2Splitted.length ? Integer.parseInt(v2Splitted[i]) : 0;
      int compareResult = v1Part.compareTo(v2Part);
      if(compareResult != 0) return compareResult;
    }
    return 0;
  }

}
