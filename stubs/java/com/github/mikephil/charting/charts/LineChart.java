/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no Maven
 * registry here serves. It carries only the types and members PlayerStatsView calls: it holds the
 * data and draws it plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws each data set as a line (filled down to zero when asked) over the visible x window, scaled
 * from zero to the highest visible value.
 */
public class LineChart extends Chart<LineData> {

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private float visibleXRange = Float.MAX_VALUE;
    private float lowestVisibleX;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Both axes are kept for their settings but are never drawn here, unlike MPAndroidChart, which
     * draws axis lines and labels.
     */
    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * This setter and the three after it only store flags that onDraw never reads. In
     * MPAndroidChart they control dragging, scaling, pinch zoom and the grid background.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRange = maxXRange;
    }

    /**
     * Scrolls so that xValue is the right edge of the visible window.
     */
    public void moveViewToX(float xValue) {
        // In this stub xValue becomes the right edge, not the left edge as in MPAndroidChart. With
        // a visible range of 10, moving to 25 shows 15 to 25.
        lowestVisibleX = Math.max(0f, xValue - visibleXRange);
        invalidate();
    }

    public float getLowestVisibleX() {
        return lowestVisibleX;
    }

    public float getHighestVisibleX() {
        return lowestVisibleX + visibleXRange;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float legendHeight = legend.isEnabled() ? sp(legend.getTextSize()) * 1.5f : 0f;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingRight() - left;
        float height = getHeight() - getPaddingBottom() - legendHeight - top;
        float maxY = 0f;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() >= lowestVisibleX && e.getX() <= getHighestVisibleX()) {
                    maxY = Math.max(maxY, e.getY());
                }
            }
        }
        float rangeX = Math.min(visibleXRange, Math.max(1f, data.getEntryCount()));
        float scaleY = maxY > 0 ? height / maxY : 0f;
        for (ILineDataSet set : data.getDataSets()) {
            Path line = new Path();
            float firstX = -1f;
            float lastX = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() < lowestVisibleX || e.getX() > getHighestVisibleX()) {
                    continue;
                }
                float px = left + (e.getX() - lowestVisibleX) / rangeX * width;
                float py = top + height - e.getY() * scaleY;
                if (firstX < 0) {
                    line.moveTo(px, py);
                    firstX = px;
                } else {
                    line.lineTo(px, py);
                }
                lastX = px;
            }
            if (firstX < 0) {
                continue;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(lastX, top + height);
                fill.lineTo(firstX, top + height);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(line, paint);
        }
        drawLegend(canvas);
    }
}
