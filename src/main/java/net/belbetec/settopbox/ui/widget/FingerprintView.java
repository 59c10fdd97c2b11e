/*
 * Overlays a text mark, the Base64 form of a box string, sized and placed as screen percentages
 * given by a Fingerprint, and shows it on a timed cycle. initFingerprint lays out the text and
 * starts the cycle; updateFingerprint starts, stops or keeps that cycle as new Fingerprint data
 * arrives. updateDurationTask reposts itself on the main-looper handler to switch between shown
 * and hidden phases, and it reads the stored fingerprint on every run; stop() clears all queued
 * tasks on that handler.
 */
package net.belbetec.settopbox.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import net.belbetec.api.response.Fingerprint;
import net.belbetec.settopbox.R;

public class FingerprintView extends FrameLayout {

    private Fingerprint fingerprint;
    private TextView fingerprintText;
    private Handler handler = new Handler(Looper.getMainLooper());

    public FingerprintView(Context context) {
        this(context, null);
    }

    public FingerprintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerprintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.widget_fingerprint_frame_layout, this);
    }

    /**
     * The first call creates and adds the text view; later calls reuse it and only pick a new
     * gravity.
     */
    private void addTextView(Context context) {
        if(fingerprintText != null) {
            fingerprintText.setGravity(getRandomGravity());
            return;
        }
        fingerprintText = new TextView(context);
        fingerprintText.setTextSize(30);

        fingerprintText.setShadowLayer(1.5f,5.0f,5.0f, Color.parseColor("#FF3D803D"));
        fingerprintText.setTextColor(Color.WHITE);
        addView(fingerprintText);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DB_Heavent.ttf");
        fingerprintText.setTypeface(typeface);
    }

    private int getRandomGravity() {
        Random random = new Random();
        // Draws one of seven gravities uniformly, so the text moves within its box at each shown
        // phase.
        int[] gravities = new int[] {Gravity.CENTER, Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL, Gravity.START, Gravity.END, Gravity.TOP, Gravity.BOTTOM};
        int rnd = random.nextInt(gravities.length);
        return gravities[rnd];
    }

    private void setFingerprintText(String text) {
        if(fingerprintText != null) {
            fingerprintText.setText(text);
        }
    }

    private Runnable durationTask = this::updateDurationTask;

    /**
     * A null boxModule returns before anything changes and leaves fingerprint unset; fingerprint
     * itself must be non-null, since the size methods read it.
     */
    public void initFingerprint(Fingerprint fingerprint, String boxModule) {
        if(boxModule == null) {
            return;
        }
        setVisibility(VISIBLE);
        this.fingerprint = fingerprint;
        float[] size = getScreenSize();
        // In both arrays index 0 comes from the height and index 1 from the width, so the margins
        // go in as left = marginSize[1] and top = marginSize[0].
        int[] layoutSize = calculateLayoutSize(size);
        int[] marginSize = calculateMarginSize(size);
        addTextView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(fingerprintText.getLayoutParams());
        layoutParams.setMargins(marginSize[1], marginSize[0], layoutParams.rightMargin, layoutParams.bottomMargin);
        layoutParams.height = layoutSize[0];
        layoutParams.width = layoutSize[1];
        fingerprintText.setLayoutParams(layoutParams);
        setFingerprintText(new String(Base64.encode(boxModule.getBytes(), 0)));
        updateDurationTask();
    }

    public void updateFingerprint(Fingerprint fingerprint, String boxModule) {
        // With no stored fingerprint, the view is set up first and stopped right away if the new
        // data is off.
        if(this.fingerprint == null) {
            initFingerprint(fingerprint, boxModule);
            if(!fingerprint.isOn()) {
                stop();
            }
            return;
        }
        // Off always stops; a change from off to on restarts the cycle; while it stays on, the
        // running cycle uses the new values at its next run.
        if(!fingerprint.isOn()) {
            stop();
        } else if(this.fingerprint.isOn() != fingerprint.isOn()) {
            this.fingerprint = fingerprint;
            updateDurationTask();
        }
        this.fingerprint = fingerprint;
    }

    private void updateDurationTask() {
        Calendar now = Calendar.getInstance();
        Calendar startTime = startTime();
        // dif is the number of milliseconds since the start time; a negative value means the start
        // is still ahead.
        long dif = now.getTimeInMillis() - startTime.getTimeInMillis();
        if(dif < 0) {
            setVisibility(GONE);
            // Before the start the view stays hidden and checks again every 10 seconds.
            handler.postDelayed(durationTask, 10000);
        } else {
            int showDuration = 0;
            int hideDuration = 0;
            if(fingerprint.getFrequency() > 0) {
                // Example: with frequency 600 s, duration 30 s and dif 1,215,000 ms, 1215 mod 600
                // = 15, so the mark shows for 15 more seconds; at 1,260,000 ms the remainder is
                // 60, so it hides for 540 s.
                long cycleDif = (dif/1000) % fingerprint.getFrequency();
                if(cycleDif < fingerprint.getDuration()) {
                    showDuration = (int) (fingerprint.getDuration()-cycleDif);
                } else {
                    hideDuration = (int) (fingerprint.getFrequency()-cycleDif);
                }
            }
            if(showDuration > 0) {
                fingerprintText.setGravity(getRandomGravity());
                setVisibility(VISIBLE);
                handler.postDelayed(durationTask, showDuration*1000);
            } else {
                setVisibility(GONE);
                // With no positive frequency the mark shows once for duration seconds: stop()
                // empties the queue, then the hide is posted on a separate Handler instance,
                // outside the field handler that stop() clears.
                if(fingerprint.getFrequency() > 0) {
                    handler.postDelayed(durationTask, hideDuration*1000);
                } else {
                    stop();
                    fingerprintText.setGravity(getRandomGravity());
                    setVisibility(VISIBLE);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> {
                        setVisibility(GONE);
                    }, fingerprint.getDuration()*1000);
                }
            }
        }
    }

    /**
     * Today's start time, parsed as "HH:mm:ss". It moves to tomorrow when now plus frequency
     * seconds lands on a later day. A parse failure returns now, so the schedule
     * starts at once.
     */
    private Calendar startTime() {
        Calendar calendarNow = Calendar.getInstance();
        try {
            final DateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            Calendar fpCalendar = Calendar.getInstance();
            fpCalendar.setTime(sdf.parse(fingerprint.getStart()));
            Calendar startCalendar = Calendar.getInstance();
            // Only hour, minute and second of the parsed value are copied onto the current date.
            startCalendar.set(Calendar.HOUR_OF_DAY, fpCalendar.get(Calendar.HOUR_OF_DAY));
            startCalendar.set(Calendar.MINUTE, fpCalendar.get(Calendar.MINUTE));
            startCalendar.set(Calendar.SECOND, fpCalendar.get(Calendar.SECOND));
            Calendar timeCalendar = Calendar.getInstance();
            timeCalendar.add(Calendar.SECOND, fingerprint.getFrequency());
            if(timeCalendar.get(Calendar.YEAR) > calendarNow.get(Calendar.YEAR)
                    || (timeCalendar.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)
                    && timeCalendar.get(Calendar.DAY_OF_YEAR) > calendarNow.get(Calendar.DAY_OF_YEAR))) {
                startCalendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            return startCalendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendarNow;
    }

    private int[] calculateMarginSize(float[] size) {
        int[] margin = new int[2];
        float scale = getResources().getDisplayMetrics().density;
        // Example: a height of 1080 px gives round(10.8) = 11; top 5 and density 1.5 give 11 × 5 ×
        // 1.5 = 82.5, truncated to 82.
        margin[0] = (int) (Math.round(size[0]/100f) *  fingerprint.getTop() * scale);
        margin[1] = (int) (Math.round(size[1]/100f) * fingerprint.getLeft() * scale);
        return margin;
    }

    private int[] calculateLayoutSize(float[] size) {
        int[] size2 = new int[2];
        // Example: a screen of 1080 × 1920 gives 11 and 19 pixels per percent, so height 10 and
        // width 20 yield a 110 by 380 pixel box.
        size2[0] = Math.round(size[0]/100f) * fingerprint.getHight();
        size2[1] = Math.round(size[1]/100f) * fingerprint.getWidth();
        return size2;
    }

    @SuppressWarnings("deprecation")
    private float[] getScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The cast needs the view to hold an Activity context; from API 30 the current window
            // bounds are used, and before that the default display metrics.
            Rect screenSize = ((Activity) getContext()).getWindowManager().getCurrentWindowMetrics().getBounds();
            return new float[]{screenSize.height(), screenSize.width()};
        } else {
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
            return new float[]{dm.heightPixels, dm.widthPixels};
        }
    }

    public void stop() {
        // Passing null removes every callback and message on this handler, including durationTask.
        handler.removeCallbacksAndMessages(null);
        setVisibility(GONE);
    }
}
