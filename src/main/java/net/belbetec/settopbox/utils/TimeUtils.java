/*
 * Formats and parses dates for sync, message and preview display, and checks the device clock;
 * both parse helpers return the current time instead of throwing on bad text.
 */
package net.belbetec.settopbox.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.belbetec.settopbox.R;

public class TimeUtils {

  /**
   * The kk pattern counts hours 1 to 24, so midnight prints as 24:00.
   */
  public static final SimpleDateFormat PROGRAM_TIME_FORMAT =
    new SimpleDateFormat("kk:mm", Locale.getDefault());

  public static String formatDateForSync(long millis) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd-HH:mm:ss", Locale.getDefault());
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(new Date(millis));
  }

  /**
   * An unparsable string becomes the current time, so such a message reads as today.
   */
  public static String getMessageDay(Context context, String dataString) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    Date date = parseDate(dataString);

    Calendar today = Calendar.getInstance();
    Calendar messageDate = Calendar.getInstance();
    messageDate.setTime(date);
    if (today.get(Calendar.YEAR) == messageDate.get(Calendar.YEAR)
      && today.get(Calendar.DAY_OF_YEAR) == messageDate.get(Calendar.DAY_OF_YEAR)) {
      return context.getString(R.string.inbox_received_time_today);
    }

    // Calendar rolls the year back as well, so comparing YEAR lets the first day of a year match
    // the last day of the previous one.
    today.add(Calendar.DAY_OF_YEAR, -1);
    if (today.get(Calendar.YEAR) == messageDate.get(Calendar.YEAR)
      && today.get(Calendar.DAY_OF_YEAR) == messageDate.get(Calendar.DAY_OF_YEAR)) {
      return context.getString(R.string.inbox_received_time_yesterday);
    }

    return format.format(date);
  }

  public static String getMessageTime(String dataString) {
    // A 12-hour clock with an AM/PM marker: 13:05 prints as 1:05 PM in an English locale.
    SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.getDefault());
    Date date = parseDate(dataString);
    return format.format(date);
  }

  public static Date parseDate(String dateString) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
    Date date;
    try {
      // Each Z becomes GMT+00:00, so T10:00:00Z reaches the Z pattern as T10:00:00GMT+00:00, a
      // form it parses; a null string throws here, outside the catch.
      date = format.parse(dateString.replace("Z", "GMT+00:00"));
    } catch (ParseException e) {
      e.printStackTrace();
      date = new Date();
    }
    return date;
  }

  public static Date parsePreviewDate(String dateString) {
    // The pattern has no zone, so the text is read as local time in the default zone.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    Date item;
    try {
      item = format.parse(dateString);
    } catch (ParseException e) {
      e.printStackTrace();
      item = new Date();
    }
    return item;
  }

  public static boolean isTimeCorrect() {
    return Calendar.getInstance().get(Calendar.YEAR) >= 2018;
  }

  public static boolean isTimeAutomatic(Context context) {
    // API 17 moved the flag to Settings.Global; an absent value reads as 0, giving false.
    return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
      ? Settings.Global.getInt(
      context.getContentResolver(),
      Settings.Global.AUTO_TIME, 0) == 1
      : Settings.System.getInt(
      context.getContentResolver(),
      Settings.System.AUTO_TIME, 0) == 1;
  }

}
