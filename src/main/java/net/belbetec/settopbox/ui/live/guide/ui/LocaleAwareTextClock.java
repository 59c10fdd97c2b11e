/*
 * Shows the date and time as a short month name, day and time, using the month name and AM/PM
 * marker of the app's interface language (English, otherwise Thai) instead of the device locale.
 * The locale is fixed in the constructor. applyFormats then rebuilds the 12- and 24-hour patterns
 * on each text change, but only when the month name or marker differ from the cached pair.
 */
package net.belbetec.settopbox.ui.live.guide.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextClock;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.preferences.PreferencesManager;

public class LocaleAwareTextClock extends TextClock {

    private static final String TAG = "LocaleAwareTextClock";

    private Locale mLocale;
    /**
     * Month name and AM/PM marker from the last applied patterns, compared in applyFormats so that
     * identical patterns are not set again.
     */
    private String mMonth;
    private String mAmPm;

    public LocaleAwareTextClock(Context context) {
        this(context, null);
    }

    public LocaleAwareTextClock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocaleAwareTextClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        int language = ServiceLocator.getInstance().getPreferences().getUserInterfaceLanguage();
        String langStr = (language == PreferencesManager.LANG_ENG ? "en" : "th");

        mLocale = new Locale(langStr);
        applyFormats();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // mLocale is still null while the superclass constructor runs and may change the text, so
        // formatting waits until the locale has been set.
        if (mLocale != null) {
            applyFormats();
        }
    }

    private void applyFormats() {
        Locale locale = mLocale;
        Calendar calendar = GregorianCalendar.getInstance(TimeZone.getDefault(), locale);

        // Month name and AM/PM marker are resolved here, refreshed whenever the text changes, and
        // quoted as literals, so TextClock prints them as they are and does not localize them.
        String month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale);
        // Concatenating with an empty string keeps amPm non-null, so the equals check below cannot
        // throw.
        String amPm = "" + calendar.getDisplayName(Calendar.AM_PM, Calendar.SHORT, locale);
        if (month != null && month.equals(mMonth) && amPm.equals(mAmPm)) {
            return;
        }
        mMonth = month;
        mAmPm = amPm;
        // For an English locale in March in the afternoon this gives "'Mar' d, h:mm 'PM'", shown
        // as "Mar 5, 3:07 PM".
        String format12 = "'" + month + "' d, h:mm '" + amPm + "'";
        String format24 = "'" + month + "' d, HH:mm";

        setFormat12Hour(format12);
        setFormat24Hour(format24);
    }
}
