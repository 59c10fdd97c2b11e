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
 * configured locale into the pattern as literal text, renewed whenever the shown text changes.
 */
public class LocaleAwareTextClock2 extends TextClock {

    /**
     * Set once the constructor has run; TextView already changes the text while it is built.
     */
    private boolean created;

    public LocaleAwareTextClock2(Context context) {
        this(context, null);
    }

    public LocaleAwareTextClock2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocaleAwareTextClock2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        created = true;
        // The format is set here and again on each text change, so the names follow the time.
        setLocaleDateFormat();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (created) {
            setLocaleDateFormat();
        }
    }

    private void setLocaleDateFormat() {
        Locale currentLocale = getResources().getConfiguration().getLocales().get(0);
        Calendar gc = GregorianCalendar.getInstance(TimeZone.getDefault(), currentLocale);
        String month = gc.getDisplayName(Calendar.MONTH, Calendar.SHORT, currentLocale);
        String AM_PM = "";
        AM_PM = AM_PM + gc.getDisplayName(Calendar.AM_PM, Calendar.SHORT, currentLocale);

        String format12 = "h:mm '" + AM_PM +"' '" + month + "' dd ";
        // Unchanged names keep the patterns, which also ends the text change that setting them
        // causes.
        if (format12.equals(String.valueOf(getFormat12Hour()))) {
            return;
        }
        // Month and AM/PM text sit inside single quotes so their letters are copied as-is rather
        // than read as pattern letters.
        setFormat12Hour(format12);
        // "k" is the 1 to 24 hour field, so midnight shows as 24.
        setFormat24Hour("k:mm '" + month +"' dd");
    }
}
