/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no Maven
 * registry here serves. It carries only the types and members PlayerStatsView calls: it holds the
 * data and draws it plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected T data;
    private boolean touchEnabled = true;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    /**
     * Only invalidates here, whereas in MPAndroidChart this also recomputes the chart's ranges
     * from the data.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * In this stub the flag is only stored and nothing reads it, whereas in MPAndroidChart turning
     * it off stops the chart from reacting to touch.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    protected float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }

    /**
     * One line of legend: each data set's label in its color, left to right along the bottom.
     */
    protected void drawLegend(Canvas canvas) {
        if (data == null || !legend.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(sp(legend.getTextSize()));
        float x = getPaddingLeft();
        float y = getHeight() - getPaddingBottom() - paint.descent();
        for (IDataSet<?> set : data.getDataSets()) {
            if (set.getLabel() == null) {
                continue;
            }
            float box = paint.getTextSize() * 0.6f;
            paint.setColor(set.getColor());
            canvas.drawRect(x, y - box, x + box, y, paint);
            x += box * 1.5f;
            paint.setColor(legend.getTextColor());
            canvas.drawText(set.getLabel(), x, y, paint);
            x += paint.measureText(set.getLabel()) + box * 2;
        }
    }
}
