/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no Maven
 * registry here serves. It carries only the types and members PlayerStatsView calls: it holds the
 * data and draws it plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/**
 * Draws a web with one spoke per entry and one ring per y label, each data set as a polygon
 * scaled to the highest value, and the x axis labels at the spoke ends.
 */
public class RadarChart extends Chart<RadarData> {

    private final YAxis yAxis = new YAxis();
    private float webLineWidth = 1.5f;
    private float webLineWidthInner = 0.75f;
    private int webColor = Color.rgb(122, 122, 122);
    private int webColorInner = Color.rgb(122, 122, 122);
    private int webAlpha = 150;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only this axis's label count is read, to set the number of rings. MPAndroidChart also draws
     * the y axis labels, which this stub does not.
     */
    public YAxis getYAxis() {
        return yAxis;
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = 0;
        float max = 0f;
        if (data != null) {
            for (IRadarDataSet set : data.getDataSets()) {
                count = Math.max(count, set.getEntryCount());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    max = Math.max(max, set.getEntryForIndex(i).getValue());
                }
            }
        }
        if (count == 0) {
            drawLegend(canvas);
            return;
        }
        float labelSize = sp(xAxis.getTextSize());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.max(0f, Math.min(cx, cy) - labelSize * 2);
        double step = 2 * Math.PI / count;

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(webColor);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(webLineWidth);
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, step * i), y(cy, radius, step * i), paint);
        }
        paint.setColor(webColorInner);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(webLineWidthInner);
        int rings = Math.max(1, yAxis.getLabelCount() - 1);
        for (int ring = 1; ring <= rings; ring++) {
            canvas.drawPath(polygon(cx, cy, radius * ring / rings, count, null, 0f), paint);
        }

        for (IRadarDataSet set : data.getDataSets()) {
            Path shape = polygon(cx, cy, radius, set.getEntryCount(), set, max);
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(shape, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(shape, paint);
            if (data.isDrawValuesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(sp(data.getValueTextSize()));
                for (int i = 0; i < set.getEntryCount(); i++) {
                    RadarEntry e = set.getEntryForIndex(i);
                    float r = max > 0 ? radius * e.getValue() / max : 0f;
                    // Values are printed as their integer part, so 2.7 shows as 2, whereas
                    // MPAndroidChart formats them through a value formatter.
                    canvas.drawText(String.valueOf((int) e.getValue()), x(cx, r, step * i), y(cy, r, step * i), paint);
                }
            }
        }

        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(labelSize);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                float r = radius + labelSize;
                canvas.drawText(xAxis.getFormattedLabel(i), x(cx, r, step * i), y(cy, r, step * i) + labelSize / 2, paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
        }
        drawLegend(canvas);
    }

    private static float x(float cx, float r, double angle) {
        return (float) (cx + r * Math.sin(angle));
    }

    private static float y(float cy, float r, double angle) {
        return (float) (cy - r * Math.cos(angle));
    }

    /**
     * The web ring of the given radius, or with a data set the shape of its values against max.
     */
    private static Path polygon(float cx, float cy, float radius, int count, IRadarDataSet set, float max) {
        Path path = new Path();
        double step = 2 * Math.PI / Math.max(1, count);
        for (int i = 0; i < count; i++) {
            float r = set == null ? radius : (max > 0 ? radius * set.getEntryForIndex(i).getValue() / max : 0f);
            float px = x(cx, r, step * i);
            float py = y(cy, r, step * i);
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        path.close();
        return path;
    }
}
