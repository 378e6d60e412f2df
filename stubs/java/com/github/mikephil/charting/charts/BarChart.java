/* Stand-in for MPAndroidChart's BarChart: each entry a bar from zero to its value, a stacked entry
 * one segment per stack value (coloured by the set's colours in stack order), a plain entry
 * coloured by the set's colour at its index. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean fitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Widens the x range by half a bar on each side so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    @Override
    protected float getXSpace() {
        return fitBars ? mData.getBarWidth() / 2f : 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            YAxis axis = getAxis(set.getAxisDependency());
            float base = Math.max(axis.mAxisMinimum, Math.min(0f, axis.mAxisMaximum));
            for (int i = 0; i < set.getValues().size(); i++) {
                BarEntry e = set.getValues().get(i);
                float[] stack = e.getYVals();
                if (stack == null) {
                    mPaint.setColor(set.getColor(i));
                    drawBar(canvas, e.getX() - half, e.getX() + half, base, e.getY(), axis);
                } else {
                    float from = base;
                    for (int j = 0; j < stack.length; j++) {
                        mPaint.setColor(set.getColor(j));
                        drawBar(canvas, e.getX() - half, e.getX() + half, from, from + stack[j], axis);
                        from += stack[j];
                    }
                }
                if (mData.isDrawValuesEnabled()) {
                    float[] end = toPixel(e.getX(), e.getY(), axis);
                    if (isHorizontal()) {
                        drawValue(canvas, set, e.getY(), end[0] + dp(12f), end[1] + dp(4f));
                    } else {
                        drawValue(canvas, set, e.getY(), end[0], end[1] - dp(4f));
                    }
                }
            }
        }
    }

    private void drawBar(Canvas canvas, float x1, float x2, float y1, float y2, YAxis axis) {
        float[] a = toPixel(x1, y1, axis);
        float[] b = toPixel(x2, y2, axis);
        RectF bar = new RectF(a[0], a[1], b[0], b[1]);
        bar.sort();
        canvas.drawRect(bar, mPaint);
    }
}
