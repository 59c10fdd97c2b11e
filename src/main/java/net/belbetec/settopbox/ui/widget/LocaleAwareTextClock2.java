package net.belbetec.settopbox.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextClock;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * TextClock whose 12- and 24-hour patterns put the short month and AM/PM names of the first
 * configured locale into the pattern as literal text.
 */
public class LocaleAwareTextClock2 extends TextClock {

    public LocaleAwareTextClock2(Context context) {
        this(context, null);
    }

    public LocaleAwareTextClock2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocaleAwareTextClock2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The format is set once, here; a later locale change is not picked up by this instance.
        setLocaleDateFormat();
    }

    private void setLocaleDateFormat() {
        Locale currentLocale = getResources().getConfiguration().getLocales().get(0);
        Calendar gc = GregorianCalendar.getInstance(TimeZone.getDefault(), currentLocale);
        String month = gc.getDisplayName(Calendar.MONTH, Calendar.SHORT, currentLocale);
        String AM_PM = "";
        AM_PM = AM_PM + gc.getDisplayName(Calendar.AM_PM, Calendar.SHORT, currentLocale);

        // Month and AM/PM text sit inside single quotes so their letters are copied as-is rather
        // than read as pattern letters.
        setFormat12Hour("h:mm '" + AM_PM +"' '" + month + "' dd ");
        // "k" is the 1 to 24 hour field, so midnight shows as 24.
        setFormat24Hour("k:mm '" + month +"' dd");
    }
}
